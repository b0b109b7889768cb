package app.consent;

import android.app.Activity;
import android.app.AlertDialog;

import app.listener.Listener;

/**
 * Stand-in for the consent SDK's consent / privacy-options form (the SDK is not served): a plain
 * dialog. OK records that the user has answered (consent status 3, obtained); dismissing it
 * answers the listener on the main thread.
 */
public final class ConsentForm {

    public void show(Activity activity, Listener listener) {
        ConsentStorage storage = PrivacyOptionsManager.getInstance(activity).state.storage;
        // Shows a local dialog where the consent SDK shows the consent form it loaded from its
        // server.
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads in this app may use your data once you agree.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> storage.preferences.edit().putInt("consent_status", 3).apply())
                .setOnDismissListener(dialog -> listener.onFormDismissed(null))
                .show();
    }

    /** Shows a form only while the stored status asks for consent (2); otherwise answers at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, Listener listener) {
        if (PrivacyOptionsManager.getInstance(activity).state.storage.preferences.getInt("consent_status", 0) == 2) {
            new ConsentForm().show(activity, listener);
        } else {
            listener.onFormDismissed(null);
        }
    }
}
