/*
 * Runnable that, when run, converts a ConsentException with toFormError and passes the result to a
 * listener's onFormDismissed.
 */
package app.consent;

import app.listener.Listener;

public final class ErrorNotifier implements Runnable {
    public final int mode;
    public final Listener callback;
    public final ConsentException error;

    public ErrorNotifier(Listener callback, ConsentException error, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode take the same path, so mode never changes the outcome.
        switch (mode) {
            default:
                this.callback.onFormDismissed(error.toFormError());
                break;
            case 0:
                this.callback.onFormDismissed(error.toFormError());
                break;
        }
    }
}
