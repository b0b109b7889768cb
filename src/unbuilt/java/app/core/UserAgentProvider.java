/*
 * Builds a version string from two sources. The fixed library versions are joined once at
 * construction, and the versions currently held in a shared SwitchHolder are read again on every
 * getUserAgent() call.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider {
    public final SwitchHolder holder;
    public final String libraryVersions;

    public UserAgentProvider(Set set, SwitchHolder switchHolder) {
        this.libraryVersions = UserAgentProvider.joinVersions(set);
        this.holder = switchHolder;
    }

    // Formats the versions as space-separated "name/version" pairs.
    public static String joinVersions(Set set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion)iterator.next();
            stringBuilder.append(libraryVersion.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.version);
            // The space is added only when another element follows, so {a/1, b/2} gives "a/1 b/2"
            // with no trailing space, and an empty set gives an empty string; order follows the
            // set's iterator.
            if (!iterator.hasNext()) continue;
            stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    public final String getUserAgent() {
        SwitchHolder switchHolder = this.holder;
        Set set;
        // Locking on the holder's set keeps this read from overlapping with other code that locks
        // the same set.
        synchronized ((HashSet)switchHolder.value) {
            set = Collections.unmodifiableSet((HashSet)switchHolder.value);
        }
        // With no extra versions, only the fixed part is returned; otherwise one space joins the
        // two parts, so "a/1" and {c/3} give "a/1 c/3".
        if (set.isEmpty()) {
            return this.libraryVersions;
        }
        return this.libraryVersions + " " + UserAgentProvider.joinVersions(switchHolder.getUnmodifiableSet());
    }
}
