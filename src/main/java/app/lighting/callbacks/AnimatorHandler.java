package app.lighting.callbacks;

import android.animation.Animator;
import android.view.View;

import app.animation.EdgeTranslateAnimation;
import app.progress.CircleRenderer;
import app.progress.RingModel;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * With mode 0, target is the lighting service and extra is the title text. With other modes,
 * target is a CircleRenderer and extra is its RingModel.
 */
public final class AnimatorHandler implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public AnimatorHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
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
            case 0:
                (((GalaxyLightingService) target).notificationTitle).setText((String) extra);
                (((GalaxyLightingService) target).notificationTitle).measure(0, 0);
                ((GalaxyLightingService) target).notificationWidth = ((GalaxyLightingService) target).notificationBgSize + ((GalaxyLightingService) target).notificationTitle.getMeasuredWidth();
                // An overflowing width is clamped to screenWidth - 100. On a 1080 screen, 1200
                // becomes 980. A width between 981 and 1080 is kept.
                if (((GalaxyLightingService) target).notificationWidth > ((GalaxyLightingService) target).screenWidth) {
                    ((GalaxyLightingService) target).notificationWidth = ((GalaxyLightingService) target).screenWidth - 100;
                }
                View view = ((GalaxyLightingService) target).notificationRoot;
                int measuredWidth = ((GalaxyLightingService) target).notificationWidth;
                int i = ((GalaxyLightingService) target).notificationBgSize;
                // Expands from notificationBgSize to notificationWidth over 600 ms. The kind-1
                // listener then schedules the shrink.
                EdgeTranslateAnimation edgeTranslateAnimation = new EdgeTranslateAnimation(1);
                edgeTranslateAnimation.view = view;
                edgeTranslateAnimation.startSize = i;
                edgeTranslateAnimation.endSize = measuredWidth;
                ((GalaxyLightingService) target).enterAnimation = edgeTranslateAnimation;
                ((GalaxyLightingService) target).enterAnimation.setDuration(600);
                ((GalaxyLightingService) target).enterAnimation.setAnimationListener(new AnimationHandler(this, 1));
                ((GalaxyLightingService) target).notificationRoot.startAnimation(((GalaxyLightingService) target).enterAnimation);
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
                CircleRenderer circleRenderer = (CircleRenderer) target;
                RingModel ringModel = (RingModel) extra;
                // On each repeat the ring is drawn at full progress and the current angles and
                // colour become the previous ones.
                circleRenderer.updateRing(1.0f, ringModel, true);
                ringModel.prevStartAngle = ringModel.startAngle;
                ringModel.prevEndAngle = ringModel.endAngle;
                ringModel.prevColor = ringModel.color;
                // The colour index wraps around, so with 3 colours index 2 goes to 0. An empty
                // colors array would throw ArithmeticException here.
                ringModel.setColorIndex((ringModel.colorIndex + 1) % ringModel.colors.length);
                // Restarting resets the duration to 1332 ms. start() fires onAnimationStart again,
                // which resets rotation to 0.
                if (circleRenderer.restartRequested) {
                    circleRenderer.restartRequested = false;
                    animator.cancel();
                    animator.setDuration(1332);
                    animator.start();
                    if (ringModel.pending) {
                        ringModel.pending = false;
                        return;
                    }
                    return;
                }
                // When there is no restart, rotation counts completed repeats.
                circleRenderer.rotation += 1.0f;
                return;
        }
    }

    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                ((GalaxyLightingService) target).exitStarted = Boolean.TRUE;
                ((GalaxyLightingService) target).notificationTitle.setVisibility(View.GONE);
                ((GalaxyLightingService) target).notificationTitle.setText("");
                ((GalaxyLightingService) target).notificationText.setText("");
                return;
            default:
                ((CircleRenderer) target).rotation = 0.0f;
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
