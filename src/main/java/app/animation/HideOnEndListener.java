/*
 * Runs a cleanup when an animator ends, picked by kind, and casts target to the type that kind
 * expects. Each kind has to be paired with a target of the matching type, or the cast fails.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * Animation end callbacks: kind 3 is the lighting service's edge animation, kind 8 the loading
 * animation of the app list.
 */
public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public HideOnEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Every kind other than 3 takes the app list branch.
        switch (kind) {
            case 3:
                // The edge effect is over: its view is taken away (music and calls repeat until stopped)
                ((GalaxyLightingService) target).removeDordaVo();
                return;
            default:
                // The app list's loading animation has played its rounds: it is taken away
                ((NotificationAppListAcitivity) target).loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
