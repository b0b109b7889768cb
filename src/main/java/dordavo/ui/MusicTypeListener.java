/*
 * Handles style choices in the music effect screen's radio group and acts only on user presses.
 * Type 1 enables the mix-color controls and requires a purchase; without one, the choice is forced
 * back to type 2, type 2 is saved, and the pro dialog is shown. Otherwise the chosen type is
 * saved, and either the user is prompted to enable the function or the service is told to test the
 * new type.
 */
package dordavo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.dordavo.util.DordaVoUtils;

import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class MusicTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final MusicEffectActivity activity;

    public MusicTypeListener(MusicEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MusicEffectActivity activity = this.activity;
        // The forced check of type 2 re-enters this method, but that button is not pressed, so the
        // re-entry does nothing.
        if (activity.styleGroup.findViewById(checkedId).isPressed()) {
            // Mix-color controls are enabled only for radio_music_type1.
            activity.mixColorSwitch.setEnabled(checkedId == R.id.radio_music_type1);
            activity.mixColorLayout.setEnabled(checkedId == R.id.radio_music_type1);
            if (checkedId == R.id.radio_music_type1 && !activity.settings.isPurchased()) {
                activity.styleGroup.check(R.id.radio_music_type2);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
                editor.putInt("key_current_music_type", 2);
                editor.apply();
                Toast.makeText(activity, activity.getApplicationContext().getString(R.string.unlock_app), 0).show();
                Dialog dialog = activity.proVersionDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                // radio_music_type1 saves 1 and any other id saves 2.
                int musicType = checkedId == R.id.radio_music_type1 ? 1 : 2;
                SharedPreferences.Editor editor = activity.settings.editor;
                editor.putInt("key_current_music_type", musicType);
                editor.apply();
                // With music off, the type is saved but no service intent is sent.
                if (!activity.musicEnabled) {
                    activity.promptEnableFunction();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), GalaxyLightingService.class);
                    intent.setAction("action_test_change_type_music");
                    DordaVoUtils.startDordaVoService(activity.getApplicationContext(), intent, false);
                    // With mix color on (true when never saved), the divider and second color row
                    // show only for type 1.
                    if (activity.settings.sharedPreferences.getBoolean("key_music_mix_color", true)) {
                        activity.mixDivider.setVisibility(checkedId == R.id.radio_music_type1 ? View.VISIBLE : View.GONE);
                        activity.colorLayout2.setVisibility(checkedId != R.id.radio_music_type1 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }
}
