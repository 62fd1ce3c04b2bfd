/*
 * Dagger factory that builds HomeStateApi instances from one Provider per constructor dependency.
 * get() resolves each provider on every call and hands the values to newInstance, so every call
 * builds a new HomeStateApi. Only the DashboardLoader provider is wrapped in DoubleCheck.lazy,
 * which gives each instance a Lazy that resolves on first use and then keeps that value. create
 * stores the providers without resolving them, and newInstance builds directly from ready values.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import app.remoteconfig.RemoteConfigManager;
import app.situation.SituationTimespanRepository;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class HomeStateApiFactory implements Factory<HomeStateApi> {
    /**
     * Each field holds a provider, not a value, so nothing is resolved when the factory is built.
     */
    private final Provider<Context> context;
    private final Provider<BoxConfigurationManager> boxConfiguration;
    private final Provider<NetworkingFacade> networkingFacade;
    private final Provider<Bus> bus;
    private final Provider<NetworkManager> networkManager;
    private final Provider<PreferencesProvider> preferences;
    private final Provider<DashboardLoader> lazyDispatcher;
    private final Provider<Utils> utils;
    private final Provider<DeviceRegistry> remoteControlStore;
    /**
     * Supplies the repository that HomeStateApi clears and refills with activation timespans.
     */
    private final Provider<SituationTimespanRepository> activationTimes;
    /**
     * Supplies the RemoteConfigManager that HomeStateApi uses for button key conflicts.
     */
    private final Provider<RemoteConfigManager> timerStore;

    public HomeStateApiFactory(
            Provider<Context> context,
            Provider<BoxConfigurationManager> boxConfiguration,
            Provider<NetworkingFacade> networkingFacade,
            Provider<Bus> bus,
            Provider<NetworkManager> networkManager,
            Provider<PreferencesProvider> preferences,
            Provider<DashboardLoader> lazyDispatcher,
            Provider<Utils> utils,
            Provider<DeviceRegistry> remoteControlStore,
            Provider<SituationTimespanRepository> activationTimes,
            Provider<RemoteConfigManager> timerStore) {
        this.context = context;
        this.boxConfiguration = boxConfiguration;
        this.networkingFacade = networkingFacade;
        this.bus = bus;
        this.networkManager = networkManager;
        this.preferences = preferences;
        this.lazyDispatcher = lazyDispatcher;
        this.utils = utils;
        this.remoteControlStore = remoteControlStore;
        this.activationTimes = activationTimes;
        this.timerStore = timerStore;
    }

    /**
     * Each plain provider is called once per invocation. Whether instances are shared between
     * calls depends on how those providers are scoped.
     */
    @Override
    public HomeStateApi get() {
        return newInstance(
                context.get(),
                boxConfiguration.get(),
                networkingFacade.get(),
                bus.get(),
                networkManager.get(),
                preferences.get(),
                DoubleCheck.lazy(lazyDispatcher),
                utils.get(),
                remoteControlStore.get(),
                activationTimes.get(),
                timerStore.get());
    }

    /**
     * Only wraps the providers; no dependency is resolved here.
     */
    public static HomeStateApiFactory create(
            Provider<Context> context,
            Provider<BoxConfigurationManager> boxConfiguration,
            Provider<NetworkingFacade> networkingFacade,
            Provider<Bus> bus,
            Provider<NetworkManager> networkManager,
            Provider<PreferencesProvider> preferences,
            Provider<DashboardLoader> lazyDispatcher,
            Provider<Utils> utils,
            Provider<DeviceRegistry> remoteControlStore,
            Provider<SituationTimespanRepository> activationTimes,
            Provider<RemoteConfigManager> timerStore) {
        return new HomeStateApiFactory(
                context,
                boxConfiguration,
                networkingFacade,
                bus,
                networkManager,
                preferences,
                lazyDispatcher,
                utils,
                remoteControlStore,
                activationTimes,
                timerStore);
    }

    /**
     * Parameters follow the HomeStateApi constructor order, not the order of its superclass call.
     * Every parameter type is distinct, so passing arguments in the wrong order fails to compile.
     */
    public static HomeStateApi newInstance(
            Context context,
            BoxConfigurationManager boxConfiguration,
            NetworkingFacade networkingFacade,
            Bus bus,
            NetworkManager networkManager,
            PreferencesProvider preferences,
            Lazy<DashboardLoader> lazyDispatcher,
            Utils utils,
            DeviceRegistry remoteControlStore,
            SituationTimespanRepository activationTimes,
            RemoteConfigManager timerStore) {
        // The eleven arguments are passed straight through; HomeStateApi's constructor hands six
        // of them to its superclass and keeps the others.
        return new HomeStateApi(
                context,
                boxConfiguration,
                networkingFacade,
                bus,
                networkManager,
                preferences,
                lazyDispatcher,
                utils,
                remoteControlStore,
                activationTimes,
                timerStore);
    }
}
