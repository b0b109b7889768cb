package app.consent;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the consent SDK's component (the SDK is not served): it holds the one ConsentState
 * (stateProvider) and the one ConsentFormLoader (loaderProvider), and is the state's config whose executor
 * runs requests. There is no network, so requests run on the main thread.
 */
public final class ConsentFormController {
    public static ConsentFormController instance;

    public final Executor executor = task -> ThreadUtil.mainHandler.post(task);
    public final SingletonProvider loaderProvider;
    public final SingletonProvider stateProvider;

    public ConsentFormController(Context context) {
        ConsentFormLoader loader = new ConsentFormLoader(executor);
        this.loaderProvider = new SingletonProvider(loader);
        this.stateProvider = new SingletonProvider(new ConsentState(new ConsentStorage(context), this, loader));
    }

    public static synchronized ConsentFormController getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentFormController(context.getApplicationContext());
        }
        return instance;
    }
}
