/*
 * Value key that is equal to another when both the int code and the tag string match.
 */
package app.cache.key;

public final class TaggedKey {
    public final String tag;
    public final int code;

    public TaggedKey(int code, String tag) {
        this.tag = tag;
        this.code = code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaggedKey)) {
            return false;
        }
        TaggedKey taggedKey = (TaggedKey) obj;
        if (this.code != taggedKey.code) {
            return false;
        }
        return this.tag.equals(taggedKey.tag);
    }

    public final int hashCode() {
        // Example: a tag whose hashCode is 97 with code 2 gives 97 * 31 + 2 = 3009.
        return this.tag.hashCode() * 31 + this.code;
    }
}
