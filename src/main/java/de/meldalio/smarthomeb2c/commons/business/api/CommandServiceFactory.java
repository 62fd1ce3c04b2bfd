/*
 * Supplies GatewayConnectionManager objects through Dagger's Factory interface, using fifteen
 * providers kept in final fields. The constructor and create() only store those providers, so
 * nothing is resolved until get() runs. get() asks every provider for its value except the
 * DashboardLoader one, which it wraps in a Lazy. It then hands everything to newInstance, which
 * calls the manager's constructor directly. Each get() call therefore builds a new manager and
 * calls the providers again.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.notification2.NotificationRepository;

import app.gateway.auth.GatewayAuthorizerImpl;

/**
 * Its only state is the final provider fields, so one factory can serve any number of get() calls.
 */
public final class CommandServiceFactory implements Factory<GatewayConnectionManager> {
  /**
   * Providers are held rather than values so that each dependency is fetched only inside get(),
   * not when the factory is created.
   */
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * This is the only provider that get() does not call itself; it reaches the manager wrapped in a
   * Lazy, so the DashboardLoader is created only on the manager's first use of that Lazy.
   */
  private final Provider<DashboardLoader> settingsStoreProvider;

  private final Provider<GatewayAuthorizerImpl> appSettingsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<NotificationRepository> connectionMonitorProvider;

  private final Provider<LocalGatewayAccess> localGatewayAccessProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<PushRegistrationManager> pushHandlerProvider;

  private final Provider<AlarmController> alarmSchedulerProvider;

  private final Provider<UserLoggedIn> userLoggedInProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory creates no
   * dependencies.
   */
  public CommandServiceFactory(Provider<PreferencesProvider> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<Bus> busProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> settingsStoreProvider,
      Provider<GatewayAuthorizerImpl> appSettingsProvider, Provider<Utils> utilsProvider,
      Provider<MobileClient> mobileClientProvider,
      Provider<NotificationRepository> connectionMonitorProvider,
      Provider<LocalGatewayAccess> localGatewayAccessProvider,
      Provider<SentryHelper> sentryHelperProvider,
      Provider<PushRegistrationManager> pushHandlerProvider,
      Provider<AlarmController> alarmSchedulerProvider,
      Provider<UserLoggedIn> userLoggedInProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.busProvider = busProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.utilsProvider = utilsProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.localGatewayAccessProvider = localGatewayAccessProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.userLoggedInProvider = userLoggedInProvider;
  }

  /**
   * Static equivalent of the constructor; the parameter order must stay the same because every
   * argument is forwarded positionally.
   */
  public static CommandServiceFactory create(Provider<PreferencesProvider> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> settingsStoreProvider,
      Provider<GatewayAuthorizerImpl> appSettingsProvider, Provider<Utils> utilsProvider,
      Provider<MobileClient> mobileClientProvider,
      Provider<NotificationRepository> connectionMonitorProvider,
      Provider<LocalGatewayAccess> localGatewayAccessProvider,
      Provider<SentryHelper> sentryHelperProvider,
      Provider<PushRegistrationManager> pushHandlerProvider,
      Provider<AlarmController> alarmSchedulerProvider,
      Provider<UserLoggedIn> userLoggedInProvider) {
    return new CommandServiceFactory(preferencesProvider, contextProvider, networkingFacadeProvider, busProvider, networkManagerProvider, settingsStoreProvider, appSettingsProvider, utilsProvider, mobileClientProvider, connectionMonitorProvider, localGatewayAccessProvider, sentryHelperProvider, pushHandlerProvider, alarmSchedulerProvider, userLoggedInProvider);
  }

  /**
   * Builds a manager from values that are already resolved, with no providers involved, so callers
   * holding the dependencies can skip the factory. Arguments are passed positionally and must
   * follow the order that GatewayConnectionManager's constructor declares.
   */
  public static GatewayConnectionManager newInstance(PreferencesProvider preferencesProvider,
      Context context, NetworkingFacade networkingFacade, Bus bus,
      NetworkManager networkManager, Lazy<DashboardLoader> settingsStoreLazy,
      GatewayAuthorizerImpl appSettings, Utils utils, MobileClient mobileClient,
      NotificationRepository connectionMonitor, LocalGatewayAccess accessProvider,
      SentryHelper sentryHelper, PushRegistrationManager pushHandler,
      AlarmController alarmScheduler, UserLoggedIn userLoggedIn) {
    // No checks happen here; whatever the caller passes reaches the constructor unchanged.
    return new GatewayConnectionManager(preferencesProvider, context, networkingFacade, bus, networkManager, settingsStoreLazy, appSettings, utils, mobileClient, connectionMonitor, accessProvider, sentryHelper, pushHandler, alarmScheduler, userLoggedIn);
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in the listed order; if
   * one throws, the later ones are not called and no manager is created.
   */
  @Override
  public GatewayConnectionManager get() {
    // DoubleCheck.lazy wraps settingsStoreProvider so the DashboardLoader is not created while the
    // manager is being built.
    return newInstance(preferencesProvider.get(), contextProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(settingsStoreProvider), appSettingsProvider.get(), utilsProvider.get(), mobileClientProvider.get(), connectionMonitorProvider.get(), localGatewayAccessProvider.get(), sentryHelperProvider.get(), pushHandlerProvider.get(), alarmSchedulerProvider.get(), userLoggedInProvider.get());
  }
}
