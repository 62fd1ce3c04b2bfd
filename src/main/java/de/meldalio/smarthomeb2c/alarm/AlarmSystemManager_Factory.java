/*
 * Assembles the alarm system manager for dependency injection from nineteen providers. They cover
 * context, caches, networking, the event bus, presence, remote config, notifications, error
 * reporting, a countdown timer, a set of device kinds and an alarm profile manager. Each get()
 * resolves them in constructor order and builds a new manager through newInstance. The dashboard
 * loader is the one dependency not resolved at once: its provider is wrapped in a Lazy, so the
 * loader is obtained only when the manager first asks for it. The only create overload takes
 * internal Provider instances; there is none for javax.inject providers.
 */
package de.meldalio.smarthomeb2c.alarm;

import app.alarm.ProfileCache;
import app.alarm.countdown.CountdownTimer;
import app.notification2.NotificationRepository;
import app.remoteconfig.RemoteConfigManager;

import alarm.AlarmProfileManager;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import fenrevex.DeviceKind;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.PrinoTiaStatusReporter;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.Set;

/**
 * Each field holds one provider, and each is read only inside get().
 */
public final class AlarmSystemManager_Factory implements Factory<AlarmSystemManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ProfileCache that newInstance receives as sceneCache.
   */
  private final Provider<ProfileCache> sceneProvider;

  /**
   * Supplies the DeviceRegistry that is passed as deviceRegistry.
   */
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<CloudStorageSession> cloudStorageSessionProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Bus> busProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Holds the DashboardLoader provider itself rather than a value. get() wraps it in a Lazy
   * instead of calling it.
   */
  private final Provider<DashboardLoader> lazyProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<HomePresence> homePresenceProvider;

  /**
   * Supplies the RemoteConfigManager that is passed as remoteConfigManager.
   */
  private final Provider<RemoteConfigManager> presenceProvider;

  /**
   * Supplies the NotificationRepository that is passed as alarms.
   */
  private final Provider<NotificationRepository> alarmProvider;

  /**
   * Supplies the AlarmController that is passed as alarmController.
   */
  private final Provider<AlarmController> alarmSettingsProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Supplies the CountdownTimer that is passed as countdownTimer.
   */
  private final Provider<CountdownTimer> fileProvider;

  /**
   * Supplies the Set of DeviceKind values that is passed as deviceKindSet.
   */
  private final Provider<Set<DeviceKind>> setProvider;

  /**
   * Supplies the AlarmProfileManager that is passed as alarmProfileManager.
   */
  private final Provider<AlarmProfileManager> hubProvider;

  /**
   * Supplies the PrinoTiaStatusReporter, which newInstance still receives under the parameter name
   * settingsProvider.
   */
  private final Provider<PrinoTiaStatusReporter> settingsProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so creating the factory does not
   * touch any dependency.
   */
  public AlarmSystemManager_Factory(Provider<Context> contextProvider,
      Provider<ProfileCache> sceneProvider, Provider<DeviceRegistry> remoteControlProvider,
      Provider<CloudStorageSession> cloudStorageSessionProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> lazyProvider, Provider<Utils> utilsProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<RemoteConfigManager> presenceProvider,
      Provider<NotificationRepository> alarmProvider,
      Provider<AlarmController> alarmSettingsProvider,
      Provider<SentryHelper> sentryHelperProvider, Provider<CountdownTimer> fileProvider,
      Provider<Set<DeviceKind>> setProvider,
      Provider<AlarmProfileManager> hubProvider,
      Provider<PrinoTiaStatusReporter> settingsProvider) {
    this.contextProvider = contextProvider;
    this.sceneProvider = sceneProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.cloudStorageSessionProvider = cloudStorageSessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.busProvider = busProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.lazyProvider = lazyProvider;
    this.utilsProvider = utilsProvider;
    this.homePresenceProvider = homePresenceProvider;
    this.presenceProvider = presenceProvider;
    this.alarmProvider = alarmProvider;
    this.alarmSettingsProvider = alarmSettingsProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.fileProvider = fileProvider;
    this.setProvider = setProvider;
    this.hubProvider = hubProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AlarmSystemManager_Factory create(Provider<Context> contextProvider,
      Provider<ProfileCache> sceneProvider, Provider<DeviceRegistry> remoteControlProvider,
      Provider<CloudStorageSession> cloudStorageSessionProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> lazyProvider, Provider<Utils> utilsProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<RemoteConfigManager> presenceProvider,
      Provider<NotificationRepository> alarmProvider,
      Provider<AlarmController> alarmSettingsProvider,
      Provider<SentryHelper> sentryHelperProvider, Provider<CountdownTimer> fileProvider,
      Provider<Set<DeviceKind>> setProvider, Provider<AlarmProfileManager> hubProvider,
      Provider<PrinoTiaStatusReporter> settingsProvider) {
    return new AlarmSystemManager_Factory(contextProvider, sceneProvider, remoteControlProvider, cloudStorageSessionProvider, preferencesProvider, networkingFacadeProvider, busProvider, networkManagerProvider, lazyProvider, utilsProvider, homePresenceProvider, presenceProvider, alarmProvider, alarmSettingsProvider, sentryHelperProvider, fileProvider, setProvider, hubProvider, settingsProvider);
  }

  /**
   * Takes the dashboard loader as a Lazy, so any caller that bypasses the providers must supply
   * its own Lazy wrapper.
   */
  public static AlarmSystemManager newInstance(Context context, ProfileCache sceneCache,
      DeviceRegistry deviceRegistry, CloudStorageSession cloudStorage,
      PreferencesProvider preferences, NetworkingFacade networking, Bus bus,
      NetworkManager networkManager, Lazy<DashboardLoader> dashboardLoaderLazy, Utils utils,
      HomePresence homePresence, RemoteConfigManager remoteConfigManager,
      NotificationRepository alarms, AlarmController alarmController,
      SentryHelper sentryHelper, CountdownTimer countdownTimer,
      Set<DeviceKind> deviceKindSet, AlarmProfileManager alarmProfileManager,
      PrinoTiaStatusReporter settingsProvider) {
    return new AlarmSystemManager(context, sceneCache, deviceRegistry, cloudStorage, preferences, networking, bus, networkManager, dashboardLoaderLazy, utils, homePresence, remoteConfigManager, alarms, alarmController, sentryHelper, countdownTimer, deviceKindSet, alarmProfileManager, settingsProvider);
  }

  @Override
  public AlarmSystemManager get() {
    // DoubleCheck.lazy makes a new Lazy on each call; that Lazy asks lazyProvider at most once, on
    // its first get(), and returns the cached loader after that. Every other provider is called
    // right away. The arguments follow the nineteen parameters of newInstance in order, from
    // Context first to PrinoTiaStatusReporter last.
    return newInstance(contextProvider.get(), sceneProvider.get(), remoteControlProvider.get(), cloudStorageSessionProvider.get(), preferencesProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(lazyProvider), utilsProvider.get(), homePresenceProvider.get(), presenceProvider.get(), alarmProvider.get(), alarmSettingsProvider.get(), sentryHelperProvider.get(), fileProvider.get(), setProvider.get(), hubProvider.get(), settingsProvider.get());
  }
}
