/*
 * Routes callbacks from several screens through one handler class. The object passed as target is
 * cast to whatever type the called method expects, and kind picks the branch in onColorChanged.
 * clearPendingFlag resets a consent form's showing flag. onNavigationItemSelected turns
 * settings-menu picks into dialogs, intents or a billing flow, and sends consent-gated items to
 * the privacy options form instead. onColorChanged saves a picked color, sends
 * GalaxyLightingService a test action and repaints a swatch. Callers must pair each method with
 * the right target type, because every cast throws ClassCastException on a mismatch.
 */
package app.consent;

import app.ads.interstitial.AdsManager;
import app.colorpicker.OnColorChangedListener;
import app.dordavo.util.DordaVoUtils;
import app.listeners.LoadListener;
import app.ui2.SettingActionDispatcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.PrivacyPolicyActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class AppActionHandler implements OnColorChangedListener, LoadListener {

    /**
     * Selects the branch in onColorChanged: 3 means a lighting-effect target, and any other value
     * a music-effect target; the second constructor fixes it at 13.
     */
    public final int kind;
    public final Object target;

    public AppActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void clearPendingFlag() {
        // Throws ClassCastException unless this handler was built with a ConsentState target.
        ConsentState consentState = (ConsentState) this.target;
        // Writing under consentState.formLock orders this with any other code that reads or writes
        // formShowing under the same lock.
        synchronized (consentState.formLock) {
            consentState.formShowing = false;
        }

    }

    /**
     * Returns false only when target is null; otherwise it returns true for every menu id, even
     * one that matches no branch, so the pick always counts as handled.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean ret = false;
        if (this.target != null) {
            SettingActivity activity = (SettingActivity) this.target;
            int id = menuItem.getItemId();
            if (id == R.id.nav_feedback) {
                final String TEMP_EMAIL_ADDRESS = "support@studio.example";
                // A SENDTO intent with a mailto URI keeps the chooser to apps that handle mailto
                // links; the subject is "Support " followed by the app name string.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", TEMP_EMAIL_ADDRESS, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("Support %s", activity.getString(R.string.app_name)));
                emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.input_content));
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.input)));
            } else if (id == R.id.nav_rate) {
                // This isShowing check, like those on the other dialogs below, keeps a repeated
                // tap from calling show on a dialog that is already on screen.
                if (!activity.exitDialog.isShowing()) {
                    // The exit dialog is shown with its ask item and cancel button set to GONE,
                    // and nothing in this class sets them visible again.
                    View askItem = activity.exitDialog.findViewById(R.id.ask_item);
                    askItem.setVisibility(View.GONE);
                    activity.exitDialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    activity.exitDialog.show();
                }
            } else if (id == R.id.nav_more_app) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    // If starting the store page throws, for example ActivityNotFoundException
                    // when no app can handle it, a store search page is opened instead; that
                    // second call has no catch of its own.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=sample_studio")));
                    }
            } else if (id == R.id.nav_change_language) {
                // Without ad consent the privacy options form is shown first, and each gated item
                // passes its own code to SettingActionDispatcher: 0 for language, 1 for protect, 2
                // for fix notification and 3 for privacy policy.
                if (!AdsManager.getInstance().hasConsent(activity)) {
                    PrivacyOptionsManager.getInstance(activity)
                            .showPrivacyOptionsForm(activity, new SettingActionDispatcher(activity, 0));
                } else {
                    if (!activity.languageDialog.isShowing()) {
                        activity.languageDialog.show();
                    }
                }
            } else if (id == R.id.nav_pro) {
                if (!activity.proVersionDialog.isShowing()) {
                    activity.proVersionDialog.show();
                }
            } else if (id == R.id.nav_protect) {
                if (!AdsManager.getInstance().hasConsent(activity)) {
                    PrivacyOptionsManager.getInstance(activity)
                            .showPrivacyOptionsForm(activity, new SettingActionDispatcher(activity, 1));
                } else {
                    if (!activity.protectDialog.isShowing()) {
                        activity.protectDialog.show();
                    }
                }
            } else if (id == R.id.nav_fix_notification) {
                if (!AdsManager.getInstance().hasConsent(activity)) {
                    PrivacyOptionsManager.getInstance(activity)
                            .showPrivacyOptionsForm(activity, new SettingActionDispatcher(activity, 2));
                } else {
                    if (!activity.fixNotificationDialog.isShowing()) {
                        activity.fixNotificationDialog.show();
                    }
                }
            } else if (id == R.id.nav_donate) {
                activity.permissionHelper.launchBillingFlow(1);
            } else if (id == R.id.nav_privacy) {
                if (!AdsManager.getInstance().hasConsent(activity)) {
                    PrivacyOptionsManager.getInstance(activity)
                            .showPrivacyOptionsForm(activity, new SettingActionDispatcher(activity, 3));
                } else {
                    Intent privacyIntent = new Intent(activity, PrivacyPolicyActivity.class);
                    activity.startActivity(privacyIntent);
                }
            } else if (id == R.id.nav_free) {
                if (!activity.freeDialog.isShowing()) {
                    activity.freeDialog.show();
                }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onColorChanged(int color) {
        switch (this.kind) {
            // The service gets the test action with no color extra, and the color is then stored
            // under key_current_edge_color with apply, which writes to disk asynchronously.
            case 3: {
                LightingEffectActivity activity = (LightingEffectActivity) this.target;
                Intent changeColorIntent = new Intent(activity, GalaxyLightingService.class);
                changeColorIntent.setAction("action_test_change_edge_color");
                DordaVoUtils.startDordaVoService(
                        activity,
                        changeColorIntent,
                        false
                );
                SharedPreferences.Editor spEdit = activity.prefsHelper.editor;
                spEdit.putInt("key_current_edge_color", color);
                spEdit.apply();
                activity.prefsHelper.saveRecentColor(color);
                activity.color1Drawable.setColor(color);
                break;
            }
            // Any kind other than 3 lands here, including 13 from the second constructor; the
            // color is both saved to preferences and put on the intent as an extra.
            default: {
                MusicEffectActivity activity = (MusicEffectActivity) this.target;
                SharedPreferences.Editor spEdit = activity.settings.editor;
                spEdit.putInt("key_current_music_color", color);
                spEdit.apply();
                Intent intent = new Intent(activity, GalaxyLightingService.class);
                intent.setAction("action_test_music_effect");
                intent.putExtra("key_current_music_color", color);
                activity.settings.saveRecentColor(color);
                // Started with the application context rather than the activity itself.
                DordaVoUtils.startDordaVoService(activity.getApplicationContext(), intent, false);
                activity.colorDrawable.setColor(color);
                break;
            }
        }
    }

    /**
     * Builds a handler whose target is holder.debugSettings and whose kind is 13, which
     * onColorChanged sends to its default branch.
     */
    public AppActionHandler(ImageLoadListener holder) {
        this.kind = 13;
        this.target = holder.debugSettings;
    }

}
