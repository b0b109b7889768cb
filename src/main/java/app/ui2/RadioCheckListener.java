/*
 * Reacts only to a user tap on one of the two style buttons. It writes style 1 or 2, then updates
 * which colour and mix controls accept input. If lighting is on, it asks GalaxyLightingService to
 * preview the change.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.dordavo.util.DordaVoUtils;

import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

/**
 * The style radio of LightingEffectActivity: stores the edge lighting type, applies the same
 * enabled states as onCreate and lets the service show the new style.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final LightingEffectActivity activity;

    public RadioCheckListener(LightingEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only a pressed radio button acts; the check() in onCreate runs before this is attached.
        if (!group.findViewById(checkedId).isPressed()) {
            return;
        }
        LightingEffectActivity activity = this.activity;
        boolean typeOne = checkedId == R.id.radio_type1;
        SharedPreferences.Editor editor = activity.prefsHelper.editor;
        // Any button other than radio_type1 counts as style 2.
        editor.putInt("key_current_edge_lighting_type", typeOne ? 1 : 2);
        editor.apply();
        // The second colour is usable only with style 1 and mix on; style 2 disables it even with
        // mix on, and style 1 with mix off disables it too.
        activity.colorLayout2.setEnabled(typeOne && activity.mixColorEnabled);
        activity.edgeColorButton2.setClickable(typeOne && activity.mixColorEnabled);
        activity.edgeColorButton2.setEnabled(typeOne && activity.mixColorEnabled);
        activity.mixColorSwitch.setEnabled(typeOne);
        activity.mixColorLayout.setEnabled(typeOne);
        // With lighting off, only the preference and the controls change.
        if (activity.dordaVoEnabled) {
            Intent intent = new Intent(activity, GalaxyLightingService.class);
            intent.setAction("action_test_change_type_edge");
            DordaVoUtils.startDordaVoService(activity, intent, false);
        }
    }
}
