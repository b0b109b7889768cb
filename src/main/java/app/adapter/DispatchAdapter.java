/*
 * Saves a colour picked for the rounded screen corners, sends it to the lighting service when the
 * overlay may be shown, and tints the fragment's preview. onColorChanged casts target to
 * RoundCornerFragment, so a DispatchAdapter has to be built with that fragment.
 */
package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;

import app.colorpicker.OnColorChangedListener;
import app.dordavo.listener.RoundCornerFragment;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;

import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * Colour picker callbacks; kind picks the target type. Kind 8 takes the corner colour picked on
 * RoundCornerFragment.
 */
public final class DispatchAdapter implements OnColorChangedListener {
    public final int kind;
    public final Object target;

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        RoundCornerFragment roundCornerFragment = (RoundCornerFragment) target;
        // The preference is written and applied before the overlay check, so the colour is kept
        // even when nothing is sent.
        SharedPreferences.Editor editor = DordaVoPrefs.getInstance(roundCornerFragment.context).editor;
        editor.putInt("key_color_round", color);
        editor.apply();
        // As for the screen colour: saved in every case, sent and kept as recent only when the
        // overlay can be shown.
        if (DordaVoUtils.canShowDordaVo(roundCornerFragment.context, false)) {
            Intent intent = new Intent(roundCornerFragment.context, GalaxyLightingService.class);
            intent.setAction("action_change_round_color");
            intent.putExtra("key_color_round", color);
            // Only this branch adds the colour to the recent list, so a colour saved while the
            // overlay is not allowed is not offered in the picker's recent row.
            DordaVoPrefs.getInstance(roundCornerFragment.context).saveRecentColor(color);
            // false starts it as a plain service, not in the foreground.
            DordaVoUtils.startDordaVoService(roundCornerFragment.context, intent, false);
        }
        // The preview swatch is tinted whether or not the service was started.
        roundCornerFragment.roundBackground.setColor(color);
    }
}
