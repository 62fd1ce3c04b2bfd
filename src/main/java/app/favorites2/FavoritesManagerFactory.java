/*
 * Dagger factory that builds a FavoritesManager from twelve providers. The static create bundles
 * the providers into a factory; each get call pulls one value from every provider, wraps the
 * DashboardLoader provider in DoubleCheck.lazy so the loader is fetched only on first use and then
 * reused, and passes everything to newInstance, which calls the constructor with the same argument
 * order. Every get call therefore yields a new manager; any sharing depends on how the providers
 * themselves are scoped.
 */
package app.favorites2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.presence.state.PresenceStateRepository;

public final class FavoritesManagerFactory implements Factory<FavoritesManager> {

    /**
     * Providers are held in the same order as the FavoritesManager constructor parameters, and get
     * unwraps them in that order.
     */
    private final Provider<Context> context;
    private final Provider<Bus> bus;
    private final Provider<NetworkManager> networkManager;
    /**
     * Supplies the DashboardLoader; get wraps it in a Lazy instead of resolving it at once.
     */
    private final Provider<DashboardLoader> lazyUtils;
    private final Provider<Utils> utils;
    private final Provider<NetworkingFacade> networkingFacade;
    private final Provider<PresenceStateRepository> pluginRepositoryProvider;
    private final Provider<DeviceRegistry> deviceRepositoryProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<CloudStorageSession> cloudSessionProvider;
    /**
     * These two providers share one type, so only their positions, eleventh and twelfth, tell them
     * apart; swapped arguments would still compile.
     */
    private final Provider<MutableLiveData<Boolean>> enabledStateProvider;
    private final Provider<MutableLiveData<Boolean>> cloudReadyStateProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public FavoritesManagerFactory(Provider<Context> context, Provider<Bus> bus, Provider<NetworkManager> networkManager, Provider<DashboardLoader> lazyUtils,
                                   Provider<Utils> utils, Provider<NetworkingFacade> networkingFacade, Provider<PresenceStateRepository> pluginRepositoryProvider, Provider<DeviceRegistry> deviceRepositoryProvider,
                                   Provider<PreferencesProvider> preferencesProvider, Provider<CloudStorageSession> cloudSessionProvider, Provider<MutableLiveData<Boolean>> enabledStateProvider,
                                   Provider<MutableLiveData<Boolean>> cloudReadyStateProvider) {
        this.context = context;
        this.bus = bus;
        this.networkManager = networkManager;
        this.lazyUtils = lazyUtils;
        this.utils = utils;
        this.networkingFacade = networkingFacade;
        this.pluginRepositoryProvider = pluginRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.cloudSessionProvider = cloudSessionProvider;
        this.enabledStateProvider = enabledStateProvider;
        this.cloudReadyStateProvider = cloudReadyStateProvider;
    }

    /**
     * Forwards to the constructor with the same arguments in the same order.
     */
    public static FavoritesManagerFactory create(Provider<Context> context, Provider<Bus> bus, Provider<NetworkManager> networkManager, Provider<DashboardLoader> lazyUtils,
                                                 Provider<Utils> utils, Provider<NetworkingFacade> networkingFacade, Provider<PresenceStateRepository> pluginRepositoryProvider, Provider<DeviceRegistry> deviceRepositoryProvider,
                                                 Provider<PreferencesProvider> preferencesProvider, Provider<CloudStorageSession> cloudSessionProvider, Provider<MutableLiveData<Boolean>> enabledStateProvider,
                                                 Provider<MutableLiveData<Boolean>> cloudReadyStateProvider) {
        return new FavoritesManagerFactory(context, bus, networkManager, lazyUtils, utils, networkingFacade, pluginRepositoryProvider, deviceRepositoryProvider, preferencesProvider, cloudSessionProvider, enabledStateProvider, cloudReadyStateProvider);
    }

    /**
     * Builds a manager directly from resolved values; as with any FavoritesManager construction,
     * this posts the cloud-ready subscription to the main looper.
     */
    public static FavoritesManager newInstance(Context context, Bus bus, NetworkManager networkManager, Lazy<DashboardLoader> lazyUtils, Utils utils, NetworkingFacade facade, PresenceStateRepository pluginRepository,
                                               DeviceRegistry deviceRepository, PreferencesProvider preferencesProvider, CloudStorageSession cloudSessionProvider, MutableLiveData<Boolean> enabledStateProvider, MutableLiveData<Boolean> cloudReadyStateProvider) {
        return new FavoritesManager(context, bus, networkManager, lazyUtils, utils, facade, pluginRepository, deviceRepository, preferencesProvider, cloudSessionProvider, enabledStateProvider, cloudReadyStateProvider);
    }

    @Override
    public FavoritesManager get() {
        // DoubleCheck.lazy memoizes the loader, so its provider is asked at most once per manager,
        // on the first Lazy.get.
        return newInstance(context.get(), bus.get(), networkManager.get(), DoubleCheck.lazy(lazyUtils), utils.get(), networkingFacade.get(), pluginRepositoryProvider.get(), deviceRepositoryProvider.get(),
                preferencesProvider.get(), cloudSessionProvider.get(), enabledStateProvider.get(), cloudReadyStateProvider.get());
    }
}
