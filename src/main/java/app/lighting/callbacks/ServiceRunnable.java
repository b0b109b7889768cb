/*
 * Runnable that runs one lighting service call, chosen by action.
 */
package app.lighting.callbacks;

import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class ServiceRunnable implements Runnable {
    public final GalaxyLightingService service;
    public final int action;

    public ServiceRunnable(GalaxyLightingService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        GalaxyLightingService service = this.service;
        // Action 0 starts the effect; any other value, not only 1, starts the music effect with
        // true.
        switch (action) {
            case 0: {
                service.startDordaVoEffect();
                return;
            }
            default: {
                service.startMusicDordaVo(true);
                return;
            }
        }
    }
}
