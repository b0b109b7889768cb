package app.core;

import app.colorpicker.OnColorChangedListener;
import app.dordavo.listener.RoundCornerFragment;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * The constructor and kind decide what value holds. Each method casts value to the type it
 * expects, so calling a method meant for another role throws ClassCastException.
 */
public final class SwitchHolder
implements OnColorChangedListener {
    // Selects which role this instance plays; the held value depends on it.
    public final int kind;
    public Object value;

    public SwitchHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onColorChanged(int color) {
        RoundCornerFragment roundCornerFragment = (RoundCornerFragment)this.value;
        SharedPreferences.Editor editor = DordaVoPrefs.getInstance(roundCornerFragment.context).editor;
        editor.putInt("key_color_screen_round", color);
        editor.apply();
        // The colour is saved in every case, but the service is notified and the colour recorded
        // as recent only when edge lighting can be shown.
        if (DordaVoUtils.canShowDordaVo(roundCornerFragment.context, false)) {
            Intent intent = new Intent(roundCornerFragment.context, GalaxyLightingService.class);
            intent.setAction("action_change_screen_round");
            DordaVoPrefs.getInstance(roundCornerFragment.context).saveRecentColor(color);
            DordaVoUtils.startDordaVoService(roundCornerFragment.context, intent, false);
        }
        roundCornerFragment.screenBackground.setColor(color);
    }
}
