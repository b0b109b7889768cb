package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's storage (the SDK is not served and its server cannot be
 * reached): the consent status kept on this device. "consent_status" is 0 unknown, 1 not
 * required, 2 required, 3 obtained; "privacy_options_requirement_status" is "REQUIRED",
 * "NOT_REQUIRED" or "UNKNOWN". Nothing here writes them but the form's OK: a test sets them itself.
 */
public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(Context context) {
        this.preferences = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }
}
