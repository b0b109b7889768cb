/*
 * Animator listener that, in mode 0, runs the first stage of a notification popup on the lighting
 * service. When the animator starts, it blocks further notifications, hides the title and clears
 * both texts. When it ends, it writes the new title, sizes the popup to fit it and starts the
 * expand animation, whose kind-1 AnimationHandler carries the sequence on. Every other mode, and
 * every cancel or repeat callback, does nothing.
 */
package app.lighting.callbacks;

import android.animation.Animator;
import android.view.View;

import app.animation.EdgeTranslateAnimation;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * With mode 0, target is the lighting service and extra is the title text. Other modes (a progress
 * ring's) are kept in src/unbuilt.
 */
public final class AnimatorHandler implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public AnimatorHandler(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            // The title has to be set before measure so the measured width is that of the new
            // text; measure(0, 0) passes UNSPECIFIED specs, so the result is the text's
            // unconstrained width.
            case 0:
                (((GalaxyLightingService) target).notificationTitle).setText((String) extra);
                (((GalaxyLightingService) target).notificationTitle).measure(0, 0);
                ((GalaxyLightingService) target).notificationWidth = ((GalaxyLightingService) target).notificationBgSize + ((GalaxyLightingService) target).notificationTitle.getMeasuredWidth();
                // The width is the background size plus the title width, capped below the screen.
                // With bgSize 120, a 700 px title and a 720 px screen, 820 exceeds 720 and becomes
                // 620; a sum exactly equal to the screen width is kept.
                if (((GalaxyLightingService) target).notificationWidth > ((GalaxyLightingService) target).screenWidth) {
                    ((GalaxyLightingService) target).notificationWidth = ((GalaxyLightingService) target).screenWidth - 100;
                }
                View view = ((GalaxyLightingService) target).notificationRoot;
                int notificationWidth = ((GalaxyLightingService) target).notificationWidth;
                int bgSize = ((GalaxyLightingService) target).notificationBgSize;
                // Grows from the background size to the computed width over 600 ms;
                // AnimationHandler(this, 1) keeps this handler as its owner so later stages reach
                // the service through target.
                EdgeTranslateAnimation edgeTranslateAnimation = new EdgeTranslateAnimation(1);
                edgeTranslateAnimation.view = view;
                edgeTranslateAnimation.startSize = bgSize;
                edgeTranslateAnimation.endSize = notificationWidth;
                ((GalaxyLightingService) target).popupExpandAnimation = edgeTranslateAnimation;
                ((GalaxyLightingService) target).popupExpandAnimation.setDuration(600);
                ((GalaxyLightingService) target).popupExpandAnimation.setAnimationListener(new AnimationHandler(this, 1));
                ((GalaxyLightingService) target).notificationRoot.startAnimation(((GalaxyLightingService) target).popupExpandAnimation);
                return;
            default:
                return;
        }
    }

    public final void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            // notificationBlocked is set as soon as the animator starts, and the title stays GONE
            // until AnimationHandler makes it visible when the expand animation starts.
            case 0:
                ((GalaxyLightingService) target).notificationBlocked = Boolean.TRUE;
                ((GalaxyLightingService) target).notificationTitle.setVisibility(View.GONE);
                ((GalaxyLightingService) target).notificationTitle.setText("");
                ((GalaxyLightingService) target).notificationText.setText("");
                return;
            default:
                return;
        }
    }

    private void reserveAnimator(Animator animator) {
    }

    private void reserveAnimatorStep(Animator animator) {
    }

    private void reserveAnimatorHook(Animator animator) {
    }

    private void reserveAnimatorEnd(Animator animator) {
    }
}
