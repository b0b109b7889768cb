/*
 * Key equal to another when code and tag both match, with public fields that can change after
 * creation. Changing either field while the key sits in a hash-based collection alters its hash
 * and can make it unfindable.
 */
package app.cache.key;

import app.util.CodeHash;

public final class MutableTaggedKey {
    public String tag;
    public int code;

    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MutableTaggedKey)) {
            return false;
        }
        MutableTaggedKey mutableTaggedKey = (MutableTaggedKey) obj;
        if (this.code != mutableTaggedKey.code) {
            return false;
        }
        // Code is compared first, so the tag comparison runs only when the codes are equal.
        equals = this.tag.equals(mutableTaggedKey.tag);
        return equals;
    }

    public final int hashCode() {
        int tagHash = this.tag.hashCode() * 31;
        return CodeHash.of(this.code) + tagHash;
    }
}
