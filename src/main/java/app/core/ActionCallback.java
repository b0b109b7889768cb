/*
 * Bridges the consent information result to the consent form. clearPendingFlag starts ConsentForm
 * with the splash activity and wraps the stored callback in a DispatchCallback of kind 15.
 */
package app.core;

import app.consent.ConsentForm;
import app.listeners.LoadListener;
import app.ui.DispatchCallback;

import com.lorvevo.panel.dordavo.Activity.LoadingActivity;

/**
 * Consent callbacks; kind 6 is the splash's consent-information success: the consent form shows
 * if the stored status asks for it, and its dismissal (or at once, no form) completes the load.
 */
public final class ActionCallback implements LoadListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ActionCallback(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void clearPendingFlag() {
        // target has to be the LoadingActivity, or the cast fails.
        ConsentForm.loadAndShowConsentFormIfRequired((LoadingActivity) target, new DispatchCallback(callback, 15));
    }
}
