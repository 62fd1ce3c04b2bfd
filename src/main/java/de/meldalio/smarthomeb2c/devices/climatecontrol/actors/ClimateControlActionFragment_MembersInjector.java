/*
 * Sets a ClimateControlActionFragment's package-private fields from Dagger providers. A component
 * builds this class through one of the create overloads and then calls injectMembers.
 * injectMembers asks each provider for a value and writes it through the static inject methods.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import dagger.internal.Providers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs;

public final class ClimateControlActionFragment_MembersInjector implements MembersInjector<ClimateControlActionFragment> {
    /**
     * There is one provider per injected field. Each injectMembers call invokes get once on each
     * provider, so whether instances are shared depends on the provider's scope.
     */
    private final Provider<Utils> utilsProvider;

    private final Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel>> factoryProvider;

    private final Provider<ClimateControlDialogs> climateControlDialogsProvider;

    public ClimateControlActionFragment_MembersInjector(Provider<Utils> utilsProvider, Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel>> factoryProvider, Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        this.utilsProvider = utilsProvider;
        this.factoryProvider = factoryProvider;
        this.climateControlDialogsProvider = climateControlDialogsProvider;
    }

    public static MembersInjector<ClimateControlActionFragment> create(Provider<Utils> utilsProvider, Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel>> factoryProvider, Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        return new ClimateControlActionFragment_MembersInjector(utilsProvider, factoryProvider, climateControlDialogsProvider);
    }

    /**
     * Static so a component can set a single field directly. This works only because the
     * fragment's field is package-private and this class is in the same package.
     */
    public static void injectClimateControlDialogs(ClimateControlActionFragment instance,
            ClimateControlDialogs climateControlDialogs) {
        instance.climateControlDialogs = climateControlDialogs;
    }

    public static void injectFactory(ClimateControlActionFragment instance,
            de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel> factory) {
        instance.factory = factory;
    }

    public static void injectUtils(ClimateControlActionFragment instance, Utils utils) {
        instance.utils = utils;
    }

    /**
     * Overload for javax.inject providers: each one is wrapped as a Dagger provider and then used
     * as in the other create.
     */
    public static MembersInjector<ClimateControlActionFragment> create(javax.inject.Provider<Utils> utilsProvider, javax.inject.Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ClimateControlViewModel>> factoryProvider, javax.inject.Provider<ClimateControlDialogs> climateControlDialogsProvider) {
        return new ClimateControlActionFragment_MembersInjector(Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(climateControlDialogsProvider));
    }

    @Override
    public void injectMembers(ClimateControlActionFragment instance) {
        // Fields are set in the order utils, factory, dialogs. The fragment reads none of them
        // until after injection in onCreate.
        injectUtils(instance, utilsProvider.get());
        injectFactory(instance, factoryProvider.get());
        injectClimateControlDialogs(instance, climateControlDialogsProvider.get());
    }
}
