/*
 * Dagger factory that builds a PreferencesStore from a client session, a preferences provider and
 * a LoggedInStore. get() asks each provider for its value at call time and passes the values to
 * newInstance, so each get() creates a new store and nothing is cached here. create and
 * newInstance let callers build the factory or the store directly.
 */
package app.di6;

import app.core.LoggedInStore;

import app.analytics3.ClientSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
    private final Provider<ClientSession> sessionProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<LoggedInStore> monitorProvider;

    public PreferencesStoreFactory(Provider<ClientSession> sessionProvider, Provider<PreferencesProvider> preferencesProvider, Provider<LoggedInStore> monitorProvider) {
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.monitorProvider = monitorProvider;
    }

    public static PreferencesStoreFactory create(Provider<ClientSession> sessionProvider, Provider<PreferencesProvider> preferencesProvider, Provider<LoggedInStore> monitorProvider) {
        return new PreferencesStoreFactory(sessionProvider, preferencesProvider, monitorProvider);
    }

    @Override
    public PreferencesStore get() {
        return newInstance(this.sessionProvider.get(), this.preferencesProvider.get(), this.monitorProvider.get());
    }

    /**
     * Argument order must match the PreferencesStore constructor: session, preferences provider,
     * then the LoggedInStore.
     */
    public static PreferencesStore newInstance(ClientSession session, PreferencesProvider preferencesProvider, LoggedInStore monitor) {
        return new PreferencesStore(session, preferencesProvider, monitor);
    }
}
