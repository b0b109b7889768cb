/*
 * Provider that builds a new androidx.appcompat.app.e on each get from the application, a
 * SwitchHolder and the consent storage, with the fixed integer 23 as its last argument.
 */
package app.consent;

import android.app.Application;

import app.core.SwitchHolder;

public final class DialogProvider implements Provider {
    public final Provider contextProvider;
    public final Provider formDataProvider;
    public final Provider storageProvider;

    public DialogProvider(InstanceProvider contextProvider, SwitchHolderProvider formDataProvider, SingletonProvider storageProvider) {
        this.contextProvider = contextProvider;
        this.formDataProvider = formDataProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final androidx.appcompat.app.e get() {
        Application context = (Application) this.contextProvider.get();
        // The cast relies on formDataProvider being the SwitchHolderProvider given to the
        // constructor, whose typed get needs no further cast.
        SwitchHolder formData = ((SwitchHolderProvider) this.formDataProvider).get();

        ConsentStorage storage = (ConsentStorage) this.storageProvider.get();
        return new androidx.appcompat.app.e(context, formData, storage, 23);
    }
}
