/*
 * An immutable pair of a library name and its version, compared and hashed on both fields so that
 * it behaves as a value inside hash sets of versions.
 */
package app.core;

import app.util.StringUtil;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // The version must be non-null, and a null one throws NullPointerException with the
        // message "Null version"; the name is not checked.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion)object;
            boolean sameName = this.libraryName.equals(libraryVersion.libraryName);
            boolean sameVersion = this.version.equals(libraryVersion.version);
            // The result is true only when both the name and the version match.
            if (!(sameName && sameVersion)) {
                sameName = false;
            }
            return sameName;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, so objects that are equal under equals() always share a hash
        // code.
        return this.version.hashCode() ^ (this.libraryName.hashCode() ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("LibraryVersion{libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", version=");
        return StringUtil.appendAndBuild(stringBuilder, this.version, "}");
    }
}
