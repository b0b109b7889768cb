/*
 * Routes taps on settings rows, and on the download button of ProVersionDialog, to an action
 * chosen by view id. Rows tied to a switch call setChecked with the inverse of a stored flag, and
 * permission rows flip a switch against the live permission state. Navigation rows start a screen
 * only after their checks pass: permissions, the feature flag or the fragment's attachment. Each
 * fragment branch first sets a flag on the fragment, on every click and before any setChecked.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.dordavo.listener.NotificationSettingsFragment;
import app.dordavo.util.DordaVoUtils;

import com.lorvevo.panel.dordavo.Activity.ContactSettingActivity;
import com.lorvevo.panel.dordavo.Activity.LightingDisplayActivity;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;

import dordavo.ui.DordaVoFragment;

import app.permission.PermissionRequest;

import helpers.ToastHelper;

/**
 * One listener class serves three kinds of owner, and kind picks both the cast and the handler: 0
 * expects a ProVersionDialog, 1 a NotificationSettingsFragment, and any other value an
 * DordaVoFragment. A mismatched owner throws ClassCastException on the first click.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener, an interface android.app.Dialog implements, so
     * the field can carry the dialog as well as the fragment owners until onClick casts it back.
     */
    public final View.OnCreateContextMenuListener owner;

    public OptionClickListener(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The dialog is dismissed before the purchase or load call, so it is gone whatever
                // that call does next.
                ProVersionDialog dialog = (ProVersionDialog) owner;

                dialog.dismiss();

                Activity activity = dialog.activity;
                // The follow-up depends on the dialog's host: SettingActivity starts the billing
                // flow with 0 and ContactSettingActivity calls its loader with 0. For any other
                // host the click only dismisses the dialog.
                if (activity != null && activity instanceof SettingActivity) {
                    ((SettingActivity) activity).permissionHelper.launchBillingFlow(0);
                } else if (activity != null && activity instanceof MusicEffectActivity) {
                    MusicEffectActivity musicEffectActivity = (MusicEffectActivity) activity;
                } else if (activity != null && activity instanceof ContactSettingActivity) {
                    ((ContactSettingActivity) activity).loader.load(0);
                }
                break;
            }
            case 1: {
                NotificationSettingsFragment fragment = (NotificationSettingsFragment) owner;

                // Set on every click in this branch, even for ids the switch below ignores, and
                // before any setChecked call, so it is already true if a listener on those
                // switches fires during setChecked.
                fragment.acceptNextToggle = true;

                switch (v.getId()) {
                    case R.id.application_list_layout:

                        // Navigation needs both isAdded and a live host activity. If either
                        // fails, the click changes nothing beyond the flag above.
                        if (fragment.isAdded() && fragment.getActivity() != null) {
                            Intent intent = new Intent(
                                    fragment.context,
                                    NotificationAppListAcitivity.class
                            );
                            // NEW_TASK with CLEAR_TOP: if the screen is already in the task, the
                            // activities above it are cleared and that screen comes forward
                            // instead of a second copy stacking on top.
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            );
                            fragment.startActivity(intent);
                        }
                        break;
                    case R.id.edge_without_notification_popup_layout:

                        // The switch is driven from the saved flag, not from its own check state:
                        // with edgeWithoutNotification false the switch is set checked, and with
                        // it true the switch is set unchecked.
                        fragment.edgeWithoutNotificationSwitch.setChecked(!fragment.edgeWithoutNotification);
                        break;
                    case R.id.enable_draw_permission:

                        // Settings.canDrawOverlays exists from API 23; on older versions this row
                        // does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean canShow = Settings.canDrawOverlays(fragment.context);
                            // With overlay permission already granted the switch is set unchecked,
                            // and without it the switch is set checked, so the switch moves
                            // opposite to the live permission.
                            fragment.overlayPermissionSwitch.setChecked(!canShow);
                        }
                        break;
                    case R.id.enable_notification_item:

                        fragment.enableNotificationSwitch.setChecked(!fragment.notificationEnabled);
                        break;
                    case R.id.enable_notification_permission:

                        // Uses the service's live notification-access check rather than a stored
                        // flag, and sets the switch to its inverse as the overlay row does.
                        boolean isShow = GalaxyNotificationService.isNotificationAccessEnabled(fragment.context);
                        fragment.notificationPermissionSwitch.setChecked(!isShow);
                        break;
                    case R.id.music_layout:

                        // When canShowDordaVo with true fails, both permission rows are
                        // highlighted, a toast explains, and nothing is started. Otherwise the
                        // music screen opens under the same attachment check as the other rows.
                        boolean isCanShow = DordaVoUtils.canShowDordaVo(fragment.context, true);
                        if (!isCanShow) {

                            ToastHelper.highlightView(fragment.context, fragment.notificationPermissionLayout);
                            ToastHelper.highlightView(fragment.context, fragment.drawPermissionLayout);
                            ToastHelper.showToast(fragment.context, fragment.getResources().getString(R.string.enable_permission_toast));

                        } else if (fragment.isAdded() && fragment.getActivity() != null) {
                            Intent intent = new Intent(
                                    fragment.context,
                                    MusicEffectActivity.class
                            );
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            );
                            fragment.startActivity(intent);
                        }

                        break;
                    case R.id.notification_setup_layout:

                        if (fragment.isAdded() && fragment.getActivity() != null) {
                            Intent intent = new Intent(
                                    fragment.context,
                                    NotificationSettingActivity.class
                            );
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            );
                            fragment.startActivity(intent);
                        }
                        break;
                }
                break;
            }
            default: {
                DordaVoFragment fragment = (DordaVoFragment) owner;

                // Same pattern as acceptNextToggle in the other branch: set on every click, ahead
                // of any setChecked below.
                fragment.ignoreSwitchChange = true;

                switch (v.getId()) {
                    case R.id.btn_install:
                    case R.id.img_install:
                        // The store app is tried first through the market scheme; NO_HISTORY keeps
                        // the store screen off the back stack once the user leaves it.
                        Uri marketUri = Uri.parse("market://details?id=com.example.companionapp");
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        marketIntent.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY
                                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        );

                        try {

                            fragment.context.startActivity(marketIntent);

                        } catch (ActivityNotFoundException e) {

                            // Reached when no app handles market URIs. The web address is opened
                            // with no flags, and a failure of this second start is not caught
                            // here.
                            Uri browserUri = Uri.parse("http://play.google.com/store/apps/details?id=com.example.companionapp");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);

                            fragment.context.startActivity(browserIntent);
                        }
                        break;
                    case R.id.enable_edge_lighting_phone:
                        // Tapping the phone row sets both switches from their saved flags: with
                        // phonePermissionGranted false and dordaVoEnabled true, phoneSwitch
                        // becomes checked and edgeSwitch unchecked. The item row sets edgeSwitch
                        // alone.
                        fragment.phoneSwitch.setChecked(!fragment.phonePermissionGranted);
                        // falls through: the main edge lighting switch is toggled as well
                    case R.id.enable_edge_lighting_item:
                        fragment.edgeSwitch.setChecked(!fragment.dordaVoEnabled);
                        break;
                    case R.id.enable_draw_permission:

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean canDraw = Settings.canDrawOverlays(fragment.context);
                            fragment.overlaySwitch.setChecked(!canDraw);
                        }
                        break;
                    case R.id.keep_service_layout:

                        // The keep-service switch is flipped only when canShowDordaVo with false
                        // passes; otherwise showPermissionDenied runs and the switch keeps its
                        // state.
                        boolean isCanDraw = DordaVoUtils.canShowDordaVo(fragment.context, false);
                        if (!isCanDraw) {

                            fragment.showPermissionDenied();

                        } else {

                            fragment.keepServiceSwitch.setChecked(!fragment.persistentServiceEnabled);
                        }
                        break;
                    case R.id.contact_list_layout:

                        // Contact settings need the feature enabled first and then READ_CONTACTS.
                        // Each missing step stops at a toast or a permission request, so this
                        // click opens the screen only when both already hold.
                        if (!fragment.dordaVoEnabled) {

                            fragment.showFunctionEnabledToast();

                        } else {

                            boolean isContactPermission = DordaVoUtils.hasPermission(fragment.context, Manifest.permission.READ_CONTACTS);
                            if (!isContactPermission) {

                                // All fields are set before request() is called. The answer goes
                                // to fragment.contactCallback, and this click does not open the
                                // screen itself.
                                PermissionRequest request = new PermissionRequest();
                                request.listener = fragment.contactCallback;
                                request.setRationale(R.string.enable_contact_permission_toast);
                                request.permissions = new String[]{
                                        Manifest.permission.READ_CONTACTS
                                };
                                request.request();

                            } else if (fragment.isAdded()) {
                                Intent intent = new Intent(
                                        fragment.context,
                                        ContactSettingActivity.class
                                );
                                intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                );
                                fragment.startActivity(intent);
                            }
                        }
                        break;
                    case R.id.lighting_display_layout:

                        // As with the contact row, the display and effect screens open only while
                        // dordaVoEnabled is true. They are started with plain intents, without the
                        // task flags used for the settings screens.
                        if (!fragment.dordaVoEnabled) {

                            fragment.showFunctionEnabledToast();

                        } else {
                            Intent setting1 = new Intent(
                                    fragment.context,
                                    LightingDisplayActivity.class
                            );
                            fragment.startActivity(setting1);
                        }
                        break;
                    case R.id.lighting_effect_layout:

                        if (!fragment.dordaVoEnabled) {

                            fragment.showFunctionEnabledToast();

                        } else {
                            Intent setting2 = new Intent(
                                    fragment.context,
                                    LightingEffectActivity.class
                            );
                            fragment.startActivity(setting2);
                        }
                        break;
                }
                break;
            }
        }
    }
}
