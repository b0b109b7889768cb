/*
 * Click listener that opens the stored intent from the lighting service's context.
 */
package app.lighting.callbacks;

import android.content.Intent;
import android.view.View;

import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

public final class IntentClickListener implements View.OnClickListener {
    public final GalaxyLightingService service;
    public final Intent intent;

    public IntentClickListener(GalaxyLightingService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        GalaxyLightingService service = this.service;
        Intent intent = this.intent;
        // setFlags replaces any flags already on the intent; NEW_TASK lets a non-Activity context
        // start it, and CLEAR_TOP finishes activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        service.context.startActivity(intent);
    }
}
