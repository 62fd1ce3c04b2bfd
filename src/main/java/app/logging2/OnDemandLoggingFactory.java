/*
 * Dagger factory that builds an OnDemandLoggingPreference from a PreferencesProvider. get asks its
 * provider for the dependency on each call and returns a new preference object each time.
 * newInstance lets a caller pass the dependency directly.
 */
package app.logging2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;

public final class OnDemandLoggingFactory implements Factory<OnDemandLoggingPreference> {
    private final Provider<PreferencesProvider> preferencesProvider;

    public OnDemandLoggingFactory(Provider<PreferencesProvider> provider) {
        this.preferencesProvider = provider;
    }

    public static OnDemandLoggingFactory create(Provider<PreferencesProvider> provider) {
        return new OnDemandLoggingFactory(provider);
    }

    public static OnDemandLoggingPreference newInstance(PreferencesProvider preferencesProvider) {
        return new OnDemandLoggingPreference(preferencesProvider);
    }

    @Override
    public OnDemandLoggingPreference get() {
        return newInstance(this.preferencesProvider.get());
    }
}
