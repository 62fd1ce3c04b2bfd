/*
 * Dagger factory that builds a NotificationRepository from fourteen providers, one per constructor
 * argument. get() asks every provider for its value at call time and returns a new repository on
 * each call. The exception is the DashboardLoader provider, which is wrapped as a Lazy and
 * resolved only when the repository first uses it. create and newInstance are static entry points:
 * create only stores providers, while newInstance takes ready values and calls the package-private
 * constructor directly.
 */
package app.notification2;

import app.resources.StringResources;

import dagger.internal.Factory;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.notification4.NotificationStore;

/**
 * Fields hold providers rather than values, so no dependency is resolved when the factory is
 * built, only inside get().
 */
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
    private final Provider<Context> context;
    private final Provider<CustomerFederationCache> customerFederationCache;
    private final Provider<Bus> eventBus;
    private final Provider<FederationStore> federationStore;
    private final Provider<DashboardLoader> lazyCommons;
    private final Provider<NotificationStore> localStore;
    private final Provider<MobileClient> mobileClient;
    private final Provider<NetworkManager> networkManager;
    private final Provider<NetworkingFacade> networkingFacade;
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<StringResources> roomNameResolver;
    private final Provider<DeviceRegistry> remoteControlRepository;
    private final Provider<SentryHelper> sentryHelper;
    private final Provider<Utils> utils;

    /**
     * The numbered providers map to arguments in declaration order, from provider as the context
     * and provider2 as the local store up to provider14 as the federation store. A change to the
     * repository constructor needs the same reorder here, in create and in get().
     */
    public NotificationRepositoryFactory(Provider<Context> provider, Provider<NotificationStore> provider2, Provider<NetworkingFacade> provider3, Provider<Bus> provider4, Provider<MobileClient> provider5, Provider<NetworkManager> provider6, Provider<PreferencesProvider> provider7, Provider<DashboardLoader> provider8, Provider<Utils> provider9, Provider<SentryHelper> provider10, Provider<StringResources> provider11, Provider<DeviceRegistry> provider12, Provider<CustomerFederationCache> provider13, Provider<FederationStore> provider14) {
        this.context = provider;
        this.localStore = provider2;
        this.networkingFacade = provider3;
        this.eventBus = provider4;
        this.mobileClient = provider5;
        this.networkManager = provider6;
        this.preferencesProvider = provider7;
        this.lazyCommons = provider8;
        this.utils = provider9;
        this.sentryHelper = provider10;
        this.roomNameResolver = provider11;
        this.remoteControlRepository = provider12;
        this.customerFederationCache = provider13;
        this.federationStore = provider14;
    }

    /**
     * Takes the same argument order as the constructor and only wraps the providers.
     */
    public static NotificationRepositoryFactory create(Provider<Context> provider, Provider<NotificationStore> provider2, Provider<NetworkingFacade> provider3, Provider<Bus> provider4, Provider<MobileClient> provider5, Provider<NetworkManager> provider6, Provider<PreferencesProvider> provider7, Provider<DashboardLoader> provider8, Provider<Utils> provider9, Provider<SentryHelper> provider10, Provider<StringResources> provider11, Provider<DeviceRegistry> provider12, Provider<CustomerFederationCache> provider13, Provider<FederationStore> provider14) {
        return new NotificationRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Argument order has to match the NotificationRepository constructor exactly, because the
     * values are forwarded unchanged.
     */
    public static NotificationRepository newInstance(Context context, NotificationStore localStore, NetworkingFacade networkingFacade, Bus bus, MobileClient mobileClient, NetworkManager networkManager, PreferencesProvider preferencesProvider, Lazy<DashboardLoader> lazy, Utils utils, SentryHelper sentryHelper, StringResources stringResources, DeviceRegistry remoteControlRepository, CustomerFederationCache customerFederationCache, FederationStore federationStore) {
        return new NotificationRepository(context, localStore, networkingFacade, bus, mobileClient, networkManager, preferencesProvider, lazy, utils, sentryHelper, stringResources, remoteControlRepository, customerFederationCache, federationStore);
    }

    @Override
    public NotificationRepository get() {
        // DoubleCheck.lazy returns a Lazy that calls the DashboardLoader provider at most once and
        // caches the value, so the loader is created on first use rather than here.
        return newInstance(this.context.get(), this.localStore.get(), this.networkingFacade.get(), this.eventBus.get(), this.mobileClient.get(), this.networkManager.get(), this.preferencesProvider.get(), dagger.internal.DoubleCheck.lazy(this.lazyCommons), this.utils.get(), this.sentryHelper.get(), this.roomNameResolver.get(), this.remoteControlRepository.get(), this.customerFederationCache.get(), this.federationStore.get());
    }
}
