/*
 * Routes clicks by kind: 4 the round-corner fragment, 8 the lighting effect screen, 9 the lock
 * screen's time, 10 the notification settings, 11 the settings dialogs, and any other kind the
 * music effect screen. Each branch casts target to its screen and reads the view id. It then flips
 * that screen's switch, shows a dialog or toast, or opens the colour picker with the stored colour
 * and the recent colours. Colours picked in the picker go to the screen's own colour listeners,
 * not to this class.
 */
package app.ui;

import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;
import app.colorpicker.AlertDialogWrapper;
import app.dordavo.listener.RoundCornerFragment;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import app.consent.TaskRunnable;
import app.ui2.LockScreenGestureListener;
import com.lorvevo.panel.dordavo.Activity.LockScreenActivity;

/**
 * One click listener for several screens; kind picks the target type and the handling.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // RoundCornerFragment: the rows act like their switches; a colour opens the picker
                // while the overlay is allowed and round corners are on, the screen colour with Pro
                RoundCornerFragment fragment = (RoundCornerFragment) target;
                // Set before every branch, including the picker and toast branches, so it is
                // already true when a switch changes below.
                fragment.acceptNextToggle = true;
                int id = view.getId();
                if (id == R.id.enable_round_item) {
                    fragment.enableRoundSwitch.setChecked(!fragment.roundEnabled);
                } else if (id == R.id.enable_draw_permission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The switch is set to the opposite of the current grant, so a tap with
                        // the overlay allowed shows it as off; below Android M this row does
                        // nothing.
                        fragment.overlayPermissionSwitch.setChecked(!Settings.canDrawOverlays(fragment.context));
                    }
                } else if ((id == R.id.button_screen_color || id == R.id.round_filter_color_layout) && !DordaVoPrefs.getInstance(fragment.context).isPurchased()) {
                    Toast.makeText(fragment.context, R.string.unlock_app, Toast.LENGTH_SHORT).show();
                    fragment.proVersionDialog.show();
                } else if (!DordaVoUtils.canShowDordaVo(fragment.context, false)) {
                    fragment.showPermissionToast();
                } else if (!fragment.roundEnabled) {
                    fragment.showEnableFunctionToast();
                } else {
                    // Reached only with the overlay allowed and round corners on; the recent
                    // colours are read fresh on every open, so colours saved since the last open
                    // appear.
                    SharedPreferences preferences = DordaVoPrefs.getInstance(fragment.context).sharedPreferences;
                    fragment.recentColors = DordaVoPrefs.getInstance(fragment.context).getRecentColors();
                    if (id == R.id.button_round_color || id == R.id.round_color_layout) {
                        new AlertDialogWrapper(fragment.context, fragment.roundColorListener, preferences.getInt("key_color_round", Color.BLACK), fragment.recentColors).show();
                    } else {
                        new AlertDialogWrapper(fragment.context, fragment.screenColorListener, preferences.getInt("key_color_screen_round", Color.RED), fragment.recentColors).show();
                    }
                }
                return;
            }
            case 8: {
                // LightingEffectActivity: the mix row acts like its switch; colour 2 needs Pro
                LightingEffectActivity activity = (LightingEffectActivity) target;
                SharedPreferences preferences = activity.prefsHelper.sharedPreferences;
                int id = view.getId();
                if (id == R.id.lighting_mix_color_layout) {
                    activity.acceptNextToggle = true;
                    // Only this row sets acceptNextToggle in this kind; the colour rows leave the
                    // flag as it was.
                    activity.mixColorSwitch.setChecked(!activity.mixColorEnabled);
                } else if (id == R.id.btn_edge_color2 || id == R.id.lighting_color_layout_2) {
                    if (!activity.prefsHelper.isPurchased()) {
                        Toast.makeText(activity, R.string.unlock_app, Toast.LENGTH_SHORT).show();
                        activity.proVersionDialog.show();
                    } else {
                        activity.recentColors = activity.prefsHelper.getRecentColors();
                        new AlertDialogWrapper(activity, activity.secondColorListener, preferences.getInt("key_current_edge_color_2", Color.RED), activity.recentColors).show();
                    }
                } else if (!activity.mixColorEnabled || activity.prefsHelper.getDordaVoType() != 2) {
                    // Style 2 with mix on cycles the hue and has no first colour to pick
                    activity.recentColors = activity.prefsHelper.getRecentColors();
                    new AlertDialogWrapper(activity, activity.firstColorListener, preferences.getInt("key_current_edge_color", -19910), activity.recentColors).show();
                }
                return;
            }
            case 9:
                // LockScreenActivity's time tap unlocks and closes, as a swipe does
                new TaskRunnable(new LockScreenGestureListener((LockScreenActivity) target, (LockScreenActivity) target), 4).run();
                return;
            case 10: {
                // NotificationSettingActivity: each row acts like its switch
                NotificationSettingActivity activity = (NotificationSettingActivity) target;
                // Raised before the toggle for every id, even one that matches no row below.
                activity.acceptNextToggle = true;
                int id = view.getId();
                if (id == R.id.enable_wakup_item) {
                    // toggle() flips whatever state the switch is in, so a row always inverts its
                    // switch's current position.
                    activity.wakeUpSwitch.toggle();
                } else if (id == R.id.always_on_item) {
                    activity.alwaysOnSwitch.toggle();
                } else if (id == R.id.enable_sound_item) {
                    activity.soundSwitch.toggle();
                } else if (id == R.id.hide_content_item) {
                    activity.hideContentSwitch.toggle();
                } else if (id == R.id.block_head_up_item) {
                    activity.blockHeadUpSwitch.toggle();
                }
                return;
            }
            case 11: {
                // SettingActivity's dialogs: exit (ok rates, then closes the app when back opened
                // it; the ask row toggles "don't show again"), protect, fix notification and free
                SettingActivity activity = (SettingActivity) target;
                int id = view.getId();
                if (id == R.id.btn_ok) {
                    activity.exitDialog.dismiss();
                    // The threshold is inclusive: 4 stars opens the store page and 3.5 does not;
                    // the dialog has already been dismissed in either case.
                    if (activity.ratingBar.getRating() >= 4) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    // The cancel button's visibility is the only state read to decide between
                    // closing and staying.
                    if (activity.cancelButton.getVisibility() == View.VISIBLE) {
                        SettingActivity.callSuperBackPressed(activity);
                    }
                } else if (id == R.id.btn_cancel) {
                    activity.exitDialog.dismiss();
                } else if (id == R.id.ask_item) {
                    activity.notShowAgainCheckBox.toggle();
                } else if (id == R.id.btn_ok_protect) {
                    activity.protectDialog.dismiss();
                } else if (id == R.id.btn_ok_fix) {
                    // Dismissed before the listener settings open, so the dialog is gone when the
                    // user comes back.
                    activity.fixNotificationDialog.dismiss();
                    DordaVoUtils.openNotificationListenerSettings(activity);
                } else if (id == R.id.btn_ok_free) {
                    activity.freeDialog.dismiss();
                } else if (id == R.id.btn_upgrade) {
                    // Upgrade swaps the free dialog for the Pro dialog.
                    activity.freeDialog.dismiss();
                    activity.proVersionDialog.show();
                }
                return;
            }
            default: {
                // MusicEffectActivity: the rows act like their switches; the colours need the effect on
                MusicEffectActivity activity = (MusicEffectActivity) target;
                SharedPreferences preferences = activity.settings.sharedPreferences;
                int id = view.getId();
                if (id == R.id.enable_music_effect_item) {
                    activity.acceptNextToggle = true;
                    activity.enableSwitch.setChecked(!activity.musicEnabled);
                } else if (id == R.id.music_mix_color_layout) {
                    activity.acceptNextToggle = true;
                    activity.mixColorSwitch.setChecked(!activity.mixColor);
                } else if (!activity.musicEnabled) {
                    activity.promptEnableFunction();
                } else {
                    // Only the first-colour ids pick the first colour; any other id, the second
                    // colour button included, edits the second colour.
                    boolean first = id == R.id.btn_music_color || id == R.id.music_color_layout;
                    activity.recentColors = activity.settings.getRecentColors();
                    // selectedColor and dialog are stored on the activity, so the open picker and
                    // its starting colour can be reached from there.
                    activity.selectedColor = first ? preferences.getInt("key_current_music_color", -19910) : preferences.getInt("key_current_music_color_2", -45129);
                    activity.dialog = new AlertDialogWrapper(activity, first ? activity.firstColorListener : activity.secondColorListener, activity.selectedColor, activity.recentColors);
                    activity.dialog.show();
                    MusicEffectActivity.setDialogButtonColors(activity, activity.dialog);
                }
                return;
            }
        }
    }
}
