package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animation end callbacks: kind 3 is the lighting service's edge animation, kind 8 the loading
 * animation of the app list.
 */
public final class c_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3:
                // PLACEHOLDER kind 3: GalaxyLightingService edge animation ended
                return;
            default:
                // PLACEHOLDER kind 8: NotificationAppListAcitivity loading animation ended
                return;
        }
    }
}
