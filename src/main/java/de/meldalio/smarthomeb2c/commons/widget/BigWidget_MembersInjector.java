/*
 * Fills the dependency fields of a BigWidget from ten providers. A static factory wraps the
 * providers in an injector, and injectMembers then asks each provider for a value and assigns it
 * through a matching static method. Each static method can also be called alone to set one field.
 * They write BigWidget's package-private and protected fields directly, which works because both
 * classes share a package.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import dagger.internal.Providers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BigWidget_MembersInjector implements MembersInjector<BigWidget> {
  // One provider per injected BigWidget field; all are set once in the constructor and never
  // replaced.
  private final Provider<QueryManager> queryManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<HomePresence> homePresenceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<WidgetMapper> widgetMapperProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<UserLoggedIn> userLoggedInProvider;

  // Stores the providers without calling them, so no dependency is created until injectMembers
  // runs.
  public BigWidget_MembersInjector(Provider<QueryManager> queryManagerProvider,
      Provider<Context> contextProvider, Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Utils> utilsProvider,
      Provider<WidgetManager> widgetManagerProvider, Provider<WidgetMapper> widgetMapperProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<UserLoggedIn> userLoggedInProvider) {
    this.queryManagerProvider = queryManagerProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.homePresenceProvider = homePresenceProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.utilsProvider = utilsProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.widgetMapperProvider = widgetMapperProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.userLoggedInProvider = userLoggedInProvider;
  }

  // Takes the providers in the constructor's order and returns a new injector on each call.
  public static MembersInjector<BigWidget> create(Provider<QueryManager> queryManagerProvider,
      Provider<Context> contextProvider, Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Utils> utilsProvider,
      Provider<WidgetManager> widgetManagerProvider, Provider<WidgetMapper> widgetMapperProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<UserLoggedIn> userLoggedInProvider) {
    return new BigWidget_MembersInjector(queryManagerProvider, contextProvider, preferencesProvider, homePresenceProvider, networkManagerProvider, utilsProvider, widgetManagerProvider, widgetMapperProvider, iconRepositoryProvider, userLoggedInProvider);
  }

  @Override
  public void injectMembers(BigWidget instance) {
    injectQueryManager(instance, queryManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectPreferencesProvider(instance, preferencesProvider.get());
    injectHomePresence(instance, homePresenceProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectWidgetManager(instance, widgetManagerProvider.get());
    injectWidgetMapper(instance, widgetMapperProvider.get());
    injectIconRepository(instance, iconRepositoryProvider.get());
    injectUserLoggedIn(instance, userLoggedInProvider.get());
  }

  // Plain field assignment with no null check, and the same holds for every inject method below.
  public static void injectContext(BigWidget instance, Context context) {
    instance.context = context;
  }

  // Supplies the preferences that BigWidget reads for scene call progress and results.
  public static void injectPreferencesProvider(BigWidget instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUtils(BigWidget instance, Utils utils) {
    instance.utils = utils;
  }

  // The network manager set here is the one whose network state BigWidget's constructor observes.
  public static void injectNetworkManager(BigWidget instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectIconRepository(BigWidget instance, IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }

  public static void injectWidgetManager(BigWidget instance, WidgetManager widgetManager) {
    instance.widgetManager = widgetManager;
  }

  public static void injectWidgetMapper(BigWidget instance, WidgetMapper widgetMapper) {
    instance.widgetMapper = widgetMapper;
  }

  // In onUpdate, userLoggedIn decides between the logged-in and logged-out layouts.
  public static void injectUserLoggedIn(BigWidget instance, UserLoggedIn userLoggedIn) {
    instance.userLoggedIn = userLoggedIn;
  }

  // queryManager is protected in BigWidget and can be set here only because both classes share a
  // package.
  public static void injectQueryManager(BigWidget instance, QueryManager queryManager) {
    instance.queryManager = queryManager;
  }

  public static void injectHomePresence(BigWidget instance, HomePresence homePresence) {
    instance.homePresence = homePresence;
  }

  // This overload accepts javax.inject providers and converts each one with Providers. It
  // keeps the same argument order as the dagger Provider overload above.
  public static MembersInjector<BigWidget> create(
      javax.inject.Provider<QueryManager> queryManagerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<HomePresence> homePresenceProvider,
      javax.inject.Provider<NetworkManager> networkManagerProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<WidgetManager> widgetManagerProvider,
      javax.inject.Provider<WidgetMapper> widgetMapperProvider,
      javax.inject.Provider<IconRepository> iconRepositoryProvider,
      javax.inject.Provider<UserLoggedIn> userLoggedInProvider) {
    return new BigWidget_MembersInjector(Providers.asDaggerProvider(queryManagerProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(homePresenceProvider), Providers.asDaggerProvider(networkManagerProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(widgetManagerProvider), Providers.asDaggerProvider(widgetMapperProvider), Providers.asDaggerProvider(iconRepositoryProvider), Providers.asDaggerProvider(userLoggedInProvider));
  }
}
