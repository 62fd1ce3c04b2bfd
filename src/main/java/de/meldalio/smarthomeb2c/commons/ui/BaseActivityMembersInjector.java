/*
 * Static setters that fill the dependency fields of a BaseMainActivity. Each method takes the
 * activity and one object and assigns it straight to one field, with no check, no return value and
 * no shared state. The methods do not depend on each other, so any order works, but a field stays
 * unset until its setter has run. FeedbackBaseActivity, a BaseMainActivity subclass, reads utils,
 * which is set here. Many method and parameter names differ from the field they write, so trace a
 * dependency by its assignment, not by the method name.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.ui.GatewayDiscoveryContract;

import app.di2.GatewayConnectionChecker;

import features.FeatureGate;

import dagger.MembersInjector;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.migration2.MigrationPromptChecker;

import features.FeatureManager;

import app.devicemenu.DeviceRepository;

import app.presence.state.PresenceStateRepository;

import app.notification2.NotificationRepository;

import app.favorites2.FavoritesManager;

import app.di.storage.BetaStatusUpdater;

import de.meldalio.smarthomeb2c.commons.pushmessaging.FcmTokenManager;

public final class BaseActivityMembersInjector {
  /**
   * The FeatureGate lands in storageManager; no other setter here takes a FeatureGate.
   */
  public static void injectStorageManager(BaseMainActivity instance,
      FeatureGate storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectFeatureManager(BaseMainActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAlarmController(BaseMainActivity instance,
      AlarmController alarmController) {
    instance.alarmController = alarmController;
  }

  public static void injectAlarmSystemManager(BaseMainActivity instance,
      AlarmSystemManager alarmSystemManager) {
    instance.alarmSystemManager = alarmSystemManager;
  }

  /**
   * Despite the method name, the BetaStatusUpdater is written to betaStatusUpdater.
   */
  public static void injectCloudRepository(BaseMainActivity instance,
      BetaStatusUpdater cloudRepository) {
    instance.betaStatusUpdater = cloudRepository;
  }

  public static void injectCameraManager(BaseMainActivity instance,
      CameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }

  public static void injectCloudStorageSession(BaseMainActivity instance,
      CloudStorageSession cloudStorageSession) {
    instance.cloudStorageSession = cloudStorageSession;
  }

  public static void injectDialogHelper(BaseMainActivity instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * The parameter is called utilsHelper, but the value ends up in appDialogController.
   */
  public static void injectAppDialogController(BaseMainActivity instance,
      AppDialogController utilsHelper) {
    instance.appDialogController = utilsHelper;
  }

  /**
   * The FavoritesManager goes into favoritesManager; this class sets no field called
   * gatewayRepository.
   */
  public static void injectGatewayRepository(BaseMainActivity instance,
      FavoritesManager gatewayRepository) {
    instance.favoritesManager = gatewayRepository;
  }

  public static void injectFeatureFlags(BaseMainActivity instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The FcmTokenManager is stored in fcmTokenManager, not in a field named after the method.
   */
  public static void injectPushMessagingManager(BaseMainActivity instance,
      FcmTokenManager pushMessagingManager) {
    instance.fcmTokenManager = pushMessagingManager;
  }

  /**
   * The GatewayConnectionChecker goes into gatewayConnectionChecker.
   */
  public static void injectDashboardController(BaseMainActivity instance,
      GatewayConnectionChecker dashboardController) {
    instance.gatewayConnectionChecker = dashboardController;
  }

  /**
   * This method and injectLayoutConfiguration take the same LayoutConfiguration type but write
   * different fields; this one writes paneLayoutConfiguration. Passing the two objects to the
   * wrong methods compiles and silently swaps them.
   */
  public static void injectTabletLayout(BaseMainActivity instance,
      LayoutConfiguration tabletLayout) {
    instance.paneLayoutConfiguration = tabletLayout;
  }

  public static void injectLayoutConfiguration(BaseMainActivity instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectLocalGatewayAccess(BaseMainActivity instance,
      LocalGatewayAccess localGatewayAccess) {
    instance.localGatewayAccess = localGatewayAccess;
  }

  /**
   * The GatewayConnectionManager is written to gatewayConnectionManager, whatever the method name
   * suggests.
   */
  public static void injectEventService(BaseMainActivity instance,
      GatewayConnectionManager eventService) {
    instance.gatewayConnectionManager = eventService;
  }

  public static void injectMobileClient(BaseMainActivity instance, MobileClient mobileClient) {
    instance.mobileClient = mobileClient;
  }

  public static void injectNetworkManager(BaseMainActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * This sets BaseMainActivity's own preferencesProvider. FeedbackBaseActivity keeps a separate
   * preferencesProvider3, filled by its own injector, and its survey receiver writes through that
   * one.
   */
  public static void injectPreferencesProvider(BaseMainActivity instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * From here to the end of the class except the last two setters, names differ from fields:
   * backendErrorHandler goes to gatewayDiscoveryContract, eventHandler to deviceRepository,
   * taskService to dashboardSync, notificationStore to presenceStateRepository, sessionManager to
   * migrationPromptChecker and deviceSyncService to notificationRepository.
   */
  public static void injectBackendErrorHandler(BaseMainActivity instance,
      GatewayDiscoveryContract backendErrorHandler) {
    instance.gatewayDiscoveryContract = backendErrorHandler;
  }

  public static void injectEventHandler(BaseMainActivity instance,
      DeviceRepository eventHandler) {
    instance.deviceRepository = eventHandler;
  }

  public static void injectTaskService(BaseMainActivity instance, DashboardSync taskService) {
    instance.dashboardSync = taskService;
  }

  public static void injectNotificationStore(BaseMainActivity instance,
      PresenceStateRepository notificationStore) {
    instance.presenceStateRepository = notificationStore;
  }

  public static void injectSessionManager(BaseMainActivity instance,
      MigrationPromptChecker sessionManager) {
    instance.migrationPromptChecker = sessionManager;
  }

  public static void injectDeviceSyncService(BaseMainActivity instance,
      NotificationRepository deviceSyncService) {
    instance.notificationRepository = deviceSyncService;
  }

  public static void injectUserLoggedIn(BaseMainActivity instance, UserLoggedIn userLoggedIn) {
    instance.userLoggedIn = userLoggedIn;
  }

  /**
   * FeedbackBaseActivity's broadcast receiver, form callbacks and onLorroviaInitialized all read
   * utils, so it has to be set before any of them runs.
   */
  public static void injectUtils(BaseMainActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
