/*
 * Dagger factory that produces a HeatingLevelFormatter from a heating repository and date-time
 * utilities. create stores the two providers, get resolves them and calls newInstance, and
 * newInstance passes them to the constructor with the repository first.
 */
package app.heating3;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class TimeMapperFactory implements Factory<HeatingLevelFormatter> {
    private final Provider<HeatingRepository> repositoryProvider;
    private final Provider<DateTimeUtils> dateTimeUtilsProvider;

    public TimeMapperFactory(Provider<HeatingRepository> repositoryProvider, Provider<DateTimeUtils> dateTimeUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    }

    public static TimeMapperFactory create(Provider<HeatingRepository> repositoryProvider, Provider<DateTimeUtils> dateTimeUtilsProvider) {
        return new TimeMapperFactory(repositoryProvider, dateTimeUtilsProvider);
    }

    public static HeatingLevelFormatter newInstance(HeatingRepository repository, DateTimeUtils dateTimeUtils) {
        return new HeatingLevelFormatter(repository, dateTimeUtils);
    }

    @Override
    public HeatingLevelFormatter get() {
        // Nothing is cached here; every call returns a new formatter. Whether the dependencies are
        // shared depends on what the providers return.
        return newInstance(repositoryProvider.get(), dateTimeUtilsProvider.get());
    }
}
