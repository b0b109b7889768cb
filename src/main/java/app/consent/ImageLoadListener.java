package app.consent;

import com.squareup.picasso.Callback;

import app.colorpicker.OnColorChangedListener;

/**
 * Several callbacks in one class; kind picks the target type and the handling: 3 and 12 take the
 * second colour picked on the edge and music screens, 11 is the edge tab's promo image load.
 */
public final class ImageLoadListener implements OnColorChangedListener, Callback {
    public final int kind;
    public final Object target;

    // PLACEHOLDER consent: the consent request parameters (no-arg constructor, debugSettings)

    public ImageLoadListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        switch (kind) {
            case 3:
                // PLACEHOLDER kind 3: LightingEffectActivity second colour
                return;
            default:
                // PLACEHOLDER kind 12: MusicEffectActivity second colour
                return;
        }
    }

    @Override
    public void onSuccess() {
        // PLACEHOLDER kind 11: DordaVoFragment promo image loaded
    }

    @Override
    public void onError(Exception e) {
        // PLACEHOLDER kind 11: DordaVoFragment promo image failed
    }
}
