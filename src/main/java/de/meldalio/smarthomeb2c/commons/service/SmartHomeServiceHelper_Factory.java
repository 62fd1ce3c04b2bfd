/*
 * Dagger factory for SmartHomeServiceHelper with twenty-two dependencies. It stores one provider
 * per dependency, and on every get() it asks each provider for a value and passes them in a fixed
 * order through newInstance to the helper's constructor. The two create overloads differ only in
 * the provider type they accept, and the javax.inject one wraps each provider first. Arguments are
 * matched by position, so when editing, go by each field's type and its place in the list rather
 * than by its name.
 */
package de.meldalio.smarthomeb2c.commons.service;

import app.alarm.countdown.CountdownTimer;
import app.favorites2.FavoritesManager;
import app.heating.HeatingProfileManager;
import app.notification2.NotificationRepository;
import app.remoteconfig.RemoteConfigManager;

import remotecontrol.RemoteControlButtonHandler;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.Set;

import housesitter.HouseSitterManager;

public final class SmartHomeServiceHelper_Factory implements Factory<SmartHomeServiceHelper> {
  /**
   * Provider of the DeviceEventCacheUpdater, passed first in get(). Every provider field is read
   * once per get() call.
   */
  private final Provider<DeviceEventCacheUpdater> deviceUpdaterProvider;

  /**
   * Provider of the HeatingProfileManager, the second argument.
   */
  private final Provider<HeatingProfileManager> heatingManagerProvider;

  /**
   * Provider of the HomeStateApi, the third argument, held under the name
   * homeStateManagerProvider.
   */
  private final Provider<HomeStateApi> homeStateManagerProvider;

  /**
   * Provider of the HouseSitterManager, the fourth argument.
   */
  private final Provider<HouseSitterManager> houseSitterManagerProvider;

  /**
   * Provider of the DeviceRegistry, the fifth argument. IrrigationTimerCacheUpdater reads and
   * writes devices through this same registry type.
   */
  private final Provider<DeviceRegistry> deviceCacheProvider;

  /**
   * Provider of the AlarmSystemManager, the sixth argument.
   */
  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

  /**
   * Provider of a DashboardSync, the seventh argument, held under the name roomManagerProvider.
   */
  private final Provider<DashboardSync> roomManagerProvider;

  /**
   * Provider of the NotificationRepository, the eighth argument.
   */
  private final Provider<NotificationRepository> smartHomeNotificationManagerProvider;

  /**
   * Provider of the PreferencesProvider, the ninth argument; the factory field itself is simply
   * named preferencesProvider.
   */
  private final Provider<PreferencesProvider> preferencesProvider;

  /**
   * Provider of HomePresence, the tenth argument.
   */
  private final Provider<HomePresence> homePresenceProvider;

  /**
   * Provider of the ScenesManager, the eleventh argument.
   */
  private final Provider<ScenesManager> scenesManagerProvider;

  /**
   * Provider of a RemoteConfigManager, the twelfth argument, held under the name
   * keyDeviceManagerProvider.
   */
  private final Provider<RemoteConfigManager> keyDeviceManagerProvider;

  /**
   * Provider of Utils, the thirteenth argument.
   */
  private final Provider<Utils> utilsProvider;

  /**
   * Provider of the QueryManager, the fourteenth argument.
   */
  private final Provider<QueryManager> queryManagerProvider;

  /**
   * Provider of the BoxConfigurationManager, the fifteenth argument.
   */
  private final Provider<BoxConfigurationManager> boxConfigurationManagerProvider;

  /**
   * Provides the whole set of UpdateDeviceFromEvent handlers as one value, the sixteenth argument.
   * Each handler applies a ServiceGatewayEvent to a DeviceModel and returns true when the device
   * must be saved.
   */
  private final Provider<Set<UpdateDeviceFromEvent>> updateDeviceFromEventProvider;

  /**
   * Provider of the FavoritesManager, the seventeenth argument.
   */
  private final Provider<FavoritesManager> favoritesManagerProvider;

  /**
   * Provider of the CamerasStateStore, the eighteenth argument.
   */
  private final Provider<CamerasStateStore> camerasStateStoreProvider;

  /**
   * Provider of a DeviceApi, the nineteenth argument, held under the name
   * homeDeviceManagerProvider.
   */
  private final Provider<DeviceApi> homeDeviceManagerProvider;

  /**
   * Provider of the Otto Bus, the twentieth argument.
   */
  private final Provider<Bus> busProvider;

  /**
   * Provider of a CountdownTimer, the twenty-first argument, held under the name
   * alarmCountdownStateProvider.
   */
  private final Provider<CountdownTimer> alarmCountdownStateProvider;

  /**
   * Provider of a RemoteControlButtonHandler, the last of the twenty-two arguments.
   */
  private final Provider<RemoteControlButtonHandler> getListKeyBindingUseCaseProvider;

  /**
   * Only stores the providers. Nothing is requested from them until get() runs, so building the
   * factory creates none of the dependencies.
   */
  public SmartHomeServiceHelper_Factory(Provider<DeviceEventCacheUpdater> deviceUpdaterProvider,
      Provider<HeatingProfileManager> heatingManagerProvider,
      Provider<HomeStateApi> homeStateManagerProvider,
      Provider<HouseSitterManager> houseSitterManagerProvider,
      Provider<DeviceRegistry> deviceCacheProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<DashboardSync> roomManagerProvider,
      Provider<NotificationRepository> smartHomeNotificationManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider, Provider<ScenesManager> scenesManagerProvider,
      Provider<RemoteConfigManager> keyDeviceManagerProvider, Provider<Utils> utilsProvider,
      Provider<QueryManager> queryManagerProvider,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<Set<UpdateDeviceFromEvent>> updateDeviceFromEventProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<CamerasStateStore> camerasStateStoreProvider, Provider<DeviceApi> homeDeviceManagerProvider, Provider<Bus> busProvider,
      Provider<CountdownTimer> alarmCountdownStateProvider,
      Provider<RemoteControlButtonHandler> getListKeyBindingUseCaseProvider) {
    this.deviceUpdaterProvider = deviceUpdaterProvider;
    this.heatingManagerProvider = heatingManagerProvider;
    this.homeStateManagerProvider = homeStateManagerProvider;
    this.houseSitterManagerProvider = houseSitterManagerProvider;
    this.deviceCacheProvider = deviceCacheProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.smartHomeNotificationManagerProvider = smartHomeNotificationManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.homePresenceProvider = homePresenceProvider;
    this.scenesManagerProvider = scenesManagerProvider;
    this.keyDeviceManagerProvider = keyDeviceManagerProvider;
    this.utilsProvider = utilsProvider;
    this.queryManagerProvider = queryManagerProvider;
    this.boxConfigurationManagerProvider = boxConfigurationManagerProvider;
    this.updateDeviceFromEventProvider = updateDeviceFromEventProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.camerasStateStoreProvider = camerasStateStoreProvider;
    this.homeDeviceManagerProvider = homeDeviceManagerProvider;
    this.busProvider = busProvider;
    this.alarmCountdownStateProvider = alarmCountdownStateProvider;
    this.getListKeyBindingUseCaseProvider = getListKeyBindingUseCaseProvider;
  }

  @Override
  public SmartHomeServiceHelper get() {
    // Each call requests a value from all twenty-two providers and builds a new helper; whether
    // those values are shared between calls depends on the providers. Adding a dependency means
    // adding it here, in both create overloads, the constructor and newInstance, each time in the
    // same position.
    return newInstance(deviceUpdaterProvider.get(), heatingManagerProvider.get(), homeStateManagerProvider.get(), houseSitterManagerProvider.get(), deviceCacheProvider.get(), alarmSystemManagerProvider.get(), roomManagerProvider.get(), smartHomeNotificationManagerProvider.get(), preferencesProvider.get(), homePresenceProvider.get(), scenesManagerProvider.get(), keyDeviceManagerProvider.get(), utilsProvider.get(), queryManagerProvider.get(), boxConfigurationManagerProvider.get(), updateDeviceFromEventProvider.get(), favoritesManagerProvider.get(), camerasStateStoreProvider.get(), homeDeviceManagerProvider.get(), busProvider.get(), alarmCountdownStateProvider.get(), getListKeyBindingUseCaseProvider.get());
  }

  /**
   * Plain alias for the constructor, taking Dagger providers.
   */
  public static SmartHomeServiceHelper_Factory create(
      Provider<DeviceEventCacheUpdater> deviceUpdaterProvider,
      Provider<HeatingProfileManager> heatingManagerProvider,
      Provider<HomeStateApi> homeStateManagerProvider,
      Provider<HouseSitterManager> houseSitterManagerProvider,
      Provider<DeviceRegistry> deviceCacheProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<DashboardSync> roomManagerProvider,
      Provider<NotificationRepository> smartHomeNotificationManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider, Provider<ScenesManager> scenesManagerProvider,
      Provider<RemoteConfigManager> keyDeviceManagerProvider, Provider<Utils> utilsProvider,
      Provider<QueryManager> queryManagerProvider,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<Set<UpdateDeviceFromEvent>> updateDeviceFromEventProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<CamerasStateStore> camerasStateStoreProvider, Provider<DeviceApi> homeDeviceManagerProvider, Provider<Bus> busProvider,
      Provider<CountdownTimer> alarmCountdownStateProvider,
      Provider<RemoteControlButtonHandler> getListKeyBindingUseCaseProvider) {
    return new SmartHomeServiceHelper_Factory(deviceUpdaterProvider, heatingManagerProvider, homeStateManagerProvider, houseSitterManagerProvider, deviceCacheProvider, alarmSystemManagerProvider, roomManagerProvider, smartHomeNotificationManagerProvider, preferencesProvider, homePresenceProvider, scenesManagerProvider, keyDeviceManagerProvider, utilsProvider, queryManagerProvider, boxConfigurationManagerProvider, updateDeviceFromEventProvider, favoritesManagerProvider, camerasStateStoreProvider, homeDeviceManagerProvider, busProvider, alarmCountdownStateProvider, getListKeyBindingUseCaseProvider);
  }

  /**
   * Variant for javax.inject providers; each one is wrapped with Providers before it is
   * stored, and it behaves like the other overload.
   */
  public static SmartHomeServiceHelper_Factory create(
      javax.inject.Provider<DeviceEventCacheUpdater> deviceUpdaterProvider,
      javax.inject.Provider<HeatingProfileManager> heatingManagerProvider,
      javax.inject.Provider<HomeStateApi> homeStateManagerProvider,
      javax.inject.Provider<HouseSitterManager> houseSitterManagerProvider,
      javax.inject.Provider<DeviceRegistry> deviceCacheProvider,
      javax.inject.Provider<AlarmSystemManager> alarmSystemManagerProvider,
      javax.inject.Provider<DashboardSync> roomManagerProvider,
      javax.inject.Provider<NotificationRepository> smartHomeNotificationManagerProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<HomePresence> homePresenceProvider,
      javax.inject.Provider<ScenesManager> scenesManagerProvider,
      javax.inject.Provider<RemoteConfigManager> keyDeviceManagerProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<QueryManager> queryManagerProvider,
      javax.inject.Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      javax.inject.Provider<Set<UpdateDeviceFromEvent>> updateDeviceFromEventProvider,
      javax.inject.Provider<FavoritesManager> favoritesManagerProvider,
      javax.inject.Provider<CamerasStateStore> camerasStateStoreProvider,
      javax.inject.Provider<DeviceApi> homeDeviceManagerProvider, javax.inject.Provider<Bus> busProvider,
      javax.inject.Provider<CountdownTimer> alarmCountdownStateProvider,
      javax.inject.Provider<RemoteControlButtonHandler> getListKeyBindingUseCaseProvider) {
    // Every argument is wrapped in the same position, so the stored order matches the
    // Dagger-provider overload exactly.
    return new SmartHomeServiceHelper_Factory(Providers.asDaggerProvider(deviceUpdaterProvider), Providers.asDaggerProvider(heatingManagerProvider), Providers.asDaggerProvider(homeStateManagerProvider), Providers.asDaggerProvider(houseSitterManagerProvider), Providers.asDaggerProvider(deviceCacheProvider), Providers.asDaggerProvider(alarmSystemManagerProvider), Providers.asDaggerProvider(roomManagerProvider), Providers.asDaggerProvider(smartHomeNotificationManagerProvider), Providers.asDaggerProvider(preferencesProvider), Providers.asDaggerProvider(homePresenceProvider), Providers.asDaggerProvider(scenesManagerProvider), Providers.asDaggerProvider(keyDeviceManagerProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(queryManagerProvider), Providers.asDaggerProvider(boxConfigurationManagerProvider), Providers.asDaggerProvider(updateDeviceFromEventProvider), Providers.asDaggerProvider(favoritesManagerProvider), Providers.asDaggerProvider(camerasStateStoreProvider), Providers.asDaggerProvider(homeDeviceManagerProvider), Providers.asDaggerProvider(busProvider), Providers.asDaggerProvider(alarmCountdownStateProvider), Providers.asDaggerProvider(getListKeyBindingUseCaseProvider));
  }

  /**
   * Builds the helper straight from ready values, with no providers involved. get() routes through
   * here, so both paths share one constructor call.
   */
  public static SmartHomeServiceHelper newInstance(DeviceEventCacheUpdater deviceUpdater,
      HeatingProfileManager heatingManager, HomeStateApi homeStateManager,
      HouseSitterManager houseSitterManager, DeviceRegistry deviceCache,
      AlarmSystemManager alarmSystemManager, DashboardSync roomManager,
      NotificationRepository smartHomeNotificationManager, PreferencesProvider preferences,
      HomePresence homePresence, ScenesManager scenesManager,
      RemoteConfigManager keyDeviceManager, Utils utils, QueryManager queryManager,
      BoxConfigurationManager boxConfigurationManager,
      Set<UpdateDeviceFromEvent> updateDeviceFromEvent, FavoritesManager favoritesManager,
      CamerasStateStore camerasStateStore, DeviceApi homeDeviceManager, Bus bus,
      CountdownTimer alarmCountdownState,
      RemoteControlButtonHandler getListKeyBindingUseCase) {
    // Arguments pass through unchanged and in the same order.
    return new SmartHomeServiceHelper(deviceUpdater, heatingManager, homeStateManager, houseSitterManager, deviceCache, alarmSystemManager, roomManager, smartHomeNotificationManager, preferences, homePresence, scenesManager, keyDeviceManager, utils, queryManager, boxConfigurationManager, updateDeviceFromEvent, favoritesManager, camerasStateStore, homeDeviceManager, bus, alarmCountdownState, getListKeyBindingUseCase);
  }
}
