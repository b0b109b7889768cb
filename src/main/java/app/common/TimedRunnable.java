/*
 * Reaches the lighting service through two holders: target is an AnimationHandler, whose owner is
 * an AnimatorHandler, whose target is the service. Any other chain of types fails the casts.
 */
package app.common;

import app.lighting.callbacks.AnimationHandler;
import app.lighting.callbacks.AnimatorHandler;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/** Kind 15: a while after the popup opened, the service's exit animation shrinks it again. */
public final class TimedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TimedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        GalaxyLightingService service = (GalaxyLightingService) ((AnimatorHandler) ((AnimationHandler) target).owner).target;
        service.notificationRoot.startAnimation(service.popupShrinkAnimation);
    }
}
