/*
 * Provides the PreferencesProvider returned by the held AppModule's getPreferencesProvider().
 * get() delegates to the static method on each call, and checkNotNullFromProvides turns a null
 * from the module into a NullPointerException. The constructor and create() only store the module.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesProviderFactory implements Factory<PreferencesProvider> {
    private final AppModule module;

    public PreferencesProviderFactory(AppModule module) {
        this.module = module;
    }

    public static PreferencesProviderFactory create(AppModule module) {
        return new PreferencesProviderFactory(module);
    }

    public static PreferencesProvider providePreferencesProvider(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.getPreferencesProvider());
    }

    @Override
    public PreferencesProvider get() {
        return providePreferencesProvider(module);
    }
}
