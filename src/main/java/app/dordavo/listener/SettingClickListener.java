/*
 * Dialog listener whose two callbacks switch on kind and cast target to the type that kind
 * selects: 0 a NotificationSettingsFragment, 1 a SettingActivity, any other value a PanelHolder.
 * Each branch reads the target's tag string into a local and returns, so neither callback changes
 * any state.
 */
package app.dordavo.listener;

import com.lorvevo.panel.dordavo.Activity.SettingActivity;

import app.dialog.DialogActionListener;
import app.panel.PanelHolder;

public final class SettingClickListener implements DialogActionListener {
    /**
     * Chooses the cast in both callbacks; if target's runtime type does not match, the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SettingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // No action is taken; the target's tag is only read.
    @Override
    public final void onAccepted() {
        // Both callbacks use the same kind-to-type mapping, so a target valid for one is valid for
        // the other.
        switch (kind) {
            case 0:
                {
                    String logTag = ((NotificationSettingsFragment) target).TAG;
                    return;
                }
            case 1:
                {
                    String tag = ((SettingActivity) target).TAG;
                    return;
                }
            default:
                {
                    // Reached for kind 2, negative values and every other value not listed.
                    PanelHolder panelHolder = (PanelHolder) target;
                    String tag = panelHolder.tag;
                    return;
                }
        }
    }

    // No action is taken; the target's tag is only read.
    @Override
    public final void onDeclined() {
        switch (kind) {
            case 0:
                {
                    String logTag = ((NotificationSettingsFragment) target).TAG;
                    return;
                }
            case 1:
                {
                    String tag = ((SettingActivity) target).TAG;
                    return;
                }
            default:
                {
                    PanelHolder panelHolder = (PanelHolder) target;
                    String tag = panelHolder.tag;
                    return;
                }
        }
    }
}
