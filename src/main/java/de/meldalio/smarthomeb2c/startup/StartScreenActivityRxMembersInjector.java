/*
 * Fills the five dependency fields of StartScreenActivityRx for Dagger. injectMembers takes a
 * value from each Provider on every call and assigns it through one static helper per field. The
 * helpers write package-private fields directly, which only works because both classes share a
 * package.
 */
package de.meldalio.smarthomeb2c.startup;

import app.di2.GatewayConnectionChecker;

import app.startscreen.StartScreenContract;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import javax.inject.Provider;

public final class StartScreenActivityRxMembersInjector implements MembersInjector<StartScreenActivityRx> {
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<GatewayConnectionChecker> activationHelperProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<StartScreenContract> presenterProvider;
    private final Provider<Utils> utilsProvider;

    /**
     * Providers are kept, not resolved, so nothing is fetched until injectMembers runs, and each
     * activity instance gets whatever the providers return at that moment.
     */
    public StartScreenActivityRxMembersInjector(Provider<FeatureFlags> featureFlagsProvider,
                                                Provider<GatewayConnectionChecker> activationHelperProvider,
                                                Provider<NetworkManager> networkManagerProvider,
                                                Provider<StartScreenContract> presenterProvider,
                                                Provider<Utils> utilsProvider) {
        this.featureFlagsProvider = featureFlagsProvider;
        this.activationHelperProvider = activationHelperProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.presenterProvider = presenterProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public void injectMembers(StartScreenActivityRx instance) {
        // Fields are filled in a fixed order (flags, activation helper, network manager,
        // presenter, utils), and each value is fetched just before its assignment.
        injectFeatureFlags(instance,
                featureFlagsProvider.get());
        injectActivationHelper(instance,
                activationHelperProvider.get());
        injectNetworkManager(instance,
                networkManagerProvider.get());
        injectPresenter(instance,
                presenterProvider.get());
        injectUtils(instance,
                utilsProvider.get());
    }

    /**
     * Each static helper sets a single field without a Provider and replaces any value the field
     * already held.
     */
    public static void injectUtils(StartScreenActivityRx instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectFeatureFlags(StartScreenActivityRx instance,
                                          FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectNetworkManager(StartScreenActivityRx instance,
                                            NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectActivationHelper(StartScreenActivityRx instance,
                                              GatewayConnectionChecker activationHelper) {
        instance.activationHelper = activationHelper;
    }

    public static void injectPresenter(StartScreenActivityRx instance,
                                       StartScreenContract presenter) {
        instance.presenter = presenter;
    }

}
