/*
 * Serves as both a colour picker listener and a Picasso image callback, switching on kind and
 * casting target to match. For a colour, kind 3 uses the edge screen and any other kind the music
 * screen. Either way the colour is saved as that screen's second colour, added to the recent
 * colours, sent to the lighting service as a test, and shown on the screen's second swatch. For an
 * image, a failure puts a fallback drawable on the fragment's install button.
 */
package app.consent;

import com.squareup.picasso.Callback;
import android.content.Intent;
import android.content.SharedPreferences;
import app.dordavo.util.DordaVoUtils;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;
import dordavo.ui.DordaVoFragment;

import app.colorpicker.OnColorChangedListener;

/**
 * Several callbacks in one class; kind picks the target type and the handling: 3 and 12 take the
 * second colour picked on the edge and music screens, 11 is the edge tab's promo image load.
 */
public final class ImageLoadListener implements OnColorChangedListener, Callback {
    public final int kind;
    public final Object target;

    // The consent request parameters carry the debug settings
    public ConsentDebugSettings debugSettings;

    public ImageLoadListener() {
        this(null, 13);
    }

    public ImageLoadListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        switch (kind) {
            case 3: {
                // As the first colour in AppActionHandler: saved, kept as recent, tested and shown
                LightingEffectActivity activity = (LightingEffectActivity) target;
                SharedPreferences.Editor editor = activity.prefsHelper.editor;
                editor.putInt("key_current_edge_color_2", color);
                editor.apply();
                activity.prefsHelper.saveRecentColor(color);
                Intent intent = new Intent(activity, GalaxyLightingService.class);
                // The edge test intent carries no colour extra, so only the saved preference holds
                // the new colour.
                intent.setAction("action_test_change_edge_color");
                DordaVoUtils.startDordaVoService(activity, intent, false);
                activity.color2Drawable.setColor(color);
                return;
            }
            // Every kind other than 3, including 12, takes the music branch.
            default: {
                MusicEffectActivity activity = (MusicEffectActivity) target;
                SharedPreferences.Editor editor = activity.settings.editor;
                editor.putInt("key_current_music_color_2", color);
                editor.apply();
                activity.settings.saveRecentColor(color);
                Intent intent = new Intent(activity, GalaxyLightingService.class);
                intent.setAction("action_test_music_effect");
                // Unlike the edge branch, the colour also travels in the intent, under the same
                // key it is saved under.
                intent.putExtra("key_current_music_color_2", color);
                DordaVoUtils.startDordaVoService(activity.getApplicationContext(), intent, false);
                activity.colorDrawable2.setColor(color);
                return;
            }
        }
    }

    @Override
    public void onSuccess() {
        // Kind 11: the promo image is shown
    }

    @Override
    public void onError(Exception e) {
        // Kind 11: the promo image could not be decoded; the placeholder stays
        ((DordaVoFragment) target).installImageButton.setImageResource(R.drawable.ads);
    }
}
