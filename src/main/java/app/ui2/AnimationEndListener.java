/*
 * Runs one action when an animation finishes, chosen by kind and with context cast to match: it
 * starts the next splash animation, hands off to the pending screen, or tears down the service's
 * popup.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.lorvevo.panel.dordavo.Activity.LoadingActivity;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

import app.ui.DispatchCallback;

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
                ((LoadingActivity) context).animatorSet.start();
                return;
            case 1:
                // A fresh DispatchCallback of kind 11, with this listener as its target, starts
                // the held-back screen.
                new DispatchCallback(this, 11).startPendingActivity();
                return;
            default:
                // The popup has closed: its window goes and the next popup may show
                ((GalaxyLightingService) context).removeNotificationView();
                ((GalaxyLightingService) context).notificationBlocked = false;
                return;
        }
    }
}
