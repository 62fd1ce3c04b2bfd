/*
 * Dagger factory that builds DeviceApi instances from one Provider per constructor dependency.
 * get() resolves every provider on each call and passes the results to newInstance, so each call
 * builds a new DeviceApi. The DashboardLoader and SentryHelper providers are wrapped with
 * DoubleCheck.lazy, so each new instance gets its own Lazy that resolves on first use. create only
 * stores providers, and newInstance builds directly from ready values without any provider.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class DeviceApiFactory implements Factory<DeviceApi> {
    /**
     * Each field holds a provider, not a value, so nothing is resolved until get() runs.
     */
    private final Provider<Context> context;
    private final Provider<DeviceRegistry> remoteControlStore;
    private final Provider<NetworkingFacade> networkingFacade;
    private final Provider<Bus> bus;
    private final Provider<NetworkManager> networkManager;
    private final Provider<HomePresence> homePresence;
    private final Provider<DashboardLoader> lazyDispatcher;
    private final Provider<SentryHelper> sentryHelper;
    private final Provider<Utils> utils;

    public DeviceApiFactory(
            Provider<Context> context,
            Provider<DeviceRegistry> remoteControlStore,
            Provider<NetworkingFacade> networkingFacade,
            Provider<Bus> bus,
            Provider<NetworkManager> networkManager,
            Provider<HomePresence> homePresence,
            Provider<DashboardLoader> lazyDispatcher,
            Provider<SentryHelper> sentryHelper,
            Provider<Utils> utils) {
        this.context = context;
        this.remoteControlStore = remoteControlStore;
        this.networkingFacade = networkingFacade;
        this.bus = bus;
        this.networkManager = networkManager;
        this.homePresence = homePresence;
        this.lazyDispatcher = lazyDispatcher;
        this.sentryHelper = sentryHelper;
        this.utils = utils;
    }

    /**
     * Calls every plain provider once per invocation. Whether the values are shared depends on how
     * those providers are scoped.
     */
    @Override
    public DeviceApi get() {
        return newInstance(
                context.get(),
                remoteControlStore.get(),
                networkingFacade.get(),
                bus.get(),
                networkManager.get(),
                homePresence.get(),
                DoubleCheck.lazy(lazyDispatcher),
                DoubleCheck.lazy(sentryHelper),
                utils.get());
    }

    /**
     * Only wraps the providers; no dependency is resolved here.
     */
    public static DeviceApiFactory create(
            Provider<Context> context,
            Provider<DeviceRegistry> remoteControlStore,
            Provider<NetworkingFacade> networkingFacade,
            Provider<Bus> bus,
            Provider<NetworkManager> networkManager,
            Provider<HomePresence> homePresence,
            Provider<DashboardLoader> lazyDispatcher,
            Provider<SentryHelper> sentryHelper,
            Provider<Utils> utils) {
        return new DeviceApiFactory(
                context,
                remoteControlStore,
                networkingFacade,
                bus,
                networkManager,
                homePresence,
                lazyDispatcher,
                sentryHelper,
                utils);
    }

    /**
     * Each parameter has a distinct type, including the two Lazy types with different type
     * arguments, so passing arguments in the wrong order fails to compile.
     */
    public static DeviceApi newInstance(
            Context context,
            DeviceRegistry remoteControlStore,
            NetworkingFacade networkingFacade,
            Bus bus,
            NetworkManager networkManager,
            HomePresence homePresence,
            Lazy<DashboardLoader> lazyDispatcher,
            Lazy<SentryHelper> sentryHelper,
            Utils utils) {
        return new DeviceApi(
                context,
                remoteControlStore,
                networkingFacade,
                bus,
                networkManager,
                homePresence,
                lazyDispatcher,
                sentryHelper,
                utils);
    }
}
