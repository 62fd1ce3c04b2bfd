/*
 * Builds a DashboardSync from twenty-nine providers in the manner of a Dagger-generated factory.
 * create stores the providers; each get() call resolves them and passes the values by position to
 * createManager, which calls the DashboardSync constructor. Most providers are resolved right away
 * on every call, while the HouseSitterManager, BoxConfigurationManager and DashboardLoader
 * providers are wrapped in DoubleCheck.lazy. Such a wrapper resolves its provider only on its
 * first get() and then returns that same value. Because of this, DashboardSync can hold those
 * three without creating them while it is built.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import analytics.RuleCountReporter;

import app.remoteconfig.RemoteConfigManager;

import app.favorites2.FavoritesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import app.notification2.NotificationRepository;

import app.automation.repository.AutomationRepository;

import app.devicemenu.DeviceRepository;

import app.heating.HeatingProfileManager;

import housesitter.HouseSitterManager;

/**
 * Each get() constructs a new DashboardSync; nothing in this class caches the result.
 */
public final class ComponentFactory implements Factory<DashboardSync> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceRepository> storeProvider;

  private final Provider<NotificationRepository> jsonProvider2;

  private final Provider<HeatingProfileManager> dataProvider3;

  /**
   * Handed to DashboardSync only as a Lazy, so no HouseSitterManager is obtained until
   * DashboardSync first asks for one.
   */
  private final Provider<HouseSitterManager> connectivityProvider;

  private final Provider<PreferencesProvider> preferencesProvider4;

  private final Provider<HomePresence> homePresenceProvider5;

  private final Provider<CameraManager> cameraManagerProvider6;

  /**
   * Wrapped lazily in get(), like BoxConfigurationManager's own Lazy of DashboardSync. This lets
   * the two refer to each other without either being required while the other is being built.
   */
  private final Provider<BoxConfigurationManager> boxConfigurationManagerProvider;

  private final Provider<RuleManager> ruleManagerProvider8;

  private final Provider<HomeStateApi> sensorProvider;

  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Bus> busProvider12;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ScenesManager> scenesManagerProvider14;

  private final Provider<FavoritesManager> eventProvider;

  /**
   * Also wrapped lazily; the same DashboardLoader type reaches BoxConfigurationManager as a Lazy.
   */
  private final Provider<DashboardLoader> sessionProvider16;

  private final Provider<MobileClient> mobileClientProvider17;

  private final Provider<Utils> utilsProvider18;

  private final Provider<QueryManager> queryManagerProvider19;

  private final Provider<RemoteConfigManager> timerProvider;

  private final Provider<SentryHelper> sentryHelperProvider21;

  private final Provider<AlarmController> alarmStateProvider;

  private final Provider<FreemiumAvailability> freemiumAvailabilityProvider;

  private final Provider<AutomationRepository> notificationProvider24;

  private final Provider<HasBoxDevices> hasBoxDevicesProvider;

  private final Provider<RoomInfoLoader> dashboardProvider26;

  private final Provider<RuleCountReporter> gatewayProvider27;

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public ComponentFactory(Provider<Context> contextProvider,
      Provider<DeviceRepository> storeProvider, Provider<NotificationRepository> jsonProvider2,
      Provider<HeatingProfileManager> dataProvider3,
      Provider<HouseSitterManager> connectivityProvider,
      Provider<PreferencesProvider> preferencesProvider4,
      Provider<HomePresence> homePresenceProvider5,
      Provider<CameraManager> cameraManagerProvider6,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<RuleManager> ruleManagerProvider8, Provider<HomeStateApi> sensorProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider12,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ScenesManager> scenesManagerProvider14, Provider<FavoritesManager> eventProvider,
      Provider<DashboardLoader> sessionProvider16, Provider<MobileClient> mobileClientProvider17,
      Provider<Utils> utilsProvider18, Provider<QueryManager> queryManagerProvider19,
      Provider<RemoteConfigManager> timerProvider, Provider<SentryHelper> sentryHelperProvider21,
      Provider<AlarmController> alarmStateProvider,
      Provider<FreemiumAvailability> freemiumAvailabilityProvider,
      Provider<AutomationRepository> notificationProvider24,
      Provider<HasBoxDevices> hasBoxDevicesProvider,
      Provider<RoomInfoLoader> dashboardProvider26, Provider<RuleCountReporter> gatewayProvider27) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.jsonProvider2 = jsonProvider2;
    this.dataProvider3 = dataProvider3;
    this.connectivityProvider = connectivityProvider;
    this.preferencesProvider4 = preferencesProvider4;
    this.homePresenceProvider5 = homePresenceProvider5;
    this.cameraManagerProvider6 = cameraManagerProvider6;
    this.boxConfigurationManagerProvider = boxConfigurationManagerProvider;
    this.ruleManagerProvider8 = ruleManagerProvider8;
    this.sensorProvider = sensorProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.busProvider12 = busProvider12;
    this.networkManagerProvider = networkManagerProvider;
    this.scenesManagerProvider14 = scenesManagerProvider14;
    this.eventProvider = eventProvider;
    this.sessionProvider16 = sessionProvider16;
    this.mobileClientProvider17 = mobileClientProvider17;
    this.utilsProvider18 = utilsProvider18;
    this.queryManagerProvider19 = queryManagerProvider19;
    this.timerProvider = timerProvider;
    this.sentryHelperProvider21 = sentryHelperProvider21;
    this.alarmStateProvider = alarmStateProvider;
    this.freemiumAvailabilityProvider = freemiumAvailabilityProvider;
    this.notificationProvider24 = notificationProvider24;
    this.hasBoxDevicesProvider = hasBoxDevicesProvider;
    this.dashboardProvider26 = dashboardProvider26;
    this.gatewayProvider27 = gatewayProvider27;
  }

  @Override
  public DashboardSync get() {
    // The argument order must match the parameter order of createManager exactly. The three
    // DoubleCheck.lazy wrappers are made anew on each call, so the lazy values are shared only
    // within one DashboardSync, not across calls.
    return createManager(
        contextProvider.get(), storeProvider.get(), jsonProvider2.get(), dataProvider3.get(), DoubleCheck.lazy(connectivityProvider), preferencesProvider4.get(), homePresenceProvider5.get(), cameraManagerProvider6.get(), DoubleCheck.lazy(boxConfigurationManagerProvider), ruleManagerProvider8.get(), sensorProvider.get(), alarmSystemManagerProvider.get(), networkingFacadeProvider.get(), busProvider12.get(), networkManagerProvider.get(), scenesManagerProvider14.get(), eventProvider.get(), DoubleCheck.lazy(sessionProvider16), mobileClientProvider17.get(), utilsProvider18.get(), queryManagerProvider19.get(), timerProvider.get(), sentryHelperProvider21.get(), alarmStateProvider.get(), freemiumAvailabilityProvider.get(), notificationProvider24.get(), hasBoxDevicesProvider.get(), dashboardProvider26.get(), gatewayProvider27.get());
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor and forwards
   * them unchanged.
   */
  public static ComponentFactory create(Provider<Context> contextProvider,
      Provider<DeviceRepository> storeProvider, Provider<NotificationRepository> jsonProvider2,
      Provider<HeatingProfileManager> dataProvider3,
      Provider<HouseSitterManager> connectivityProvider,
      Provider<PreferencesProvider> preferencesProvider4,
      Provider<HomePresence> homePresenceProvider5,
      Provider<CameraManager> cameraManagerProvider6,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<RuleManager> ruleManagerProvider8, Provider<HomeStateApi> sensorProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider12,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ScenesManager> scenesManagerProvider14, Provider<FavoritesManager> eventProvider,
      Provider<DashboardLoader> sessionProvider16, Provider<MobileClient> mobileClientProvider17,
      Provider<Utils> utilsProvider18, Provider<QueryManager> queryManagerProvider19,
      Provider<RemoteConfigManager> timerProvider, Provider<SentryHelper> sentryHelperProvider21,
      Provider<AlarmController> alarmStateProvider,
      Provider<FreemiumAvailability> freemiumAvailabilityProvider,
      Provider<AutomationRepository> notificationProvider24,
      Provider<HasBoxDevices> hasBoxDevicesProvider,
      Provider<RoomInfoLoader> dashboardProvider26, Provider<RuleCountReporter> gatewayProvider27) {
    return new ComponentFactory(contextProvider, storeProvider, jsonProvider2, dataProvider3, connectivityProvider, preferencesProvider4, homePresenceProvider5, cameraManagerProvider6, boxConfigurationManagerProvider, ruleManagerProvider8, sensorProvider, alarmSystemManagerProvider, networkingFacadeProvider, busProvider12, networkManagerProvider, scenesManagerProvider14, eventProvider, sessionProvider16, mobileClientProvider17, utilsProvider18, queryManagerProvider19, timerProvider, sentryHelperProvider21, alarmStateProvider, freemiumAvailabilityProvider, notificationProvider24, hasBoxDevicesProvider, dashboardProvider26, gatewayProvider27);
  }

  /**
   * Builds a DashboardSync from values that are already resolved, with no provider involved.
   * Callers must pass the three Lazy parameters themselves, and the remaining arguments are passed
   * straight to the DashboardSync constructor.
   */
  public static DashboardSync createManager(Context context, DeviceRepository store, NotificationRepository json,
      HeatingProfileManager data4, Lazy<HouseSitterManager> connectivity,
      PreferencesProvider preferences, HomePresence home, CameraManager camera6,
      Lazy<BoxConfigurationManager> boxConfiguration, RuleManager rule, HomeStateApi sensor,
      AlarmSystemManager alarm, NetworkingFacade networkingFacade, Bus bus, NetworkManager network,
      ScenesManager scenes, FavoritesManager event, Lazy<DashboardLoader> session,
      MobileClient mobileClient, Utils utils, QueryManager queryManager,
      RemoteConfigManager timer, SentryHelper sentry, AlarmController alarmState,
      FreemiumAvailability freemium, AutomationRepository notification, HasBoxDevices hasBoxDevices, RoomInfoLoader dashboard,
      RuleCountReporter gateway) {
    // The parameter order mirrors the DashboardSync constructor; any change there requires
    // matching changes here, in get() and in create.
    return new DashboardSync(context, store, json, data4, connectivity, preferences, home, camera6, boxConfiguration, rule, sensor, alarm, networkingFacade, bus, network, scenes, event, session, mobileClient, utils, queryManager, timer, sentry, alarmState, freemium, notification, hasBoxDevices, dashboard, gateway);
  }
}
