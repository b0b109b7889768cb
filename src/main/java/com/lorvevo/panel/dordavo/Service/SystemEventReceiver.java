/*
 * Forwards every broadcast it receives to GalaxyLightingService with the broadcast's action
 * copied, leaving the service to tell the events apart. Extras are not copied.
 */
package com.lorvevo.panel.dordavo.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dordavo.util.DordaVoUtils;

/** Hands boot and battery-low broadcasts to the lighting service under the same action. */
public class SystemEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, GalaxyLightingService.class);
        serviceIntent.setAction(intent.getAction());
        DordaVoUtils.startDordaVoService(context, serviceIntent, false);
    }
}
