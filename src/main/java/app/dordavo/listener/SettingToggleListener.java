/*
 * Handles checked changes for switches on several settings screens, chosen by kind, which also
 * fixes the type target is cast to: 0 and 1 fragments, 3, 4 and 5 activities, and every other
 * value a MusicEffectActivity. Apart from kind 5, a change counts only when the user pressed the
 * button or the screen set its acceptNextToggle flag. The flag is cleared at once, so it lets
 * through a single programmatic change, and other changes are undone. Accepted changes update the
 * screen's field and write a SharedPreferences key with apply(); some also send an intent to
 * GalaxyLightingService and adjust related views.
 */
package app.dordavo.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;
import app.permission.PermissionRequest;
import helpers.ToastHelper;

import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged and so the runtime type target must have; a mismatch
     * throws ClassCastException when that branch casts it.
     */
    public final int kind;
    public final Object target;

    public SettingToggleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                // NotificationSettingsFragment
                if (button.isPressed() || ((NotificationSettingsFragment) target).acceptNextToggle) {
                    NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
                    // Clearing the flag before any work means it admits one change only; the
                    // cascade below sets it again when it needs a nested change to pass.
                    fragment.acceptNextToggle = false;
                    SharedPreferences.Editor editor;
                    Intent intent;
                    // Ids not listed reach default and do nothing beyond the flag having been
                    // cleared.
                    switch (button.getId()) {
                        case R.id.switch_notification_per:
                            // Permission switches only open the system settings page; their
                            // checked state is not saved here.
                            DordaVoUtils.openNotificationListenerSettings(fragment.getActivity());
                            break;
                        case R.id.switch_overlay_per:
                            // The overlay settings page exists only on API 23 and newer; on older
                            // releases the change is accepted and nothing happens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                DordaVoUtils.openOverlayPermissionSettings(fragment.getActivity());
                                break;
                            }
                            break;
                        case R.id.switch_enable_notification:
                            // When canShowDordaVo refuses, the permission rows are
                            // highlighted and the toggle is undone with nothing saved.
                            if (!DordaVoUtils.canShowDordaVo(fragment.context, true)) {
                                ToastHelper.highlightView(fragment.context, fragment.notificationPermissionLayout);
                                ToastHelper.highlightView(fragment.context, fragment.drawPermissionLayout);
                                ToastHelper.showToast(fragment.context, fragment.getResources().getString(R.string.enable_permission_toast));
                                fragment.enableNotificationSwitch.setChecked(!isChecked);
                                break;
                            } else {
                                // On API 33 and newer, posting notifications needs the
                                // POST_NOTIFICATIONS runtime grant. Without it the switch is
                                // flipped back, a toast is shown and a permission request goes
                                // out, with its result delivered to
                                // notificationPermissionListener.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !DordaVoUtils.hasPermission(fragment.context, "android.permission.POST_NOTIFICATIONS")) {
                                    fragment.enableNotificationSwitch.setChecked(!isChecked);
                                    ToastHelper.showToast(fragment.context, fragment.getResources().getString(R.string.enable_permission_toast));
                                    // Listener, rationale and permissions are all set before
                                    // request() so the request carries them.
                                    PermissionRequest request = new PermissionRequest();
                                    request.listener = fragment.notificationPermissionListener;
                                    request.setRationale(R.string.enable_post_permission_toast);
                                    request.permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                                    request.request();
                                    break;
                                } else {
                                    // Only after both checks pass is the new state kept in the
                                    // field, saved under key_enable_notification and sent to the
                                    // service.
                                    fragment.notificationEnabled = isChecked;
                                    editor = DordaVoPrefs.getInstance(fragment.context).editor;
                                    editor.putBoolean("key_enable_notification", isChecked);
                                    editor.apply();
                                    intent = new Intent(fragment.getActivity(), GalaxyLightingService.class);
                                    // The same string serves as the intent action and as the extra
                                    // key holding the new value.
                                    intent.setAction("action_enable_edge_notification");
                                    intent.putExtra("action_enable_edge_notification", isChecked);
                                    DordaVoUtils.startDordaVoService(fragment.context, intent, false);
                                    // Switching notifications off while edge-without-notification
                                    // is on also turns that off. acceptNextToggle gets the nested
                                    // call past the press check, and notificationTurnedOff gets it past the
                                    // pref check, because the pref was just saved as false.
                                    if (isChecked || !fragment.edgeWithoutNotificationSwitch.isChecked()) {
                                        // Turning notifications on, or turning them off while the
                                        // edge switch is already off, needs no cascade.
                                        break;
                                    } else {
                                        fragment.acceptNextToggle = true;
                                        fragment.notificationTurnedOff = true;
                                        fragment.edgeWithoutNotificationSwitch.setChecked(false);
                                    }
                                }
                            }
                            break;
                        case R.id.edge_without_notification_popup:
                            // This change is accepted only while notifications are enabled in
                            // prefs, or during the cascade flagged by notificationTurnedOff. The flag is
                            // reset once it is used.
                            if (DordaVoPrefs.getInstance(fragment.context).isNotificationEnabled() || fragment.notificationTurnedOff) {
                                fragment.edgeWithoutNotification = isChecked;
                                editor = DordaVoPrefs.getInstance(fragment.context).editor;
                                editor.putBoolean("key_enable_edge_without_notification", isChecked);
                                editor.apply();
                                fragment.notificationTurnedOff = false;
                                break;
                            } else {
                                // Refused: the enable-notification row is highlighted, a toast
                                // explains why, and the switch is set back.
                                ToastHelper.highlightView(fragment.context, fragment.enableNotificationItem);
                                Toast.makeText(fragment.context, R.string.enable_function_toast, Toast.LENGTH_SHORT).show();
                                fragment.edgeWithoutNotificationSwitch.setChecked(!isChecked);
                                break;
                            }
                        default:
                            break;
                    }
                } else {
                    // A change that is neither pressed nor flagged, such as a setChecked call from
                    // code, is reversed by setting the button back to its previous state.
                    button.setChecked(!isChecked);
                }
                return;

            case 1:
                // RoundCornerFragment
                if (button.isPressed() || ((RoundCornerFragment) target).acceptNextToggle) {
                    RoundCornerFragment fragment = (RoundCornerFragment) target;
                    fragment.acceptNextToggle = false;
                    int id = button.getId();
                    // The round-corner screen shares the two permission switch ids with the
                    // notification screen and handles them the same way.
                    if (id == R.id.switch_notification_per) {
                        DordaVoUtils.openNotificationListenerSettings(fragment.getActivity());
                    } else if (id == R.id.switch_overlay_per) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DordaVoUtils.openOverlayPermissionSettings(fragment.getActivity());
                        }
                    } else if (id == R.id.switch_enable_round) {
                        // Round corners pass false to canShowDordaVo; on refusal the toggle
                        // is undone and nothing is saved.
                        if (!DordaVoUtils.canShowDordaVo(fragment.context, false)) {
                            fragment.showPermissionToast();
                            fragment.enableRoundSwitch.setChecked(!isChecked);
                            return;
                        }
                        // The service is told before the field and pref change; all three happen
                        // only after the permission check passed.
                        Intent intent = new Intent(fragment.context, GalaxyLightingService.class);
                        intent.setAction("action_enable_round");
                        intent.putExtra("action_enable_round", isChecked);
                        DordaVoUtils.startDordaVoService(fragment.context, intent, false);
                        fragment.roundEnabled = isChecked;
                        SharedPreferences.Editor editor = DordaVoPrefs.getInstance(fragment.context).editor;
                        editor.putBoolean("key_enable_round_corner", isChecked);
                        editor.apply();
                    }
                } else {
                    // Same undo of unpressed, unflagged changes as for kind 0.
                    button.setChecked(!isChecked);
                }
                return;

            case 3:
                // LightingEffectActivity
                if (button.isPressed() || ((LightingEffectActivity) target).acceptNextToggle) {
                    LightingEffectActivity activity = (LightingEffectActivity) target;
                    activity.acceptNextToggle = false;
                    if (button.getId() == R.id.switch_mix_color) {
                        // Mix color can change only while the lighting effect is enabled;
                        // otherwise the switch is reset to the stored mixColorEnabled value and
                        // nothing is saved or sent.
                        if (!activity.dordaVoEnabled) {
                            activity.mixColorSwitch.setChecked(activity.mixColorEnabled);
                            return;
                        }
                        // The pref is written before the service intent goes out, and the intent
                        // also carries the value under the same key_edge_mix_color key.
                        Intent intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_test_mix_edge_color");
                        intent.putExtra("key_edge_mix_color", isChecked);
                        SharedPreferences.Editor editor = activity.prefsHelper.editor;
                        editor.putBoolean("key_edge_mix_color", isChecked);
                        editor.apply();
                        DordaVoUtils.startDordaVoService(activity, intent, false);
                        activity.mixColorEnabled = isChecked;
                        // Type 2 keeps the second color row and button disabled and allows the
                        // first color button only while mixing is off. Any other type keeps the
                        // first button enabled and lets the second row follow the switch; for
                        // example type 1 with mixing on enables both color buttons.
                        if (activity.prefsHelper.getDordaVoType() == 2) {
                            activity.edgeColorButton.setEnabled(!isChecked);
                            activity.colorLayout2.setEnabled(false);
                            activity.edgeColorButton2.setClickable(false);
                            activity.edgeColorButton2.setEnabled(false);
                        } else {
                            activity.colorLayout2.setEnabled(isChecked);
                            activity.edgeColorButton.setEnabled(true);
                            activity.edgeColorButton2.setClickable(isChecked);
                            activity.edgeColorButton2.setEnabled(isChecked);
                        }
                    }
                } else {
                    // Same undo of unpressed, unflagged changes as above.
                    button.setChecked(!isChecked);
                }
                return;

            case 4:
                // NotificationSettingActivity
                if (button.isPressed() || ((NotificationSettingActivity) target).acceptNextToggle) {
                    NotificationSettingActivity activity = (NotificationSettingActivity) target;
                    activity.acceptNextToggle = false;
                    int id = button.getId();
                    // Each id below maps a switch to one field and one pref key; none of them
                    // sends an intent to the service.
                    if (id == R.id.switch_always_on) {
                        activity.blackScreenEnabled = isChecked;
                        SharedPreferences.Editor editor = activity.prefsHelper.editor;
                        editor.putBoolean("black_screen", isChecked);
                        editor.apply();
                    } else if (id == R.id.switch_block_head_up) {
                        activity.headUpBlocked = isChecked;
                        SharedPreferences.Editor editor = activity.prefsHelper.editor;
                        editor.putBoolean("disable_heads_up", isChecked);
                        editor.apply();
                        // Blocking heads-up shows the wake-up divider and the sound row;
                        // unblocking hides them with GONE, so they take no space.
                        activity.wakeUpDivider.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        activity.enableSoundItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    } else {
                        // The sound switch skips this block and falls through to the save after
                        // it, while wake-up, hide-content and unknown ids each return inside it.
                        if (id != R.id.switch_enable_sound) {
                            if (id == R.id.switch_enable_wakeup) {
                                activity.wakeUpEnabled = isChecked;
                                SharedPreferences.Editor editor = activity.prefsHelper.editor;
                                editor.putBoolean("wake_up", isChecked);
                                editor.apply();
                                // The divider and always-on row show only on API 26 and newer and
                                // only while wake-up is checked; on older releases they stay
                                // hidden whatever the switch says.
                                boolean needsDivider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? isChecked : false;
                                activity.blackScreenDivider.setVisibility(needsDivider ? View.VISIBLE : View.GONE);
                                activity.alwaysOnItem.setVisibility((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChecked) ? View.VISIBLE : View.GONE);
                                return;
                            } else if (id == R.id.switch_hide_content) {
                                activity.hideContent = isChecked;
                                SharedPreferences.Editor editor = activity.prefsHelper.editor;
                                editor.putBoolean("key_notification_hide_content", isChecked);
                                editor.apply();
                                return;
                            } else {
                                // Any other id is ignored, with the flag already cleared.
                                return;
                            }
                        }
                        // Reached only for the sound switch.
                        activity.soundEnabled = isChecked;
                        SharedPreferences.Editor editor = activity.prefsHelper.editor;
                        editor.putBoolean("enable_sound", isChecked);
                        editor.apply();
                    }
                } else {
                    // Same undo of unpressed, unflagged changes as above.
                    button.setChecked(!isChecked);
                }
                return;

            case 5:
                {
                    // SettingActivity
                    SharedPreferences.Editor editor = ((SettingActivity) target).prefsHelper.editor;
                    editor.putBoolean("not_show_again", isChecked);
                    editor.apply();
                    return;
                }

            default:
                // Reached for kind 2 and every value not listed above, so target must then be a
                // MusicEffectActivity.
                if (button.isPressed() || ((MusicEffectActivity) target).acceptNextToggle) {
                    MusicEffectActivity activity = (MusicEffectActivity) target;
                    activity.acceptNextToggle = false;
                    int id = button.getId();
                    // Enabling the music effect notifies the service and saves the pref. The color
                    // views are then set from the stored mixColor state rather than from
                    // isChecked.
                    if (id == R.id.switch_enable_music_effect) {
                        Intent intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_enable_music_effect");
                        intent.putExtra("action_enable_music_effect", isChecked);
                        DordaVoUtils.startDordaVoService(activity, intent, false);
                        SharedPreferences.Editor editor = activity.settings.editor;
                        editor.putBoolean("key_enable_music_effect", isChecked);
                        editor.apply();
                        activity.musicEnabled = isChecked;
                        // Music type 2 hides the mix divider and second color row, and allows the
                        // main color button only when mixing is off. Other types show both views
                        // while mixing is on and keep the button enabled.
                        if (activity.settings.getMusicType() == 2) {
                            activity.btnColor.setEnabled(!activity.mixColor);
                            activity.mixDivider.setVisibility(View.GONE);
                            activity.colorLayout2.setVisibility(View.GONE);
                        } else {
                            activity.mixDivider.setVisibility(activity.mixColor ? View.VISIBLE : View.GONE);
                            activity.colorLayout2.setVisibility(activity.mixColor ? View.VISIBLE : View.GONE);
                            activity.btnColor.setEnabled(true);
                        }
                        // Turning the effect on also sets key_show_noti_music to true in a second
                        // apply on the same editor; turning it off leaves that key as it was.
                        if (isChecked) {
                            editor.putBoolean("key_show_noti_music", true);
                            editor.apply();
                        }
                    } else if (id == R.id.switch_music_mix_color) {
                        // Mixing can change only while the music effect is on; otherwise the user
                        // is prompted and the switch is reset to the stored mixColor value with
                        // nothing saved.
                        if (!activity.musicEnabled) {
                            activity.promptEnableFunction();
                            activity.mixColorSwitch.setChecked(activity.mixColor);
                            return;
                        }
                        Intent intent = new Intent(activity, GalaxyLightingService.class);
                        intent.setAction("action_test_mix_music_color");
                        intent.putExtra("key_music_mix_color", isChecked);
                        SharedPreferences.Editor editor = activity.settings.editor;
                        editor.putBoolean("key_music_mix_color", isChecked);
                        editor.apply();
                        // This intent is started with the application context, while the enable
                        // switch above uses the activity itself.
                        DordaVoUtils.startDordaVoService(activity.getApplicationContext(), intent, false);
                        activity.mixColor = isChecked;
                        // Same view rules as for the enable switch, but driven by the new
                        // isChecked value.
                        if (activity.settings.getMusicType() == 2) {
                            activity.btnColor.setEnabled(!isChecked);
                            activity.mixDivider.setVisibility(View.GONE);
                            activity.colorLayout2.setVisibility(View.GONE);
                        } else {
                            activity.mixDivider.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            activity.colorLayout2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            activity.btnColor.setEnabled(true);
                        }
                    }
                } else {
                    // Same undo of unpressed, unflagged changes as above.
                    button.setChecked(!isChecked);
                }
                return;
        }
    }
}
