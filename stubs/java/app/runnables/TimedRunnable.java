package app.runnables;

import app.consent.ConsentForm;
import app.consent.ConsentFormLoader;

/**
 * Stand-in for the consent SDK's runnable (the SDK is not served); kind 28 makes a fresh form
 * available after one was shown.
 */
public final class TimedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TimedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ConsentFormLoader) target).availableForm.set(new ConsentForm());
    }
}
