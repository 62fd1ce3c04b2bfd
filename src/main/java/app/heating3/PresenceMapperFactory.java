/*
 * Dagger factory that produces a HeatingProfileUpdater from a home state API, a home presence
 * source and a heating repository. create wraps three providers, and get resolves them and
 * forwards them to newInstance, which passes them to the constructor in the same order.
 */
package app.heating3;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class PresenceMapperFactory implements Factory<HeatingProfileUpdater> {
    /**
     * Despite its name, this supplies the HomeStateApi, which becomes the first constructor
     * argument.
     */
    private final Provider<HomeStateApi> repositoryProvider;
    private final Provider<HomePresence> presenceProvider;
    /**
     * Despite its name, this supplies the HeatingRepository, which becomes the third constructor
     * argument.
     */
    private final Provider<HeatingRepository> mapperProvider;

    public PresenceMapperFactory(Provider<HomeStateApi> repositoryProvider, Provider<HomePresence> presenceProvider, Provider<HeatingRepository> mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.presenceProvider = presenceProvider;
        this.mapperProvider = mapperProvider;
    }

    public static PresenceMapperFactory create(Provider<HomeStateApi> repositoryProvider, Provider<HomePresence> presenceProvider, Provider<HeatingRepository> mapperProvider) {
        return new PresenceMapperFactory(repositoryProvider, presenceProvider, mapperProvider);
    }

    public static HeatingProfileUpdater newInstance(HomeStateApi repository, HomePresence presence, HeatingRepository mapper) {
        return new HeatingProfileUpdater(repository, presence, mapper);
    }

    @Override
    public HeatingProfileUpdater get() {
        // Each call builds a new updater, querying the providers in constructor order.
        return newInstance(repositoryProvider.get(), presenceProvider.get(), mapperProvider.get());
    }
}
