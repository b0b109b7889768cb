package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animation end callbacks: kinds 0 and 1 are the splash (the Lottie animation, then the shrink),
 * kind 2 the exit of the lighting service's popup.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object context;

    public AnimationEndListener(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                // PLACEHOLDER kind 0: LoadingActivity Lottie animation ended
                return;
            case 1:
                // PLACEHOLDER kind 1: LoadingActivity shrink ended
                return;
            default:
                // PLACEHOLDER kind 2: GalaxyLightingService popup exit ended
                return;
        }
    }
}
