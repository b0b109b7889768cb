/*
 * Animation listener for the two view animations that end a notification popup, with kind choosing
 * the role. Any non-zero kind shows the title when the expand animation starts and, when it ends,
 * builds the shrink animation back to the background size. Kind 0 listens to that shrink animation
 * and, when it ends, clears the title and text and starts the service's exit animator set. Both
 * roles reach the service through owner links that end at an AnimatorHandler's target.
 */
package app.lighting.callbacks;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import app.animation.EdgeTranslateAnimation;
import app.common.TimedRunnable;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class AnimationHandler implements Animation.AnimationListener {
    public final int kind;
    public final Object owner;

    public AnimationHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0:
                // For kind 0 the owner is the kind-1 handler that created this one, so the service
                // is two owner hops away.
                AnimationHandler animationHandler = (AnimationHandler) owner;
                ((GalaxyLightingService) ((AnimatorHandler) animationHandler.owner).target).notificationTitle.setText("");
                ((GalaxyLightingService) ((AnimatorHandler) animationHandler.owner).target).notificationText.setText("");
                ((GalaxyLightingService) ((AnimatorHandler) animationHandler.owner).target).exitAnimatorSet.start();
                return;
            default:
                AnimatorHandler animatorHandler = (AnimatorHandler) owner;
                GalaxyLightingService galaxyLightingService = (GalaxyLightingService) animatorHandler.target;
                View view = galaxyLightingService.notificationRoot;
                int notificationWidth = galaxyLightingService.notificationWidth;
                int bgSize = galaxyLightingService.notificationBgSize;
                // The sizes run the opposite way from the expand animation: it starts at
                // notificationWidth and ends at notificationBgSize.
                EdgeTranslateAnimation edgeTranslateAnimation = new EdgeTranslateAnimation(0);
                edgeTranslateAnimation.view = view;
                edgeTranslateAnimation.startSize = notificationWidth;
                edgeTranslateAnimation.endSize = bgSize;
                galaxyLightingService.popupShrinkAnimation = edgeTranslateAnimation;
                ((GalaxyLightingService) ((AnimatorHandler) this.owner).target).popupShrinkAnimation.setDuration(300);
                ((GalaxyLightingService) ((AnimatorHandler) this.owner).target).popupShrinkAnimation.setAnimationListener(new AnimationHandler(this, 0));
                // The shrink animation is only stored and configured here, not started; this
                // handler goes to a TimedRunnable with code 15, which a Handler on the calling
                // thread's Looper runs 4500 ms later.
                new Handler().postDelayed(new TimedRunnable(this, 15), 4500);
                return;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                return;
            default:
                ((GalaxyLightingService) ((AnimatorHandler) owner).target).notificationTitle.setVisibility(View.VISIBLE);
                return;
        }
    }

    private void reserveAnimation(Animation animation) {
    }

    private void reserveAnimationStep(Animation animation) {
    }

    private void reserveAnimationHook(Animation animation) {
    }
}
