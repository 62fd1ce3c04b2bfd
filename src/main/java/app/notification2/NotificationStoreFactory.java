/*
 * Dagger factory that builds a new FederationStore backed by the preferences provider on every
 * get() call; newInstance builds one from a ready value.
 */
package app.notification2;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class NotificationStoreFactory implements Factory<FederationStore> {
    private final Provider<PreferencesProvider> preferencesProvider;

    public NotificationStoreFactory(Provider<PreferencesProvider> provider) {
        this.preferencesProvider = provider;
    }

    public static NotificationStoreFactory create(Provider<PreferencesProvider> provider) {
        return new NotificationStoreFactory(provider);
    }

    public static FederationStore newInstance(PreferencesProvider preferencesProvider) {
        return new FederationStore(preferencesProvider);
    }

    @Override
    public FederationStore get() {
        return newInstance(this.preferencesProvider.get());
    }
}
