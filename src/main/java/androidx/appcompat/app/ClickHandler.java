package androidx.appcompat.app;

import android.view.View;

/**
 * One click listener for several screens; kind picks the target type and the handling.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // PLACEHOLDER kind 4: RoundCornerFragment rows and colour buttons
                return;
            case 8:
                // PLACEHOLDER kind 8: LightingEffectActivity colour rows, colour buttons and mix row
                return;
            case 9:
                // PLACEHOLDER kind 9: LockScreenActivity time tap
                return;
            case 10:
                // PLACEHOLDER kind 10: NotificationSettingActivity rows
                return;
            case 11:
                // PLACEHOLDER kind 11: SettingActivity dialog buttons
                return;
            default:
                // PLACEHOLDER kind 13: MusicEffectActivity rows and colour buttons
                return;
        }
    }
}
