/*
 * Provider that assembles a new ConsentFormController on every get. It pulls the application,
 * settings, executor holder, form and storage from its injected providers. The main handler and
 * background executor come from ThreadUtil's static fields, and both are checked for null before
 * use. Nothing is cached, so repeated calls give separate controllers unless the injected
 * providers return shared objects.
 */
package app.consent;

import android.app.Application;
import android.os.Handler;

public final class ConsentManagerProvider implements Provider {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;
    public final Provider dialogProvider;
    public final Provider formDataProvider;
    public final Provider storageProvider;

    public ConsentManagerProvider(
            Provider contextProvider,
            SingletonProvider settingsProvider,
            Provider executorProvider,
            Provider dialogProvider,
            ConsentFormSupplier formDataProvider,
            Provider storageProvider
    ) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.dialogProvider = dialogProvider;
        this.formDataProvider = formDataProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final ConsentFormController get() {
        // The context provider must yield an Application, not just any Context.
        Application application = (Application) this.contextProvider.get();
        ConsentSettings settings = (ConsentSettings) this.settingsProvider.get();
        Handler handler = ThreadUtil.mainHandler;
        Checks.checkNotNull(handler);
        BackgroundExecutor backgroundExecutor = ThreadUtil.backgroundExecutor;
        Checks.checkNotNull(backgroundExecutor);
        ExecutorHolder executorHolder = (ExecutorHolder) this.executorProvider.get();
        // This cast means the dialogProvider passed in must be a DialogProvider, or get fails with
        // a ClassCastException.
        androidx.appcompat.app.e dialog = ((DialogProvider) this.dialogProvider).get();
        ConsentForm form = (ConsentForm) this.formDataProvider.get();
        ConsentStorage storage = (ConsentStorage) this.storageProvider.get();
        return new ConsentFormController(
                application,
                settings, handler, backgroundExecutor, executorHolder, dialog, form, storage
        );
    }
}
