/*
 * A Listener that the privacy-options form calls back when it closes; kind is fixed at
 * construction and names which drawer action then proceeds on the settings screen.
 */
package app.ui2;

import android.content.Intent;

import app.async.tasks.NamedValue;
import app.listener.Listener;

import com.lorvevo.panel.dordavo.Activity.PrivacyPolicyActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;

/**
 * After the privacy-options form, the drawer item goes on: kind 0 the language dialog, 1 the
 * protect dialog, 2 the fix notification dialog, 3 the privacy policy.
 */
public final class SettingActionDispatcher implements Listener {
    public final SettingActivity activity;
    public final int kind;

    public SettingActionDispatcher(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFormDismissed(NamedValue formError) {
        switch (kind) {
            case 0:
                activity.languageDialog.show();
                return;
            case 1:
                activity.protectDialog.show();
                return;
            case 2:
                activity.fixNotificationDialog.show();
                return;
            // Kind 3 and any other unmatched kind open the privacy policy.
            default:
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
    }
}
