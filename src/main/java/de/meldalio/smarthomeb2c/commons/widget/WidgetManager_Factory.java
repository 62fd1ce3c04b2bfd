/*
 * Builds WidgetManager instances for dependency injection. It holds one provider per constructor
 * argument, and each get call fetches fresh values from them.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Providers;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class WidgetManager_Factory implements Factory<WidgetManager> {
    /**
     * Each field holds one constructor argument's provider, in the order WidgetManager's
     * constructor takes them.
     */
    private final Provider<Context> contextProvider;

    private final Provider<NetworkingFacade> networkingFacadeProvider;

    private final Provider<Bus> eventBusProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Unlike the other providers, this one is not asked for a value when get runs; it is wrapped
     * in a Lazy instead.
     */
    private final Provider<DashboardLoader> asyncTaskProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    /**
     * Stores the seven providers unchanged; nothing is fetched until get.
     */
    public WidgetManager_Factory(Provider<Context> contextProvider, Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> eventBusProvider, Provider<NetworkManager> networkManagerProvider, Provider<DashboardLoader> asyncTaskProvider, Provider<Utils> utilsProvider, Provider<PreferencesProvider> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.networkingFacadeProvider = networkingFacadeProvider;
        this.eventBusProvider = eventBusProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.asyncTaskProvider = asyncTaskProvider;
        this.utilsProvider = utilsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Takes plain javax providers and wraps each one as a Dagger provider, then delegates to the
     * constructor.
     */
    public static WidgetManager_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkingFacade> networkingFacadeProvider, javax.inject.Provider<Bus> eventBusProvider, javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<DashboardLoader> asyncTaskProvider, javax.inject.Provider<Utils> utilsProvider, javax.inject.Provider<PreferencesProvider> preferencesProvider) {
        return new WidgetManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(networkingFacadeProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(networkManagerProvider), Providers.asDaggerProvider(asyncTaskProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(preferencesProvider));
    }

    /**
     * Builds a WidgetManager from ready values; get uses it, and code outside injection can use it
     * to build one by hand.
     */
    public static WidgetManager newInstance(Context context, NetworkingFacade networkingFacade, Bus eventBus, NetworkManager networkManager, Lazy<DashboardLoader> asyncTask, Utils utils, PreferencesProvider preferencesProvider) {
        return new WidgetManager(context, networkingFacade, eventBus, networkManager, asyncTask, utils, preferencesProvider);
    }

    /**
     * Dagger providers need no wrapping and go straight to the constructor.
     */
    public static WidgetManager_Factory create(Provider<Context> contextProvider, Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> eventBusProvider, Provider<NetworkManager> networkManagerProvider, Provider<DashboardLoader> asyncTaskProvider, Provider<Utils> utilsProvider, Provider<PreferencesProvider> preferencesProvider) {
        return new WidgetManager_Factory(contextProvider, networkingFacadeProvider, eventBusProvider, networkManagerProvider, asyncTaskProvider, utilsProvider, preferencesProvider);
    }

    @Override
    public WidgetManager get() {
        // Each call makes a new WidgetManager. DoubleCheck.lazy delays asking for a
        // DashboardLoader until the manager first calls Lazy.get, and then keeps that one value
        // for that manager.
        return newInstance(contextProvider.get(), networkingFacadeProvider.get(), eventBusProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(asyncTaskProvider), utilsProvider.get(), preferencesProvider.get());
    }
}
