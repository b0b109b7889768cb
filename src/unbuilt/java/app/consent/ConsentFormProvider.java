/*
 * Provider that builds a new zzbw on each get from the current settings, the main-thread handler
 * and a controller taken from the config provider.
 */
package app.consent;

import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zzbw;

public final class ConsentFormProvider implements Provider {
    public final Provider settingsProvider;
    public final Provider configProvider;

    public ConsentFormProvider(SingletonProvider settingsProvider, ConsentManagerProvider configProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        ConsentSettings settings = (ConsentSettings) this.settingsProvider.get();
        Handler handler = ThreadUtil.mainHandler;
        Checks.checkNotNull(handler);
        // The cast needs configProvider to be a ConsentManagerProvider, which the constructor's
        // parameter type ensures, so each call also builds a new controller.
        ConsentFormController manager = ((ConsentManagerProvider) this.configProvider).get();
        return new zzbw(settings, handler, manager);
    }
}
