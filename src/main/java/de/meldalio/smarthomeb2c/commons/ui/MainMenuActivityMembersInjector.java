/*
 * Static setters for MainMenuActivity. Each one takes the activity and one dependency and assigns
 * it to a single field, with no checks and no shared state, so order does not matter, but a field
 * stays unset until its method runs. Several fields carry numeric suffixes, and many method or
 * parameter names differ from the field they write or from the type stored there. The assignment
 * line, not the method name, shows where a dependency goes.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import dashboard.DashboardFragmentTagResolver;

import app.core.DeepLinkHandler;
import app.core.NewUserStore;

import androidx.lifecycle.LiveData;

import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.arrival.LocationSettingsHelper;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import de.meldalio.tracking.Tracker;

import app.logging2.LogFileManager;

import app.dataprivacy.DataPrivacyConsent;

import app.migration2.MigrationPromptChecker;

import app.permission3.PermissionResultStream;

import app.notification2.NotificationRepository;

import app.di.storage.BetaStatusUpdater;

import barcode.BarcodeHandler;

import home.NavigationTracker;

import app.news.NewsUseCase;

import voice.settings.PrivacySettingsViewModel;

public final class MainMenuActivityMembersInjector {
  /**
   * The value goes into preferencesProvider4, so code reading this activity's PreferencesProvider
   * has to use that field to see it.
   */
  public static void injectPreferencesProvider(MainMenuActivity instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider4 = preferencesProvider;
  }

  /**
   * injectDashboardSync stores its DashboardSync argument in taskScheduler.
   */
  public static void injectDashboardSync(MainMenuActivity instance,
      DashboardSync taskScheduler) {
    instance.taskScheduler = taskScheduler;
  }

  public static void injectScenesManager(MainMenuActivity instance,
      ScenesManager scenesManager) {
    instance.scenesManager = scenesManager;
  }

  public static void injectTokenStorage(MainMenuActivity instance,
      SecurePersistentTokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }

  /**
   * The MigrationPromptChecker goes into federationChecker.
   */
  public static void injectFederationChecker(MainMenuActivity instance,
      MigrationPromptChecker federationChecker) {
    instance.federationChecker = federationChecker;
  }

  public static void injectTracker(MainMenuActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The UserLoggedIn is written to userLoggedIn2, and the next method writes Utils to utils3.
   */
  public static void injectUserLoggedIn(MainMenuActivity instance, UserLoggedIn userLoggedIn) {
    instance.userLoggedIn2 = userLoggedIn;
  }

  public static void injectUtils(MainMenuActivity instance, Utils utils) {
    instance.utils3 = utils;
  }

  /**
   * The field keeps the type ViewModelFactory<PrivacySettingsViewModel>, so a factory for a
   * different view model type does not fit here.
   */
  public static void injectViewModelFactory(MainMenuActivity instance,
      ViewModelFactory<PrivacySettingsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentNameResolver(MainMenuActivity instance,
      DashboardFragmentTagResolver fragmentNameResolver) {
    instance.fragmentNameResolver = fragmentNameResolver;
  }

  /**
   * The parameter is a plain LiveData<Boolean>; the type alone does not say which stream it is, so
   * the field name connectionStateLiveData is what identifies it.
   */
  public static void injectConnectionStateLiveData(MainMenuActivity instance,
      LiveData<Boolean> connectionStateLiveData) {
    instance.connectionStateLiveData = connectionStateLiveData;
  }

  public static void injectBarcodeHandler(MainMenuActivity instance,
      BarcodeHandler barcodeHandler) {
    instance.barcodeHandler = barcodeHandler;
  }

  /**
   * The names here do not reflect the stored types: geofenceManager holds a BetaStatusUpdater,
   * cacheRefresher a LogFileManager, geofenceService a ComingHomeManager and networkConnection a
   * GatewayConnectionMonitor. Code that reads these fields gets the type, whatever the name says.
   */
  public static void injectGeofenceManager(MainMenuActivity instance,
      BetaStatusUpdater geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  /**
   * The CameraManager is written to cameraManager2.
   */
  public static void injectCameraManager(MainMenuActivity instance,
      CameraManager cameraManager) {
    instance.cameraManager2 = cameraManager;
  }

  public static void injectCacheRefresher(MainMenuActivity instance,
      LogFileManager cacheRefresher) {
    instance.cacheRefresher = cacheRefresher;
  }

  public static void injectGeofenceService(MainMenuActivity instance,
      ComingHomeManager geofenceService) {
    instance.geofenceService = geofenceService;
  }

  public static void injectNetworkConnection(MainMenuActivity instance,
      GatewayConnectionMonitor networkConnection) {
    instance.networkConnection = networkConnection;
  }

  public static void injectCustomerFederationCache(MainMenuActivity instance,
      CustomerFederationCache customerFederationCache) {
    instance.customerFederationCache = customerFederationCache;
  }

  /**
   * The same holds further down: dataPrivacyManager stores a DataPrivacyConsent,
   * geofenceErrorHandler a LocationSettingsHelper, offlineRepository a GatewayConnectionManager
   * and menuNavigator a NavigationTracker.
   */
  public static void injectDataPrivacyManager(MainMenuActivity instance,
      DataPrivacyConsent dataPrivacyManager) {
    instance.dataPrivacyManager = dataPrivacyManager;
  }

  public static void injectEventBus(MainMenuActivity instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFreemiumAvailability(MainMenuActivity instance,
      FreemiumAvailability freemiumAvailability) {
    instance.freemiumAvailability = freemiumAvailability;
  }

  public static void injectGeofenceErrorHandler(MainMenuActivity instance,
      LocationSettingsHelper geofenceErrorHandler) {
    instance.geofenceErrorHandler = geofenceErrorHandler;
  }

  public static void injectGlobalSettingsProvider(MainMenuActivity instance,
      GlobalSettingsProvider globalSettingsProvider) {
    instance.globalSettingsProvider = globalSettingsProvider;
  }

  /**
   * The LayoutConfiguration goes into layoutConfiguration2; later setters likewise write
   * networkManager2 and sessionManager2.
   */
  public static void injectLayoutConfiguration(MainMenuActivity instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration2 = layoutConfiguration;
  }

  public static void injectLocalAccessTokenRetriever(MainMenuActivity instance,
      LocalAccessTokenRetriever localAccessTokenRetriever) {
    instance.localAccessTokenRetriever = localAccessTokenRetriever;
  }

  public static void injectOfflineRepository(MainMenuActivity instance,
      GatewayConnectionManager offlineRepository) {
    instance.offlineRepository = offlineRepository;
  }

  public static void injectMenuNavigator(MainMenuActivity instance,
      NavigationTracker menuNavigator) {
    instance.menuNavigator = menuNavigator;
  }

  public static void injectNetworkManager(MainMenuActivity instance,
      NetworkManager networkManager) {
    instance.networkManager2 = networkManager;
  }

  /**
   * Despite the method name, the value is a NewUserStore, and it is written to sessionManager2.
   */
  public static void injectSessionManager(MainMenuActivity instance,
      NewUserStore sessionManager) {
    instance.sessionManager2 = sessionManager;
  }

  public static void injectMoEngageCardsHolder(MainMenuActivity instance,
      NewsUseCase moEngageCardsHolder) {
    // The field newsUseCase holds the NewsUseCase.
    instance.newsUseCase = moEngageCardsHolder;
  }

  /**
   * The pattern continues to the end: inboxRepository holds a NotificationRepository,
   * lifecycleCallbacks a NotificationPermissionHelper and permissionResultHandler a
   * PermissionResultStream.
   */
  public static void injectInboxRepository(MainMenuActivity instance,
      NotificationRepository inboxRepository) {
    instance.inboxRepository = inboxRepository;
  }

  public static void injectLifecycleCallbacks(MainMenuActivity instance,
      NotificationPermissionHelper lifecycleCallbacks) {
    instance.lifecycleCallbacks = lifecycleCallbacks;
  }

  public static void injectDeepLinkHandler(MainMenuActivity instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectPermissionResultHandler(MainMenuActivity instance,
      PermissionResultStream permissionResultHandler) {
    instance.permissionResultHandler = permissionResultHandler;
  }

  public static void injectPlatformStateReceiver(MainMenuActivity instance,
      PlatformStateReceiver platformStateReceiver) {
    instance.platformStateReceiver = platformStateReceiver;
  }
}
