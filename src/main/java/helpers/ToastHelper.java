/*
 * Stateless static helpers for the settings screens. Each works on its own and can be called in
 * any order from the main thread, where toasts and view animations run.
 */
package helpers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

/**
 * Hints for the settings screens: a row that needs the user's attention is shown and blinks, and
 * a message is shown as a toast.
 */
public final class ToastHelper {

    public static void highlightView(Context context, View view) {
        if (view == null) {
            // A null view is ignored, so callers can pass a row that was not found.
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation blink = new AlphaAnimation(1.0f, 0.2f);
        blink.setDuration(250L);
        blink.setRepeatMode(Animation.REVERSE);
        // Reverse mode with 3 repeats gives four 250 ms legs: out, in, out and in. That is about
        // one second in total, ending at full opacity.
        blink.setRepeatCount(3);
        view.startAnimation(blink);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The old system-error window type is only usable before Android 8, with overlay rights. */
    public static boolean useLegacyOverlay(Context context) {
        // Example: API 22 returns true without any permission check, API 24 needs canDrawOverlays,
        // and API 26 or later always returns false.
        return Build.VERSION.SDK_INT < 26 && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context));
    }
}
