/*
 * Checked exception that carries an integer error code alongside its message and optional
 * IOException cause, and can be turned into a NamedValue for listeners.
 */
package app.consent;

import java.io.IOException;

import app.async.tasks.NamedValue;

public final class ConsentException extends Exception {
    public final int errorCode;

    public ConsentException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ConsentException(int errorCode, String message, IOException cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public final NamedValue toFormError() {
        if (getCause() == null) {
            getMessage();
        } else {
            getMessage();
            getCause();
        }

        // Only the message reaches the NamedValue; the error code and the cause are not copied
        // into it.
        String result = getMessage();

        NamedValue fe = new NamedValue();
        fe.value = result;
        return fe;
    }
}
