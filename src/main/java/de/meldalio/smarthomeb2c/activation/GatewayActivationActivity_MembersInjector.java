/*
 * Sets the five public injected fields of GatewayActivationActivity from five providers. Each
 * injectMembers call asks every provider for a value, in the order network manager, connectivity
 * checker, preferences, screen tracker, navigator. Two create factories build the injector: one
 * from dagger.internal providers and one from javax.inject providers, which it wraps first. The
 * static inject methods write one field each and can also be called without an injector.
 */
package de.meldalio.smarthomeb2c.activation;

import connectivity.ConnectivityChecker;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import tracking.ScreenTracker;

/**
 * Sets the five public injected fields of GatewayActivationActivity.
 */
public final class GatewayActivationActivity_MembersInjector implements MembersInjector<GatewayActivationActivity> {
  /**
   * Each provider stands for one field. They are kept for the injector's lifetime, so every
   * injection asks them again instead of reusing an earlier value.
   */
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;
  private final Provider<PreferencesProvider> preferencesProvider;
  private final Provider<ScreenTracker> screenTrackerProvider;
  private final Provider<AppScreenNavigator> navigatorProvider;

  public GatewayActivationActivity_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<ScreenTracker> screenTrackerProvider,
      Provider<AppScreenNavigator> navigatorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.preferencesProvider = preferencesProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<GatewayActivationActivity> create(Provider<NetworkManager> networkManagerProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<ScreenTracker> screenTrackerProvider,
      Provider<AppScreenNavigator> navigatorProvider) {
    return new GatewayActivationActivity_MembersInjector(networkManagerProvider,
        connectivityCheckerProvider, preferencesProvider, screenTrackerProvider, navigatorProvider);
  }

  /**
   * Overload for javax.inject.Provider. Providers.asDaggerProvider wraps each one, so both
   * factories share the single constructor.
   */
  public static MembersInjector<GatewayActivationActivity> create(javax.inject.Provider<NetworkManager> networkManagerProvider,
      javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<ScreenTracker> screenTrackerProvider,
      javax.inject.Provider<AppScreenNavigator> navigatorProvider) {
    return new GatewayActivationActivity_MembersInjector(Providers.asDaggerProvider(networkManagerProvider),
        Providers.asDaggerProvider(connectivityCheckerProvider),
        Providers.asDaggerProvider(preferencesProvider),
        Providers.asDaggerProvider(screenTrackerProvider),
        Providers.asDaggerProvider(navigatorProvider));
  }

  /**
   * Whether the activity gets a new or a shared object depends on each provider's binding. A null
   * instance throws NullPointerException at the first assignment, before any later field is set.
   */
  @Override
  public void injectMembers(GatewayActivationActivity instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectConnectivityChecker(instance, connectivityCheckerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectScreenTracker(instance, screenTrackerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * These static setters assign the activity's fields directly. That works only because the fields
   * are public, so making them private breaks this class.
   */
  public static void injectNetworkManager(GatewayActivationActivity instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectConnectivityChecker(GatewayActivationActivity instance, ConnectivityChecker connectivityChecker) {
    instance.connectivityChecker = connectivityChecker;
  }

  public static void injectPreferences(GatewayActivationActivity instance, PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectScreenTracker(GatewayActivationActivity instance, ScreenTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }

  /**
   * The navigator is set last.
   */
  public static void injectNavigator(GatewayActivationActivity instance, AppScreenNavigator navigator) {
    instance.navigator = navigator;
  }
}
