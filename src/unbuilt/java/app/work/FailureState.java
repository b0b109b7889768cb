/*
 * Work state that carries the Throwable that ended the work; toString prints "FAILURE (" + its
 * message + ")".
 */
package app.work;

import app.util.StringUtil;

public final class FailureState extends android.support.v4.media.a_2 {

    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return StringUtil.concat("FAILURE (", cause.getMessage(), ")");
    }
}
