/*
 * Writes each dependency from the object graph onto a BraderoApplication instance, with one static
 * method per field. Most values arrive wrapped in dagger.Lazy: the object behind one is built on
 * its first get(), and later calls return that same object. The rest, such as the server feature
 * flags, app info, feature flags and migration runner, are stored as already-built instances.
 * Field names often differ from the parameter they receive, for example pushMessaging lands in
 * adjustHelper and deviceRepository in mainPendingTasks. The mapping here is therefore the
 * reference for which type each BraderoApplication field holds.
 */
package de.meldalio.smarthomeb2c.commons;

import app.analytics.ActivityTracker;
import app.analytics.AdjustTracker;
import app.analytics.LoggerProvider;
import app.core.ErrorState;
import app.dataprivacy.DataPrivacyConsent;
import app.devicemenu.DeviceRepository;
import app.healthcheck.HealthCheckRunner;
import app.heating.ConfigStore;
import app.heating.HeatingProfileManager;
import housesitter.HouseSitterManager;
import app.migration.MigrationRunner;
import app.notification.NotificationChannelCreator;
import app.setup.MvkAppInitializer;
import privacypolicy.PrivacyPolicyDownloadReceiver;
import privacypolicy.PrivacyPolicyUpdater;
import features.FeatureGate;
import feature.flag.FeatureFlagStore;

import analytics.HomeStateManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.voices.skills.SkillRepository;
import de.meldalio.tracking.Tracker;

import androidx.lifecycle.LiveData;

/**
 * Static setters that store each dependency on a BraderoApplication field. Each setter only
 * assigns: there is no null check and no order between them. All of them must run before any
 * application code reads these fields.
 */
public final class BraderoApplicationMembersInjector {
  /**
   * Stores the lazy MoEngageManager in adjustHelper. A separate, already-built MoEngageManager
   * reaches the pushMessaging field through injectPushMessagingService. The application can
   * therefore reach push messaging both lazily and eagerly.
   */
  public static void injectPushMessaging(BraderoApplication instance,
      Lazy<MoEngageManager> pushMessaging) {
    instance.adjustHelper = pushMessaging;
  }

  public static void injectNetworkManager(BraderoApplication instance,
      Lazy<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * The DeviceRepository handle goes into mainPendingTasks. Code reading that field gets a
   * repository only after calling get().
   */
  public static void injectDeviceRepository(BraderoApplication instance,
      Lazy<DeviceRepository> deviceRepository) {
    instance.mainPendingTasks = deviceRepository;
  }

  public static void injectDashboardSync(BraderoApplication instance,
      Lazy<DashboardSync> busDashboardSync) {
    instance.onlineTasks = busDashboardSync;
  }

  public static void injectFeatureFlagStore(BraderoApplication instance,
      Lazy<FeatureFlagStore> featureFlagStore) {
    instance.windowConfigurator = featureFlagStore;
  }

  /**
   * Unlike most setters here, this one receives the ServerBasedFeatureFlags object itself, not a
   * Lazy. That object already exists when injection runs.
   */
  public static void injectServerFeatureFlags(BraderoApplication instance,
      ServerBasedFeatureFlags serverFeatureFlags) {
    instance.serverFeatureFlags = serverFeatureFlags;
  }

  public static void injectSkillRepository(BraderoApplication instance,
      Lazy<SkillRepository> skillRepository) {
    instance.skillRepository = skillRepository;
  }

  /**
   * The ConfigStore handle is stored in jobPendingTasks.
   */
  public static void injectConfigStore(BraderoApplication instance, Lazy<ConfigStore> configStore) {
    instance.jobPendingTasks = configStore;
  }

  public static void injectLoggerProvider(BraderoApplication instance,
      Lazy<LoggerProvider> loggerProvider) {
    instance.errorReporter = loggerProvider;
  }

  public static void injectTracker(BraderoApplication instance, Lazy<Tracker> tracker) {
    instance.tracker = tracker;
  }

  /**
   * Despite the method and parameter names, the value is a lazy PrivacyPolicyUpdater, and it is
   * kept in startupHelper.
   */
  public static void injectFeatureCatalog(BraderoApplication instance,
      Lazy<PrivacyPolicyUpdater> featureCatalog) {
    instance.startupHelper = featureCatalog;
  }

  public static void injectAppInfo(BraderoApplication instance, AppInfo appInfo) {
    instance.versionInfo = appInfo;
  }

  /**
   * Stores an already-built PrivacyPolicyDownloadReceiver in downloadReceiver. The parameter name
   * startupCoordinator does not match that type.
   */
  public static void injectStartupCoordinator(BraderoApplication instance,
      PrivacyPolicyDownloadReceiver startupCoordinator) {
    instance.downloadReceiver = startupCoordinator;
  }

  /**
   * The lazy ErrorState is kept in activityRegistry.
   */
  public static void injectErrorState(BraderoApplication instance,
      Lazy<ErrorState> busDataChangeNotifier) {
    instance.activityRegistry = busDataChangeNotifier;
  }

  public static void injectActivityTracker(BraderoApplication instance,
      ActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void injectAdjustTracker(BraderoApplication instance,
      Lazy<AdjustTracker> adjustTracker) {
    instance.lifecycleHandler = adjustTracker;
  }

  public static void injectAlarmSystemManager(BraderoApplication instance,
      Lazy<AlarmSystemManager> alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }

  /**
   * The DispatchingAndroidInjector<Object> is what the application hands out to inject Android
   * framework objects such as activities. Because it is stored eagerly, it must be set before the
   * first of them is created.
   */
  public static void injectActivityInjector(BraderoApplication instance,
      DispatchingAndroidInjector<Object> activityInjector) {
    instance.androidInjector = activityInjector;
  }

  public static void injectHealthCheckRunner(BraderoApplication instance,
      Lazy<HealthCheckRunner> healthRun) {
    instance.healthChecks = healthRun;
  }

  public static void injectHomeStateManager(BraderoApplication instance,
      Lazy<HomeStateManager> homeStateManager) {
    instance.triggerRules = homeStateManager;
  }

  /**
   * The value is wrapped twice. get() on the Lazy yields the LiveData, and only observing that
   * LiveData gives an OAuth2Token, which may still be unset at that point.
   */
  public static void injectOAuthTokenLiveData(BraderoApplication instance,
      Lazy<LiveData<OAuth2Token>> oAuthTokenLiveData) {
    instance.tokenLiveData = oAuthTokenLiveData;
  }

  public static void injectBoxConfigurationManager(BraderoApplication instance,
      Lazy<BoxConfigurationManager> boxConfigurationManager) {
    instance.boxConfigurationManager = boxConfigurationManager;
  }

  public static void injectCameraManager(BraderoApplication instance,
      Lazy<CameraManager> cameraManager) {
    instance.cameraManager = cameraManager;
  }

  /**
   * The lazy ComingHomeManager goes into geofenceManager.
   */
  public static void injectComingHomeManager(BraderoApplication instance,
      Lazy<ComingHomeManager> comingHomeManager) {
    instance.geofenceManager = comingHomeManager;
  }

  public static void injectNotificationChannelCreator(BraderoApplication instance,
      Lazy<NotificationChannelCreator> notificationChannelCreator) {
    instance.notificationChannels = notificationChannelCreator;
  }

  /**
   * The lazy GatewayConnectionMonitor is kept in networkSetup.
   */
  public static void injectGatewayConnectionMonitor(BraderoApplication instance,
      Lazy<GatewayConnectionMonitor> gatewayConnectionMonitor) {
    instance.networkSetup = gatewayConnectionMonitor;
  }

  public static void injectDarkModeUseCase(BraderoApplication instance,
      Lazy<DarkModeUseCase> darkModeUseCase) {
    instance.darkModeUseCase = darkModeUseCase;
  }

  /**
   * Stores the eager DataPrivacyConsent in connectivityChecker.
   */
  public static void injectDataPrivacyConsent(BraderoApplication instance,
      DataPrivacyConsent dataPrivacyConsent) {
    instance.connectivityChecker = dataPrivacyConsent;
  }

  /**
   * The FeatureGate arrives as a built instance and lands in featureGate.
   */
  public static void injectPresenterContract(BraderoApplication instance,
      FeatureGate presenterContract) {
    instance.featureGate = presenterContract;
  }

  public static void injectFeatureFlags(BraderoApplication instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The heating profile manager handle is kept in eventPendingTasks.
   */
  public static void injectHeatingProfileManager(BraderoApplication instance,
      Lazy<HeatingProfileManager> heatingProfileManager) {
    instance.eventPendingTasks = heatingProfileManager;
  }

  /**
   * The DeviceApi and HomeStateApi handles go into networkTasks and deviceSetupTasks respectively.
   */
  public static void injectDeviceApi(BraderoApplication instance, Lazy<DeviceApi> deviceApi) {
    instance.networkTasks = deviceApi;
  }

  public static void injectHomeStateApi(BraderoApplication instance,
      Lazy<HomeStateApi> homeStateApi) {
    instance.deviceSetupTasks = homeStateApi;
  }

  public static void injectHouseSitterManager(BraderoApplication instance,
      Lazy<HouseSitterManager> houseSitterManager) {
    instance.backgroundPendingTasks = houseSitterManager;
  }

  public static void injectLocalGatewayAccess(BraderoApplication instance,
      LocalGatewayAccess localGatewayAccess) {
    instance.localGatewayAccess = localGatewayAccess;
  }

  /**
   * The lazy GatewayConnectionManager is stored in voiceService.
   */
  public static void injectGatewayConnectionManager(BraderoApplication instance,
      Lazy<GatewayConnectionManager> gatewayConnectionManager) {
    instance.voiceService = gatewayConnectionManager;
  }

  public static void injectMvkAppInitializer(BraderoApplication instance,
      Lazy<MvkAppInitializer> mvkAppInitializer) {
    instance.smarthomeSync = mvkAppInitializer;
  }

  /**
   * MigrationRunner is passed as a built instance and kept in startupTasks. Code that reads
   * startupTasks can use it without a get() call.
   */
  public static void injectMigrationRunner(BraderoApplication instance,
      MigrationRunner migrationRunner) {
    instance.startupTasks = migrationRunner;
  }

  /**
   * Eager counterpart of injectPushMessaging: here the MoEngageManager itself goes into the
   * pushMessaging field.
   */
  public static void injectPushMessagingService(BraderoApplication instance,
      MoEngageManager pushMessagingService) {
    instance.pushMessaging = pushMessagingService;
  }
}
