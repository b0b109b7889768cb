package app.consent;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's thread helpers (the SDK is not served). */
public final class ThreadUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
