/*
 * Wraps a base context in one whose configuration carries the stored language, so resources
 * resolve in that language.
 */
package app.dordavo.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives every screen its resources in the language stored by the language dialog.
 */
public final class LocaleContextWrapper {

    /** The context in the given language; an empty language keeps the system one. */
    public static Context createLocalizedContext(Context base, String language) {
        if (language == null || language.isEmpty()) {
            return base;
        }
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so formatting outside this
        // context follows the language too.
        Locale.setDefault(locale);
        // A copy of the configuration is edited, so the base context's own configuration is left
        // unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
