/*
 * Dagger members injector that fills the two injectable fields of
 * ClimateControlRemoteControlFragment. It keeps one provider per field and, on each injectMembers
 * call, asks each provider for a value and writes it straight into the fragment's package-private
 * field. The static inject methods let generated components assign a single field without an
 * injector instance. One create overload takes Dagger providers, the other takes javax.inject
 * providers and wraps them with Providers.asDaggerProvider.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs;

public final class ClimateControlRemoteControlFragment_MembersInjector implements MembersInjector<ClimateControlRemoteControlFragment> {

    public ClimateControlRemoteControlFragment_MembersInjector(
            Provider<ViewModelFactory<ClimateControlViewModel>> factoryProvider,
            Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        this.factoryProvider = factoryProvider;
        this.climateControlDialogsProvider = climateControlDialogsProvider;
    }

    public static MembersInjector<ClimateControlRemoteControlFragment> create(
            Provider<ViewModelFactory<ClimateControlViewModel>> factoryProvider,
            Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        return new ClimateControlRemoteControlFragment_MembersInjector(factoryProvider, climateControlDialogsProvider);
    }

    @Override
    public void injectMembers(ClimateControlRemoteControlFragment instance) {
        // Each call asks the providers again, so whether the fragment gets a shared or a new
        // instance depends on how that binding is scoped.
        injectFactory(instance, factoryProvider.get());
        injectClimateControlDialogs(instance, climateControlDialogsProvider.get());
    }

    public static void injectFactory(ClimateControlRemoteControlFragment instance,
            ViewModelFactory<ClimateControlViewModel> factory) {
        // A direct field write, which only works because the field is non-private and this class
        // shares the fragment's package.
        instance.factory = factory;
    }

    public static void injectClimateControlDialogs(
            ClimateControlRemoteControlFragment instance, ClimateControlDialogs climateControlDialogs) {
        instance.climateControlDialogs = climateControlDialogs;
    }

    private final Provider<ViewModelFactory<ClimateControlViewModel>> factoryProvider;

    private final Provider<ClimateControlDialogs> climateControlDialogsProvider;

    /**
     * Adapter for callers holding javax.inject providers; it wraps them and then builds the
     * injector in the same way as the first create.
     */
    public static MembersInjector<ClimateControlRemoteControlFragment> create(
            javax.inject.Provider<ViewModelFactory<ClimateControlViewModel>> factoryProvider,
            javax.inject.Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        return new ClimateControlRemoteControlFragment_MembersInjector(
            Providers.asDaggerProvider(factoryProvider),
            Providers.asDaggerProvider(climateControlDialogsProvider));
    }
}
