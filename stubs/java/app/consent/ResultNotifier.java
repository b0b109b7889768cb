package app.consent;

import app.async.tasks.NamedValue;
import app.listener.Listener;

/**
 * Stand-in for the consent SDK's privacy-options answer (the SDK is not served): code 1 answers
 * without an error, any other code (see PrivacyOptionsManager.showPrivacyOptionsForm) with one.
 */
public final class ResultNotifier implements Runnable {
    public final Listener listener;
    public final int code;

    public ResultNotifier(Listener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onFormDismissed(code == 1 ? null : new NamedValue("Privacy options form not shown: " + code));
    }
}
