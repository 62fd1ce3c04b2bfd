/*
 * Builds BoxConfigurationManager instances for dependency injection from ten providers. The
 * constructor and create only store the providers, so nothing is resolved until get is called. get
 * resolves the providers on every call and passes two dependencies as Lazy wrappers. newInstance
 * is the plain constructor call that get and direct callers share.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class BoxConfigurationManagerFactory implements Factory<BoxConfigurationManager> {
  private final Provider<Context> contextProvider;

  /**
   * Never resolved in get; it is wrapped so DashboardSync is created only when the manager first
   * asks for it.
   */
  private final Provider<DashboardSync> connectionProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  /**
   * Supplies DashboardLoader, delivered to the manager wrapped through DoubleCheck.lazy.
   */
  private final Provider<DashboardLoader> asyncTaskFactoryProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Stores the providers without calling any of them; resolution is left to get.
   */
  public BoxConfigurationManagerFactory(Provider<Context> contextProvider,
      Provider<DashboardSync> connectionProvider, Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<MobileClient> mobileClientProvider, Provider<Bus> busProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<DashboardLoader> asyncTaskFactoryProvider, Provider<Utils> utilsProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.busProvider = busProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.asyncTaskFactoryProvider = asyncTaskFactoryProvider;
    this.utilsProvider = utilsProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  /**
   * Static entry point that is equivalent to the constructor.
   */
  public static BoxConfigurationManagerFactory create(Provider<Context> contextProvider,
      Provider<DashboardSync> connectionProvider, Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<MobileClient> mobileClientProvider, Provider<Bus> busProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<DashboardLoader> asyncTaskFactoryProvider, Provider<Utils> utilsProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new BoxConfigurationManagerFactory(contextProvider, connectionProvider, networkingFacadeProvider, mobileClientProvider, busProvider, networkManagerProvider, preferencesProvider, asyncTaskFactoryProvider, utilsProvider, sentryHelperProvider);
  }

  /**
   * Takes Lazy wrappers for the connection and the DashboardLoader, so callers outside injection
   * can pass any Lazy they like.
   */
  public static BoxConfigurationManager newInstance(Context context,
      Lazy<DashboardSync> connection, NetworkingFacade networkingFacade,
      MobileClient mobileClient, Bus eventBus, NetworkManager networkManager,
      PreferencesProvider preferences, Lazy<DashboardLoader> asyncTaskProvider, Utils utils,
      SentryHelper sentryHelper) {
    return new BoxConfigurationManager(context, connection, networkingFacade, mobileClient, eventBus, networkManager, preferences, asyncTaskProvider, utils, sentryHelper);
  }

  /**
   * Each call builds a new manager with fresh Lazy wrappers. DoubleCheck.lazy memoizes per
   * wrapper, so one manager keeps reusing the DashboardSync it first obtained. Two managers share
   * that DashboardSync only if the provider itself returns the same instance.
   */
  @Override
  public BoxConfigurationManager get() {
    // Two providers go through DoubleCheck.lazy to become Lazy; the rest are resolved immediately, in
    // constructor order.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(connectionProvider), networkingFacadeProvider.get(), mobileClientProvider.get(), busProvider.get(), networkManagerProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(asyncTaskFactoryProvider), utilsProvider.get(), sentryHelperProvider.get());
  }
}
