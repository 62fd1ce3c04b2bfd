/*
 * Dagger factory that produces a HeatingProfileActivator from a networking facade and a
 * HeatingProfileUpdater. Callers either build a factory with create and call get, or call
 * newInstance directly once both dependencies are in hand.
 */
package app.heating3;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;

import dagger.internal.Factory;

public final class NetworkMapperFactory implements Factory<HeatingProfileActivator> {
    private final Provider<NetworkingFacade> facadeProvider;
    private final Provider<HeatingProfileUpdater> mapperProvider;

    public NetworkMapperFactory(Provider<NetworkingFacade> facadeProvider, Provider<HeatingProfileUpdater> mapperProvider) {
        this.facadeProvider = facadeProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkMapperFactory create(Provider<NetworkingFacade> facadeProvider, Provider<HeatingProfileUpdater> mapperProvider) {
        return new NetworkMapperFactory(facadeProvider, mapperProvider);
    }

    public static HeatingProfileActivator newInstance(NetworkingFacade networkingFacade, HeatingProfileUpdater mapper) {
        return new HeatingProfileActivator(networkingFacade, mapper);
    }

    @Override
    public HeatingProfileActivator get() {
        // Nothing is cached: each call asks both providers again, facade first, and builds a new
        // activator.
        return newInstance(facadeProvider.get(), mapperProvider.get());
    }
}
