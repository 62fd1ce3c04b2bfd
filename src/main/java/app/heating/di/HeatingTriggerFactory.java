/*
 * Dagger factory for HeatingTriggerViewModel that holds one provider per constructor dependency.
 * get() asks each provider for an instance and passes all ten to provideTrigger, which calls the
 * view model's constructor. create is the static way to wire the providers, and provideTrigger can
 * also be called directly when the dependencies are already at hand. Nothing is cached, so each
 * get() yields a fresh view model.
 */
package app.heating.di;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel;

import app.heating.profile2.HeatingProfileRemover;
import app.heating.profile2.HeatingProfileTypeResolver;
import app.heating.submit.HeatingProfileChecker;
import app.heating.submit.HeatingPopEvents;
import app.heating.submit.HeatingTemperatureDefaults;
import app.heating.submit.HeatingTriggerAdder;
import app.heating.submit.HeatingTriggerRemover;
import app.heating3.HeatingProfileActivator;

public final class HeatingTriggerFactory implements Factory<HeatingTriggerViewModel> {
    /**
     * Each field holds a provider rather than an instance, so dependencies are resolved at get()
     * time and not when the factory is built.
     */
    private final Provider<HeatingTemperatureDefaults> temperatureDefaults;

    private final Provider<HeatingTriggerAdder> triggerAdder;

    private final Provider<HeatingTriggerRemover> triggerRemover;

    private final Provider<HeatingProfileChecker> profileChecker;

    private final Provider<HeatingProfileTypeResolver> profileTypeResolver;

    private final Provider<HeatingProfileRemover> profileRemover;

    private final Provider<HeatingProfileActivator> profileActivator;

    private final Provider<HomePresence> homePresence;

    private final Provider<HeatingPopEvents> popEvents;

    private final Provider<SentryHelper> sentryHelper;

    public HeatingTriggerFactory(Provider<HeatingTemperatureDefaults> temperatureDefaults,
            Provider<HeatingTriggerAdder> triggerAdder, Provider<HeatingTriggerRemover> triggerRemover,
            Provider<HeatingProfileChecker> profileChecker,
            Provider<HeatingProfileTypeResolver> profileTypeResolver,
            Provider<HeatingProfileRemover> profileRemover,
            Provider<HeatingProfileActivator> profileActivator, Provider<HomePresence> homePresence,
            Provider<HeatingPopEvents> popEvents, Provider<SentryHelper> sentryHelper) {
        // Providers are stored as passed with no null check, so a null provider fails only later,
        // when get() dereferences it.
        this.temperatureDefaults = temperatureDefaults;
        this.triggerAdder = triggerAdder;
        this.triggerRemover = triggerRemover;
        this.profileChecker = profileChecker;
        this.profileTypeResolver = profileTypeResolver;
        this.profileRemover = profileRemover;
        this.profileActivator = profileActivator;
        this.homePresence = homePresence;
        this.popEvents = popEvents;
        this.sentryHelper = sentryHelper;
    }

    /**
     * Static creation method that forwards the ten providers to the constructor in the same order.
     */
    public static HeatingTriggerFactory create(Provider<HeatingTemperatureDefaults> temperatureDefaults,
            Provider<HeatingTriggerAdder> triggerAdder, Provider<HeatingTriggerRemover> triggerRemover,
            Provider<HeatingProfileChecker> profileChecker,
            Provider<HeatingProfileTypeResolver> profileTypeResolver,
            Provider<HeatingProfileRemover> profileRemover,
            Provider<HeatingProfileActivator> profileActivator, Provider<HomePresence> homePresence,
            Provider<HeatingPopEvents> popEvents, Provider<SentryHelper> sentryHelper) {
        return new HeatingTriggerFactory(temperatureDefaults, triggerAdder, triggerRemover, profileChecker, profileTypeResolver, profileRemover, profileActivator, homePresence, popEvents, sentryHelper);
    }

    /**
     * Builds the view model from dependencies that are already resolved; the argument order
     * mirrors HeatingTriggerViewModel's constructor, and every parameter type differs, so a
     * swapped pair would not compile.
     */
    public static HeatingTriggerViewModel provideTrigger(HeatingTemperatureDefaults temperatureDefaults,
            HeatingTriggerAdder triggerAdder, HeatingTriggerRemover triggerRemover,
            HeatingProfileChecker profileChecker, HeatingProfileTypeResolver profileTypeResolver,
            HeatingProfileRemover profileRemover, HeatingProfileActivator profileActivator,
            HomePresence homePresence, HeatingPopEvents popEvents, SentryHelper sentryHelper) {
        return new HeatingTriggerViewModel(temperatureDefaults, triggerAdder, triggerRemover, profileChecker, profileTypeResolver, profileRemover, profileActivator, homePresence, popEvents, sentryHelper);
    }

    @Override
    public HeatingTriggerViewModel get() {
        // Calls each provider once, left to right in field order, then builds a new view model;
        // whether a provider hands back a shared or a new instance depends on that provider.
        return provideTrigger(temperatureDefaults.get(), triggerAdder.get(), triggerRemover.get(), profileChecker.get(), profileTypeResolver.get(), profileRemover.get(), profileActivator.get(), homePresence.get(), popEvents.get(), sentryHelper.get());
    }
}
