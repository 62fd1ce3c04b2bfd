/*
 * Dagger factory for DashboardLoader: it keeps one Provider per constructor dependency and, on
 * each get(), resolves them and builds a new loader. Three of them, the house-sitter manager, the
 * DashboardSync and the NetworkManager, are not resolved in get() but wrapped with
 * DoubleCheck.lazy, so each is first resolved when the loader calls get() on it and then cached
 * for that loader. The static create builds the factory from providers, while newInstance builds a
 * loader from values already resolved.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;
import housesitter.HouseSitterManager;

public final class DashboardLoaderFactory implements Factory<DashboardLoader> {
  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<HomePresence> homePresenceProvider;

  private final Provider<BoxConfigurationManager> boxConfigurationManagerProvider;

  /**
   * Despite the lazy prefix this is a plain Provider; the laziness is applied only in get().
   */
  private final Provider<HouseSitterManager> lazyHomeStateProvider;

  private final Provider<AlarmSystemManager> alarmSystemManagerProvider;

  private final Provider<DashboardSync> taskContextProvider;

  private final Provider<NetworkManager> lazyNetworkManagerProvider;

  private final Provider<CheckPlatformError> checkPlatformErrorProvider;

  private final Provider<AlarmController> alarmStoreProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<HasBoxDevices> hasBoxDevicesProvider;

  /**
   * Argument order must match create; each argument is a distinct Provider type, so swapping two
   * is a compile error.
   */
  public DashboardLoaderFactory(Provider<MobileClient> mobileClientProvider,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<HouseSitterManager> lazyHomeStateProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<DashboardSync> taskContextProvider,
      Provider<NetworkManager> lazyNetworkManagerProvider,
      Provider<CheckPlatformError> checkPlatformErrorProvider,
      Provider<AlarmController> alarmStoreProvider, Provider<Utils> utilsProvider,
      Provider<HasBoxDevices> hasBoxDevicesProvider) {
    this.mobileClientProvider = mobileClientProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.preferencesProvider = preferencesProvider;
    this.homePresenceProvider = homePresenceProvider;
    this.boxConfigurationManagerProvider = boxConfigurationManagerProvider;
    this.lazyHomeStateProvider = lazyHomeStateProvider;
    this.alarmSystemManagerProvider = alarmSystemManagerProvider;
    this.taskContextProvider = taskContextProvider;
    this.lazyNetworkManagerProvider = lazyNetworkManagerProvider;
    this.checkPlatformErrorProvider = checkPlatformErrorProvider;
    this.alarmStoreProvider = alarmStoreProvider;
    this.utilsProvider = utilsProvider;
    this.hasBoxDevicesProvider = hasBoxDevicesProvider;
  }

  /**
   * Static entry point that only forwards to the constructor; no provider is resolved here.
   */
  public static DashboardLoaderFactory create(Provider<MobileClient> mobileClientProvider,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HomePresence> homePresenceProvider,
      Provider<BoxConfigurationManager> boxConfigurationManagerProvider,
      Provider<HouseSitterManager> lazyHomeStateProvider,
      Provider<AlarmSystemManager> alarmSystemManagerProvider,
      Provider<DashboardSync> taskContextProvider,
      Provider<NetworkManager> lazyNetworkManagerProvider,
      Provider<CheckPlatformError> checkPlatformErrorProvider,
      Provider<AlarmController> alarmStoreProvider, Provider<Utils> utilsProvider,
      Provider<HasBoxDevices> hasBoxDevicesProvider) {
    return new DashboardLoaderFactory(mobileClientProvider, networkingFacadeProvider,
        preferencesProvider, homePresenceProvider, boxConfigurationManagerProvider,
        lazyHomeStateProvider, alarmSystemManagerProvider, taskContextProvider,
        lazyNetworkManagerProvider, checkPlatformErrorProvider, alarmStoreProvider, utilsProvider,
        hasBoxDevicesProvider);
  }

  /**
   * Builds a loader from already-resolved values, bypassing the providers, so the caller must
   * supply the three Lazy wrappers itself.
   */
  public static DashboardLoader newInstance(MobileClient mobileClient,
      NetworkingFacade networkingFacade, PreferencesProvider preferencesProvider,
      HomePresence homePresence, BoxConfigurationManager boxConfigurationManager,
      Lazy<HouseSitterManager> lazyHomeState, AlarmSystemManager alarmSystemManager,
      Lazy<DashboardSync> lazyTaskContext, Lazy<NetworkManager> lazyNetworkManager,
      CheckPlatformError checkPlatformError, AlarmController alarmStore, Utils utils,
      HasBoxDevices hasBoxDevices) {
    return new DashboardLoader(mobileClient, networkingFacade, preferencesProvider, homePresence,
        boxConfigurationManager, lazyHomeState, alarmSystemManager, lazyTaskContext,
        lazyNetworkManager, checkPlatformError, alarmStore, utils, hasBoxDevices);
  }

  @Override
  public DashboardLoader get() {
    // Ten providers are resolved eagerly on every call, and the three DoubleCheck.lazy wrappers
    // are new per call, so loaders from two get() calls share a lazy instance only if the
    // underlying provider returns the same object.
    return newInstance(mobileClientProvider.get(), networkingFacadeProvider.get(), preferencesProvider.get(), homePresenceProvider.get(), boxConfigurationManagerProvider.get(), DoubleCheck.lazy(lazyHomeStateProvider), alarmSystemManagerProvider.get(), DoubleCheck.lazy(taskContextProvider), DoubleCheck.lazy(lazyNetworkManagerProvider), checkPlatformErrorProvider.get(), alarmStoreProvider.get(), utilsProvider.get(), hasBoxDevicesProvider.get());
  }
}
