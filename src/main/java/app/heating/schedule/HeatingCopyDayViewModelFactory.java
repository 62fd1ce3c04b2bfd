/*
 * Dagger-style factory for HeatingCopyViewModel. It keeps five providers, and on each get() it
 * pulls one value from each and passes them to newInstance, which calls the view model's
 * constructor. The argument order (date-time utils, repository, heating utils, utils, then trigger
 * submitter) must stay the same in the constructor, create, newInstance and get.
 */
package app.heating.schedule;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;
import app.heating.submit.HeatingTriggerSubmitter;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

public final class HeatingCopyDayViewModelFactory implements Factory<HeatingCopyViewModel> {

    /**
     * The providers are stored rather than resolved, so each dependency is fetched only when get()
     * runs; the scope of each provider decides whether view models share that dependency.
     */
    private final Provider<DateTimeUtils> dateTimeUtilsProvider;
    private final Provider<HeatingRepository> repositoryProvider;
    private final Provider<HeatingUtils> heatingUtilsProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<HeatingTriggerSubmitter> handlerProvider;

    public HeatingCopyDayViewModelFactory(
            final Provider<DateTimeUtils> dateTimeUtilsProvider,
            final Provider<HeatingRepository> repositoryProvider,
            final Provider<HeatingUtils> heatingUtilsProvider,
            final Provider<Utils> utilsProvider,
            final Provider<HeatingTriggerSubmitter> handlerProvider) {
        this.dateTimeUtilsProvider = dateTimeUtilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.heatingUtilsProvider = heatingUtilsProvider;
        this.utilsProvider = utilsProvider;
        this.handlerProvider = handlerProvider;
    }

    public static HeatingCopyDayViewModelFactory create(
            final Provider<DateTimeUtils> dateTimeUtilsProvider,
            final Provider<HeatingRepository> repositoryProvider,
            final Provider<HeatingUtils> heatingUtilsProvider,
            final Provider<Utils> utilsProvider,
            final Provider<HeatingTriggerSubmitter> handlerProvider) {

        return new HeatingCopyDayViewModelFactory(
                dateTimeUtilsProvider,
                repositoryProvider,
                heatingUtilsProvider,
                utilsProvider,
                handlerProvider);
    }

    /**
     * Builds a view model from dependencies that are already resolved, without using the
     * providers; get() delegates here so construction happens in one place.
     */
    public static HeatingCopyViewModel newInstance(
            final DateTimeUtils dateTimeUtils,
            final HeatingRepository repository,
            final HeatingUtils heatingUtils,
            final Utils utils,
            final HeatingTriggerSubmitter handler) {
        return new HeatingCopyViewModel(dateTimeUtils, repository, heatingUtils, utils, handler);
    }

    @Override
    public HeatingCopyViewModel get() {
        return newInstance(
                dateTimeUtilsProvider.get(),
                repositoryProvider.get(),
                heatingUtilsProvider.get(),
                utilsProvider.get(),
                handlerProvider.get()
        );
    }
}
