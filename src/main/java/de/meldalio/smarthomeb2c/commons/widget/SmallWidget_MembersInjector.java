/*
 * Dagger members injector for SmallWidget. It keeps one provider per injected field, and
 * injectMembers calls get on each provider and writes the value directly into the matching
 * non-private field of the widget. The static inject methods each set one field and can be used on
 * their own. The two create factories build the same injector, one from Dagger providers and one
 * from javax.inject providers. Every injectMembers call asks each provider again, so each
 * binding's scope decides whether widgets share instances.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import dagger.internal.Providers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

/**
 * Holds only final provider references and no per-widget state, so one injector can fill many
 * SmallWidget instances.
 */
public final class SmallWidget_MembersInjector implements MembersInjector<SmallWidget> {
    /**
     * Providers are kept unresolved; no value is fetched until injectMembers runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    private final Provider<HomePresence> homePresenceProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<WidgetManager> widgetManagerProvider;

    private final Provider<WidgetMapper> favoriteMapperProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    private final Provider<HasBoxDevices> hasBoxDevicesProvider;

    private final Provider<UserLoggedIn> userLoggedInProvider;

    /**
     * Parameters follow the field declaration order of SmallWidget; both create methods pass them
     * in this order.
     */
    public SmallWidget_MembersInjector(Provider<Context> contextProvider,
            Provider<PreferencesProvider> preferencesProvider, Provider<HomePresence> homePresenceProvider,
            Provider<NetworkManager> networkManagerProvider, Provider<Utils> utilsProvider,
            Provider<WidgetManager> widgetManagerProvider, Provider<WidgetMapper> favoriteMapperProvider,
            Provider<IconRepository> iconRepositoryProvider, Provider<HasBoxDevices> hasBoxDevicesProvider,
            Provider<UserLoggedIn> userLoggedInProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.homePresenceProvider = homePresenceProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.utilsProvider = utilsProvider;
        this.widgetManagerProvider = widgetManagerProvider;
        this.favoriteMapperProvider = favoriteMapperProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
        this.hasBoxDevicesProvider = hasBoxDevicesProvider;
        this.userLoggedInProvider = userLoggedInProvider;
    }

    /**
     * Wraps nothing; the Dagger providers are handed to the constructor as given.
     */
    public static MembersInjector<SmallWidget> create(Provider<Context> contextProvider,
            Provider<PreferencesProvider> preferencesProvider, Provider<HomePresence> homePresenceProvider,
            Provider<NetworkManager> networkManagerProvider, Provider<Utils> utilsProvider,
            Provider<WidgetManager> widgetManagerProvider, Provider<WidgetMapper> favoriteMapperProvider,
            Provider<IconRepository> iconRepositoryProvider, Provider<HasBoxDevices> hasBoxDevicesProvider,
            Provider<UserLoggedIn> userLoggedInProvider) {
        return new SmallWidget_MembersInjector(contextProvider, preferencesProvider, homePresenceProvider, networkManagerProvider, utilsProvider, widgetManagerProvider, favoriteMapperProvider, iconRepositoryProvider, hasBoxDevicesProvider, userLoggedInProvider);
    }

    /**
     * Overload for javax.inject providers. Each one is wrapped with
     * Providers.asDaggerProvider and then passed to the same constructor as the other
     * create method.
     */
    public static MembersInjector<SmallWidget> create(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesProvider> preferencesProvider,
            javax.inject.Provider<HomePresence> homePresenceProvider,
            javax.inject.Provider<NetworkManager> networkManagerProvider,
            javax.inject.Provider<Utils> utilsProvider,
            javax.inject.Provider<WidgetManager> widgetManagerProvider,
            javax.inject.Provider<WidgetMapper> favoriteMapperProvider,
            javax.inject.Provider<IconRepository> iconRepositoryProvider,
            javax.inject.Provider<HasBoxDevices> hasBoxDevicesProvider,
            javax.inject.Provider<UserLoggedIn> userLoggedInProvider) {
        // Each javax provider is adapted to a Dagger provider that delegates get to it, in the
        // same order as the constructor parameters.
        return new SmallWidget_MembersInjector(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(homePresenceProvider), Providers.asDaggerProvider(networkManagerProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(widgetManagerProvider), Providers.asDaggerProvider(favoriteMapperProvider), Providers.asDaggerProvider(iconRepositoryProvider), Providers.asDaggerProvider(hasBoxDevicesProvider), Providers.asDaggerProvider(userLoggedInProvider));
    }

    public static void injectContext(SmallWidget instance, Context context) {
        instance.context = context;
    }

    public static void injectPreferencesProvider(SmallWidget instance,
            PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectHomePresence(SmallWidget instance, HomePresence homePresence) {
        instance.homePresence = homePresence;
    }

    public static void injectNetworkManager(SmallWidget instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectUtils(SmallWidget instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectWidgetManager(SmallWidget instance, WidgetManager widgetManager) {
        instance.widgetManager = widgetManager;
    }

    public static void injectFavoriteMapper(SmallWidget instance, WidgetMapper favoriteMapper) {
        instance.favoriteMapper = favoriteMapper;
    }

    public static void injectIconRepository(SmallWidget instance,
            IconRepository iconRepository) {
        instance.iconRepository = iconRepository;
    }

    public static void injectHasBoxDevices(SmallWidget instance, HasBoxDevices hasBoxDevices) {
        instance.hasBoxDevices = hasBoxDevices;
    }

    public static void injectUserLoggedIn(SmallWidget instance, UserLoggedIn userLoggedIn) {
        instance.userLoggedIn = userLoggedIn;
    }

    @Override
    public void injectMembers(SmallWidget instance) {
        // Fields are filled in declaration order; if a provider throws, the fields after it stay
        // unset.
        injectContext(instance, contextProvider.get());
        injectPreferencesProvider(instance, preferencesProvider.get());
        injectHomePresence(instance, homePresenceProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectWidgetManager(instance, widgetManagerProvider.get());
        injectFavoriteMapper(instance, favoriteMapperProvider.get());
        injectIconRepository(instance, iconRepositoryProvider.get());
        injectHasBoxDevices(instance, hasBoxDevicesProvider.get());
        injectUserLoggedIn(instance, userLoggedInProvider.get());
    }
}
