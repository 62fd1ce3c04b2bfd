package app.di7;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ProviderOfLazy;
import dagger.internal.SetFactory;
import java.util.Collections;
import java.util.Map;

/**
 * The implementation of {@link AppComponent}, in the form Dagger generates, calling the factories,
 * members injectors and modules of the tree.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private app.di7.AppModule appModule;
    private app.di.ServicesModule servicesModule;
    private app.di2.NetworkModule networkModule;
    private app.di2.ServiceModule serviceModule;
    private app.di7.NetworkManagerModule networkManagerModule;
    private app.di7.NetworkingModule networkingModule;
    private app.di7.NetworkingModule2 networkingModule2;
    private app.di7.ServiceModule di7ServiceModule;
    private app.keystore.KeyStoreStorageProvider keyStoreStorageProvider;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setModule(app.di7.AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder servicesModule(app.di.ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public AppComponentBuilder networkModule(app.di2.NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponentBuilder serviceModule(app.di2.ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public AppComponentBuilder networkManagerModule(app.di7.NetworkManagerModule networkManagerModule) {
      this.networkManagerModule = Preconditions.checkNotNull(networkManagerModule);
      return this;
    }

    public AppComponentBuilder networkingModule(app.di7.NetworkingModule networkingModule) {
      this.networkingModule = Preconditions.checkNotNull(networkingModule);
      return this;
    }

    public AppComponentBuilder networkingModule2(app.di7.NetworkingModule2 networkingModule2) {
      this.networkingModule2 = Preconditions.checkNotNull(networkingModule2);
      return this;
    }

    public AppComponentBuilder di7ServiceModule(app.di7.ServiceModule di7ServiceModule) {
      this.di7ServiceModule = Preconditions.checkNotNull(di7ServiceModule);
      return this;
    }

    public AppComponentBuilder keyStoreStorageProvider(app.keystore.KeyStoreStorageProvider keyStoreStorageProvider) {
      this.keyStoreStorageProvider = Preconditions.checkNotNull(keyStoreStorageProvider);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, app.di7.AppModule.class);
      if (servicesModule == null) {
        this.servicesModule = new app.di.ServicesModule();
      }
      if (networkModule == null) {
        this.networkModule = new app.di2.NetworkModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new app.di2.ServiceModule();
      }
      if (networkManagerModule == null) {
        this.networkManagerModule = new app.di7.NetworkManagerModule();
      }
      if (networkingModule == null) {
        this.networkingModule = new app.di7.NetworkingModule();
      }
      if (networkingModule2 == null) {
        this.networkingModule2 = new app.di7.NetworkingModule2();
      }
      if (di7ServiceModule == null) {
        this.di7ServiceModule = new app.di7.ServiceModule();
      }
      if (keyStoreStorageProvider == null) {
        this.keyStoreStorageProvider = new app.keystore.KeyStoreStorageProvider();
      }
      return new AppComponentImpl(appModule, servicesModule, networkModule, serviceModule, networkManagerModule, networkingModule, networkingModule2, di7ServiceModule, keyStoreStorageProvider);
    }
  }

  private static final class AppComponentImpl implements app.di7.AppComponent {
    private final app.di7.AppModule appModule;
    private final app.di.ServicesModule servicesModule;
    private final app.di2.NetworkModule networkModule;
    private final app.di2.ServiceModule serviceModule;
    private final app.di7.NetworkManagerModule networkManagerModule;
    private final app.di7.NetworkingModule networkingModule;
    private final app.di7.NetworkingModule2 networkingModule2;
    private final app.di7.ServiceModule di7ServiceModule;
    private final app.keystore.KeyStoreStorageProvider keyStoreStorageProvider;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<de.meldalio.smarthomeb2c.commons.domain.db.QueryManager> queryManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider> preferencesProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.HasBoxDevices> hasBoxDevicesProvider;

    private Provider<android.content.Context> contextProvider;

    private Provider<de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry> deviceRegistryProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags> featureFlagsProvider;

    private Provider<com.bradero.client.android.settings.AssetGlobalSettingsProvider> assetGlobalSettingsProviderProvider;

    private Provider<com.bradero.client.GlobalSettingsProvider> globalSettingsProviderProvider;

    private Provider<app.dataprivacy.AnalyticsPreference> analyticsPreferenceProvider;

    private Provider<app.analytics2.CountlyFactory> countlyFactoryProvider;

    private Provider<de.meldalio.tracking.Tracker> trackerProvider;

    private Provider<app.analytics2.CountlyEventTracker> countlyEventTrackerProvider;

    private Provider<app.analytics.EventTracker> eventTrackerProvider;

    private Provider<de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage> secureKeyValueStorageProvider;

    private Provider<com.bradero.client.android.storage.SecurePersistentTokenStorage> securePersistentTokenStorageProvider;

    private Provider<de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage> secureKeyValueStorageProvider2;

    private Provider<com.bradero.client.android.storage.SecurePersistentCertificateStorage> securePersistentCertificateStorageProvider;

    private Provider<com.bradero.client.HttpConnectionContextFactory> httpConnectionContextFactoryProvider;

    private Provider<com.bradero.client.ConnectionInterceptorsProvider> connectionInterceptorsProviderProvider;

    private Provider<app.sentry.SentryReporter> sentryReporterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.sentry.SentryHelper> sentryHelperProvider;

    private Provider<com.bradero.client.OAuth2TokenSource> oAuth2TokenSourceProvider;

    private Provider<de.meldalio.smarthomeb2c.networking.LocalGatewayAccess> localGatewayAccessProvider;

    private Provider<de.meldalio.smarthomeb2c.networking.NetworkManager> networkManagerProvider;

    private Provider<de.meldalio.networking.MobileClient> mobileClientProvider;

    private Provider<app.analytics.LoggerProvider> loggerProviderProvider;

    private Provider<app.config3.CloudProvider> cloudProviderProvider;

    private Provider<app.config3.BaseCloudConfig> baseCloudConfigProvider;

    private Provider<app.token.TokenStore> tokenStoreProvider;

    private Provider<accounts.AuthConfig> authConfigProvider;

    private Provider<app.token.CredentialsStore> credentialsStoreProvider;

    private Provider<app.pairs.PairRepository> pairRepositoryProvider;

    private Provider<de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient> authenticationClientProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.StringUtils> stringUtilsProvider;

    private Provider<app.schedule.UrlOpener> urlOpenerProvider;

    private Provider<app.biometric.BiometricStatus> biometricStatusProvider;

    private Provider<app.biometric.BiometricErrorHandler> biometricErrorHandlerProvider;

    private Provider<feature.flag.RemoteSettingsStore> remoteSettingsStoreProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper> dialogHelperProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AppDialogController> appDialogControllerProvider;

    private Provider<de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability> freemiumAvailabilityProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator> appScreenNavigatorProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.NumberFormatter> numberFormatterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.LanguageResolver> languageResolverProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DateTimeUtils> dateTimeUtilsProvider;

    private Provider<app.resources.StringResources> stringResourcesProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.util.HeatingUtils> heatingUtilsProvider;

    private Provider<app.automation2.DrawableResolver> drawableResolverProvider;

    private Provider<app.device.DeviceCopier> deviceCopierProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.AnnouncerResourceMapper> announcerResourceMapperProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.NotificationHelper> notificationHelperProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.view.hue.HueUtils> hueUtilsProvider;

    private Provider<schedule.ScheduleHelper> scheduleHelperProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker> analyticsTrackerProvider;

    private Provider<app.device5.DeviceState> deviceStateProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AppInfo> appInfoProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewUtils> viewUtilsProvider;

    private Provider<de.meldalio.uikit.blur.BlurBuilder> blurBuilderProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DialogPresenter> dialogPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.LegalUrlTitleResolver> legalUrlTitleResolverProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.WebUtils> webUtilsProvider;

    private Provider<java.util.Set<de.meldalio.smarthomeb2c.commons.util.SmartHomeStatusSource>> setOfSmartHomeStatusSourceProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.IconRepository> iconRepositoryProvider;

    private Provider<recommendation.RecommendationComponentMapper> recommendationComponentMapperProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.WidgetUtils> widgetUtilsProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.TypefaceProvider> typefaceProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration> layoutConfigurationProvider;

    private Provider<ui.helppopup.HelpPopupController> helpPopupControllerProvider;

    private Provider<ui.helppopup.TooltipPopup> tooltipPopupProvider;

    private Provider<com.squareup.otto.Bus> busProvider;

    private Provider<de.meldalio.smarthomeb2c.platform.util.CheckPlatformError> checkPlatformErrorProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.RxUtils> rxUtilsProvider;

    private Provider<de.meldalio.smarthomeb2c.arrival.HomePresence> homePresenceProvider;

    private Provider<de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry2> deviceRegistry2Provider;

    private Provider deviceMapper2Provider;

    private Provider<de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller> braderoJsonRpcCallerProvider;

    private Provider<de.meldalio.smarthome.gwcomm.bundle.BundleCaller> bundleCallerProvider;

    private Provider<de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller> gatewayRESTCallerProvider;

    private Provider<de.meldalio.smarthome.gwcomm.rest.ItemRetriever> itemRetrieverProvider;

    private Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent>> observableOfItemStateUpdateEventProvider;

    private Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent>> observableOfThingUpdatedEventProvider;

    private Provider<io.reactivex.subjects.BehaviorSubject<de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent>> behaviorSubjectOfItemUpdatedEventProvider;

    private Provider<de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller> b2CPluginCallerProvider;

    private Provider<app.presence.state.PresenceStateRepository> presenceStateRepositoryProvider;

    private Provider<app.devicemenu.TimeTextFormatter> timeTextFormatterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter> relativeTimeFormatterProvider;

    private Provider<java.util.Set<app.remote.scene.SceneDeviceController>> setOfSceneDeviceControllerProvider;

    private Provider<java.util.Set<app.remote.scene.DeviceModelConverter>> setOfDeviceModelConverterProvider;

    private Provider<app.cloud.hidrive.HiDriveRetryInterceptor.TokenRefresher> tokenRefresherProvider;

    private Provider<de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient> cloudStorageClientProvider;

    private Provider<de.meldalio.networking.AbstractCloudRecordingsClient> abstractCloudRecordingsClientProvider;

    private Provider<de.meldalio.networking.NetworkingFacade> networkingFacadeProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.WidgetManager> widgetManagerProvider;

    private Provider<app.remoteconfig.RemoteConfigManager> remoteConfigManagerProvider;

    private Provider<androidx.lifecycle.MutableLiveData<java.lang.Boolean>> mutableLiveDataOfBooleanProvider;

    private Provider<android.app.Application> applicationProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.MoEngageTracker> moEngageTrackerProvider;

    private Provider<app.analytics2.UserPropertyRecorder> userPropertyRecorderProvider;

    private Provider<de.meldalio.smarthomeb2c.scenes.ScenesManager> scenesManagerProvider;

    private Provider<remotecontrol.RemoteControlButtonHandler> remoteControlButtonHandlerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DeviceCountTracker> deviceCountTrackerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.LocalCameraCounter> localCameraCounterProvider;

    private Provider<app.devicemenu.DeviceRepository> deviceRepositoryProvider;

    private Provider<app.notification4.NotificationStore> notificationStoreProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache> customerFederationCacheProvider;

    private Provider<app.notification2.FederationStore> federationStoreProvider;

    private Provider<app.notification2.NotificationRepository> notificationRepositoryProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.DeviceApi> deviceApiProvider;

    private Provider<app.heating.data.HeatingRepository> heatingRepositoryProvider;

    private Provider<app.situation.SituationTimespanRepository> situationTimespanRepositoryProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi> homeStateApiProvider;

    private Provider<app.heating3.HeatingProfileUpdater> heatingProfileUpdaterProvider;

    private Provider<app.heating.HeatingProfileManager> heatingProfileManagerProvider;

    private Provider<housesitter.HouseSitterManager> houseSitterManagerProvider;

    private Provider<session.AppSession> appSessionProvider;

    private Provider<app.cloud.CloudStorageClient2> cloudStorageClient2Provider;

    private Provider<app.cloud.CloudStorage> cloudStorageProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession> cloudStorageSessionProvider;

    private Provider<app.cameras.images.OkHttpCacheCleaner> okHttpCacheCleanerProvider;

    private Provider<de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource> compositeOAuth2TokenSourceProvider;

    private Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

    private Provider<app.camera.BooleanLiveData> booleanLiveDataProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.CameraManager> cameraManagerProvider;

    private Provider<rules.RuleCache> ruleCacheProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.RuleManager> ruleManagerProvider;

    private Provider<app.alarm.ProfileCache> profileCacheProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.AlarmState> alarmStateProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.AlarmController> alarmControllerProvider;

    private Provider<app.alarm.countdown.CountdownTimer> countdownTimerProvider;

    private Provider<java.util.Set<fenrevex.DeviceKind>> setOfDeviceKindProvider;

    private Provider<alarm.AlarmProfileManager> alarmProfileManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.PrinoTiaStatusReporter> prinoTiaStatusReporterProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.AlarmSystemManager> alarmSystemManagerProvider;

    private Provider<app.favorites2.FavoritesManager> favoritesManagerProvider;

    private Provider<app.automations.AutomationRegistry> automationRegistryProvider;

    private Provider<inapp.repository.LocalInAppDataSource> localInAppDataSourceProvider;

    private Provider<inapp.repository.InAppDataSource> inAppDataSourceProvider;

    private Provider<inapp.repository.AutomationRepository> automationRepositoryProvider2;

    private Provider<app.automation.repository.AutomationRepository> automationRepositoryProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.RoomInfoLoader> roomInfoLoaderProvider;

    private Provider<analytics.RuleCountReporter> ruleCountReporterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.DashboardSync> dashboardSyncProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager> boxConfigurationManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DashboardLoader> dashboardLoaderProvider;

    private Provider<app.heating.ConfigStore> configStoreProvider;

    private Provider<de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore> recentValuesStoreProvider;

    private Provider<java.util.Set<app.remote.scene.DeviceMapper2>> setOfDeviceMapper2Provider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper> deviceUiHelperProvider;

    private Provider<app.access.AccessHelper> accessHelperProvider;

    private Provider<app.resources.HomeStrings> homeStringsProvider;

    private Provider<analytics.RuleEditor> ruleEditorProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter> temperatureFormatterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider> deviceLimitProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.Utils> utilsProvider;

    private Provider<de.meldalio.smarthomeb2c.scenes.SceneMapper> sceneMapperProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.DashboardTracker> dashboardTrackerProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel> homeStateViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel>> viewModelFactoryOfHomeStateViewModelProvider;

    private Provider<app.alarm.notification.AlarmNotificationFactory> alarmNotificationFactoryProvider;

    private Provider<home.AlarmPresenter> alarmPresenterProvider;

    private Provider<home.AlarmPresenterContract> alarmPresenterContractProvider;

    private Provider<favoritesmodel.FavoritesViewModel.Factory> factoryProvider;

    private Provider<app.favorites2.DeviceControlHelper> deviceControlHelperProvider;

    private Provider<folder.presenter.FolderPresenterImpl> folderPresenterImplProvider;

    private Provider<folder.presenter.FolderPresenter> folderPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper> reorderItemHelperProvider;

    private Provider<app.applets.AppletRepository> appletRepositoryProvider;

    private Provider<app.dashboard.applet.AppletListViewModel> appletListViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.applet.AppletListViewModel>> viewModelFactoryOfAppletListViewModelProvider;

    private Provider<ui.highlight.DeviceHighlighter> deviceHighlighterProvider;

    private Provider<app.gateway.auth.GatewayAuthorizerImpl> gatewayAuthorizerImplProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.FcmTokenManager> fcmTokenManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.UserLoggedIn> userLoggedInProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager> pushRegistrationManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager> gatewayConnectionManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2> customerInfoApi2Provider;

    private Provider<app.di.storage.BetaStatusUpdater> betaStatusUpdaterProvider;

    private Provider<gateway2.AsyncSource<java.lang.String>> asyncSourceOfStringProvider;

    private Provider<app.di2.GatewayConnectionChecker> gatewayConnectionCheckerProvider;

    private Provider<app.ui.GatewayDiscoveryPresenter> gatewayDiscoveryPresenterProvider;

    private Provider<app.ui.GatewayDiscoveryContract> gatewayDiscoveryContractProvider;

    private Provider<features.FeatureManager> featureManagerProvider;

    private Provider<app.migration2.MigrationPromptChecker> migrationPromptCheckerProvider;

    private Provider<features.FeatureGate> featureGateProvider;

    private Provider<de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor> gatewayConnectionMonitorProvider;

    private Provider<voice.settings.PrivacySettingsViewModel> privacySettingsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<voice.settings.PrivacySettingsViewModel>> viewModelFactoryOfPrivacySettingsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper> notificationPermissionHelperProvider;

    private Provider<app.dataprivacy.MarketingPreference> marketingPreferenceProvider;

    private Provider<app.news.NewsUseCase> newsUseCaseProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager> moEngageManagerProvider;

    private Provider<app.dataprivacy.DataPrivacyConsent> dataPrivacyConsentProvider;

    private Provider<de.meldalio.smarthomeb2c.arrival.GeofenceManager> geofenceManagerProvider;

    private Provider<app.geofence.GeofenceRecoveryScheduler> geofenceRecoverySchedulerProvider;

    private Provider<de.meldalio.smarthomeb2c.arrival.ComingHomeManager> comingHomeManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.arrival.LocationSettingsHelper> locationSettingsHelperProvider;

    private Provider<de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver> platformStateReceiverProvider;

    private Provider<app.core.NewUserStore> newUserStoreProvider;

    private Provider<androidx.lifecycle.LiveData<java.lang.Boolean>> liveDataOfBooleanProvider;

    private Provider<home.NavigationTracker> navigationTrackerProvider;

    private Provider<app.core.DeepLinkHandler> deepLinkHandlerProvider;

    private Provider<barcode.BarcodeHandler> barcodeHandlerProvider;

    private Provider<dashboard.DashboardFragmentTagResolver> dashboardFragmentTagResolverProvider;

    private Provider<de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever> localAccessTokenRetrieverProvider;

    private Provider<app.permission3.PermissionResultStream> permissionResultStreamProvider;

    private Provider<app.logging2.LogConfigurator> logConfiguratorProvider;

    private Provider<app.logging2.LogFileManager> logFileManagerProvider;

    private Provider<streaming.StreamRequestFactory> streamRequestFactoryProvider;

    private Provider<usecase.MigrateToPlatformTokenUsecase> migrateToPlatformTokenUsecaseProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore> camerasStateStoreProvider;

    private Provider<ui.cameras.CamerasViewModel> camerasViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ui.cameras.CamerasViewModel>> viewModelFactoryOfCamerasViewModelProvider;

    private Provider<dagger.android.DispatchingAndroidInjector<java.lang.Object>> dispatchingAndroidInjectorOfObjectProvider;

    private Provider<app.migration.MigrationRunner> migrationRunnerProvider;

    private Provider<app.setup.VoiceUiConfig> voiceUiConfigProvider;

    private Provider<app.setup.AppPlatformTokenRepository> appPlatformTokenRepositoryProvider;

    private Provider<app.di.factories2.AuthStateStore> authStateStoreProvider;

    private Provider<app.setup.PlatformTokenMigrator> platformTokenMigratorProvider;

    private Provider<feature.flag.FeatureFlagStore> featureFlagStoreProvider;

    private Provider<app.setup.MvkAppInitializer> mvkAppInitializerProvider;

    private Provider<trigger.mapping.GsonJsonParser> gsonJsonParserProvider;

    private Provider<trigger.mapping.JsonParser2> jsonParser2Provider;

    private Provider<app.automation.items.AutomationCopier> automationCopierProvider;

    private Provider<app.automation.items.AutomationNameGenerator> automationNameGeneratorProvider;

    private Provider<analytics.HomeStateManager> homeStateManagerProvider;

    private Provider<app.healthcheck.KeyStoreChecker> keyStoreCheckerProvider;

    private Provider<app.healthcheck.HealthCheckRunner> healthCheckRunnerProvider;

    private Provider<app.notification.NotificationChannelCreator> notificationChannelCreatorProvider;

    private Provider<privacypolicy.PrivacyPolicyDownloader> privacyPolicyDownloaderProvider;

    private Provider<privacypolicy.PrivacyPolicyStorage> privacyPolicyStorageProvider;

    private Provider<digest.FileHasher> fileHasherProvider;

    private Provider<app.core.ErrorDialogs> errorDialogsProvider;

    private Provider<privacypolicy.PrivacyPolicyUpdater> privacyPolicyUpdaterProvider;

    private Provider<privacypolicy.PrivacyPolicyDownloadReceiver> privacyPolicyDownloadReceiverProvider;

    private Provider<app.analytics.ActivityTracker> activityTrackerProvider;

    private Provider<app.analytics3.ClientSession> clientSessionProvider;

    private Provider<app.core.LoggedInStore> loggedInStoreProvider;

    private Provider<app.di6.PreferencesStore> preferencesStoreProvider;

    private Provider<app.di6.PushMessageHandler> pushMessageHandlerProvider;

    private Provider<app.analytics.AdjustTracker> adjustTrackerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags> serverBasedFeatureFlagsProvider;

    private Provider<app.core.ErrorState> errorStateProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.api.SkillApiServiceProvider> skillApiServiceProviderProvider;

    private Provider<setup.TenantRepository> tenantRepositoryProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.api.SyncDevicesUsecase> syncDevicesUsecaseProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.api.SetSmartHomeSkillTokenUsecase> setSmartHomeSkillTokenUsecaseProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.api.DeleteSkillTokenUsecase> deleteSkillTokenUsecaseProvider;

    private Provider<app.di.factories2.TokenSingleProvider> tokenSingleProviderProvider;

    private Provider<app.di.factories2.SmartHomeTokenManager> smartHomeTokenManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.skills.SkillRepository> skillRepositoryProvider;

    private Provider<androidx.lifecycle.LiveData<de.meldalio.smarthome.gwcomm.entities.OAuth2Token>> liveDataOfOAuth2TokenProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.DarkModeUseCase> darkModeUseCaseProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.BraderoProperties> braderoPropertiesProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ConfigStrings> configStringsProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.WidgetMapper> widgetMapperProvider;

    private Provider<app.networking.di.ApplicationStateMonitor> applicationStateMonitorProvider;

    private Provider<de.meldalio.smarthomeb2c.platform.PlatformProgress> platformProgressProvider;

    private Provider<app.di.devices.DeviceState> deviceStateProvider2;

    private Provider<app.dashboard.DeviceItemFactory> deviceItemFactoryProvider;

    private Provider<app.lights.LightsHelper> lightsHelperProvider;

    private Provider<app.lights.LightsSummaryFactory> lightsSummaryFactoryProvider;

    private Provider<app.factory.remotecontrol.TemperatureHelper> temperatureHelperProvider;

    private Provider<app.factory.remotecontrol.TemperatureTileFactory> temperatureTileFactoryProvider;

    private Provider<app.di9.EnergyTile> energyTileProvider;

    private Provider<app.di9.EnergyTileProvider> energyTileProviderProvider;

    private Provider<app.device.motion.MotionHelper> motionHelperProvider;

    private Provider<app.device.motion.MotionChipFactory> motionChipFactoryProvider;

    private Provider<di.remotecontrol.SmokeDetectorHelper> smokeDetectorHelperProvider;

    private Provider<di.remotecontrol.SmokeDetectorChipFactory> smokeDetectorChipFactoryProvider;

    private Provider<app.devices2.WaterDetectorHelper> waterDetectorHelperProvider;

    private Provider<app.devices2.WaterDetectorTileFactory> waterDetectorTileFactoryProvider;

    private Provider<airhumidity.AirHumidityHelper> airHumidityHelperProvider;

    private Provider<airhumidity.AirHumidityGroupFactory> airHumidityGroupFactoryProvider;

    private Provider<app.remotecontrol.PlugsHelper> plugsHelperProvider;

    private Provider<app.remotecontrol.PlugsItemFactory> plugsItemFactoryProvider;

    private Provider<app.factory.ShutterDeviceTypeProvider> shutterDeviceTypeProviderProvider;

    private Provider<app.factory.ShutterGroupFactory> shutterGroupFactoryProvider;

    private Provider<java.util.List<app.di.devices.DashboardTileFactory>> listOfDashboardTileFactoryProvider;

    private Provider<app.di.devices.AuthService> authServiceProvider;

    private Provider<app.di.devices.SettingsStore> settingsStoreProvider;

    private Provider<app.di.devices.MonitorManager> monitorManagerProvider;

    private Provider<app.di.factories.WindowContactHelper> windowContactHelperProvider;

    private Provider<app.di.factories.WindowContactStateFactory> windowContactStateFactoryProvider;

    private Provider<java.util.List<app.monitoring.ChipSupport>> listOfChipSupportProvider;

    private Provider<app.monitoring.DeviceSelector> deviceSelectorProvider;

    private Provider<app.di.factories.WindowContactPresenterImpl> windowContactPresenterImplProvider;

    private Provider<app.di.factories.WindowContactPresenter> windowContactPresenterProvider;

    private Provider<notifications.settings.NotificationSettingsPresenterImpl> notificationSettingsPresenterImplProvider;

    private Provider<notifications.settings.NotificationSettingsPresenter> notificationSettingsPresenterProvider;

    private Provider<download.StartupHelper> startupHelperProvider;

    private Provider<okhttp3.OkHttpClient> okHttpClientProvider2;

    private Provider<retrofit2.Retrofit.Builder> builderProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationClient> gatewayActivationClientProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationClient> auroraRegistrationClientProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.account.UnauthorizedBraderoBackendClient> unauthorizedBraderoBackendClientProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi> gatewayActivationApiProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker> pluginStatusCheckerProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient> braderoBackendClientProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi> customerInfoApiProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerProduct> checkCustomerProductProvider;

    private Provider<connection.GatewayConnectionMonitor> gatewayConnectionMonitorProvider2;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerFederationStatus> checkCustomerFederationStatusProvider;

    private Provider<license.LicenseChecker> licenseCheckerProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.GetClientInfo> getClientInfoProvider;

    private Provider<app.startscreen.StartScreenPresenter> startScreenPresenterProvider;

    private Provider<app.startscreen.StartScreenContract> startScreenContractProvider;

    private Provider<app.webview.WebRequestRouter> webRequestRouterProvider;

    private Provider<java.util.Set<web.mime.MimeType>> setOfMimeTypeProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerPresenterImpl> timePickerPresenterImplProvider;

    private Provider<connectivity.ConnectivityChecker> connectivityCheckerProvider;

    private Provider<app.presentation3.LocationPresenterImpl> locationPresenterImplProvider;

    private Provider<app.presentation3.LocationPresenter> locationPresenterProvider;

    private Provider<instructions.InstructionSecond> instructionSecondProvider;

    private Provider<instructions.Instruction> instructionProvider;

    private Provider<instructions.InstructionFirst> instructionFirstProvider;

    private Provider<instructions.Instruction> instructionProvider2;

    private Provider<java.util.Set<instructions.Instruction>> setOfInstructionProvider;

    private Provider<analytics.tracking.ActivationTracker> activationTrackerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder> upgradeToPremiumLinkBuilderProvider;

    private Provider<de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder> messagesBuilderProvider;
    private Provider<java.util.Set<de.meldalio.smarthomeb2c.messages.entity.BaseMessage>> setOfBaseMessageProvider;

    private Provider<presence.PresenceSettingsPresenterImpl> presenceSettingsPresenterImplProvider;

    private Provider<presence.PresenceSettingsPresenter> presenceSettingsPresenterProvider;

    private Provider<app.di.storage.PairingUrlBuilder> pairingUrlBuilderProvider;

    private Provider<app.ui.connectivity.ConnectivityPresenterImpl> connectivityPresenterImplProvider;

    private Provider<app.ui.connectivity.ConnectivityPresenter> connectivityPresenterProvider;

    private Provider<tracking.ScreenTracker> screenTrackerProvider;

    private Provider<notifications.NotificationDetailPresenter> notificationDetailPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications> notificationDataSourceProvider;

    private Provider<notifications.NotificationsPresenterImpl> notificationsPresenterImplProvider;

    private Provider<notifications.NotificationsPresenter> notificationsPresenterProvider;

    private Provider<config.ConfigFormatter> configFormatterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AppLauncher> appLauncherProvider;

    private Provider<de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsPresenter> vehicleDetailsPresenterProvider;

    private Provider<contract.VehiclePresenter> vehiclePresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.WebViewNavigator> webViewNavigatorProvider;

    private Provider<app.presence.settings.PresenceSettingsPresenterImpl> presenceSettingsPresenterImplProvider2;

    private Provider<app.presence.settings.PresenceSettingsPresenter> presenceSettingsPresenterProvider2;

    private Provider<climate.ClimatePresenter> climatePresenterProvider;

    private Provider<app.automation.ui.ScenePresenterImpl> scenePresenterImplProvider;

    private Provider<app.automation9.BooleanOperatorMapper> booleanOperatorMapperProvider;

    private Provider<java.util.Set<app.automation.expression.ExpressionConverter<automation.rules.DeviceItem, ? extends de.meldalio.smarthomeb2c.networking.client.beans.Expression>>> setOfExpressionConverterOfDeviceItemAndExpressionProvider;

    private Provider<java.util.Set<app.device.support.DeviceConverter<? extends de.meldalio.smarthome.android.data.remotecontrol.DeviceModel>>> setOfDeviceConverterOfDeviceModelProvider;

    private Provider<java.util.Set<deviceactions.DeviceActionMapper2>> setOfDeviceActionMapper2Provider;

    private Provider<app.automation9.AutomationMapper2> automationMapper2Provider;

    private Provider<app.automation5.AutomationMapper2> automationMapper2Provider2;

    private Provider<app.automationsources.AutomationSource> remoteAutomationSourceProvider;

    private Provider<app.status2.StatusStyles> statusStylesProvider;

    private Provider<app.devices.values.DeviceValueMapper> deviceValueMapperProvider;

    private Provider<icons.SensorValueType> sensorValueTypeProvider;

    private Provider<trigger.mapping.StateTriggerMapper> stateTriggerMapperProvider;

    private Provider<java.util.Set<app.selectionlist.StateResolver>> setOfStateResolverProvider;

    private Provider<trigger.mapping.RangeTriggerMapper> rangeTriggerMapperProvider;

    private Provider<trigger.mapping.GeofenceTriggerMapper> geofenceTriggerMapperProvider;

    private Provider<trigger.mapping.TriggerMapper> triggerMapperProvider;

    private Provider<trigger.mapping.HomeStateMapper2> homeStateMapper2Provider;

    private Provider<trigger.mapping.TimeTriggerMapper> timeTriggerMapperProvider;

    private Provider<trigger.mapping.TriggerComparator> triggerComparatorProvider;

    private Provider<trigger.mapping.TriggerItemMapper> triggerItemMapperProvider;

    private Provider<java.util.Set<control.ConditionChecker>> setOfConditionCheckerProvider;

    private Provider<automation.AutomationValidator> automationValidatorProvider;

    private Provider<app.automation2.AutomationItemBuilder> automationItemBuilderProvider;

    private Provider<app.automation.items.TimingItemsBuilder> timingItemsBuilderProvider;

    private Provider<app.devices.values.DeviceResolver> deviceResolverProvider;

    private Provider<app.automation2.SceneItemBuilder> sceneItemBuilderProvider;

    private Provider<app.devicecontrol.handlers.SceneActionMapper2> sceneActionMapper2Provider;

    private Provider<app.automation.items.SceneItemMapper> sceneItemMapperProvider;

    private Provider<app.heating.profile.ProfileViewModelMapper> profileViewModelMapperProvider;

    private Provider<app.automation2.HeatingProfileMapper> heatingProfileMapperProvider;

    private Provider<app.automation.items.AutomationProfileItemMapper> automationProfileItemMapperProvider;

    private Provider<app.automation2.MessageItemBuilder> messageItemBuilderProvider;

    private Provider<app.automation.items.HeatingItemMapper> heatingItemMapperProvider;

    private Provider<app.automation2.RoomNameComparator> roomNameComparatorProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ViewModelFactory> viewModelFactoryProvider;

    private Provider<app.remote.scene.DeviceItemBuilder> deviceItemBuilderProvider;

    private Provider<java.util.Set<app.remote.scene.DeviceItemBuilder>> setOfDeviceItemBuilderProvider;

    private Provider<app.remote.scene.DeviceItemFactory> deviceItemFactoryProvider2;

    private Provider<app.automation.items.DeviceItemMapper> deviceItemMapperProvider;

    private Provider<app.automation.items.AutomationListLoader> automationListLoaderProvider;

    private Provider<app.automation.trigger.TriggerScreenResolver> triggerScreenResolverProvider;

    private Provider<app.automation.rules.AutomationExistenceChecker> automationExistenceCheckerProvider;

    private Provider<app.automation.rules.AutomationStateUseCase> automationStateUseCaseProvider;

    private Provider<app.automation.rules.AutomationCleanupUseCase> automationCleanupUseCaseProvider;

    private Provider<app.automation.edit.AutomationEditPresenter> automationEditPresenterProvider;

    private Provider<java.util.Set<app.remote2.PageResolver>> setOfPageResolverProvider;

    private Provider<java.util.Set<app.remotecontrol.adapters.ActionItemHook>> setOfActionItemHookProvider;

    private Provider<app.presenter.colorsettings.ColorSettingsPresenterImpl> colorSettingsPresenterImplProvider;

    private Provider<values.TriggerFactory> triggerFactoryProvider;

    private Provider<java.util.Set<app.remote.scene.DeviceLabelProvider>> setOfDeviceLabelProviderProvider;

    private Provider<app.selectionlist.AutomationSelectionPresenter> automationSelectionPresenterProvider;

    private Provider<automations.recommendations.RecommendationsPresenter> recommendationsOverviewPresenterProvider;

    private Provider<app.ui.itemselect.ItemSelectPresenterImpl> itemSelectPresenterImplProvider;

    private Provider<recommendation.RecommendationController> recommendationControllerProvider;

    private Provider<app.recommendation.RecommendationMapper> recommendationMapperProvider;

    private Provider<app.recommendations.RecommendationsPresenterImpl> recommendationsPresenterImplProvider;

    private Provider<homestate.HomeStatePresenterImpl> homeStatePresenterImplProvider;

    private Provider<app.automation.rules.AutomationLimitChecker> automationLimitCheckerProvider;

    private Provider<app.automation.rules.AutomationPluginGateway> automationPluginGatewayProvider;

    private Provider<app.remote.strings.LocalizedStrings> localizedStringsProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter> relativeTimeFormatterProvider2;

    private Provider<app.automation5.AutomationItemMapper> automationItemMapperProvider;

    private Provider<app.automation.rules.AutomationListUseCase> automationListUseCaseProvider;

    private Provider<app.automation.rules.AutomationDeleteUseCase> automationDeleteUseCaseProvider;

    private Provider<app.automation3.AutomationListViewModel> automationListViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.automation3.AutomationListViewModel>> viewModelFactoryOfAutomationListViewModelProvider;

    private Provider<analytics.DeviceCache> deviceCacheProvider;
    private Provider<app.repository.RepositoryProvider> repositoryProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel> timerViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel>> viewModelFactoryOfTimerViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.ClimateControlDevicePageFactory> climateControlDevicePageFactoryProvider;

    private Provider<app.remote2.RemotePagePolicy> remotePagePolicyProvider;

    private Provider<java.util.Set<app.remote2.RemotePagePolicy>> setOfRemotePagePolicyProvider;

    private Provider<app.sensor.SensorPresenter> sensorPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel> syladexGroupViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel>> viewModelFactoryOfSyladexGroupViewModelProvider;

    private Provider<app.presentation.DeviceRefreshObservable> deviceRefreshObservableProvider;

    private Provider<app.devices.SceneStore> sceneStoreProvider;

    private Provider irrigationActionViewModelProvider;

    private Provider viewModelFactoryOfIrrigationActionViewModelProvider;

    private Provider<app.status2.PickerResultRouter> pickerResultRouterProvider;

    private Provider<java.util.Set<app.remote.state.StateGenerator>> setOfStateGeneratorProvider;

    private Provider<app.actions.ActionValues> actionValuesProvider;

    private Provider<app.command.CommandCodec> commandCodecProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlViewModel> climateControlViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlViewModel>> viewModelFactoryOfClimateControlViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs> climateControlDialogsProvider;

    private Provider<actors.HarmonyActorViewModel> harmonyActorViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<actors.HarmonyActorViewModel>> viewModelFactoryOfHarmonyActorViewModelProvider;

    private Provider<app.automation.ui.HeatingActionPresenter> heatingActionPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter> durationPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel> heatingProfileViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel>> viewModelFactoryOfHeatingProfileViewModelProvider;

    private Provider<app.automation.picker.TimePickerMapper> timePickerMapperProvider;

    private Provider<app.automation.picker.DayPickerMapper> dayPickerMapperProvider;

    private Provider<app.timeslot.TimeStatePresenterImpl> timeStatePresenterImplProvider;

    private Provider<geofence.GeofenceStatePresenter> geofenceStatePresenterProvider;

    private Provider<automation.converter.RecommendationConverter> recommendationConverterProvider;

    private Provider<recommendation.ui.RecommendationPresenterImpl> recommendationPresenterImplProvider;

    private Provider<app.recommendations2.RecommendationsPresenterImpl> recommendationsPresenterImplProvider2;

    private Provider<recommendations.RecommendationsPresenterImpl> recommendationsPresenterImplProvider3;

    private Provider<app.favorites.RecommendationsProvider> recommendationsProviderProvider;

    private Provider<app.favorites.FavoritesFolders> favoritesFoldersProvider;

    private Provider<app.welcome.WelcomeRecommendationsViewModel> welcomeRecommendationsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.welcome.WelcomeRecommendationsViewModel>> viewModelFactoryOfWelcomeRecommendationsViewModelProvider;

    private Provider<app.range.RangePresenterImpl> rangePresenterImplProvider;

    private Provider<app.devices.items2.AirHumidityItemProvider> airHumidityItemProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.ui.WidgetPresenterImpl> widgetPresenterImplProvider;

    private Provider<app.remote3.RemoteControlDeviceRepository> remoteControlDeviceRepositoryProvider;

    private Provider<app.keybinding.AssignCommandToKeyUseCase> assignCommandToKeyUseCaseProvider;

    private Provider<app.keybinding.RemoveKeyBindingUseCase> removeKeyBindingUseCaseProvider;

    private Provider<switchdevice.di.SwitchDevicesViewModel> switchDevicesViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switchdevice.di.SwitchDevicesViewModel>> viewModelFactoryOfSwitchDevicesViewModelProvider;


    private Provider<app.remote3.RemoteButtonViewModel> remoteButtonViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.remote3.RemoteButtonViewModel>> viewModelFactoryOfRemoteButtonViewModelProvider;

    private Provider<app.dashboard.alarm.AlarmAppletViewModel> alarmAppletViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.alarm.AlarmAppletViewModel>> viewModelFactoryOfAlarmAppletViewModelProvider;

    private Provider<app.dashboard.alarm.AlarmAppletFactory> alarmAppletFactoryProvider;

    private Provider<dashboard.inject.HouseSitterViewModel> houseSitterViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<dashboard.inject.HouseSitterViewModel>> viewModelFactoryOfHouseSitterViewModelProvider;

    private Provider<dashboard.inject.HouseSitterAppletFactory> houseSitterAppletFactoryProvider;

    private Provider<app.dashboard2.HeatingAppletViewModel> heatingAppletViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard2.HeatingAppletViewModel>> viewModelFactoryOfHeatingAppletViewModelProvider;

    private Provider<app.dashboard2.HeatingAppletProvider> heatingAppletProviderProvider;

    private Provider<applet.camera.CameraAppletViewModel> cameraAppletViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<applet.camera.CameraAppletViewModel>> viewModelFactoryOfCameraAppletViewModelProvider;

    private Provider<applet.camera.CameraAppletFactory> cameraAppletFactoryProvider;

    private Provider<delays.BasePresenter<delays.DelaysView>> basePresenterOfDelaysViewProvider;

    private Provider<app.alarm3.AlarmSystemPresenter> alarmSystemPresenterProvider;

    private Provider<app.devicelist.RoomDeviceListBuilder> roomDeviceListBuilderProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel> prinoTiaEditViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel>> viewModelFactoryOfPrinoTiaEditViewModelProvider;

    private Provider<app.devicelist.DeviceIdFilter> deviceIdFilterProvider;

    private Provider<de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel> prinoTiaViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel>> viewModelFactoryOfPrinoTiaViewModelProvider;

    private Provider<applink.AppLinkProvider> appLinkProviderProvider;

    private Provider<io.reactivex.subjects.BehaviorSubject<selection.Selection<?>>> behaviorSubjectOfSelectionOfAnyProvider;

    private Provider<applink.AppLinkProvider> appLinkProviderProvider2;

    private Provider<app.devicemenu.DeviceMenuBuilder> deviceMenuBuilderProvider;

    private Provider<java.util.Set<app.ui.devices.DeviceNameResolver>> setOfDeviceNameResolverProvider;

    private Provider<app.devicemenu.RemoteControlPresenterImpl> remoteControlPresenterImplProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview.ClimateControlBindingFactory> climateControlBindingFactoryProvider;

    private Provider<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>> deviceBinderOfDeviceTileItemProvider;

    private Provider<java.util.Set<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>> setOfDeviceBinderOfDeviceTileItemProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.service.IntervalTicker> intervalTickerProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.service.IrrigationTimerCacheUpdater> irrigationTimerCacheUpdaterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommand> startIrrigationCommandProvider;

    private Provider irrigationViewModelProvider;

    private Provider viewModelFactoryOfIrrigationViewModelProvider;

    private Provider<java.util.Set<app.ui.devices.DeviceBinder<app.ui.devices.DisplayState>>> setOfDeviceBinderOfDisplayStateProvider;

    private Provider<streaming.StreamRequestFactory> streamRequestFactoryProvider2;

    private Provider<de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording> startCameraRecordingProvider;

    private Provider<java.util.Set<app.devicemenu.DeviceFilter>> setOfDeviceFilterProvider;

    private Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent>> observableOfItemUpdatedEventProvider;

    private Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent>> observableOfDeviceSyladexChangedEventProvider;

    private Provider<app.devicemenu.RoomControlPresenter> roomControlPresenterProvider;

    private Provider<app.pairing.BooleanLiveData> booleanLiveDataProvider2;

    private Provider<de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel> speakerPlaylistViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel>> viewModelFactoryOfSpeakerPlaylistViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.business.api.ManualModeController> manualModeControllerProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlViewModel> climateControlViewModelProvider2;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlViewModel>> viewModelFactoryOfClimateControlViewModelProvider2;

    private Provider<temperatureslider.TemperatureSliderPresenter> temperatureSliderPresenterProvider;

    private Provider<devicepicker.DevicePickerPresenter> devicePickerPresenterProvider;


    private Provider<scenes.ScenesOverviewPresenter> scenesOverviewPresenterProvider;

    private Provider<java.util.Set<app.conditions.ConditionChecker>> setOfConditionCheckerProvider2;

    private Provider<app.scenes.editor.SceneEditorPresenterImpl> sceneEditorPresenterImplProvider;

    private Provider<app.config3.ConfigReader> configReaderProvider;

    private Provider<app.camera.timeline.LoginPresenter> loginPresenterProvider;

    private Provider<app.camera.timeline.BaseApi> baseApiProvider2;

    private Provider<app.camera.timeline.CameraSettingsPresenter> cameraSettingsPresenterProvider;

    private Provider<cameras.RecordingStreamLoader> recordingStreamLoaderProvider;

    private Provider<app.camera.timeline.CameraTimelinePresenter> cameraTimelinePresenterProvider;

    private Provider<app.cameras.images.CloudImageLoader> cloudImageLoaderProvider;

    private Provider<app.snapshot.SnapshotDownloader> snapshotDownloaderProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader> cameraSnapshotImageLoaderProvider;

    private Provider<streaming.StreamRequestFactory> streamRequestFactoryProvider3;

    private Provider<de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController> rtspControllerProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel> rtspCameraStreamViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel>> viewModelFactoryOfRtspCameraStreamViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.presentation.rtsp.RtspStreamMetricsLiveData> rtspStreamMetricsLiveDataProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData> cameraRecordingUrlUpdatedLiveDataProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData> cameraLiveStreamingUrlUpdatedLiveDataProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.cameras.eventing.UpdateCameraFromEvent> updateCameraFromEventProvider;

    private Provider<dashboard.monitoring.di.MonitorsPresenter> monitorsPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainerPresenter> monitorsContainerPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker> monitorsTrackerProvider;

    private Provider<app.dashboard.offline.OfflineDevicesViewModel> offlineDevicesViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.OfflineDevicesViewModel>> viewModelFactoryOfOfflineDevicesViewModelProvider;

    private Provider<app.dashboard.offline.LowBatteryDevicesViewModel> lowBatteryDevicesViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.LowBatteryDevicesViewModel>> viewModelFactoryOfLowBatteryDevicesViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel> cameraTriggerViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel>> viewModelFactoryOfCameraTriggerViewModelProvider;

    private Provider<app.devices4.ActionCommandHandler> actionCommandHandlerProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel> deviceDetailsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel>> viewModelFactoryOfDeviceDetailsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel> switchDeviceViewModelProvider;

    private Provider<java.util.Set<app.automation4.StateConverter>> setOfStateConverterProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceViewModel> deviceViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceViewModel>> viewModelFactoryOfDeviceViewModelProvider;

    private Provider<app.deviceoption.DeviceStateViewModel> deviceStateViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.deviceoption.DeviceStateViewModel>> viewModelFactoryOfDeviceStateViewModelProvider;

    private Provider<capabilities.BoxCapabilities> boxCapabilitiesProvider;

    private Provider<app.di6.GatewayStatus> gatewayStatusProvider;

    private Provider<localgateway.presenter.BoxSetupPresenter> boxSetupPresenterProvider;

    private Provider<localgateway.presenter.BoxPresenter> boxPresenterProvider;

    private Provider<adjust.AdjustBridge> adjustBridgeProvider;

    private Provider<java.util.Set<de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher>> setOfWebViewLauncherProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.fragment.UrlSuccessLiveData> urlSuccessLiveDataProvider;
    private Provider<app.di.providers.WizBleCache> wizBleCacheProvider;

    private Provider<de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel> conversationViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel>> viewModelFactoryOfConversationViewModelProvider;

    private Provider<androidx.lifecycle.ViewModelProvider.Factory> factoryProvider2;

    private Provider<domain.TimeFormatter> timeFormatterProvider;

    private Provider<app.data.FeatureCatalog> featureCatalogProvider;

    private Provider<privacypolicy.DataPrivacyZip> dataPrivacyZipProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.VersionProvider> versionProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel> agreementViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel>> viewModelFactoryOfAgreementViewModelProvider;

    private Provider<app.monitors.MonitorListPresenter> monitorListPresenterProvider;

    private Provider<app.monitors.MonitorPresenter> monitorPresenterProvider;

    private Provider<app.presentation3.RoomListPresenterImpl> roomListPresenterImplProvider;

    private Provider<app.presentation3.RoomListPresenter> roomListPresenterProvider;

    private Provider<app.monitors.MonitorEditPresenter> monitorEditPresenterProvider;

    private Provider<app.monitors.RoomSetupPresenter> roomSetupPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker> analyticsTrackerProvider2;

    private Provider<de.meldalio.speedport.DeviceV2NetworkManager> deviceV2NetworkManagerProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices> discoverDevicesProvider;

    private Provider<app.device3.Speedport3Family> speedport3FamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider;

    private Provider<app.device3.Speedport1Family> speedport1FamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider2;

    private Provider<app.device3.HomeBase2Family> homeBase2FamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider3;

    private Provider<app.device3.Speedport2Family> speedport2FamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider4;

    private Provider<app.device3.Speedport4PlusFamily> speedport4PlusFamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider5;

    private Provider<app.device3.HomeBase1Family> homeBase1FamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider6;

    private Provider<app.device3.Speedport4aFamily> speedport4aFamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider7;

    private Provider<app.device3.Speedport4bFamily> speedport4bFamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider8;

    private Provider<app.device3.SpeedportProPlusFamily> speedportProPlusFamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider9;

    private Provider<app.device3.SpeedportProFamily> speedportProFamilyProvider;

    private Provider<app.device3.DeviceFamily> deviceFamilyProvider10;

    private Provider<java.util.Set<app.device3.DeviceFamily>> setOfDeviceFamilyProvider;

    private Provider<analytics.tracking.GatewayEventTracker> gatewayEventTrackerProvider;

    private Provider<app.presentation2.GatewaySelectionPresenterImpl> gatewaySelectionPresenterImplProvider;

    private Provider<app.presentation2.GatewaySelectionPresenter> gatewaySelectionPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayActivationCode> getGatewayActivationCodeProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.GetGatewayActivationStatus> getGatewayActivationStatusProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication> enableGatewayApplicationProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode> sendGatewayActivationCodeProvider;

    private Provider<app.activation.ActivationPaths> activationPathsProvider;

    private Provider<app.activation.ActivationParamsSelector> activationParamsSelectorProvider;

    private Provider<app.gateway.GatewayActivationPresenterImpl> gatewayActivationPresenterImplProvider;

    private Provider<app.gateway.GatewayActivationPresenter> gatewayActivationPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.activationCode.GatewayActivationCodeRedeemer> gatewayActivationCodeRedeemerProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.activationCode.ActivationCodeViewModel.ActivationCodeViewModelFactory> activationCodeViewModelFactoryProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState> getGatewayStateProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection> authorizeGatewayConnectionProvider;

    private Provider gatewayActivationPresenterImplProvider2;

    private Provider<app.gateway.activation.GatewayActivationPresenter> gatewayActivationPresenterProvider2;

    private Provider<viewmodel.GatewayActivationSuccessViewModel> gatewayActivationSuccessViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<viewmodel.GatewayActivationSuccessViewModel>> viewModelFactoryOfGatewayActivationSuccessViewModelProvider;

    private Provider<presentation.WebViewPresenter> webViewPresenterProvider;

    private Provider<gateway.registration.GatewayRegistrationPresenter<gateway.registration.GatewayRegistrationView>> gatewayRegistrationPresenterOfGatewayRegistrationViewProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter> heatingControlTabletPresenterProvider;

    private Provider<app.heating3.ThermostatRoomProvider> thermostatRoomProviderProvider;

    private Provider<app.heating.submit.HeatingTriggerSubmitter> heatingTriggerSubmitterProvider;

    private Provider<app.heating.schedule.HeatingCopyViewModel> heatingCopyViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.schedule.HeatingCopyViewModel>> viewModelFactoryOfHeatingCopyViewModelProvider;

    private Provider<app.heating2.RoomListPresenter> roomListPresenterProvider2;

    private Provider<app.heating2.RoomListView> roomListViewProvider;

    private Provider<app.heating.copy.CopyRoomViewModel> heatingCopyRoomViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.copy.CopyRoomViewModel>> viewModelFactoryOfHeatingCopyRoomViewModelProvider;

    private Provider<app.heating2.RoomSelectionPresenter> roomSelectionPresenterProvider;

    private Provider<app.heating2.RoomSelectionView> roomSelectionViewProvider;

    private Provider<app.heating.submit.HeatingTemperatureDefaults> heatingTemperatureDefaultsProvider;

    private Provider<app.heating.submit.HeatingTriggerAdder> heatingTriggerAdderProvider;

    private Provider<app.heating.submit.HeatingTriggerRemover> heatingTriggerRemoverProvider;

    private Provider<app.heating.submit.HeatingProfileChecker> heatingProfileCheckerProvider;

    private Provider<app.heating.profile2.HeatingProfileTypeResolver> heatingProfileTypeResolverProvider;

    private Provider<app.heating.profile2.HeatingProfileRemover> heatingProfileRemoverProvider;

    private Provider<app.heating3.HeatingProfileActivator> heatingProfileActivatorProvider;

    private Provider<app.heating.submit.HeatingPopEvents> heatingPopEventsProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel> heatingTriggerViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel>> viewModelFactoryOfHeatingTriggerViewModelProvider;

    private Provider<app.heating.profile2.DeleteHeatingProfileUseCase> deleteHeatingProfileUseCaseProvider;

    private Provider<app.heating.profile2.NewProfileNameGenerator> newProfileNameGeneratorProvider;

    private Provider<app.heating.profile2.CreateHeatingProfile> createHeatingProfileProvider;

    private Provider<app.heating.profile2.RenameHeatingProfile> renameHeatingProfileProvider;

    private Provider<app.heating.profile2.ProfileNameValidator> profileNameValidatorProvider;

    private Provider<app.heating.submit.RoomTriggerMatcher> roomTriggerMatcherProvider;

    private Provider<app.heating.submit.RoomTriggerEmptyChecker> roomTriggerEmptyCheckerProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel> profileControlViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel>> viewModelFactoryOfProfileControlViewModelProvider;

    private Provider<app.heating3.HeatingLevelFormatter> heatingLevelFormatterProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel> heatingProfileViewModelProvider2;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel>> viewModelFactoryOfHeatingProfileViewModelProvider2;

    private Provider<heating.ui.DateLabelFormatter> basePresenterProvider2;

    private Provider<app.heating2.RemoteControlsView> remoteControlsViewProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.HelpViewModel> helpViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.HelpViewModel>> viewModelFactoryOfHelpViewModelProvider;

    private Provider<links.LinkUtils> baseApiProvider3;

    private Provider<app.logging2.OnDemandLoggingPreference> onDemandLoggingPreferenceProvider;

    private Provider<app.logging2.LogfileSender> logfileSenderProvider;

    private Provider<residents.VirtualResidentPresenter> virtualResidentPresenterProvider;

    private Provider<residents.VirtualResidentContract> virtualResidentContractProvider;

    private Provider<residents.HouseSitterPresenter> houseSitterPresenterProvider;

    private Provider<residents.HouseSitterContract> houseSitterContractProvider;

    private Provider<app.di.ItemCommandService> itemCommandServiceProvider;

    private Provider<app.devices4.ResourceResolver> resourceResolverProvider;

    private Provider<app.viewmodel.ScreenModelMapper> screenModelMapperProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel> itemViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel>> viewModelFactoryOfItemViewModelProvider;

    private Provider<app.remoteconfig.RemoteConfigTexts> remoteConfigTextsProvider;

    private Provider<app.remoteconfig.RemoteDevicePairingPresenter> remoteDevicePairingPresenterProvider;

    private Provider<app.remoteconfig.RemoteConfigPresenter> remoteConfigPresenterProvider;

    private Provider<app.heating2.RoomDetailsPresenter> roomDetailsPresenterProvider;

    private Provider<app.heating2.RoomDetailsView> roomDetailsViewProvider;

    private Provider<app.thermal.convert.ThermostatModeConverter> thermostatModeConverterProvider;

    private Provider<app.thermal.convert.TemperatureCodeMapper> temperatureCodeMapperProvider;

    private Provider<app.heating.submit.TemperatureLevelFormatter> temperatureLevelFormatterProvider;

    private Provider<app.thermal.convert.TimeFormatter> timeFormatterProvider2;

    private Provider<heating.ui.TemperatureMapper> temperatureMapperProvider;

    private Provider<heating.ui.CarryoverMapper> carryoverMapperProvider;

    private Provider<app.heating.submit.HeatingScheduleProvider> heatingScheduleProviderProvider;

    private Provider<de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel> lorneViaViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel>> viewModelFactoryOfLorneViaViewModelProvider;

    private Provider<privacypolicy.DataPrivacyZip> dataPrivacyZipProvider2;

    private Provider<app.thermal.ui.ThermalControlViewModel> thermalControlViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.thermal.ui.ThermalControlViewModel>> viewModelFactoryOfThermalControlViewModelProvider;

    private Provider<selection.SelectionViewModel> selectionViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionViewModel>> viewModelFactoryOfSelectionViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel> newsDetailsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel>> viewModelFactoryOfNewsDetailsViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.CheckBackendConnection> checkBackendConnectionProvider;

    private Provider<backend.connection.BackendConnectionPresenterImpl> backendConnectionPresenterImplProvider;

    private Provider<backend.connection.BackendConnectionPresenter> backendConnectionPresenterProvider;

    private Provider<connection.ConnectionViewModel> connectionViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<connection.ConnectionViewModel>> viewModelFactoryOfConnectionViewModelProvider;

    private Provider<selection.SelectionActiveViewModel> selectionActiveViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionActiveViewModel>> viewModelFactoryOfSelectionActiveViewModelProvider;

    private Provider<java.util.Set<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>> setOfSilentPushHandlerProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData> getBasicBookingDataProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2> deepLinkParser2Provider;

    private Provider<activation.redeem.BookingDataValidator> bookingDataValidatorProvider;

    private Provider<analytics.tracking.AuthenticationTracker> authenticationTrackerProvider;

    private Provider<service.factories.FormTemplateGenerator> formTemplateGeneratorProvider;

    private Provider<activation.redeem.BookingRedeemViewModel> bookingRedeemViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<activation.redeem.BookingRedeemViewModel>> viewModelFactoryOfBookingRedeemViewModelProvider;

    private Provider<gateway.discovery.GatewayDiscoveryPresenterImpl> gatewayDiscoveryPresenterImplProvider;

    private Provider<gateway.discovery.GatewayDiscoveryPresenter> gatewayDiscoveryPresenterProvider2;

    private Provider<de.meldalio.smarthomeb2c.commons.service.DeviceEventCacheUpdater> deviceEventCacheUpdaterProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.climatecontrol.eventing.UpdateClimateControlFromEvent> updateClimateControlFromEventProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent> updateDeviceFromEventProvider;

    private Provider<java.util.Set<de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent>> setOfUpdateDeviceFromEventProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.service.SmartHomeServiceHelper> smartHomeServiceHelperProvider;

    private Provider<platform.PlatformStateEventListener> platformStateEventListenerProvider;

    private Provider<io.reactivex.subjects.BehaviorSubject<de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent>> behaviorSubjectOfItemStateUpdateEventProvider;

    private Provider<io.reactivex.subjects.BehaviorSubject<de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent>> behaviorSubjectOfThingUpdatedEventProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.service.EventListenerManager> eventListenerManagerProvider;

    private Provider<app.di6.DeviceRepository> deviceRepositoryProvider2;

    private Provider<de.meldalio.smarthomeb2c.commons.util.DeepLinkParser> deepLinkParserProvider;

    private Provider<de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel> startBasicBookingViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel>> viewModelFactoryOfStartBasicBookingViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher> featureFlagsSwitcherProvider;

    private Provider<license.LicenseChecker> authRepositoryProvider;

    private Provider<app.data.DeviceRepository> deviceRepositoryProvider3;


    private Provider<de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter> wizardPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter>> viewModelFactoryOfWizardPresenterProvider;

    private Provider<mower.MowerViewModel> mowerViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<mower.MowerViewModel>> viewModelFactoryOfMowerViewModelProvider;

    private Provider<app.harmony.HarmonyActivityController> harmonyActivityControllerProvider;

    private Provider<de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel> harmonyAvViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel>> viewModelFactoryOfHarmonyAvViewModelProvider;

    private Provider<switches.DeviceDetailViewModel> deviceDetailViewModelProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switches.DeviceDetailViewModel>> viewModelFactoryOfDeviceDetailViewModelProvider;

    private Provider<app.camera.di.CameraOverviewSubcomponent.Builder> cameraOverviewSubcomponentFactoryProvider;

    private Provider<app.camera.trigger.CameraTriggerSubcomponent.Factory> cameraTriggerSubcomponentFactoryProvider;

    private Provider<app.devices4.DeviceDetailsFragmentSubcomponent.Builder> deviceDetailsFragmentSubcomponentFactoryProvider;

    private Provider<app.devices4.SwitchDeviceFragmentSubcomponent.Builder> switchDeviceFragmentSubcomponentFactoryProvider;

    private Provider<app.devices4.TriggerListFragmentSubcomponent.Builder> triggerListFragmentSubcomponentFactoryProvider;

    private Provider<app.di.TriggerSelectionSubcomponent.Builder> triggerSelectionSubcomponentFactoryProvider;

    private Provider<app.di7.AccountRegistrationSubcomponent.Factory> accountRegistrationSubcomponentFactoryProvider;

    private Provider<app.di7.ActivateLocalAccessActivitySubcomponent.Builder> activateLocalAccessActivitySubcomponentFactoryProvider;

    private Provider<app.di7.AppManagementFragmentSubcomponent.AppManagementFragmentSubcomponentBuilder> appManagementFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.CommonUiSubcomponent.Factory> commonUiSubcomponentFactoryProvider;

    private Provider<app.di7.ConversationActivitySubcomponent.ConversationActivitySubcomponentBuilder> conversationActivitySubcomponentFactoryProvider;

    private Provider<app.di7.ConversationFragmentSubcomponent.Builder> conversationFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.ConversationHistorySubcomponent.Builder> conversationHistorySubcomponentFactoryProvider;

    private Provider<app.di7.CredentialsScreenSubcomponent.Builder> credentialsScreenSubcomponentFactoryProvider;

    private Provider<app.di7.DataPrivacyDetailsSubcomponent.Builder> dataPrivacyDetailsSubcomponentFactoryProvider;

    private Provider<app.di7.DataPrivacyInAppFragmentSubcomponent.Builder> dataPrivacyInAppFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.DataPrivacySettingsFragmentSubcomponent.Builder> dataPrivacySettingsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.DeviceMonitorDetailsFragmentSubcomponent.Builder> deviceMonitorDetailsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.DeviceSelectionSubcomponent.Builder> deviceSelectionSubcomponentFactoryProvider;

    private Provider<app.di7.DevicesMonitorConfigSubcomponent.Builder> devicesMonitorConfigSubcomponentFactoryProvider;

    private Provider<app.di7.FavoritesSelectionFragmentSubcomponent.Builder> favoritesSelectionFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.FederateAccountDialogSubcomponent.Builder> federateAccountDialogSubcomponentFactoryProvider;

    private Provider<app.di7.FoundGatewaySubcomponent.Factory> foundGatewaySubcomponentFactoryProvider;

    private Provider<app.di7.FoundSpeedPortSubcomponent.Factory> foundSpeedPortSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayActivationCodeSubcomponent.Factory> gatewayActivationCodeSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayActivationSubcomponent.Factory> gatewayActivationSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayActivationSuccessFragmentSubcomponent.Factory> gatewayActivationSuccessFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayActivationWebViewFragmentSubcomponent.Factory> gatewayActivationWebViewFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayQRScannerFragmentSubcomponent.Factory> gatewayQRScannerFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayRegistrationFragmentSubcomponent.Factory> gatewayRegistrationFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.GatewayRegistrationOptionsFragmentSubcomponent.Factory> gatewayRegistrationOptionsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.GatewaySetupWebViewFragmentSubcomponent.Factory> gatewaySetupWebViewFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingControlTabletFragmentSubcomponent.Factory> heatingControlTabletFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingCopyDayFragmentSubcomponent.Factory> heatingCopyDayFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingCopyDaysTabletDialogSubcomponent.Factory> heatingCopyDaysTabletDialogSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingCopyRoomFragmentSubcomponent.Factory> heatingCopyRoomFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingCopyRoomsTabletSubcomponent.Builder> heatingCopyRoomsTabletSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingEditTemperatureSubcomponent.Builder> heatingEditTemperatureSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingEditTimeSubcomponent.Builder> heatingEditTimeSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingProfileControlSubcomponent.Builder> heatingProfileControlSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingProfilesOverviewSubcomponent.Builder> heatingProfilesOverviewSubcomponentFactoryProvider;

    private Provider<app.di7.HeatingSettingsSubcomponent.Builder> heatingSettingsSubcomponentFactoryProvider;

    private Provider<app.di7.HelpFragmentSubcomponent.Builder> helpFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HomeBaseSettingsFragmentSubcomponent.Builder> homeBaseSettingsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.HomeBaseSetupInstructionsSubcomponent.Factory> homeBaseSetupInstructionsSubcomponentFactoryProvider;

    private Provider<app.di7.HouseSitterDetailsSubcomponent.Builder> houseSitterDetailsSubcomponentFactoryProvider;

    private Provider<app.di7.HouseSitterInjector.Builder> houseSitterInjectorFactoryProvider;

    private Provider<app.di7.ItemLevelBSubcomponent.Builder> itemLevelBSubcomponentFactoryProvider;

    private Provider<app.di7.KeyDevicePairingDialogInjector.Builder> keyDevicePairingDialogInjectorFactoryProvider;

    private Provider<app.di7.LicenseDetailsFragmentSubcomponent.Builder> licenseDetailsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.LicenseListFragmentSubcomponent.Builder> licenseListFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.LocalGatewayDiscoveryDialogSubcomponent.Builder> localGatewayDiscoveryDialogSubcomponentFactoryProvider;

    private Provider<app.di7.LorneViaControlSubcomponent.Builder> lorneViaControlSubcomponentFactoryProvider;

    private Provider<app.di7.LorneViaSubcomponent.Builder> lorneViaSubcomponentFactoryProvider;

    private Provider<app.di7.MainMenuActivitySubcomponent.Factory> mainMenuActivitySubcomponentFactoryProvider;

    private Provider<app.di7.ManageDevicesSubcomponent.Factory> manageDevicesSubcomponentFactoryProvider;

    private Provider<app.di7.MoreScreensSubcomponent.Factory> moreScreensSubcomponentFactoryProvider;

    private Provider<app.di7.MultiSelectionHeaderSubcomponent.Factory> multiSelectionHeaderSubcomponentFactoryProvider;

    private Provider<app.di7.MyAccountFragmentSubcomponent.Factory> myAccountFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.NewsDetailsFragmentSubcomponent.Factory> newsDetailsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.NoGatewayFoundFragmentSubcomponent.Factory> noGatewayFoundFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.NoNewRegistrationActivitySubcomponent.Factory> noNewRegistrationActivitySubcomponentFactoryProvider;

    private Provider<app.di7.NoWifiConnectionFragmentSubcomponent.Factory> noWifiConnectionFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.PairingWizardFragmentSubcomponent.Factory> pairingWizardFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.PopupHeaderContainerFragmentSubcomponent.Factory> popupHeaderContainerFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.ProblematicDevicesDetailsFragmentSubcomponent.Factory> problematicDevicesDetailsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.PushMessageIntentServiceSubcomponent.Factory> pushMessageIntentServiceSubcomponentFactoryProvider;

    private Provider<app.di7.PushMessageReceiverSubcomponent.Factory> pushMessageReceiverSubcomponentFactoryProvider;

    private Provider<app.di7.RedeemBasicBookingActivitySubcomponent.Factory> redeemBasicBookingActivitySubcomponentFactoryProvider;

    private Provider<app.di7.RedirectActivitySubcomponent.Factory> redirectActivitySubcomponentFactoryProvider;

    private Provider<app.di7.SearchingGatewayFragmentSubcomponent.Factory> searchingGatewayFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.SetupInstructionsFragmentSubcomponent.Factory> setupInstructionsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.SmarthomeDashboardSubcomponent.Factory> smarthomeDashboardSubcomponentFactoryProvider;

    private Provider<app.di7.SmarthomeJobIntentServiceSubcomponent.Factory> smarthomeJobIntentServiceSubcomponentFactoryProvider;

    private Provider<app.di7.SpeedPortSetupInstructionsFragmentSubcomponent.Factory> speedPortSetupInstructionsFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

    private Provider<app.di7.StartBasicBookingActivitySubcomponent.Factory> startBasicBookingActivitySubcomponentFactoryProvider;

    private Provider<app.di7.SwitchProfileActivitySubcomponent.Factory> switchProfileActivitySubcomponentFactoryProvider;

    private Provider<app.di7.TelekomLoginActivitySubcomponent.Factory> telekomLoginActivitySubcomponentFactoryProvider;

    private Provider<app.di7.VoiceDataUsageAgreementFragmentSubcomponent.Factory> voiceDataUsageAgreementFragmentSubcomponentFactoryProvider;

    private Provider<app.di7.VoiceSettingsSubcomponent.Builder> voiceSettingsSubcomponentFactoryProvider;

    private Provider<app.di7.WelcomeRecommendationSuccessSubcomponent.Builder> welcomeRecommendationSuccessSubcomponentFactoryProvider;

    private Provider<app.di7.WizardActivitySubcomponent.Builder> wizardActivitySubcomponentFactoryProvider;

    private Provider<app.garden.MowerFragmentSubcomponent.Builder> mowerFragmentSubcomponentFactoryProvider;

    private Provider<app.remote.details.AvDetailsSubcomponent.Factory> avDetailsSubcomponentFactoryProvider;

    private Provider<app.remote.details.NonAvDetailsSubcomponent.Factory> nonAvDetailsSubcomponentFactoryProvider;

    private AppComponentImpl(app.di7.AppModule appModuleParam, app.di.ServicesModule servicesModuleParam, app.di2.NetworkModule networkModuleParam, app.di2.ServiceModule serviceModuleParam, app.di7.NetworkManagerModule networkManagerModuleParam, app.di7.NetworkingModule networkingModuleParam, app.di7.NetworkingModule2 networkingModule2Param, app.di7.ServiceModule di7ServiceModuleParam, app.keystore.KeyStoreStorageProvider keyStoreStorageProviderParam) {
      this.appModule = appModuleParam;
      this.servicesModule = servicesModuleParam;
      this.networkModule = networkModuleParam;
      this.serviceModule = serviceModuleParam;
      this.networkManagerModule = networkManagerModuleParam;
      this.networkingModule = networkingModuleParam;
      this.networkingModule2 = networkingModule2Param;
      this.di7ServiceModule = di7ServiceModuleParam;
      this.keyStoreStorageProvider = keyStoreStorageProviderParam;
      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
      initialize7();
      initialize8();
      initialize9();
    }

    private void initialize() {
      this.cameraOverviewSubcomponentFactoryProvider = new Provider<app.camera.di.CameraOverviewSubcomponent.Builder>() {
        @Override
        public app.camera.di.CameraOverviewSubcomponent.Builder get() {
          return new CameraOverviewSubcomponentFactory(appComponentImpl);
        }
      };
      this.cameraTriggerSubcomponentFactoryProvider = new Provider<app.camera.trigger.CameraTriggerSubcomponent.Factory>() {
        @Override
        public app.camera.trigger.CameraTriggerSubcomponent.Factory get() {
          return new CameraTriggerSubcomponentFactory(appComponentImpl);
        }
      };
      this.deviceDetailsFragmentSubcomponentFactoryProvider = new Provider<app.devices4.DeviceDetailsFragmentSubcomponent.Builder>() {
        @Override
        public app.devices4.DeviceDetailsFragmentSubcomponent.Builder get() {
          return new DeviceDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.switchDeviceFragmentSubcomponentFactoryProvider = new Provider<app.devices4.SwitchDeviceFragmentSubcomponent.Builder>() {
        @Override
        public app.devices4.SwitchDeviceFragmentSubcomponent.Builder get() {
          return new SwitchDeviceFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.triggerListFragmentSubcomponentFactoryProvider = new Provider<app.devices4.TriggerListFragmentSubcomponent.Builder>() {
        @Override
        public app.devices4.TriggerListFragmentSubcomponent.Builder get() {
          return new TriggerListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.triggerSelectionSubcomponentFactoryProvider = new Provider<app.di.TriggerSelectionSubcomponent.Builder>() {
        @Override
        public app.di.TriggerSelectionSubcomponent.Builder get() {
          return new TriggerSelectionSubcomponentFactory(appComponentImpl);
        }
      };
      this.accountRegistrationSubcomponentFactoryProvider = new Provider<app.di7.AccountRegistrationSubcomponent.Factory>() {
        @Override
        public app.di7.AccountRegistrationSubcomponent.Factory get() {
          return new AccountRegistrationSubcomponentFactory(appComponentImpl);
        }
      };
      this.activateLocalAccessActivitySubcomponentFactoryProvider = new Provider<app.di7.ActivateLocalAccessActivitySubcomponent.Builder>() {
        @Override
        public app.di7.ActivateLocalAccessActivitySubcomponent.Builder get() {
          return new ActivateLocalAccessActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.appManagementFragmentSubcomponentFactoryProvider = new Provider<app.di7.AppManagementFragmentSubcomponent.AppManagementFragmentSubcomponentBuilder>() {
        @Override
        public app.di7.AppManagementFragmentSubcomponent.AppManagementFragmentSubcomponentBuilder get() {
          return new AppManagementFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.commonUiSubcomponentFactoryProvider = new Provider<app.di7.CommonUiSubcomponent.Factory>() {
        @Override
        public app.di7.CommonUiSubcomponent.Factory get() {
          return new CommonUiSubcomponentFactory(appComponentImpl);
        }
      };
      this.conversationActivitySubcomponentFactoryProvider = new Provider<app.di7.ConversationActivitySubcomponent.ConversationActivitySubcomponentBuilder>() {
        @Override
        public app.di7.ConversationActivitySubcomponent.ConversationActivitySubcomponentBuilder get() {
          return new ConversationActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.conversationFragmentSubcomponentFactoryProvider = new Provider<app.di7.ConversationFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.ConversationFragmentSubcomponent.Builder get() {
          return new ConversationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.conversationHistorySubcomponentFactoryProvider = new Provider<app.di7.ConversationHistorySubcomponent.Builder>() {
        @Override
        public app.di7.ConversationHistorySubcomponent.Builder get() {
          return new ConversationHistorySubcomponentFactory(appComponentImpl);
        }
      };
      this.credentialsScreenSubcomponentFactoryProvider = new Provider<app.di7.CredentialsScreenSubcomponent.Builder>() {
        @Override
        public app.di7.CredentialsScreenSubcomponent.Builder get() {
          return new CredentialsScreenSubcomponentFactory(appComponentImpl);
        }
      };
      this.dataPrivacyDetailsSubcomponentFactoryProvider = new Provider<app.di7.DataPrivacyDetailsSubcomponent.Builder>() {
        @Override
        public app.di7.DataPrivacyDetailsSubcomponent.Builder get() {
          return new DataPrivacyDetailsSubcomponentFactory(appComponentImpl);
        }
      };
      this.dataPrivacyInAppFragmentSubcomponentFactoryProvider = new Provider<app.di7.DataPrivacyInAppFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.DataPrivacyInAppFragmentSubcomponent.Builder get() {
          return new DataPrivacyInAppFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.dataPrivacySettingsFragmentSubcomponentFactoryProvider = new Provider<app.di7.DataPrivacySettingsFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.DataPrivacySettingsFragmentSubcomponent.Builder get() {
          return new DataPrivacySettingsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.deviceMonitorDetailsFragmentSubcomponentFactoryProvider = new Provider<app.di7.DeviceMonitorDetailsFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.DeviceMonitorDetailsFragmentSubcomponent.Builder get() {
          return new DeviceMonitorDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.deviceSelectionSubcomponentFactoryProvider = new Provider<app.di7.DeviceSelectionSubcomponent.Builder>() {
        @Override
        public app.di7.DeviceSelectionSubcomponent.Builder get() {
          return new DeviceSelectionSubcomponentFactory(appComponentImpl);
        }
      };
      this.devicesMonitorConfigSubcomponentFactoryProvider = new Provider<app.di7.DevicesMonitorConfigSubcomponent.Builder>() {
        @Override
        public app.di7.DevicesMonitorConfigSubcomponent.Builder get() {
          return new DevicesMonitorConfigSubcomponentFactory(appComponentImpl);
        }
      };
      this.favoritesSelectionFragmentSubcomponentFactoryProvider = new Provider<app.di7.FavoritesSelectionFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.FavoritesSelectionFragmentSubcomponent.Builder get() {
          return new FavoritesSelectionFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.federateAccountDialogSubcomponentFactoryProvider = new Provider<app.di7.FederateAccountDialogSubcomponent.Builder>() {
        @Override
        public app.di7.FederateAccountDialogSubcomponent.Builder get() {
          return new FederateAccountDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.foundGatewaySubcomponentFactoryProvider = new Provider<app.di7.FoundGatewaySubcomponent.Factory>() {
        @Override
        public app.di7.FoundGatewaySubcomponent.Factory get() {
          return new FoundGatewaySubcomponentFactory(appComponentImpl);
        }
      };
      this.foundSpeedPortSubcomponentFactoryProvider = new Provider<app.di7.FoundSpeedPortSubcomponent.Factory>() {
        @Override
        public app.di7.FoundSpeedPortSubcomponent.Factory get() {
          return new FoundSpeedPortSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayActivationCodeSubcomponentFactoryProvider = new Provider<app.di7.GatewayActivationCodeSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayActivationCodeSubcomponent.Factory get() {
          return new GatewayActivationCodeSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayActivationSubcomponentFactoryProvider = new Provider<app.di7.GatewayActivationSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayActivationSubcomponent.Factory get() {
          return new GatewayActivationSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayActivationSuccessFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewayActivationSuccessFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayActivationSuccessFragmentSubcomponent.Factory get() {
          return new GatewayActivationSuccessFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayActivationWebViewFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewayActivationWebViewFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayActivationWebViewFragmentSubcomponent.Factory get() {
          return new GatewayActivationWebViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayQRScannerFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewayQRScannerFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayQRScannerFragmentSubcomponent.Factory get() {
          return new GatewayQRScannerFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayRegistrationFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewayRegistrationFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayRegistrationFragmentSubcomponent.Factory get() {
          return new GatewayRegistrationFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewayRegistrationOptionsFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewayRegistrationOptionsFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewayRegistrationOptionsFragmentSubcomponent.Factory get() {
          return new GatewayRegistrationOptionsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.gatewaySetupWebViewFragmentSubcomponentFactoryProvider = new Provider<app.di7.GatewaySetupWebViewFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.GatewaySetupWebViewFragmentSubcomponent.Factory get() {
          return new GatewaySetupWebViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingControlTabletFragmentSubcomponentFactoryProvider = new Provider<app.di7.HeatingControlTabletFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.HeatingControlTabletFragmentSubcomponent.Factory get() {
          return new HeatingControlTabletFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingCopyDayFragmentSubcomponentFactoryProvider = new Provider<app.di7.HeatingCopyDayFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.HeatingCopyDayFragmentSubcomponent.Factory get() {
          return new HeatingCopyDayFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingCopyDaysTabletDialogSubcomponentFactoryProvider = new Provider<app.di7.HeatingCopyDaysTabletDialogSubcomponent.Factory>() {
        @Override
        public app.di7.HeatingCopyDaysTabletDialogSubcomponent.Factory get() {
          return new HeatingCopyDaysTabletDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingCopyRoomFragmentSubcomponentFactoryProvider = new Provider<app.di7.HeatingCopyRoomFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.HeatingCopyRoomFragmentSubcomponent.Factory get() {
          return new HeatingCopyRoomFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingCopyRoomsTabletSubcomponentFactoryProvider = new Provider<app.di7.HeatingCopyRoomsTabletSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingCopyRoomsTabletSubcomponent.Builder get() {
          return new HeatingCopyRoomsTabletSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingEditTemperatureSubcomponentFactoryProvider = new Provider<app.di7.HeatingEditTemperatureSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingEditTemperatureSubcomponent.Builder get() {
          return new HeatingEditTemperatureSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingEditTimeSubcomponentFactoryProvider = new Provider<app.di7.HeatingEditTimeSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingEditTimeSubcomponent.Builder get() {
          return new HeatingEditTimeSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingProfileControlSubcomponentFactoryProvider = new Provider<app.di7.HeatingProfileControlSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingProfileControlSubcomponent.Builder get() {
          return new HeatingProfileControlSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingProfilesOverviewSubcomponentFactoryProvider = new Provider<app.di7.HeatingProfilesOverviewSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingProfilesOverviewSubcomponent.Builder get() {
          return new HeatingProfilesOverviewSubcomponentFactory(appComponentImpl);
        }
      };
      this.heatingSettingsSubcomponentFactoryProvider = new Provider<app.di7.HeatingSettingsSubcomponent.Builder>() {
        @Override
        public app.di7.HeatingSettingsSubcomponent.Builder get() {
          return new HeatingSettingsSubcomponentFactory(appComponentImpl);
        }
      };
      this.helpFragmentSubcomponentFactoryProvider = new Provider<app.di7.HelpFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.HelpFragmentSubcomponent.Builder get() {
          return new HelpFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.homeBaseSettingsFragmentSubcomponentFactoryProvider = new Provider<app.di7.HomeBaseSettingsFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.HomeBaseSettingsFragmentSubcomponent.Builder get() {
          return new HomeBaseSettingsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.homeBaseSetupInstructionsSubcomponentFactoryProvider = new Provider<app.di7.HomeBaseSetupInstructionsSubcomponent.Factory>() {
        @Override
        public app.di7.HomeBaseSetupInstructionsSubcomponent.Factory get() {
          return new HomeBaseSetupInstructionsSubcomponentFactory(appComponentImpl);
        }
      };
      this.houseSitterDetailsSubcomponentFactoryProvider = new Provider<app.di7.HouseSitterDetailsSubcomponent.Builder>() {
        @Override
        public app.di7.HouseSitterDetailsSubcomponent.Builder get() {
          return new HouseSitterDetailsSubcomponentFactory(appComponentImpl);
        }
      };
      this.houseSitterInjectorFactoryProvider = new Provider<app.di7.HouseSitterInjector.Builder>() {
        @Override
        public app.di7.HouseSitterInjector.Builder get() {
          return new HouseSitterInjectorFactory(appComponentImpl);
        }
      };
      this.itemLevelBSubcomponentFactoryProvider = new Provider<app.di7.ItemLevelBSubcomponent.Builder>() {
        @Override
        public app.di7.ItemLevelBSubcomponent.Builder get() {
          return new ItemLevelBSubcomponentFactory(appComponentImpl);
        }
      };
      this.keyDevicePairingDialogInjectorFactoryProvider = new Provider<app.di7.KeyDevicePairingDialogInjector.Builder>() {
        @Override
        public app.di7.KeyDevicePairingDialogInjector.Builder get() {
          return new KeyDevicePairingDialogInjectorFactory(appComponentImpl);
        }
      };
      this.licenseDetailsFragmentSubcomponentFactoryProvider = new Provider<app.di7.LicenseDetailsFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.LicenseDetailsFragmentSubcomponent.Builder get() {
          return new LicenseDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.licenseListFragmentSubcomponentFactoryProvider = new Provider<app.di7.LicenseListFragmentSubcomponent.Builder>() {
        @Override
        public app.di7.LicenseListFragmentSubcomponent.Builder get() {
          return new LicenseListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.localGatewayDiscoveryDialogSubcomponentFactoryProvider = new Provider<app.di7.LocalGatewayDiscoveryDialogSubcomponent.Builder>() {
        @Override
        public app.di7.LocalGatewayDiscoveryDialogSubcomponent.Builder get() {
          return new LocalGatewayDiscoveryDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.lorneViaControlSubcomponentFactoryProvider = new Provider<app.di7.LorneViaControlSubcomponent.Builder>() {
        @Override
        public app.di7.LorneViaControlSubcomponent.Builder get() {
          return new LorneViaControlSubcomponentFactory(appComponentImpl);
        }
      };
      this.lorneViaSubcomponentFactoryProvider = new Provider<app.di7.LorneViaSubcomponent.Builder>() {
        @Override
        public app.di7.LorneViaSubcomponent.Builder get() {
          return new LorneViaSubcomponentFactory(appComponentImpl);
        }
      };
      this.mainMenuActivitySubcomponentFactoryProvider = new Provider<app.di7.MainMenuActivitySubcomponent.Factory>() {
        @Override
        public app.di7.MainMenuActivitySubcomponent.Factory get() {
          return new MainMenuActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.manageDevicesSubcomponentFactoryProvider = new Provider<app.di7.ManageDevicesSubcomponent.Factory>() {
        @Override
        public app.di7.ManageDevicesSubcomponent.Factory get() {
          return new ManageDevicesSubcomponentFactory(appComponentImpl);
        }
      };
      this.moreScreensSubcomponentFactoryProvider = new Provider<app.di7.MoreScreensSubcomponent.Factory>() {
        @Override
        public app.di7.MoreScreensSubcomponent.Factory get() {
          return new MoreScreensSubcomponentFactory(appComponentImpl);
        }
      };
      this.multiSelectionHeaderSubcomponentFactoryProvider = new Provider<app.di7.MultiSelectionHeaderSubcomponent.Factory>() {
        @Override
        public app.di7.MultiSelectionHeaderSubcomponent.Factory get() {
          return new MultiSelectionHeaderSubcomponentFactory(appComponentImpl);
        }
      };
      this.myAccountFragmentSubcomponentFactoryProvider = new Provider<app.di7.MyAccountFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.MyAccountFragmentSubcomponent.Factory get() {
          return new MyAccountFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.newsDetailsFragmentSubcomponentFactoryProvider = new Provider<app.di7.NewsDetailsFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.NewsDetailsFragmentSubcomponent.Factory get() {
          return new NewsDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.noGatewayFoundFragmentSubcomponentFactoryProvider = new Provider<app.di7.NoGatewayFoundFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.NoGatewayFoundFragmentSubcomponent.Factory get() {
          return new NoGatewayFoundFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.noNewRegistrationActivitySubcomponentFactoryProvider = new Provider<app.di7.NoNewRegistrationActivitySubcomponent.Factory>() {
        @Override
        public app.di7.NoNewRegistrationActivitySubcomponent.Factory get() {
          return new NoNewRegistrationActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.noWifiConnectionFragmentSubcomponentFactoryProvider = new Provider<app.di7.NoWifiConnectionFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.NoWifiConnectionFragmentSubcomponent.Factory get() {
          return new NoWifiConnectionFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.pairingWizardFragmentSubcomponentFactoryProvider = new Provider<app.di7.PairingWizardFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.PairingWizardFragmentSubcomponent.Factory get() {
          return new PairingWizardFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.popupHeaderContainerFragmentSubcomponentFactoryProvider = new Provider<app.di7.PopupHeaderContainerFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.PopupHeaderContainerFragmentSubcomponent.Factory get() {
          return new PopupHeaderContainerFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.problematicDevicesDetailsFragmentSubcomponentFactoryProvider = new Provider<app.di7.ProblematicDevicesDetailsFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.ProblematicDevicesDetailsFragmentSubcomponent.Factory get() {
          return new ProblematicDevicesDetailsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.pushMessageIntentServiceSubcomponentFactoryProvider = new Provider<app.di7.PushMessageIntentServiceSubcomponent.Factory>() {
        @Override
        public app.di7.PushMessageIntentServiceSubcomponent.Factory get() {
          return new PushMessageIntentServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.pushMessageReceiverSubcomponentFactoryProvider = new Provider<app.di7.PushMessageReceiverSubcomponent.Factory>() {
        @Override
        public app.di7.PushMessageReceiverSubcomponent.Factory get() {
          return new PushMessageReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      this.redeemBasicBookingActivitySubcomponentFactoryProvider = new Provider<app.di7.RedeemBasicBookingActivitySubcomponent.Factory>() {
        @Override
        public app.di7.RedeemBasicBookingActivitySubcomponent.Factory get() {
          return new RedeemBasicBookingActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.redirectActivitySubcomponentFactoryProvider = new Provider<app.di7.RedirectActivitySubcomponent.Factory>() {
        @Override
        public app.di7.RedirectActivitySubcomponent.Factory get() {
          return new RedirectActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.searchingGatewayFragmentSubcomponentFactoryProvider = new Provider<app.di7.SearchingGatewayFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.SearchingGatewayFragmentSubcomponent.Factory get() {
          return new SearchingGatewayFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.setupInstructionsFragmentSubcomponentFactoryProvider = new Provider<app.di7.SetupInstructionsFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.SetupInstructionsFragmentSubcomponent.Factory get() {
          return new SetupInstructionsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.smarthomeDashboardSubcomponentFactoryProvider = new Provider<app.di7.SmarthomeDashboardSubcomponent.Factory>() {
        @Override
        public app.di7.SmarthomeDashboardSubcomponent.Factory get() {
          return new SmarthomeDashboardSubcomponentFactory(appComponentImpl);
        }
      };
      this.smarthomeJobIntentServiceSubcomponentFactoryProvider = new Provider<app.di7.SmarthomeJobIntentServiceSubcomponent.Factory>() {
        @Override
        public app.di7.SmarthomeJobIntentServiceSubcomponent.Factory get() {
          return new SmarthomeJobIntentServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.speedPortSetupInstructionsFragmentSubcomponentFactoryProvider = new Provider<app.di7.SpeedPortSetupInstructionsFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.SpeedPortSetupInstructionsFragmentSubcomponent.Factory get() {
          return new SpeedPortSetupInstructionsFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new Provider<app.di7.SplashScreenActivitySubcomponent.Factory>() {
        @Override
        public app.di7.SplashScreenActivitySubcomponent.Factory get() {
          return new SplashScreenActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.startBasicBookingActivitySubcomponentFactoryProvider = new Provider<app.di7.StartBasicBookingActivitySubcomponent.Factory>() {
        @Override
        public app.di7.StartBasicBookingActivitySubcomponent.Factory get() {
          return new StartBasicBookingActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.switchProfileActivitySubcomponentFactoryProvider = new Provider<app.di7.SwitchProfileActivitySubcomponent.Factory>() {
        @Override
        public app.di7.SwitchProfileActivitySubcomponent.Factory get() {
          return new SwitchProfileActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.telekomLoginActivitySubcomponentFactoryProvider = new Provider<app.di7.TelekomLoginActivitySubcomponent.Factory>() {
        @Override
        public app.di7.TelekomLoginActivitySubcomponent.Factory get() {
          return new TelekomLoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.voiceDataUsageAgreementFragmentSubcomponentFactoryProvider = new Provider<app.di7.VoiceDataUsageAgreementFragmentSubcomponent.Factory>() {
        @Override
        public app.di7.VoiceDataUsageAgreementFragmentSubcomponent.Factory get() {
          return new VoiceDataUsageAgreementFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.voiceSettingsSubcomponentFactoryProvider = new Provider<app.di7.VoiceSettingsSubcomponent.Builder>() {
        @Override
        public app.di7.VoiceSettingsSubcomponent.Builder get() {
          return new VoiceSettingsSubcomponentFactory(appComponentImpl);
        }
      };
      this.welcomeRecommendationSuccessSubcomponentFactoryProvider = new Provider<app.di7.WelcomeRecommendationSuccessSubcomponent.Builder>() {
        @Override
        public app.di7.WelcomeRecommendationSuccessSubcomponent.Builder get() {
          return new WelcomeRecommendationSuccessSubcomponentFactory(appComponentImpl);
        }
      };
      this.wizardActivitySubcomponentFactoryProvider = new Provider<app.di7.WizardActivitySubcomponent.Builder>() {
        @Override
        public app.di7.WizardActivitySubcomponent.Builder get() {
          return new WizardActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.mowerFragmentSubcomponentFactoryProvider = new Provider<app.garden.MowerFragmentSubcomponent.Builder>() {
        @Override
        public app.garden.MowerFragmentSubcomponent.Builder get() {
          return new MowerFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.avDetailsSubcomponentFactoryProvider = new Provider<app.remote.details.AvDetailsSubcomponent.Factory>() {
        @Override
        public app.remote.details.AvDetailsSubcomponent.Factory get() {
          return new AvDetailsSubcomponentFactory(appComponentImpl);
        }
      };
      this.nonAvDetailsSubcomponentFactoryProvider = new Provider<app.remote.details.NonAvDetailsSubcomponent.Factory>() {
        @Override
        public app.remote.details.NonAvDetailsSubcomponent.Factory get() {
          return new NonAvDetailsSubcomponentFactory(appComponentImpl);
        }
      };
      this.mobileClientProvider = new DelegateFactory<>();
      this.loggerProviderProvider = new DelegateFactory<>();
      this.appDialogControllerProvider = new DelegateFactory<>();
      this.tooltipPopupProvider = new DelegateFactory<>();
      this.utilsProvider = new DelegateFactory<>();
      this.dashboardLoaderProvider = new DelegateFactory<>();
      this.deviceRepositoryProvider = new DelegateFactory<>();
      this.sceneMapperProvider = new DelegateFactory<>();
      this.scenesManagerProvider = new DelegateFactory<>();
      this.remoteControlButtonHandlerProvider = new DelegateFactory<>();
      this.boxConfigurationManagerProvider = new DelegateFactory<>();
      this.windowContactStateFactoryProvider = new DelegateFactory<>();
      this.monitorManagerProvider = new DelegateFactory<>();
      this.queryManagerProvider = DoubleCheck.provider(app.database.device.QueryManagerProvider.getInstance());
    }

    private void initialize2() {
      this.preferencesProviderProvider = DoubleCheck.provider(app.di7.PreferencesProviderFactory.create(appModule));
      this.hasBoxDevicesProvider = DoubleCheck.provider(home.HasBoxDevicesFactory.create(queryManagerProvider, preferencesProviderProvider));
      this.contextProvider = DoubleCheck.provider(app.di7.ContextFactory.create(appModule));
      this.deviceRegistryProvider = DoubleCheck.provider(de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistryProvider.getInstance());
      this.featureFlagsProvider = DoubleCheck.provider(app.di7.FeatureFlagsFactory.create(appModule));
      this.assetGlobalSettingsProviderProvider = DoubleCheck.provider(com.bradero.client.android.settings.AssetGlobalSettingsProvider_Factory.create(featureFlagsProvider));
      this.globalSettingsProviderProvider = (Provider) assetGlobalSettingsProviderProvider;
      this.analyticsPreferenceProvider = DoubleCheck.provider(app.dataprivacy.DataPrivacyRepositoryFactory.create(preferencesProviderProvider));
      this.countlyFactoryProvider = DoubleCheck.provider(app.di7.ProvideBackendFactory.create(appModule, contextProvider, featureFlagsProvider));
      this.trackerProvider = DoubleCheck.provider(app.di7.ProvideTrackerFactory.create(appModule, featureFlagsProvider, analyticsPreferenceProvider, countlyFactoryProvider));
      this.countlyEventTrackerProvider = DoubleCheck.provider(app.di7.ProvideTrackingGatewayFactory.create(appModule, trackerProvider));
      this.eventTrackerProvider = (Provider) countlyEventTrackerProvider;
      this.secureKeyValueStorageProvider = DoubleCheck.provider(app.keystore.SecureKeyValueStorageFactory.create(keyStoreStorageProvider, contextProvider, eventTrackerProvider));
      this.securePersistentTokenStorageProvider = DoubleCheck.provider(app.keystore.PersistentTokenStorageFactory.create(keyStoreStorageProvider, DoubleCheck.provider(app.keystore.TokenKeyValueStorageFactory.create(keyStoreStorageProvider, contextProvider, eventTrackerProvider))));
      this.secureKeyValueStorageProvider2 = DoubleCheck.provider(app.keystore.CertificateKeyValueStorageFactory.create(keyStoreStorageProvider, contextProvider, eventTrackerProvider));
      this.securePersistentCertificateStorageProvider = DoubleCheck.provider(app.keystore.PersistentCertificateStorageFactory.create(keyStoreStorageProvider, secureKeyValueStorageProvider2));
      this.httpConnectionContextFactoryProvider = DoubleCheck.provider(app.di7.HttpConnectionContextProvider.create(di7ServiceModule));
      this.connectionInterceptorsProviderProvider = DoubleCheck.provider(app.di7.ConnectionInterceptorsProviderFactory.create(appModule));
      this.sentryReporterProvider = app.sentry.SentryReporterFactory.create(loggerProviderProvider);
      this.sentryHelperProvider = (Provider) sentryReporterProvider;
      this.oAuth2TokenSourceProvider = new Provider<com.bradero.client.OAuth2TokenSource>() {
        @Override
        public com.bradero.client.OAuth2TokenSource get() {
          return compositeOAuth2TokenSourceProvider.get();
        }
      };
      this.localGatewayAccessProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.networking.LocalGatewayAccess>) new Provider<de.meldalio.smarthomeb2c.networking.LocalGatewayAccess>() {
        @Override
        public de.meldalio.smarthomeb2c.networking.LocalGatewayAccess get() {
          return de.meldalio.smarthomeb2c.networking.LocalGatewayAccessFactory.create(preferencesProviderProvider, mobileClientProvider, sentryHelperProvider, globalSettingsProviderProvider, securePersistentCertificateStorageProvider, connectionInterceptorsProviderProvider, httpConnectionContextFactoryProvider, oAuth2TokenSourceProvider).get();
        }
      });
      this.networkManagerProvider = DoubleCheck.provider(app.di7.ProvideNetworkManagerFactory.create(networkManagerModule, contextProvider, localGatewayAccessProvider));
      DelegateFactory.setDelegate(mobileClientProvider, DoubleCheck.provider(app.di7.MobileClientFactory.create(appModule, globalSettingsProviderProvider, securePersistentTokenStorageProvider, securePersistentCertificateStorageProvider, httpConnectionContextFactoryProvider, preferencesProviderProvider, connectionInterceptorsProviderProvider, networkManagerProvider, localGatewayAccessProvider, oAuth2TokenSourceProvider)));
      DelegateFactory.setDelegate(loggerProviderProvider, DoubleCheck.provider(app.di7.ProvideFeatureConfigFactory.create(appModule, featureFlagsProvider, countlyFactoryProvider, analyticsPreferenceProvider, mobileClientProvider)));
      this.cloudProviderProvider = DoubleCheck.provider(app.di7.ContextServicesFactory.create(appModule, contextProvider));
      this.baseCloudConfigProvider = DoubleCheck.provider(app.di7.NavigatorFactory.create(appModule, contextProvider));
      this.tokenStoreProvider = DoubleCheck.provider(app.token.TokenStoreFactory.getInstance());
      this.authConfigProvider = (Provider) tokenStoreProvider;
      this.credentialsStoreProvider = DoubleCheck.provider(app.token.CredentialsStoreFactory.getInstance());
      this.pairRepositoryProvider = (Provider) credentialsStoreProvider;
      this.authenticationClientProvider = DoubleCheck.provider(app.di7.AuthenticationClientFactory.create(appModule, cloudProviderProvider, baseCloudConfigProvider, authConfigProvider, pairRepositoryProvider));
      this.stringUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.StringUtilsFactory.getInstance());
      this.urlOpenerProvider = app.schedule.UrlOpenerFactory.getInstance();
      this.biometricStatusProvider = app.biometric.NewInstanceFactory.create();
      this.biometricErrorHandlerProvider = DoubleCheck.provider(app.biometric.DeviceSettingsFactory.create(biometricStatusProvider, appDialogControllerProvider, preferencesProviderProvider));
      this.remoteSettingsStoreProvider = DoubleCheck.provider((Provider<feature.flag.RemoteSettingsStore>) new Provider<feature.flag.RemoteSettingsStore>() {
        @Override
        public feature.flag.RemoteSettingsStore get() {
          return new feature.flag.RemoteSettingsStore(preferencesProviderProvider.get(), biometricStatusProvider.get(), biometricErrorHandlerProvider.get());
        }
      });
      this.dialogHelperProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.create(remoteSettingsStoreProvider));
      DelegateFactory.setDelegate(appDialogControllerProvider, DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.util.AppDialogController>) new Provider<de.meldalio.smarthomeb2c.commons.util.AppDialogController>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.AppDialogController get() {
          return new de.meldalio.smarthomeb2c.commons.util.AppDialogController(dialogHelperProvider.get(), sentryHelperProvider.get(), contextProvider.get(), deviceRegistryProvider.get());
        }
      }));
      this.freemiumAvailabilityProvider = freemium.factories.FreemiumAvailabilityFactory.create(preferencesProviderProvider);
      this.appScreenNavigatorProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.FreemiumDialogHelperFactory.create(urlOpenerProvider, dialogHelperProvider, freemiumAvailabilityProvider));
      this.numberFormatterProvider = de.meldalio.smarthomeb2c.commons.util.NumberFormatterFactory.getInstance();
      this.languageResolverProvider = de.meldalio.smarthomeb2c.commons.util.LanguageResolverFactory.getInstance();
      this.dateTimeUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.DateTimeUtilsFactory.create(stringUtilsProvider, languageResolverProvider));
      this.stringResourcesProvider = app.resources.StringResourcesFactory.create(contextProvider);
      this.heatingUtilsProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.heating.util.HeatingUtils>) new Provider<de.meldalio.smarthomeb2c.heating.util.HeatingUtils>() {
        @Override
        public de.meldalio.smarthomeb2c.heating.util.HeatingUtils get() {
          return new de.meldalio.smarthomeb2c.heating.util.HeatingUtils(stringResourcesProvider.get());
        }
      });
      this.drawableResolverProvider = app.automation2.DrawableResolverFactory.create(contextProvider);
      this.deviceCopierProvider = app.device.DeviceCopierProvider.getInstance();
      this.announcerResourceMapperProvider = app.alarm.countdown.AlarmSettingsFactory.getInstance();
      this.notificationHelperProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.NotificationHelperFactory.create(contextProvider));
      this.hueUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.view.hue.SentryHelperContextFactory.create(sentryHelperProvider, contextProvider));
      this.scheduleHelperProvider = DoubleCheck.provider(schedule.ScheduleHelperFactory.create(dateTimeUtilsProvider, preferencesProviderProvider));
      this.analyticsTrackerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.TrackerHelperFactory.create(trackerProvider));
      this.deviceStateProvider = DoubleCheck.provider(app.device5.DeviceStateFactory.getInstance());
      this.appInfoProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.AppInfoFactory.create(featureFlagsProvider));
      this.viewUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.ViewUtilsFactory.getInstance());
      this.blurBuilderProvider = de.meldalio.uikit.blur.BlurBuilder_Factory.create(viewUtilsProvider);
      this.dialogPresenterProvider = de.meldalio.smarthomeb2c.commons.util.DialogPresenterFactory.create(dialogHelperProvider, sentryHelperProvider, contextProvider, deviceRegistryProvider);
      this.legalUrlTitleResolverProvider = DoubleCheck.provider(app.di7.HelperFactory.create(appModule, contextProvider));
      this.webUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.WebUtilsFactory.create(contextProvider, dialogPresenterProvider, featureFlagsProvider, legalUrlTitleResolverProvider));
      this.setOfSmartHomeStatusSourceProvider = SetFactory.<de.meldalio.smarthomeb2c.commons.util.SmartHomeStatusSource>builder(1, 0).addProvider(de.meldalio.smarthomeb2c.commons.util.EmptyModelFactory.getInstance()).build();
      this.iconRepositoryProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.IconRepositoryFactory.create(setOfSmartHomeStatusSourceProvider));
      this.recommendationComponentMapperProvider = recommendation.RecommendationComponentMapperFactory.create(drawableResolverProvider, deviceCopierProvider, deviceRegistryProvider, preferencesProviderProvider, iconRepositoryProvider);
      this.widgetUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.WidgetUtilsFactory.create(contextProvider));
      this.typefaceProviderProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.TypefaceProviderFactory.create(contextProvider, sentryHelperProvider));
      this.layoutConfigurationProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.LayoutConfigurationFactory.create(contextProvider, sentryHelperProvider));
      this.helpPopupControllerProvider = DoubleCheck.provider(ui.helppopup.HelpPopupControllerFactory.create(contextProvider, preferencesProviderProvider, tooltipPopupProvider));
      DelegateFactory.setDelegate(tooltipPopupProvider, ui.helppopup.TooltipPopupFactory.create(networkManagerProvider, appDialogControllerProvider, helpPopupControllerProvider, layoutConfigurationProvider));
      this.busProvider = DoubleCheck.provider(app.di7.BusFactory.create(appModule));
      this.checkPlatformErrorProvider = de.meldalio.smarthomeb2c.platform.util.CheckPlatformErrorProvider.getInstance();
      this.rxUtilsProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.RxUtilsFactory.create(busProvider, checkPlatformErrorProvider));
      this.homePresenceProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.arrival.HomePresence>) new Provider<de.meldalio.smarthomeb2c.arrival.HomePresence>() {
        @Override
        public de.meldalio.smarthomeb2c.arrival.HomePresence get() {
          return new de.meldalio.smarthomeb2c.arrival.HomePresence();
        }
      });
      this.deviceRegistry2Provider = DoubleCheck.provider(de.meldalio.smarthome.android.data.remotecontrol.DefaultDeviceProvider.getInstance());
      this.deviceMapper2Provider = app.devicemenu.DeviceMapperFactory.create(stringResourcesProvider);
      this.braderoJsonRpcCallerProvider = DoubleCheck.provider(app.di7.BraderoJsonRpcCallerFactory.createProvider(networkingModule, mobileClientProvider));
      this.bundleCallerProvider = DoubleCheck.provider(app.di7.BundleCallerFactory.createProvider(networkingModule, braderoJsonRpcCallerProvider));
      this.gatewayRESTCallerProvider = DoubleCheck.provider(app.di7.ProvideGatewayRestCallerFactory.create(networkingModule, bundleCallerProvider));
      this.itemRetrieverProvider = DoubleCheck.provider(app.di7.ProvideItemRetrieverFactory.create(networkingModule, gatewayRESTCallerProvider));
      this.observableOfItemStateUpdateEventProvider = new Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent>>() {
        @Override
        public io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent> get() {
          return behaviorSubjectOfItemStateUpdateEventProvider.get();
        }
      };
      this.observableOfThingUpdatedEventProvider = new Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent>>() {
        @Override
        public io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent> get() {
          return behaviorSubjectOfThingUpdatedEventProvider.get();
        }
      };
      this.behaviorSubjectOfItemUpdatedEventProvider = DoubleCheck.provider((Provider) app.di7.ItemUpdatedEventsFactory.create(appModule));
      this.b2CPluginCallerProvider = DoubleCheck.provider(app.di7.B2CPluginCallerFactory.create(networkingModule, bundleCallerProvider));
      this.presenceStateRepositoryProvider = DoubleCheck.provider(app.presence.state.PresenceStateRepositoryProvider.getInstance());
      this.timeTextFormatterProvider = new Provider<app.devicemenu.TimeTextFormatter>() {
        @Override
        public app.devicemenu.TimeTextFormatter get() {
          return new app.devicemenu.TimeTextFormatter(contextProvider.get());
        }
      };
      this.relativeTimeFormatterProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter get() {
          return app.di7.TimeCalculatorFactory.provideTimeCalculator(appModule, dateTimeUtilsProvider.get(), timeTextFormatterProvider.get());
        }
      };
      this.setOfSceneDeviceControllerProvider = SetFactory.<app.remote.scene.SceneDeviceController>builder(2, 0).addProvider(new Provider<app.remote.scene.SceneDeviceController>() {
        @Override
        public app.remote.scene.SceneDeviceController get() {
          return new lifx.remote.LifxCleanSceneHandler();
        }
      }).addProvider(new Provider<app.remote.scene.SceneDeviceController>() {
        @Override
        public app.remote.scene.SceneDeviceController get() {
          return new app.garvebex.SyladexSceneHandler(sentryHelperProvider.get());
        }
      }).build();
      this.setOfDeviceModelConverterProvider = SetFactory.<app.remote.scene.DeviceModelConverter>builder(2, 0).addProvider(new Provider<app.remote.scene.DeviceModelConverter>() {
        @Override
        public app.remote.scene.DeviceModelConverter get() {
          return new lifx.remote.DeviceListPassThrough(deviceRegistryProvider.get());
        }
      }).addProvider(new Provider<app.remote.scene.DeviceModelConverter>() {
        @Override
        public app.remote.scene.DeviceModelConverter get() {
          return new app.garvebex.SyladexDeviceMerger(deviceRegistryProvider.get());
        }
      }).build();
      this.tokenRefresherProvider = DoubleCheck.provider(app.di7.AuthenticatorFactory.create(appModule, authConfigProvider, authenticationClientProvider, utilsProvider));
      this.cloudStorageClientProvider = DoubleCheck.provider(app.di7.CloudStorageClientFactory.create(appModule, authenticationClientProvider, cloudProviderProvider, baseCloudConfigProvider, pairRepositoryProvider, authConfigProvider, tokenRefresherProvider));
      this.abstractCloudRecordingsClientProvider = DoubleCheck.provider(app.di7.AbstractCloudRecordingsClientFactory.create(appModule, authenticationClientProvider, cloudStorageClientProvider));
      this.networkingFacadeProvider = DoubleCheck.provider(app.di7.NetworkingFacadeFactory.create(appModule, mobileClientProvider, abstractCloudRecordingsClientProvider));
      this.widgetManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.widget.WidgetManager_Factory.create(contextProvider, networkingFacadeProvider, busProvider, networkManagerProvider, dashboardLoaderProvider, utilsProvider, preferencesProviderProvider));
      this.remoteConfigManagerProvider = DoubleCheck.provider(app.remoteconfig.RemoteConfigManagerFactory.create(deviceRegistryProvider, networkingFacadeProvider, rxUtilsProvider, scenesManagerProvider, sentryHelperProvider));
      this.mutableLiveDataOfBooleanProvider = DoubleCheck.provider(app.di7.BooleanLiveDataFactory.create(appModule));
      this.applicationProvider = DoubleCheck.provider(app.di7.ApplicationFactory.create(appModule));
      this.moEngageTrackerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.ApplicationFactory.create(applicationProvider));
      this.userPropertyRecorderProvider = DoubleCheck.provider(app.di7.ProvidesFeatureServiceFactory.create(appModule, featureFlagsProvider, countlyFactoryProvider, analyticsPreferenceProvider));
      DelegateFactory.setDelegate(scenesManagerProvider, DoubleCheck.provider(app.devices.ScenesManagerFactory.create(presenceStateRepositoryProvider, deviceRegistryProvider, networkingFacadeProvider, sceneMapperProvider, utilsProvider, widgetManagerProvider, remoteConfigManagerProvider, preferencesProviderProvider, relativeTimeFormatterProvider, mutableLiveDataOfBooleanProvider, iconRepositoryProvider, remoteControlButtonHandlerProvider, moEngageTrackerProvider, userPropertyRecorderProvider)));
      DelegateFactory.setDelegate(remoteControlButtonHandlerProvider, DoubleCheck.provider(remotecontrol.SceneControllerFactory.create(b2CPluginCallerProvider, deviceRegistryProvider, deviceRepositoryProvider, scenesManagerProvider, deviceCopierProvider)));
      this.deviceCountTrackerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.SessionFactory.create(moEngageTrackerProvider, userPropertyRecorderProvider));
    }

    private void initialize3() {
      this.localCameraCounterProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.LocalCameraCounterFactory.create(moEngageTrackerProvider));
      DelegateFactory.setDelegate(deviceRepositoryProvider, DoubleCheck.provider(app.devicemenu.DeviceRepository_Factory.create(contextProvider, deviceRegistryProvider, deviceRegistry2Provider, networkingFacadeProvider, busProvider, networkManagerProvider, dashboardLoaderProvider, utilsProvider, sentryHelperProvider, deviceMapper2Provider, itemRetrieverProvider, observableOfItemStateUpdateEventProvider, observableOfThingUpdatedEventProvider, behaviorSubjectOfItemUpdatedEventProvider, remoteControlButtonHandlerProvider, deviceCountTrackerProvider, localCameraCounterProvider)));
      this.notificationStoreProvider = DoubleCheck.provider(app.notification4.NotificationStoreFactory.getInstance());
      this.customerFederationCacheProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache_Factory.create());
      this.federationStoreProvider = DoubleCheck.provider(app.notification2.NotificationStoreFactory.create(preferencesProviderProvider));
      this.notificationRepositoryProvider = DoubleCheck.provider(app.notification2.NotificationRepositoryFactory.create(contextProvider, notificationStoreProvider, networkingFacadeProvider, busProvider, mobileClientProvider, networkManagerProvider, preferencesProviderProvider, dashboardLoaderProvider, utilsProvider, sentryHelperProvider, stringResourcesProvider, deviceRegistryProvider, customerFederationCacheProvider, federationStoreProvider));
      this.deviceApiProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.DeviceApiFactory.create(contextProvider, deviceRegistryProvider, networkingFacadeProvider, busProvider, networkManagerProvider, homePresenceProvider, dashboardLoaderProvider, sentryHelperProvider, utilsProvider));
      this.heatingRepositoryProvider = DoubleCheck.provider(app.heating.data.RepositoryProvider.getInstance());
      this.situationTimespanRepositoryProvider = DoubleCheck.provider(app.situation.SituationTimespanRepositoryProvider.getInstance());
      this.homeStateApiProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.HomeStateApiFactory.create(contextProvider, boxConfigurationManagerProvider, networkingFacadeProvider, busProvider, networkManagerProvider, preferencesProviderProvider, dashboardLoaderProvider, utilsProvider, deviceRegistryProvider, situationTimespanRepositoryProvider, remoteConfigManagerProvider));
      this.heatingProfileUpdaterProvider = DoubleCheck.provider(app.heating3.PresenceMapperFactory.create(homeStateApiProvider, homePresenceProvider, heatingRepositoryProvider));
      this.heatingProfileManagerProvider = DoubleCheck.provider((Provider<app.heating.HeatingProfileManager>) new Provider<app.heating.HeatingProfileManager>() {
        @Override
        public app.heating.HeatingProfileManager get() {
          return new app.heating.HeatingProfileManager(contextProvider.get(), deviceApiProvider.get(), heatingRepositoryProvider.get(), deviceRegistryProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(dashboardLoaderProvider), utilsProvider.get(), mutableLiveDataOfBooleanProvider.get(), heatingProfileUpdaterProvider.get(), moEngageTrackerProvider.get(), userPropertyRecorderProvider.get());
        }
      });
      this.houseSitterManagerProvider = DoubleCheck.provider((Provider<housesitter.HouseSitterManager>) new Provider<housesitter.HouseSitterManager>() {
        @Override
        public housesitter.HouseSitterManager get() {
          return new housesitter.HouseSitterManager(contextProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(dashboardLoaderProvider), utilsProvider.get(), deviceRegistryProvider.get(), preferencesProviderProvider.get());
        }
      });
      this.appSessionProvider = DoubleCheck.provider(app.di7.ConfigFactory.create(appModule, contextProvider));
      this.cloudStorageClient2Provider = new Provider<app.cloud.CloudStorageClient2>() {
        @Override
        public app.cloud.CloudStorageClient2 get() {
          return app.cloud.CloudStorageClientFactory.newInstance(contextProvider.get(), networkingFacadeProvider.get(), appSessionProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(dashboardLoaderProvider), utilsProvider.get());
        }
      };
      this.cloudStorageProvider = (Provider) cloudStorageClient2Provider;
      this.cloudStorageSessionProvider = DoubleCheck.provider(app.di7.CloudStorageSessionFactory.create(appModule, networkingFacadeProvider, secureKeyValueStorageProvider, authenticationClientProvider, cloudProviderProvider, baseCloudConfigProvider, pairRepositoryProvider, authConfigProvider, sentryHelperProvider));
      this.okHttpCacheCleanerProvider = app.cameras.images.OkHttpCacheCleanerFactory.create(contextProvider, sentryHelperProvider);
      this.compositeOAuth2TokenSourceProvider = DoubleCheck.provider(app.networking.di.GatewayAccessFactory.create(featureFlagsProvider, securePersistentTokenStorageProvider, securePersistentCertificateStorageProvider, localGatewayAccessProvider));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(app.di2.LoggingInterceptorFactory.create(networkModule));
      this.okHttpClientProvider = DoubleCheck.provider(app.di2.HttpClientFactory.create(networkModule, compositeOAuth2TokenSourceProvider, httpLoggingInterceptorProvider));
      this.booleanLiveDataProvider = DoubleCheck.provider(app.camera.SingletonProvider.getInstance());
      this.okHttpClientProvider2 = DoubleCheck.provider(app.di2.LoggingHttpClientFactory.create(networkModule, httpLoggingInterceptorProvider));
      this.cameraManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.cameras.CameraManagerFactory.create(contextProvider, deviceRegistryProvider, cloudStorageProvider, cloudStorageSessionProvider, okHttpCacheCleanerProvider, appSessionProvider, okHttpClientProvider2, queryManagerProvider, networkingFacadeProvider, busProvider, networkManagerProvider, preferencesProviderProvider, dashboardLoaderProvider, utilsProvider, featureFlagsProvider, authenticationClientProvider, booleanLiveDataProvider));
      this.ruleCacheProvider = DoubleCheck.provider(rules.RuleCacheFactory.getInstance());
      this.ruleManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.RuleManagerFactory.create(networkingFacadeProvider, ruleCacheProvider, sentryHelperProvider));
      this.profileCacheProvider = DoubleCheck.provider(app.alarm.ProfileCacheFactory.getInstance());
      this.alarmStateProvider = DoubleCheck.provider(app.alarm.countdown.AlarmStorageFactory.create(preferencesProviderProvider));
      this.alarmControllerProvider = DoubleCheck.provider(app.alarm.countdown.AlarmManagerFactory.create(alarmStateProvider));
      this.countdownTimerProvider = DoubleCheck.provider(app.alarm.countdown.AlarmModelFactory.getInstance());
      this.setOfDeviceKindProvider = SetFactory.<fenrevex.DeviceKind>builder(9, 0).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.BulbKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.CarbonMonoxideKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.DimmerKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.FrostKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.SirenKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.SmokeKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.SyladexKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.TunableWhiteBelnoVexKind();
        }
      }).addProvider(new Provider<fenrevex.DeviceKind>() {
        @Override
        public fenrevex.DeviceKind get() {
          return new fenrevex.WaterKind();
        }
      }).build();
      this.alarmProfileManagerProvider = DoubleCheck.provider((Provider<alarm.AlarmProfileManager>) new Provider<alarm.AlarmProfileManager>() {
        @Override
        public alarm.AlarmProfileManager get() {
          return new alarm.AlarmProfileManager(preferencesProviderProvider.get());
        }
      });
      this.prinoTiaStatusReporterProvider = de.meldalio.smarthomeb2c.commons.util.ComponentFactory.create(moEngageTrackerProvider, deviceRepositoryProvider, userPropertyRecorderProvider);
      this.alarmSystemManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.alarm.AlarmSystemManager_Factory.create(contextProvider, profileCacheProvider, deviceRegistryProvider, cloudStorageSessionProvider, preferencesProviderProvider, networkingFacadeProvider, busProvider, networkManagerProvider, dashboardLoaderProvider, utilsProvider, homePresenceProvider, remoteConfigManagerProvider, notificationRepositoryProvider, alarmControllerProvider, sentryHelperProvider, countdownTimerProvider, setOfDeviceKindProvider, alarmProfileManagerProvider, prinoTiaStatusReporterProvider));
      this.favoritesManagerProvider = DoubleCheck.provider(app.favorites2.FavoritesManagerFactory.create(contextProvider, busProvider, networkManagerProvider, dashboardLoaderProvider, utilsProvider, networkingFacadeProvider, presenceStateRepositoryProvider, deviceRegistryProvider, preferencesProviderProvider, cloudStorageSessionProvider, mutableLiveDataOfBooleanProvider, mutableLiveDataOfBooleanProvider));
      this.automationRegistryProvider = DoubleCheck.provider(app.automations.AutomationRegistryFactory.create());
      this.localInAppDataSourceProvider = DoubleCheck.provider((Provider<inapp.repository.LocalInAppDataSource>) new Provider<inapp.repository.LocalInAppDataSource>() {
        @Override
        public inapp.repository.LocalInAppDataSource get() {
          return new inapp.repository.LocalInAppDataSource(automationRegistryProvider.get());
        }
      });
      this.inAppDataSourceProvider = (Provider) localInAppDataSourceProvider;
      this.automationRepositoryProvider2 = DoubleCheck.provider((Provider<inapp.repository.AutomationRepository>) new Provider<inapp.repository.AutomationRepository>() {
        @Override
        public inapp.repository.AutomationRepository get() {
          return new inapp.repository.AutomationRepository(inAppDataSourceProvider.get(), remoteAutomationSourceProvider.get());
        }
      });
      this.automationRepositoryProvider = (Provider) automationRepositoryProvider2;
      this.roomInfoLoaderProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.GatewayServiceFactory.create(networkingFacadeProvider, featureFlagsProvider, itemRetrieverProvider, sentryHelperProvider, stringResourcesProvider, deviceRepositoryProvider, mutableLiveDataOfBooleanProvider));
      this.ruleCountReporterProvider = analytics.DeviceHolderFactory.create(moEngageTrackerProvider, userPropertyRecorderProvider);
      this.dashboardSyncProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.ComponentFactory.create(contextProvider, deviceRepositoryProvider, notificationRepositoryProvider, heatingProfileManagerProvider, houseSitterManagerProvider, preferencesProviderProvider, homePresenceProvider, cameraManagerProvider, boxConfigurationManagerProvider, ruleManagerProvider, homeStateApiProvider, alarmSystemManagerProvider, networkingFacadeProvider, busProvider, networkManagerProvider, scenesManagerProvider, favoritesManagerProvider, dashboardLoaderProvider, mobileClientProvider, utilsProvider, queryManagerProvider, remoteConfigManagerProvider, sentryHelperProvider, alarmControllerProvider, freemiumAvailabilityProvider, automationRepositoryProvider, hasBoxDevicesProvider, roomInfoLoaderProvider, ruleCountReporterProvider));
      DelegateFactory.setDelegate(boxConfigurationManagerProvider, DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManagerFactory.create(contextProvider, dashboardSyncProvider, networkingFacadeProvider, mobileClientProvider, busProvider, networkManagerProvider, preferencesProviderProvider, dashboardLoaderProvider, utilsProvider, sentryHelperProvider)));
      DelegateFactory.setDelegate(dashboardLoaderProvider, DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.DashboardLoaderFactory.create(mobileClientProvider, networkingFacadeProvider, preferencesProviderProvider, homePresenceProvider, boxConfigurationManagerProvider, houseSitterManagerProvider, alarmSystemManagerProvider, dashboardSyncProvider, networkManagerProvider, checkPlatformErrorProvider, alarmControllerProvider, utilsProvider, hasBoxDevicesProvider)));
      this.configStoreProvider = DoubleCheck.provider((Provider<app.heating.ConfigStore>) new Provider<app.heating.ConfigStore>() {
        @Override
        public app.heating.ConfigStore get() {
          return new app.heating.ConfigStore(contextProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(dashboardLoaderProvider), utilsProvider.get());
        }
      });
      this.recentValuesStoreProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStoreFactory.create(preferencesProviderProvider, sentryHelperProvider));
      this.setOfDeviceMapper2Provider = SetFactory.<app.remote.scene.DeviceMapper2>builder(3, 0).addProvider((Provider) app.device.adjust.PositionAdjusterFactory.of(utilsProvider)).addProvider(new Provider<app.remote.scene.DeviceMapper2>() {
        @Override
        public app.remote.scene.DeviceMapper2 get() {
          return new lifx.remote.LifxCleanResetHandler(deviceCopierProvider.get());
        }
      }).addProvider(new Provider<app.remote.scene.DeviceMapper2>() {
        @Override
        public app.remote.scene.DeviceMapper2 get() {
          return new app.syladex.SyladexPlaybackToggler(deviceCopierProvider.get());
        }
      }).build();
      this.deviceUiHelperProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.RemoteControlViewModelFactory.create(sentryHelperProvider, configStoreProvider, contextProvider, utilsProvider, heatingProfileManagerProvider, recentValuesStoreProvider, setOfDeviceMapper2Provider, iconRepositoryProvider));
      this.accessHelperProvider = DoubleCheck.provider((Provider<app.access.AccessHelper>) new Provider<app.access.AccessHelper>() {
        @Override
        public app.access.AccessHelper get() {
          return new app.access.AccessHelper();
        }
      });
      this.homeStringsProvider = (Provider) stringResourcesProvider;
      this.ruleEditorProvider = analytics.RuleEditorFactory.create(homeStringsProvider);
      this.temperatureFormatterProvider = de.meldalio.smarthomeb2c.commons.util.TemperatureFormatterFactory.getInstance();
      this.deviceLimitProviderProvider = (Provider) scheduleHelperProvider;
      DelegateFactory.setDelegate(utilsProvider, DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.util.UtilsFactory.create(stringUtilsProvider, sentryHelperProvider, appScreenNavigatorProvider, numberFormatterProvider, dateTimeUtilsProvider, heatingUtilsProvider, stringResourcesProvider, drawableResolverProvider, deviceCopierProvider, announcerResourceMapperProvider, notificationHelperProvider, hueUtilsProvider, scheduleHelperProvider, analyticsTrackerProvider, deviceStateProvider, appInfoProvider, viewUtilsProvider, blurBuilderProvider, webUtilsProvider, recommendationComponentMapperProvider, widgetUtilsProvider, typefaceProviderProvider, helpPopupControllerProvider, rxUtilsProvider, deviceUiHelperProvider, dialogHelperProvider, appDialogControllerProvider, accessHelperProvider, ruleEditorProvider, temperatureFormatterProvider, deviceLimitProviderProvider)));
      DelegateFactory.setDelegate(sceneMapperProvider, app.devices.ScenesFactory.create(deviceRegistryProvider, utilsProvider, relativeTimeFormatterProvider, setOfSceneDeviceControllerProvider, setOfDeviceModelConverterProvider));
      this.dashboardTrackerProvider = DoubleCheck.provider(home.DashboardTrackerFactory.create(eventTrackerProvider, trackerProvider));
      this.homeStateViewModelProvider = new Provider<de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel get() {
          return new de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel(deviceApiProvider.get(), homePresenceProvider.get(), dashboardTrackerProvider.get());
        }
      };
      this.viewModelFactoryOfHomeStateViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.dashboard.homestate.HomeStateViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(homeStateViewModelProvider));
        }
      };
      this.alarmNotificationFactoryProvider = DoubleCheck.provider((Provider<app.alarm.notification.AlarmNotificationFactory>) new Provider<app.alarm.notification.AlarmNotificationFactory>() {
        @Override
        public app.alarm.notification.AlarmNotificationFactory get() {
          return new app.alarm.notification.AlarmNotificationFactory(contextProvider.get(), notificationRepositoryProvider.get(), alarmControllerProvider.get(), alarmSystemManagerProvider.get());
        }
      });
      this.alarmPresenterProvider = new Provider<home.AlarmPresenter>() {
        @Override
        public home.AlarmPresenter get() {
          return new home.AlarmPresenter(deviceRepositoryProvider.get(), alarmSystemManagerProvider.get(), notificationRepositoryProvider.get(), preferencesProviderProvider.get(), alarmNotificationFactoryProvider.get(), busProvider.get(), notificationRepositoryProvider.get(), freemiumAvailabilityProvider.get(), alarmControllerProvider.get(), sentryHelperProvider.get(), hasBoxDevicesProvider.get(), countdownTimerProvider.get());
        }
      };
      this.alarmPresenterContractProvider = (Provider) alarmPresenterProvider;
      this.factoryProvider = new Provider<favoritesmodel.FavoritesViewModel.Factory>() {
        @Override
        public favoritesmodel.FavoritesViewModel.Factory get() {
          return new favoritesmodel.FavoritesViewModel.Factory(favoritesManagerProvider.get(), deviceRegistryProvider.get(), deviceItemFactoryProvider.get(), mutableLiveDataOfBooleanProvider.get(), iconRepositoryProvider.get());
        }
      };
      this.deviceControlHelperProvider = DoubleCheck.provider(new Provider<app.favorites2.DeviceControlHelper>() {
        @Override
        public app.favorites2.DeviceControlHelper get() {
          return new app.favorites2.DeviceControlHelper(eventTrackerProvider.get());
        }
      });
      this.folderPresenterImplProvider = new Provider<folder.presenter.FolderPresenterImpl>() {
        @Override
        public folder.presenter.FolderPresenterImpl get() {
          return new folder.presenter.FolderPresenterImpl(utilsProvider.get(), scenesManagerProvider.get(), deviceRepositoryProvider.get(), favoritesManagerProvider.get(), busProvider.get(), deviceControlHelperProvider.get(), sentryHelperProvider.get());
        }
      };
      this.folderPresenterProvider = (Provider) folderPresenterImplProvider;
      this.reorderItemHelperProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper>) new Provider<de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper>() {
        @Override
        public de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper get() {
          return new de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper();
        }
      });
      this.appletRepositoryProvider = DoubleCheck.provider((Provider<app.applets.AppletRepository>) new Provider<app.applets.AppletRepository>() {
        @Override
        public app.applets.AppletRepository get() {
          return new app.applets.AppletRepository();
        }
      });
      this.appletListViewModelProvider = app.dashboard.applet.DashboardPresenterFactory.create(preferencesProviderProvider, alarmSystemManagerProvider, deviceRepositoryProvider, busProvider, dashboardTrackerProvider);
      this.viewModelFactoryOfAppletListViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.applet.AppletListViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.applet.AppletListViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(appletListViewModelProvider));
        }
      };
      this.deviceHighlighterProvider = ui.highlight.ViewModelProviderFactory.getInstance();
      this.gatewayAuthorizerImplProvider = app.gateway.auth.GatewayAuthorizerFactory.create(networkingFacadeProvider, busProvider, mobileClientProvider, networkManagerProvider, localGatewayAccessProvider, preferencesProviderProvider, checkPlatformErrorProvider, sentryHelperProvider);
      this.fcmTokenManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.pushmessaging.PushGatewayClientFactory.getInstance());
      this.userLoggedInProvider = app.core.UserLoggedInFactory.create(preferencesProviderProvider);
      this.pushRegistrationManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManagerFactory.create(networkingFacadeProvider, appInfoProvider, preferencesProviderProvider, featureFlagsProvider, sentryHelperProvider, contextProvider, fcmTokenManagerProvider, userLoggedInProvider));
      this.gatewayConnectionManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.business.api.CommandServiceFactory.create(preferencesProviderProvider, contextProvider, networkingFacadeProvider, busProvider, networkManagerProvider, dashboardLoaderProvider, gatewayAuthorizerImplProvider, utilsProvider, mobileClientProvider, notificationRepositoryProvider, localGatewayAccessProvider, sentryHelperProvider, pushRegistrationManagerProvider, alarmControllerProvider, userLoggedInProvider));
      this.customerInfoApi2Provider = de.meldalio.smarthomeb2c.commons.business.api.MobileClientApiFactory.create(mobileClientProvider);
      this.betaStatusUpdaterProvider = DoubleCheck.provider((Provider<app.di.storage.BetaStatusUpdater>) new Provider<app.di.storage.BetaStatusUpdater>() {
        @Override
        public app.di.storage.BetaStatusUpdater get() {
          return new app.di.storage.BetaStatusUpdater(preferencesProviderProvider.get(), DoubleCheck.lazy(customerInfoApi2Provider), DoubleCheck.lazy(mobileClientProvider), DoubleCheck.lazy(sentryHelperProvider));
        }
      });
      this.asyncSourceOfStringProvider = DoubleCheck.provider((Provider<gateway2.AsyncSource<java.lang.String>>) new Provider<gateway2.AsyncSource<java.lang.String>>() {
        @Override
        public gateway2.AsyncSource<java.lang.String> get() {
          return app.di7.ClientSettingsFactory.provideStringHolder(appModule, mobileClientProvider.get());
        }
      });
      this.gatewayConnectionCheckerProvider = DoubleCheck.provider(app.di2.ControllerFactory.create(networkManagerProvider, preferencesProviderProvider));
      this.gatewayDiscoveryPresenterProvider = new Provider<app.ui.GatewayDiscoveryPresenter>() {
        @Override
        public app.ui.GatewayDiscoveryPresenter get() {
          return new app.ui.GatewayDiscoveryPresenter(asyncSourceOfStringProvider.get(), rxUtilsProvider.get(), sentryHelperProvider.get(), gatewayConnectionCheckerProvider.get());
        }
      };
      this.gatewayDiscoveryContractProvider = (Provider) gatewayDiscoveryPresenterProvider;
      this.featureManagerProvider = new Provider<features.FeatureManager>() {
        @Override
        public features.FeatureManager get() {
          return new features.FeatureManager(connectivityCheckerProvider.get());
        }
      };
      this.migrationPromptCheckerProvider = DoubleCheck.provider((Provider<app.migration2.MigrationPromptChecker>) new Provider<app.migration2.MigrationPromptChecker>() {
        @Override
        public app.migration2.MigrationPromptChecker get() {
          return new app.migration2.MigrationPromptChecker(featureFlagsProvider.get(), preferencesProviderProvider.get(), customerFederationCacheProvider.get());
        }
      });
      this.featureGateProvider = DoubleCheck.provider((Provider<features.FeatureGate>) new Provider<features.FeatureGate>() {
        @Override
        public features.FeatureGate get() {
          return new features.FeatureGate(featureFlagsProvider.get());
        }
      });
      this.gatewayConnectionMonitorProvider = DoubleCheck.provider(app.networking.di.GatewayClientFactory.create(mobileClientProvider, localGatewayAccessProvider));
      this.privacySettingsViewModelProvider = new Provider<voice.settings.PrivacySettingsViewModel>() {
        @Override
        public voice.settings.PrivacySettingsViewModel get() {
          return new voice.settings.PrivacySettingsViewModel(new app.di.factories2.SkillTokenRemover(skillRepositoryProvider.get()), trackerProvider.get());
        }
      };
      this.viewModelFactoryOfPrivacySettingsViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<voice.settings.PrivacySettingsViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<voice.settings.PrivacySettingsViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(privacySettingsViewModelProvider));
        }
      };
      this.notificationPermissionHelperProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper>() { // one per screen: each holds its own permission request
        @Override
        public de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper get() {
          return app.di7.AppModule.createPreferenceHelper(preferencesProviderProvider.get());
        }
      };
      this.marketingPreferenceProvider = DoubleCheck.provider(app.dataprivacy.DataPrivacyDetailsPresenterFactory.create(preferencesProviderProvider));
      this.newsUseCaseProvider = DoubleCheck.provider((Provider<app.news.NewsUseCase>) new Provider<app.news.NewsUseCase>() {
        @Override
        public app.news.NewsUseCase get() {
          return new app.news.NewsUseCase();
        }
      });
      this.moEngageManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageManagerFactory.create(applicationProvider, preferencesProviderProvider, analyticsPreferenceProvider, marketingPreferenceProvider, featureFlagsProvider, newsUseCaseProvider, fcmTokenManagerProvider));
      this.dataPrivacyConsentProvider = DoubleCheck.provider(app.dataprivacy.DataPrivacyPresenterFactory.create(preferencesProviderProvider, moEngageManagerProvider));
      this.geofenceManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.arrival.GeofenceManagerFactory.create(contextProvider));
      this.geofenceRecoverySchedulerProvider = DoubleCheck.provider(app.geofence.GeofenceRecoverySchedulerFactory.create(preferencesProviderProvider, sentryHelperProvider, applicationProvider));
      this.comingHomeManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.arrival.ComingHomeManagerFactory.create(preferencesProviderProvider, geofenceManagerProvider, boxConfigurationManagerProvider, sentryHelperProvider, geofenceRecoverySchedulerProvider, trackerProvider));
      this.locationSettingsHelperProvider = DoubleCheck.provider(new de.meldalio.smarthomeb2c.arrival.LocationSettingsHelperFactory());
      this.platformStateReceiverProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver>) new Provider<de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver>() {
        @Override
        public de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver get() {
          return new de.meldalio.smarthomeb2c.platform.events.PlatformStateReceiver();
        }
      });
      this.newUserStoreProvider = DoubleCheck.provider((Provider<app.core.NewUserStore>) new Provider<app.core.NewUserStore>() {
        @Override
        public app.core.NewUserStore get() {
          return new app.core.NewUserStore(preferencesProviderProvider.get());
        }
      });
      this.liveDataOfBooleanProvider = DoubleCheck.provider(app.di7.BooleanLiveDataFactory2.create(appModule, mutableLiveDataOfBooleanProvider));
      this.navigationTrackerProvider = DoubleCheck.provider((Provider<home.NavigationTracker>) new Provider<home.NavigationTracker>() {
        @Override
        public home.NavigationTracker get() {
          return new home.NavigationTracker(eventTrackerProvider.get());
        }
      });
    }

    private void initialize4() {
      this.deepLinkHandlerProvider = DoubleCheck.provider(app.core.ProfileFactory.getInstance());
      this.barcodeHandlerProvider = DoubleCheck.provider((Provider<barcode.BarcodeHandler>) new Provider<barcode.BarcodeHandler>() {
        @Override
        public barcode.BarcodeHandler get() {
          return new barcode.BarcodeHandler();
        }
      });
      this.dashboardFragmentTagResolverProvider = new Provider<dashboard.DashboardFragmentTagResolver>() {
        @Override
        public dashboard.DashboardFragmentTagResolver get() {
          return new dashboard.DashboardFragmentTagResolver();
        }
      };
      this.localAccessTokenRetrieverProvider = DoubleCheck.provider((Provider<de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever>) new Provider<de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever>() {
        @Override
        public de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever get() {
          return networkingModule.provideLocalAccessTokenRetriever(gatewayRESTCallerProvider.get());
        }
      });
      this.permissionResultStreamProvider = DoubleCheck.provider((Provider<app.permission3.PermissionResultStream>) new Provider<app.permission3.PermissionResultStream>() {
        @Override
        public app.permission3.PermissionResultStream get() {
          return new app.permission3.PermissionResultStream();
        }
      });
      this.logConfiguratorProvider = DoubleCheck.provider(app.di7.CoreStreamFactory.create(appModule));
      this.logFileManagerProvider = DoubleCheck.provider((Provider<app.logging2.LogFileManager>) new Provider<app.logging2.LogFileManager>() {
        @Override
        public app.logging2.LogFileManager get() {
          return new app.logging2.LogFileManager(logConfiguratorProvider.get());
        }
      });
      this.streamRequestFactoryProvider = DoubleCheck.provider((Provider<streaming.StreamRequestFactory>) new Provider<streaming.StreamRequestFactory>() {
        @Override
        public streaming.StreamRequestFactory get() {
          return new streaming.StreamRequestFactory(deviceRegistryProvider.get(), preferencesProviderProvider.get());
        }
      });
      this.migrateToPlatformTokenUsecaseProvider = new Provider<usecase.MigrateToPlatformTokenUsecase>() {
        @Override
        public usecase.MigrateToPlatformTokenUsecase get() {
          return new usecase.MigrateToPlatformTokenUsecase(deviceRegistryProvider.get());
        }
      };
      this.camerasStateStoreProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStoreFactory.create(migrateToPlatformTokenUsecaseProvider));
      this.camerasViewModelProvider = ui.cameras.CamerasViewModelFactory.create(streamRequestFactoryProvider, camerasStateStoreProvider, freemiumAvailabilityProvider);
      this.viewModelFactoryOfCamerasViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ui.cameras.CamerasViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<ui.cameras.CamerasViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(camerasViewModelProvider));
        }
      };
      this.dispatchingAndroidInjectorOfObjectProvider = new Provider<dagger.android.DispatchingAndroidInjector<java.lang.Object>>() {
        @Override
        public dagger.android.DispatchingAndroidInjector<java.lang.Object> get() {
          return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
        }
      };
      this.migrationRunnerProvider = DoubleCheck.provider((Provider<app.migration.MigrationRunner>) new Provider<app.migration.MigrationRunner>() {
        @Override
        public app.migration.MigrationRunner get() {
          return app.migration.MigrationRunnerFactory.create(preferencesProviderProvider.get());
        }
      });
      this.voiceUiConfigProvider = DoubleCheck.provider((Provider<app.setup.VoiceUiConfig>) new Provider<app.setup.VoiceUiConfig>() {
        @Override
        public app.setup.VoiceUiConfig get() {
          return new app.setup.VoiceUiConfig();
        }
      });
      this.appPlatformTokenRepositoryProvider = DoubleCheck.provider((Provider<app.setup.AppPlatformTokenRepository>) new Provider<app.setup.AppPlatformTokenRepository>() {
        @Override
        public app.setup.AppPlatformTokenRepository get() {
          return new app.setup.AppPlatformTokenRepository();
        }
      });
      this.authStateStoreProvider = DoubleCheck.provider(app.di.factories2.SecureStorageFactory.create(secureKeyValueStorageProvider));
      this.platformTokenMigratorProvider = new Provider<app.setup.PlatformTokenMigrator>() {
        @Override
        public app.setup.PlatformTokenMigrator get() {
          return new app.setup.PlatformTokenMigrator(contextProvider.get(), authStateStoreProvider.get());
        }
      };
      this.featureFlagStoreProvider = DoubleCheck.provider((Provider<feature.flag.FeatureFlagStore>) new Provider<feature.flag.FeatureFlagStore>() {
        @Override
        public feature.flag.FeatureFlagStore get() {
          return new feature.flag.FeatureFlagStore(preferencesProviderProvider.get(), featureFlagsProvider.get());
        }
      });
      this.mvkAppInitializerProvider = DoubleCheck.provider((Provider<app.setup.MvkAppInitializer>) new Provider<app.setup.MvkAppInitializer>() {
        @Override
        public app.setup.MvkAppInitializer get() {
          return new app.setup.MvkAppInitializer(applicationProvider.get(), voiceUiConfigProvider.get(), appPlatformTokenRepositoryProvider.get(), platformTokenMigratorProvider.get(), featureFlagStoreProvider.get());
        }
      });
      this.gsonJsonParserProvider = trigger.mapping.JsonParserProvider.getInstance();
      this.jsonParser2Provider = (Provider) gsonJsonParserProvider;
      this.automationCopierProvider = app.automation.items.AutomationCopierFactory.create(deviceCopierProvider, contextProvider, deviceRegistryProvider);
      this.automationNameGeneratorProvider = app.automation.items.ContextBoundFactory.create(automationRegistryProvider, contextProvider);
      this.homeStateManagerProvider = DoubleCheck.provider(analytics.HomeStateManagerFactory.create(automationRegistryProvider, deviceRegistryProvider, homeStringsProvider, jsonParser2Provider, preferencesProviderProvider, automationCopierProvider, automationNameGeneratorProvider));
      this.keyStoreCheckerProvider = DoubleCheck.provider(app.healthcheck.KeyStoreCheckerFactory.create(contextProvider, eventTrackerProvider, secureKeyValueStorageProvider2));
      this.healthCheckRunnerProvider = DoubleCheck.provider(app.healthcheck.HealthCheckRunnerFactory.create(eventTrackerProvider, keyStoreCheckerProvider));
      this.notificationChannelCreatorProvider = DoubleCheck.provider(app.notification.NotificationChannelCreatorFactory.create(contextProvider));
      this.privacyPolicyDownloaderProvider = DoubleCheck.provider((Provider<privacypolicy.PrivacyPolicyDownloader>) new Provider<privacypolicy.PrivacyPolicyDownloader>() {
        @Override
        public privacypolicy.PrivacyPolicyDownloader get() {
          return new privacypolicy.PrivacyPolicyDownloader(contextProvider.get(), featureFlagsProvider.get());
        }
      });
      this.privacyPolicyStorageProvider = DoubleCheck.provider((Provider<privacypolicy.PrivacyPolicyStorage>) new Provider<privacypolicy.PrivacyPolicyStorage>() {
        @Override
        public privacypolicy.PrivacyPolicyStorage get() {
          return new privacypolicy.PrivacyPolicyStorage(contextProvider.get());
        }
      });
      this.fileHasherProvider = new Provider<digest.FileHasher>() {
        @Override
        public digest.FileHasher get() {
          return new digest.FileHasher();
        }
      };
      this.errorDialogsProvider = app.core.SessionFactory.getInstance();
      this.privacyPolicyUpdaterProvider = DoubleCheck.provider((Provider<privacypolicy.PrivacyPolicyUpdater>) new Provider<privacypolicy.PrivacyPolicyUpdater>() {
        @Override
        public privacypolicy.PrivacyPolicyUpdater get() {
          return new privacypolicy.PrivacyPolicyUpdater(dataPrivacyConsentProvider.get(), preferencesProviderProvider.get(), featureFlagsProvider.get(), errorDialogsProvider.get(), privacyPolicyDownloaderProvider.get());
        }
      });
      this.privacyPolicyDownloadReceiverProvider = DoubleCheck.provider((Provider<privacypolicy.PrivacyPolicyDownloadReceiver>) new Provider<privacypolicy.PrivacyPolicyDownloadReceiver>() {
        @Override
        public privacypolicy.PrivacyPolicyDownloadReceiver get() {
          return new privacypolicy.PrivacyPolicyDownloadReceiver(privacyPolicyDownloaderProvider.get(), privacyPolicyStorageProvider.get(), fileHasherProvider.get(), featureFlagsProvider.get(), contextProvider.get(), privacyPolicyUpdaterProvider.get());
        }
      });
      this.activityTrackerProvider = DoubleCheck.provider(app.di7.CountlyTrackerFactory.createProvider(appModule, featureFlagsProvider, analyticsPreferenceProvider, countlyFactoryProvider));
      this.clientSessionProvider = DoubleCheck.provider(app.di2.SettingsFactory.create(serviceModule));
      this.loggedInStoreProvider = DoubleCheck.provider(app.core.LoggedInStoreFactory.create(preferencesProviderProvider));
      this.preferencesStoreProvider = DoubleCheck.provider(app.di6.PreferencesStoreFactory.create(clientSessionProvider, preferencesProviderProvider, loggedInStoreProvider));
      this.pushMessageHandlerProvider = DoubleCheck.provider(app.di6.PushMessageHandlerFactory.create(preferencesStoreProvider, moEngageManagerProvider, contextProvider));
      this.adjustTrackerProvider = DoubleCheck.provider(app.di7.AdjustTrackerFactory.createProvider(appModule, contextProvider, analyticsPreferenceProvider, pushMessageHandlerProvider));
      this.serverBasedFeatureFlagsProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags>) new Provider<de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags get() {
          return app.di7.ServerFeatureFlagsFactory.provideServerFeatureFlags(appModule);
        }
      });
      this.errorStateProvider = DoubleCheck.provider(app.core.AuthStateFactory.getInstance());
      this.skillApiServiceProviderProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.voices.api.SkillApiServiceProvider_Factory.create(okHttpClientProvider2));
      this.tenantRepositoryProvider = (Provider) voiceUiConfigProvider;
      this.syncDevicesUsecaseProvider = de.meldalio.smarthomeb2c.voices.api.SyncDevicesUsecase_Factory.create(skillApiServiceProviderProvider, tenantRepositoryProvider);
      this.setSmartHomeSkillTokenUsecaseProvider = de.meldalio.smarthomeb2c.voices.api.SetSmartHomeSkillTokenUsecase_Factory.create(skillApiServiceProviderProvider, tenantRepositoryProvider);
      this.deleteSkillTokenUsecaseProvider = de.meldalio.smarthomeb2c.voices.api.DeleteSkillTokenUsecase_Factory.create(skillApiServiceProviderProvider, tenantRepositoryProvider);
      this.tokenSingleProviderProvider = DoubleCheck.provider(app.di.factories2.SingletonFactory.create());
      this.smartHomeTokenManagerProvider = DoubleCheck.provider(app.di.factories2.ConfigFactory.create(tokenSingleProviderProvider));
      this.skillRepositoryProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.voices.skills.SkillRepository_Factory.create(syncDevicesUsecaseProvider, setSmartHomeSkillTokenUsecaseProvider, deleteSkillTokenUsecaseProvider, smartHomeTokenManagerProvider));
      this.liveDataOfOAuth2TokenProvider = DoubleCheck.provider(app.di7.ProvideOAuth2TokenLiveDataFactory.create(appModule, securePersistentTokenStorageProvider));
      this.darkModeUseCaseProvider = DoubleCheck.provider(app.core.DarkModeUseCaseFactory.create(preferencesProviderProvider, contextProvider, featureFlagsProvider));
      this.braderoPropertiesProvider = de.meldalio.smarthomeb2c.commons.util.FeatureFlagsFactory.create(contextProvider, featureFlagsProvider);
      this.configStringsProvider = (Provider) braderoPropertiesProvider;
      this.widgetMapperProvider = de.meldalio.smarthomeb2c.commons.widget.WidgetMapper_Factory.create(contextProvider, utilsProvider, widgetManagerProvider);
      this.applicationStateMonitorProvider = new Provider<app.networking.di.ApplicationStateMonitor>() {
        @Override
        public app.networking.di.ApplicationStateMonitor get() {
          return app.networking.di.ApplicationStateMonitorFactory.create(mobileClientProvider.get());
        }
      };
      this.platformProgressProvider = new Provider<de.meldalio.smarthomeb2c.platform.PlatformProgress>() {
        @Override
        public de.meldalio.smarthomeb2c.platform.PlatformProgress get() {
          return de.meldalio.smarthomeb2c.platform.PlatformProgressProvider.create();
        }
      };
      this.deviceStateProvider2 = DoubleCheck.provider(app.di.devices.StateFactory.getInstance());
      this.deviceItemFactoryProvider = DoubleCheck.provider(app.dashboard.DeviceItemFactory_Factory.create(contextProvider));
      this.lightsHelperProvider = DoubleCheck.provider(app.lights.SettingsPresenterFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.lightsSummaryFactoryProvider = DoubleCheck.provider(app.lights.DevicePresenterFactory.create(deviceRegistryProvider, lightsHelperProvider, iconRepositoryProvider));
      this.temperatureHelperProvider = DoubleCheck.provider((Provider<app.factory.remotecontrol.TemperatureHelper>) new Provider<app.factory.remotecontrol.TemperatureHelper>() {
        @Override
        public app.factory.remotecontrol.TemperatureHelper get() {
          return new app.factory.remotecontrol.TemperatureHelper(contextProvider.get(), DoubleCheck.lazy(monitorManagerProvider), deviceItemFactoryProvider.get(), preferencesProviderProvider.get());
        }
      });
      this.temperatureTileFactoryProvider = DoubleCheck.provider((Provider<app.factory.remotecontrol.TemperatureTileFactory>) new Provider<app.factory.remotecontrol.TemperatureTileFactory>() {
        @Override
        public app.factory.remotecontrol.TemperatureTileFactory get() {
          return new app.factory.remotecontrol.TemperatureTileFactory(deviceRegistryProvider.get(), temperatureHelperProvider.get(), iconRepositoryProvider.get());
        }
      });
      this.energyTileProvider = app.di9.CacheFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider);
      this.energyTileProviderProvider = DoubleCheck.provider(app.di9.RemoteControlFactory.create(deviceRegistryProvider, energyTileProvider, iconRepositoryProvider));
      this.motionHelperProvider = DoubleCheck.provider((Provider<app.device.motion.MotionHelper>) new Provider<app.device.motion.MotionHelper>() {
        @Override
        public app.device.motion.MotionHelper get() {
          return new app.device.motion.MotionHelper(contextProvider.get(), DoubleCheck.lazy(monitorManagerProvider), deviceItemFactoryProvider.get(), preferencesProviderProvider.get());
        }
      });
      this.motionChipFactoryProvider = DoubleCheck.provider((Provider<app.device.motion.MotionChipFactory>) new Provider<app.device.motion.MotionChipFactory>() {
        @Override
        public app.device.motion.MotionChipFactory get() {
          return new app.device.motion.MotionChipFactory(deviceRegistryProvider.get(), motionHelperProvider.get(), iconRepositoryProvider.get());
        }
      });
      this.smokeDetectorHelperProvider = DoubleCheck.provider(di.remotecontrol.RemoteControlHelperFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.smokeDetectorChipFactoryProvider = DoubleCheck.provider(di.remotecontrol.RemoteControlPresenterFactory.create(deviceRegistryProvider, smokeDetectorHelperProvider, iconRepositoryProvider));
      this.waterDetectorHelperProvider = DoubleCheck.provider(app.devices2.DeviceRepositoryFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.waterDetectorTileFactoryProvider = DoubleCheck.provider(app.devices2.DeviceManagerFactory.create(deviceRegistryProvider, waterDetectorHelperProvider, iconRepositoryProvider));
      this.airHumidityHelperProvider = DoubleCheck.provider(airhumidity.ContextPreferencesFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.airHumidityGroupFactoryProvider = DoubleCheck.provider(airhumidity.RemoteControlIconFactory.create(deviceRegistryProvider, airHumidityHelperProvider, iconRepositoryProvider));
      this.plugsHelperProvider = DoubleCheck.provider(app.remotecontrol.PreferenceServiceFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.plugsItemFactoryProvider = DoubleCheck.provider(app.remotecontrol.RemoteControlItemFactory.create(deviceRegistryProvider, plugsHelperProvider, iconRepositoryProvider));
      this.shutterDeviceTypeProviderProvider = DoubleCheck.provider(app.factory.ContextAwareFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      this.shutterGroupFactoryProvider = DoubleCheck.provider(app.factory.RemoteControlFactory.create(deviceRegistryProvider, shutterDeviceTypeProviderProvider, iconRepositoryProvider));
      this.listOfDashboardTileFactoryProvider = DoubleCheck.provider(app.di7.SourcesListFactory.create(appModule, windowContactStateFactoryProvider, lightsSummaryFactoryProvider, temperatureTileFactoryProvider, energyTileProviderProvider, motionChipFactoryProvider, smokeDetectorChipFactoryProvider, waterDetectorTileFactoryProvider, airHumidityGroupFactoryProvider, plugsItemFactoryProvider, shutterGroupFactoryProvider));
      this.authServiceProvider = DoubleCheck.provider(app.di.devices.TriggerListFactory.create(listOfDashboardTileFactoryProvider, iconRepositoryProvider));
      this.settingsStoreProvider = DoubleCheck.provider(app.di.devices.PreferencesStoreFactory.create(preferencesProviderProvider));
      DelegateFactory.setDelegate(monitorManagerProvider, DoubleCheck.provider(app.di.devices.ControllerFactory.create(deviceRegistryProvider, deviceStateProvider2, authServiceProvider, settingsStoreProvider, preferencesProviderProvider)));
      this.windowContactHelperProvider = DoubleCheck.provider(app.di.factories.SettingsStoreFactory.create(contextProvider, monitorManagerProvider, deviceItemFactoryProvider, preferencesProviderProvider));
      DelegateFactory.setDelegate(windowContactStateFactoryProvider, DoubleCheck.provider(app.di.factories.RemoteControlItemFactory.create(deviceRegistryProvider, windowContactHelperProvider, iconRepositoryProvider)));
      this.listOfChipSupportProvider = DoubleCheck.provider((Provider<java.util.List<app.monitoring.ChipSupport>>) new Provider<java.util.List<app.monitoring.ChipSupport>>() {
        @Override
        public java.util.List<app.monitoring.ChipSupport> get() {
          return app.di7.HandlerListFactory.provideHandlers(appModule, windowContactHelperProvider.get(), lightsHelperProvider.get(), temperatureHelperProvider.get(), energyTileProvider.get(), motionHelperProvider.get(), smokeDetectorHelperProvider.get(), waterDetectorHelperProvider.get(), airHumidityHelperProvider.get(), plugsHelperProvider.get(), shutterDeviceTypeProviderProvider.get());
        }
      });
      this.deviceSelectorProvider = new Provider<app.monitoring.DeviceSelector>() {
        @Override
        public app.monitoring.DeviceSelector get() {
          return new app.monitoring.DeviceSelector(listOfChipSupportProvider.get());
        }
      };
      this.windowContactPresenterImplProvider = new Provider<app.di.factories.WindowContactPresenterImpl>() {
        @Override
        public app.di.factories.WindowContactPresenterImpl get() {
          return new app.di.factories.WindowContactPresenterImpl(deviceSelectorProvider.get());
        }
      };
      this.windowContactPresenterProvider = (Provider) windowContactPresenterImplProvider;
      this.notificationSettingsPresenterImplProvider = new Provider<notifications.settings.NotificationSettingsPresenterImpl>() {
        @Override
        public notifications.settings.NotificationSettingsPresenterImpl get() {
          return new notifications.settings.NotificationSettingsPresenterImpl(alarmSystemManagerProvider.get(), ruleManagerProvider.get(), preferencesProviderProvider.get(), busProvider.get(), utilsProvider.get(), freemiumAvailabilityProvider.get());
        }
      };
      this.notificationSettingsPresenterProvider = (Provider) notificationSettingsPresenterImplProvider;
      this.startupHelperProvider = DoubleCheck.provider((Provider<download.StartupHelper>) new Provider<download.StartupHelper>() {
        @Override
        public download.StartupHelper get() {
          return new download.StartupHelper(privacyPolicyUpdaterProvider.get());
        }
      });
      this.builderProvider = DoubleCheck.provider(app.di2.LoggingRetrofitBuilderFactory.create(networkModule, okHttpClientProvider2));
      this.gatewayActivationClientProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationClient_Factory.create(globalSettingsProviderProvider, builderProvider));
      this.gatewayActivationApiProvider = DoubleCheck.provider(app.di2.GatewayApiFactory.create(networkModule, gatewayActivationClientProvider));
      this.auroraRegistrationClientProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationClient_Factory.create(configStringsProvider, builderProvider));
      this.unauthorizedBraderoBackendClientProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.account.UnauthorizedBraderoBackendClient_Factory.create(globalSettingsProviderProvider, builderProvider));
      this.pluginStatusCheckerProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker>) new Provider<de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker get() {
          return new de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker(gatewayActivationApiProvider.get(), stringResourcesProvider.get());
        }
      });
      this.braderoBackendClientProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient_Factory.create(globalSettingsProviderProvider, DoubleCheck.provider(app.di2.RetrofitBuilderFactory.create(networkModule, okHttpClientProvider))));
      this.customerInfoApiProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi>) new Provider<de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi>() {
        @Override
        public de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi get() {
          return app.di2.CustomerInfoApiFactory.provideCustomerInfoApi(networkModule, braderoBackendClientProvider.get());
        }
      });
      this.checkCustomerProductProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerProduct_Factory.create(customerInfoApiProvider);
      this.gatewayConnectionMonitorProvider2 = DoubleCheck.provider((Provider<connection.GatewayConnectionMonitor>) new Provider<connection.GatewayConnectionMonitor>() {
        @Override
        public connection.GatewayConnectionMonitor get() {
          return new connection.GatewayConnectionMonitor();
        }
      });
      this.checkCustomerFederationStatusProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerFederationStatus_Factory.create(applicationProvider, customerInfoApiProvider, rxUtilsProvider, customerFederationCacheProvider, userPropertyRecorderProvider, trackerProvider);
    }

    private void initialize5() {
      this.licenseCheckerProvider = DoubleCheck.provider((Provider<license.LicenseChecker>) new Provider<license.LicenseChecker>() {
        @Override
        public license.LicenseChecker get() {
          return new license.LicenseChecker(mobileClientProvider.get());
        }
      });
      this.getClientInfoProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.GetClientInfo_Factory.create(customerInfoApiProvider, rxUtilsProvider, moEngageTrackerProvider, userPropertyRecorderProvider));
      this.startScreenPresenterProvider = new Provider<app.startscreen.StartScreenPresenter>() {
        @Override
        public app.startscreen.StartScreenPresenter get() {
          return app.startscreen.StartScreenPresenterFactory.create(networkManagerProvider.get(), networkManagerProvider.get(), gatewayConnectionManagerProvider.get(), startupHelperProvider.get(), dashboardSyncProvider.get(), notificationRepositoryProvider.get(), checkPlatformErrorProvider.get(), utilsProvider.get(), preferencesProviderProvider.get(), configStringsProvider.get(), mobileClientProvider.get(), pluginStatusCheckerProvider.get(), checkCustomerProductProvider.get(), asyncSourceOfStringProvider.get(), pushRegistrationManagerProvider.get(), gatewayConnectionMonitorProvider2.get(), gatewayConnectionCheckerProvider.get(), userLoggedInProvider.get(), checkCustomerFederationStatusProvider.get(), featureFlagsProvider.get(), licenseCheckerProvider.get(), getClientInfoProvider.get(), moEngageTrackerProvider.get(), userPropertyRecorderProvider.get());
        }
      };
      this.startScreenContractProvider = (Provider) startScreenPresenterProvider;
      this.webRequestRouterProvider = new Provider<app.webview.WebRequestRouter>() {
        @Override
        public app.webview.WebRequestRouter get() {
          return new app.webview.WebRequestRouter();
        }
      };
      this.setOfMimeTypeProvider = SetFactory.<web.mime.MimeType>builder(6, 0).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.CssMimeType();
        }
      }).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.HtmlMimeType();
        }
      }).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.JsMimeType();
        }
      }).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.TtfMimeType();
        }
      }).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.Woff2MimeType();
        }
      }).addProvider(new Provider<web.mime.MimeType>() {
        @Override
        public web.mime.MimeType get() {
          return new web.mime.WoffMimeType();
        }
      }).build();
      this.timePickerPresenterImplProvider = new Provider<de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerPresenterImpl>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerPresenterImpl get() {
          return new de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerPresenterImpl(boxConfigurationManagerProvider.get(), stringResourcesProvider.get());
        }
      };
      this.connectivityCheckerProvider = DoubleCheck.provider((Provider<connectivity.ConnectivityChecker>) new Provider<connectivity.ConnectivityChecker>() {
        @Override
        public connectivity.ConnectivityChecker get() {
          return new connectivity.ConnectivityChecker(contextProvider.get());
        }
      });
      this.locationPresenterImplProvider = new Provider<app.presentation3.LocationPresenterImpl>() {
        @Override
        public app.presentation3.LocationPresenterImpl get() {
          return app.presentation3.LocationPresenterFactory.create(rxUtilsProvider.get(), stringUtilsProvider.get(), sentryHelperProvider.get(), boxConfigurationManagerProvider.get(), preferencesProviderProvider.get(), contextProvider.get());
        }
      };
      this.locationPresenterProvider = (Provider) locationPresenterImplProvider;
      this.instructionSecondProvider = new Provider<instructions.InstructionSecond>() {
        @Override
        public instructions.InstructionSecond get() {
          return new instructions.InstructionSecond();
        }
      };
      this.instructionProvider = app.di2.RuleFactory.create(serviceModule, instructionSecondProvider);
      this.instructionFirstProvider = new Provider<instructions.InstructionFirst>() {
        @Override
        public instructions.InstructionFirst get() {
          return new instructions.InstructionFirst();
        }
      };
      this.instructionProvider2 = app.di2.SceneFactory.create(serviceModule, instructionFirstProvider);
      this.setOfInstructionProvider = SetFactory.<instructions.Instruction>builder(2, 0).addProvider(instructionProvider).addProvider(instructionProvider2).build();
      this.activationTrackerProvider = DoubleCheck.provider(app.di2.CompositeFactory.create(serviceModule, eventTrackerProvider, setOfInstructionProvider));
      this.upgradeToPremiumLinkBuilderProvider = app.di.storage.UpgradeLinkBuilderFactory.create(contextProvider);
      this.messagesBuilderProvider = new Provider<de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder>() {
        @Override
        public de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder get() {
          de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder instance = de.meldalio.smarthomeb2c.messages.entity.MessagesBuilderFactory.create(stringResourcesProvider.get());
          de.meldalio.smarthomeb2c.messages.entity.MessagesBuilderMembersInjector.injectBuilder(instance, setOfBaseMessageProvider.get());
          return instance;
        }
      };
      this.setOfBaseMessageProvider = new Provider<java.util.Set<de.meldalio.smarthomeb2c.messages.entity.BaseMessage>>() {
        @Override
        public java.util.Set<de.meldalio.smarthomeb2c.messages.entity.BaseMessage> get() {
          android.content.Context context = contextProvider.get();
          de.meldalio.smarthomeb2c.commons.util.DateTimeUtils dateTimeUtils = dateTimeUtilsProvider.get();
          de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider preferences = preferencesProviderProvider.get();
          return dagger.internal.SetBuilder.<de.meldalio.smarthomeb2c.messages.entity.BaseMessage>newSetBuilder(27)
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmSmokeMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmSystemDeactivatedMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmSystemWaitingMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmWindowMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmWindowOpenHeatingActiveMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.AlarmWindowStillOpenMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.BatteryNotificationMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.CoSensorAlarmMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.ContractEndMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.FrostAlarmMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.MotionAlarmMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.PushPinChangedMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.PushPinMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.PushUpdateMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.SmokeTestMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.SmsLimitMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.StorageFullMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.WarningAlarmZoneMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.WaterDryAlarmMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.WeatherWarningMessageFactory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.WetAlarmMessageBuilder_Factory.create(context, dateTimeUtils, preferences))
              .add(de.meldalio.smarthomeb2c.messages.entity.SmsMessageMapperFactory.newInstance(context, dateTimeUtils, preferences))
              .add(new de.meldalio.smarthomeb2c.messages.entity.FederationMessage(context, dateTimeUtils, preferences))
              .add(new de.meldalio.smarthomeb2c.messages.entity.MotionAlarmMessage(context, dateTimeUtils, preferences))
              .add(new de.meldalio.smarthomeb2c.messages.entity.OAuthReconnectMessage(context, dateTimeUtils, preferences))
              .add(new de.meldalio.smarthomeb2c.messages.entity.TamperAlarmMessage(context, dateTimeUtils, preferences))
              .add(new de.meldalio.smarthomeb2c.messages.entity.WindowAlarmMessage(context, dateTimeUtils, preferences))
              .build();
        }
      };
      this.presenceSettingsPresenterImplProvider = new Provider<presence.PresenceSettingsPresenterImpl>() {
        @Override
        public presence.PresenceSettingsPresenterImpl get() {
          return new presence.PresenceSettingsPresenterImpl(heatingProfileManagerProvider.get(), houseSitterManagerProvider.get(), deviceApiProvider.get(), homeStateApiProvider.get(), alarmSystemManagerProvider.get(), busProvider.get(), utilsProvider.get(), preferencesProviderProvider.get(), layoutConfigurationProvider.get(), freemiumAvailabilityProvider.get(), situationTimespanRepositoryProvider.get(), alarmProfileManagerProvider.get());
        }
      };
      this.presenceSettingsPresenterProvider = (Provider) presenceSettingsPresenterImplProvider;
      this.pairingUrlBuilderProvider = new Provider<app.di.storage.PairingUrlBuilder>() {
        @Override
        public app.di.storage.PairingUrlBuilder get() {
          return new app.di.storage.PairingUrlBuilder(contextProvider.get(), preferencesProviderProvider.get());
        }
      };
      this.connectivityPresenterImplProvider = new Provider<app.ui.connectivity.ConnectivityPresenterImpl>() {
        @Override
        public app.ui.connectivity.ConnectivityPresenterImpl get() {
          return app.ui.connectivity.ConnectivityPresenterFactory.create(utilsProvider.get(), preferencesProviderProvider.get(), networkManagerProvider.get(), compositeOAuth2TokenSourceProvider.get(), localGatewayAccessProvider.get());
        }
      };
      this.connectivityPresenterProvider = (Provider) connectivityPresenterImplProvider;
      this.screenTrackerProvider = DoubleCheck.provider((Provider<tracking.ScreenTracker>) new Provider<tracking.ScreenTracker>() {
        @Override
        public tracking.ScreenTracker get() {
          return new tracking.ScreenTracker(eventTrackerProvider.get());
        }
      });
      this.notificationDetailPresenterProvider = new Provider<notifications.NotificationDetailPresenter>() {
        @Override
        public notifications.NotificationDetailPresenter get() {
          return new notifications.NotificationDetailPresenterImpl(utilsProvider.get(), notificationRepositoryProvider.get(), busProvider.get(), layoutConfigurationProvider.get(), notificationDataSourceProvider.get(), messagesBuilderProvider.get());
        }
      };
      this.notificationDataSourceProvider = new Provider<de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications>() {
        @Override
        public de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications get() {
          return new de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications(b2CPluginCallerProvider.get());
        }
      };
      this.notificationsPresenterImplProvider = new Provider<notifications.NotificationsPresenterImpl>() {
        @Override
        public notifications.NotificationsPresenterImpl get() {
          return new notifications.NotificationsPresenterImpl(utilsProvider.get(), notificationRepositoryProvider.get(), preferencesProviderProvider.get(), busProvider.get(), alarmSystemManagerProvider.get(), layoutConfigurationProvider.get(), notificationDataSourceProvider.get());
        }
      };
      this.notificationsPresenterProvider = (Provider) notificationsPresenterImplProvider;
      this.configFormatterProvider = new Provider<config.ConfigFormatter>() {
        @Override
        public config.ConfigFormatter get() {
          return new config.ConfigFormatter();
        }
      };
      this.appLauncherProvider = de.meldalio.smarthomeb2c.commons.util.AppLauncherFactory.getInstance();
      this.vehicleDetailsPresenterProvider = new de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsPresenterFactory(deviceRepositoryProvider, busProvider, appLauncherProvider);
      this.vehiclePresenterProvider = (Provider) vehicleDetailsPresenterProvider;
      this.webViewNavigatorProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.util.WebViewNavigator>) new Provider<de.meldalio.smarthomeb2c.commons.util.WebViewNavigator>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.WebViewNavigator get() {
          return new de.meldalio.smarthomeb2c.commons.util.WebViewNavigator();
        }
      });
      this.presenceSettingsPresenterImplProvider2 = new Provider<app.presence.settings.PresenceSettingsPresenterImpl>() {
        @Override
        public app.presence.settings.PresenceSettingsPresenterImpl get() {
          return new app.presence.settings.PresenceSettingsPresenterImpl(heatingProfileManagerProvider.get(), homeStateApiProvider.get(), busProvider.get(), utilsProvider.get(), preferencesProviderProvider.get(), comingHomeManagerProvider.get(), freemiumAvailabilityProvider.get(), situationTimespanRepositoryProvider.get());
        }
      };
      this.presenceSettingsPresenterProvider2 = (Provider) presenceSettingsPresenterImplProvider2;
      this.climatePresenterProvider = new Provider<climate.ClimatePresenter>() {
        @Override
        public climate.ClimatePresenter get() {
          return new climate.ClimatePresenterImpl(deviceApiProvider.get(), deviceRepositoryProvider.get(), recentValuesStoreProvider.get(), rxUtilsProvider.get());
        }
      };
      this.scenePresenterImplProvider = new Provider<app.automation.ui.ScenePresenterImpl>() {
        @Override
        public app.automation.ui.ScenePresenterImpl get() {
          return app.automation.ui.ScenePresenterFactory.newInstance(scenesManagerProvider.get(), stringResourcesProvider.get());
        }
      };
      this.booleanOperatorMapperProvider = app.automation9.OperatorMapperFactory.getInstance();
      this.setOfExpressionConverterOfDeviceItemAndExpressionProvider = SetFactory.<app.automation.expression.ExpressionConverter<automation.rules.DeviceItem, ? extends de.meldalio.smarthomeb2c.networking.client.beans.Expression>>builder(8, 0).addProvider(new Provider<app.automation.expression.ValueExpressionConverter>() {
        @Override
        public app.automation.expression.ValueExpressionConverter get() {
          return app.automation.expression.ValueExpressionConverterFactory.newInstance(setOfDeviceConverterOfDeviceModelProvider.get(), SetFactory.<app.automation.expression.ExpressionConverter<automation.rules.DeviceItem, de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression>>builder(1, 0).addProvider(app.automation.expression.ItemConverterFactory.getInstance()).build().get());
        }
      }).addProvider(app.automation.expression.BulbConverterFactory.getInstance()).addProvider(app.automation.expression.LevelConverterFactory.getInstance()).addProvider(app.automation.expression.PlayerConverterFactory.getInstance()).addProvider(app.automation.expression.CameraConverterFactory.getInstance()).addProvider(app.automation.expression.MowerConverterFactory.getInstance()).addProvider((Provider) app.automation.expression.GeofenceConverterFactory.getInstance()).addProvider(app.automation.expression.BelnovioExpressionConverterFactory.getInstance()).build();
      this.setOfDeviceConverterOfDeviceModelProvider = SetFactory.<app.device.support.DeviceConverter<? extends de.meldalio.smarthome.android.data.remotecontrol.DeviceModel>>builder(22, 0).addProvider(app.device.support.CameraConverterProvider.getInstance()).addProvider(app.device.support.CameraSensorConverterFactory.getInstance()).addProvider(app.device.support.CarbonMonoxideConverterProvider.getInstance()).addProvider(app.device.support.ConverterFactory.getInstance()).addProvider(app.device.support.DimmerConverterFactory.getInstance()).addProvider(app.device.support.DoorbellConverterFactory.getInstance()).addProvider(app.device.support.HsbBulbConverterProvider.getInstance()).addProvider(app.device.support.JunkersHotCircuitConverterFactory.getInstance()).addProvider(app.device.support.JunkersHotWaterConverterFactory.getInstance()).addProvider(app.device.support.MotionDetectorConverterFactory.getInstance()).addProvider(app.device.support.PlugStateConverterProvider.getInstance()).addProvider(app.device.support.ShutterPositionConverterProvider.getInstance()).addProvider(app.device.support.SirenSituationConverterProvider.getInstance()).addProvider(app.device.support.SmokeDetectorConverterProvider.getInstance()).addProvider(app.device.support.SyladexPlayerConverterProvider.getInstance()).addProvider(app.device.support.ThermostatConverterProvider.getInstance()).addProvider(app.device.support.TunableWhiteColorConverterProvider.getInstance()).addProvider(app.device.support.TunableWhiteConverterProvider.getInstance()).addProvider(app.device.support.ValueBeanProvider.getInstance()).addProvider(app.device.support.WaterDetectorConverterProvider.getInstance()).addProvider(app.device.support.WindowContactConverterProvider.getInstance()).addProvider(new Provider<app.device.support.FrostSensorSupport>() {
        @Override
        public app.device.support.FrostSensorSupport get() {
          return new app.device.support.FrostSensorSupport();
        }
      }).build();
      this.setOfDeviceActionMapper2Provider = (Provider) SetFactory.empty(); // plug-in set: no module contributes to it
      this.automationMapper2Provider = app.automation9.AutomationMapperFactory.create(homeStringsProvider, ruleEditorProvider, booleanOperatorMapperProvider, setOfExpressionConverterOfDeviceItemAndExpressionProvider, setOfDeviceConverterOfDeviceModelProvider, setOfDeviceActionMapper2Provider);
      this.statusStylesProvider = app.status2.StatusStylesProvider.instance();
      this.deviceValueMapperProvider = app.devices.values.DeviceValueMapperFactory.create(ruleEditorProvider, statusStylesProvider);
      this.sensorValueTypeProvider = DoubleCheck.provider(new app.di.EventSourceFactory(servicesModule));
      this.stateTriggerMapperProvider = new Provider<trigger.mapping.StateTriggerMapper>() {
        @Override
        public trigger.mapping.StateTriggerMapper get() {
          return new trigger.mapping.StateTriggerMapper(deviceValueMapperProvider.get(), drawableResolverProvider.get(), deviceRegistryProvider.get(), sensorValueTypeProvider.get());
        }
      };
      this.setOfStateResolverProvider = SetFactory.<app.selectionlist.StateResolver>builder(1, 0).addProvider(new Provider<app.selectionlist.StateResolver>() {
        @Override
        public app.selectionlist.StateResolver get() {
          return app.automation6.VenetianBlindAlteDorFactory.newInstance();
        }
      }).build();
      this.rangeTriggerMapperProvider = new Provider<trigger.mapping.RangeTriggerMapper>() {
        @Override
        public trigger.mapping.RangeTriggerMapper get() {
          return new trigger.mapping.RangeTriggerMapper(deviceValueMapperProvider.get(), ruleEditorProvider.get(), drawableResolverProvider.get(), setOfStateResolverProvider.get());
        }
      };
      this.geofenceTriggerMapperProvider = new Provider<trigger.mapping.GeofenceTriggerMapper>() {
        @Override
        public trigger.mapping.GeofenceTriggerMapper get() {
          return new trigger.mapping.GeofenceTriggerMapper(deviceValueMapperProvider.get(), drawableResolverProvider.get());
        }
      };
      this.triggerMapperProvider = new Provider<trigger.mapping.TriggerMapper>() {
        @Override
        public trigger.mapping.TriggerMapper get() {
          return new trigger.mapping.TriggerMapper(stateTriggerMapperProvider.get(), rangeTriggerMapperProvider.get(), geofenceTriggerMapperProvider.get(), ruleEditorProvider.get());
        }
      };
      this.homeStateMapper2Provider = new Provider<trigger.mapping.HomeStateMapper2>() {
        @Override
        public trigger.mapping.HomeStateMapper2 get() {
          return new trigger.mapping.HomeStateMapper2(homeStringsProvider.get());
        }
      };
      this.timeTriggerMapperProvider = new Provider<trigger.mapping.TimeTriggerMapper>() {
        @Override
        public trigger.mapping.TimeTriggerMapper get() {
          return new trigger.mapping.TimeTriggerMapper(stringResourcesProvider.get());
        }
      };
      this.triggerComparatorProvider = new Provider<trigger.mapping.TriggerComparator>() {
        @Override
        public trigger.mapping.TriggerComparator get() {
          return new trigger.mapping.TriggerComparator();
        }
      };
      this.triggerItemMapperProvider = new Provider<trigger.mapping.TriggerItemMapper>() {
        @Override
        public trigger.mapping.TriggerItemMapper get() {
          return new trigger.mapping.TriggerItemMapper(ruleEditorProvider.get(), homeStateMapper2Provider.get(), triggerMapperProvider.get(), timeTriggerMapperProvider.get());
        }
      };
      this.setOfConditionCheckerProvider = (Provider) SetFactory.empty(); // plug-in set: no module contributes to it
      this.automationValidatorProvider = automation.AutomationValidatorFactory.create(automationNameGeneratorProvider, setOfConditionCheckerProvider);
      this.automationItemBuilderProvider = new app.automation2.AutomationItemBuilderFactory(stringResourcesProvider);
      this.timingItemsBuilderProvider = new Provider<app.automation.items.TimingItemsBuilder>() {
        @Override
        public app.automation.items.TimingItemsBuilder get() {
          return app.automation.items.TimingItemsBuilderFactory.newInstance(automationItemBuilderProvider.get(), contextProvider.get(), homeStateManagerProvider.get());
        }
      };
      this.deviceResolverProvider = new Provider<app.devices.values.DeviceResolver>() {
        @Override
        public app.devices.values.DeviceResolver get() {
          return new app.devices.values.DeviceResolver();
        }
      };
      this.sceneItemBuilderProvider = new Provider<app.automation2.SceneItemBuilder>() {
        @Override
        public app.automation2.SceneItemBuilder get() {
          return new app.automation2.SceneItemBuilder(deviceUiHelperProvider.get(), stringResourcesProvider.get());
        }
      };
      this.sceneActionMapper2Provider = new Provider<app.devicecontrol.handlers.SceneActionMapper2>() {
        @Override
        public app.devicecontrol.handlers.SceneActionMapper2 get() {
          return new app.devicecontrol.handlers.SceneActionMapper2();
        }
      };
      this.automationMapper2Provider2 = app.automation5.AutomationMapperFactory.create(deviceRegistryProvider, app.devicecontrol.handlers.ActionDispatcherFactory.create(SetFactory.<app.devicecontrol.handlers.ActionHandler<de.meldalio.smarthomeb2c.networking.client.beans.DeviceAction, ? extends de.meldalio.smarthome.android.data.remotecontrol.DeviceModel>>builder(6, 0).addProvider(app.devicecontrol.handlers.CameraActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).addProvider(app.devicecontrol.handlers.DimmerActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).addProvider(app.devicecontrol.handlers.HotCircuitActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).addProvider(app.devicecontrol.handlers.HotWaterActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).addProvider(app.devicecontrol.handlers.ItemDeviceActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).addProvider(app.devicecontrol.handlers.PlugActionHandlerFactory.create(deviceRegistryProvider, deviceCopierProvider)).build()), new Provider<app.devicecontrol.handlers.PushActionMapper2>() {
        @Override
        public app.devicecontrol.handlers.PushActionMapper2 get() {
          return new app.devicecontrol.handlers.PushActionMapper2();
        }
      }, sceneActionMapper2Provider, app.devicecontrol.handlers.PlainObjectFactory.create(heatingProfileManagerProvider), new Provider<app.remotecontrol.mapping.PlayerGroupActionMapper2>() {
        @Override
        public app.remotecontrol.mapping.PlayerGroupActionMapper2 get() {
          return new app.remotecontrol.mapping.PlayerGroupActionMapper2(deviceCopierProvider.get(), deviceRegistryProvider.get());
        }
      }, app.automation7.BooleanTriggerConverterFactory.create(booleanOperatorMapperProvider, SetFactory.<app.automation7.ExpressionConverter>builder(8, 0).addProvider(app.automation7.ValueExpressionHandlerFactory.newFactory(deviceRegistryProvider, homeStateManagerProvider, deviceResolverProvider, automationCopierProvider, new Provider<app.automation.mapping.ValueExpressionMapper>() {
        @Override
        public app.automation.mapping.ValueExpressionMapper get() {
          return new app.automation.mapping.ValueExpressionMapper(deviceRegistryProvider.get());
        }
      }, SetFactory.<app.automation7.DeviceStateMapper>builder(10, 0).addProvider(app.automation7.CameraSensorStateMapperFactory.create(app.automation.items.ItemResolverFactory.create(homeStateManagerProvider))).addProvider(new Provider<app.automation7.DeviceStateMapper>() {
        @Override
        public app.automation7.DeviceStateMapper get() {
          return new app.automation7.ItemStateMapper(new app.automation.items.ItemResolver(homeStateManagerProvider.get()));
        }
      }).addProvider(app.automation7.CarbonMonoxideStateMapperFactory.getInstance()).addProvider(app.automation7.DoorBirdStateMapperFactory.getInstance()).addProvider(app.automation7.TriggerConditionFactory.getInstance()).addProvider(app.automation7.MotionDetectorStateHandlerFactory.getInstance()).addProvider(app.automation7.PlugStateHandlerFactory.getInstance()).addProvider(app.automation7.SmokeDetectorStateHandlerFactory.getInstance()).addProvider(app.automation7.WaterDetectorStateHandlerFactory.getInstance()).addProvider(app.automation7.WindowContactStateHandlerFactory.getInstance()).build())).addProvider(app.automation7.BulbTriggerConverterFactory.create(deviceRegistryProvider, homeStateManagerProvider, deviceResolverProvider, automationCopierProvider)).addProvider(app.automation7.ExpressionHandlerFactory.newFactory(deviceRegistryProvider, homeStateManagerProvider, deviceResolverProvider, automationCopierProvider)).addProvider(app.automation7.PlayerExpressionHandlerFactory.newFactory(deviceRegistryProvider, homeStateManagerProvider, deviceResolverProvider, automationCopierProvider)).addProvider(app.automation7.CameraTriggerConverterFactory.create(deviceRegistryProvider, homeStateManagerProvider, ruleEditorProvider, deviceResolverProvider, automationCopierProvider)).addProvider(app.automation7.PlainExpressionHandlerFactory.newFactory(deviceRegistryProvider, homeStateManagerProvider, automationCopierProvider)).addProvider(app.automation7.GeofenceTriggerConverterFactory.create(homeStateManagerProvider, deviceRegistryProvider, new Provider<app.devices.values.GeofenceStateFactory>() {
        @Override
        public app.devices.values.GeofenceStateFactory get() {
          return new app.devices.values.GeofenceStateFactory();
        }
      }, utilsProvider)).addProvider(app.automation7.BelnovioExpressionHandlerFactory.newFactory(deviceRegistryProvider, homeStateManagerProvider, automationCopierProvider)).build(), app.automation7.HomeStateTriggerConverterFactory.getInstance(), app.automation7.TemporalExpressionHandlerFactory.newFactory(homeStringsProvider)), booleanOperatorMapperProvider, ruleEditorProvider, automationValidatorProvider, scenesManagerProvider, setOfDeviceModelConverterProvider);
      this.remoteAutomationSourceProvider = app.di7.ProvideRemoteNetworkingFactory.create(networkingModule2, networkingFacadeProvider, automationMapper2Provider, automationMapper2Provider2);
      this.sceneItemMapperProvider = new Provider<app.automation.items.SceneItemMapper>() {
        @Override
        public app.automation.items.SceneItemMapper get() {
          return app.automation.items.SceneItemMapperFactory.newInstance(scenesManagerProvider.get(), sceneItemBuilderProvider.get(), contextProvider.get(), sceneActionMapper2Provider.get());
        }
      };
      this.profileViewModelMapperProvider = new Provider<app.heating.profile.ProfileViewModelMapper>() {
        @Override
        public app.heating.profile.ProfileViewModelMapper get() {
          return new app.heating.profile.ProfileViewModelMapper(heatingUtilsProvider.get());
        }
      };
      this.heatingProfileMapperProvider = new Provider<app.automation2.HeatingProfileMapper>() {
        @Override
        public app.automation2.HeatingProfileMapper get() {
          return new app.automation2.HeatingProfileMapper(profileViewModelMapperProvider.get(), stringResourcesProvider.get());
        }
      };
      this.automationProfileItemMapperProvider = new Provider<app.automation.items.AutomationProfileItemMapper>() {
        @Override
        public app.automation.items.AutomationProfileItemMapper get() {
          return new app.automation.items.AutomationProfileItemMapper(contextProvider.get(), heatingProfileMapperProvider.get(), heatingProfileManagerProvider.get());
        }
      };
      this.messageItemBuilderProvider = new Provider<app.automation2.MessageItemBuilder>() {
        @Override
        public app.automation2.MessageItemBuilder get() {
          return new app.automation2.MessageItemBuilder(stringResourcesProvider.get());
        }
      };
      this.heatingItemMapperProvider = new Provider<app.automation.items.HeatingItemMapper>() {
        @Override
        public app.automation.items.HeatingItemMapper get() {
          return app.automation.items.HeatingItemMapperFactory.newInstance(messageItemBuilderProvider.get(), contextProvider.get());
        }
      };
      this.roomNameComparatorProvider = new app.automation2.RoomNameComparatorFactory();
      this.viewModelFactoryProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ViewModelFactory_Factory.create());
      this.deviceItemBuilderProvider = (Provider) viewModelFactoryProvider;
      this.repositoryProviderProvider = new Provider<app.repository.RepositoryProvider>() {
        @Override
        public app.repository.RepositoryProvider get() {
          app.di7.PresenterBindingModule presenterBindingModule = new app.di7.PresenterBindingModule();
          return app.di7.DeviceActionsFactory.provideDeviceActions(presenterBindingModule, app.di7.DeviceCacheSceneStoreFactory.proxyProvideDeviceCacheSceneStore(presenterBindingModule, deviceCacheProvider.get()));
        }
      };
      this.setOfDeviceItemBuilderProvider = SetFactory.<app.remote.scene.DeviceItemBuilder>builder(6, 0).addProvider(deviceItemBuilderProvider).addProvider((Provider) app.device.adjust.DeviceViewBuilderFactory.getInstance()).addProvider((Provider) app.remotecontrol.actions.ActionItemBuilderFactory.getInstance()).addProvider(new Provider<app.remote.scene.DeviceItemBuilder>() {
        @Override
        public app.remote.scene.DeviceItemBuilder get() {
          return app.devicestate.DeviceViewModelBuilderFactory.newInstance(resourceResolverProvider.get(), app.di.ItemRepositoryFactory.provideInstance(servicesModule, resourceResolverProvider.get()));
        }
      }).addProvider(new Provider<app.remote.scene.DeviceItemBuilder>() {
        @Override
        public app.remote.scene.DeviceItemBuilder get() {
          return new app.garvebex.SyladexDeviceItemBuilder();
        }
      }).addProvider(new Provider<app.remote.scene.DeviceItemBuilder>() {
        @Override
        public app.remote.scene.DeviceItemBuilder get() {
          return new lifx.remote.LifxDeviceModelBuilder(deviceRepositoryProvider.get(), repositoryProviderProvider.get(), deviceUiHelperProvider.get());
        }
      }).build();
      this.deviceItemFactoryProvider2 = DoubleCheck.provider(app.remote.scene.DeviceItemFactoryFactory.create(contextProvider, utilsProvider, setOfDeviceItemBuilderProvider));
      this.deviceItemMapperProvider = new Provider<app.automation.items.DeviceItemMapper>() {
        @Override
        public app.automation.items.DeviceItemMapper get() {
          return new app.automation.items.DeviceItemMapper(deviceItemFactoryProvider2.get(), homeStateManagerProvider.get(), deviceUiHelperProvider.get(), deviceRegistryProvider.get());
        }
      };
      this.automationListLoaderProvider = DoubleCheck.provider((Provider<app.automation.items.AutomationListLoader>) new Provider<app.automation.items.AutomationListLoader>() {
        @Override
        public app.automation.items.AutomationListLoader get() {
          return new app.automation.items.AutomationListLoader(timingItemsBuilderProvider.get(), sceneItemMapperProvider.get(), heatingItemMapperProvider.get(), homeStateManagerProvider.get(), roomNameComparatorProvider.get(), deviceItemMapperProvider.get(), automationProfileItemMapperProvider.get());
        }
      });
      this.triggerScreenResolverProvider = new Provider<app.automation.trigger.TriggerScreenResolver>() {
        @Override
        public app.automation.trigger.TriggerScreenResolver get() {
          return new app.automation.trigger.TriggerScreenResolver(layoutConfigurationProvider.get(), homeStateManagerProvider.get());
        }
      };
      this.automationExistenceCheckerProvider = DoubleCheck.provider(app.automation.rules.PluginBridgeFactory.create(automationRepositoryProvider));
      this.automationStateUseCaseProvider = new Provider<app.automation.rules.AutomationStateUseCase>() {
        @Override
        public app.automation.rules.AutomationStateUseCase get() {
          return new app.automation.rules.AutomationStateUseCase(automationRepositoryProvider.get());
        }
      };
      this.automationCleanupUseCaseProvider = new Provider<app.automation.rules.AutomationCleanupUseCase>() {
        @Override
        public app.automation.rules.AutomationCleanupUseCase get() {
          return new app.automation.rules.AutomationCleanupUseCase(automationRepositoryProvider.get());
        }
      };
      this.automationEditPresenterProvider = app.automation.edit.AutomationEditPresenter_Factory.create(homeStateManagerProvider, automationMapper2Provider, triggerMapperProvider, stateTriggerMapperProvider, homeStateMapper2Provider, timeTriggerMapperProvider, triggerComparatorProvider, ruleEditorProvider, utilsProvider, triggerItemMapperProvider, automationValidatorProvider, layoutConfigurationProvider, timingItemsBuilderProvider, deviceResolverProvider, sceneItemMapperProvider, automationProfileItemMapperProvider, heatingItemMapperProvider, automationListLoaderProvider, deviceItemMapperProvider, triggerScreenResolverProvider, automationExistenceCheckerProvider, automationStateUseCaseProvider, automationCleanupUseCaseProvider, automationCopierProvider, trackerProvider);
      this.setOfPageResolverProvider = SetFactory.<app.remote2.PageResolver>builder(3, 0).addProvider(new Provider<app.remote2.PageResolver>() {
        @Override
        public app.remote2.PageResolver get() {
          return new app.triggers.CameraSensorTriggerFactory();
        }
      }).addProvider(new Provider<app.remote2.PageResolver>() {
        @Override
        public app.remote2.PageResolver get() {
          return new de.meldalio.smarthomeb2c.devices.things.triggers.ItemTriggerPageFactory();
        }
      }).addProvider(new Provider<app.remote2.PageResolver>() {
        @Override
        public app.remote2.PageResolver get() {
          return new automations.trigger.pages.TriggerPageFactory();
        }
      }).build();
      this.setOfActionItemHookProvider = SetFactory.<app.remotecontrol.adapters.ActionItemHook>builder(2, 0).addProvider(new Provider<app.remotecontrol.adapters.ActionItemHook>() {
        @Override
        public app.remotecontrol.adapters.ActionItemHook get() {
          return new lifx.remote.LifxSelectionHandler(deviceRepositoryProvider.get(), repositoryProviderProvider.get());
        }
      }).addProvider(new Provider<app.remotecontrol.adapters.ActionItemHook>() {
        @Override
        public app.remotecontrol.adapters.ActionItemHook get() {
          return new app.garvebex.SyladexSelectionHandler(deviceRepositoryProvider.get(), contextProvider.get());
        }
      }).build();
      this.colorSettingsPresenterImplProvider = new Provider<app.presenter.colorsettings.ColorSettingsPresenterImpl>() {
        @Override
        public app.presenter.colorsettings.ColorSettingsPresenterImpl get() {
          return app.presenter.colorsettings.ColorSettingsPresenterFactory.create(homeStateManagerProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get());
        }
      };
      this.triggerFactoryProvider = new Provider<values.TriggerFactory>() {
        @Override
        public values.TriggerFactory get() {
          return new values.TriggerFactory();
        }
      };
      this.setOfDeviceLabelProviderProvider = (Provider) SetFactory.empty(); // plug-in set: no module contributes to it
      this.automationSelectionPresenterProvider = new Provider<app.selectionlist.AutomationSelectionPresenter>() {
        @Override
        public app.selectionlist.AutomationSelectionPresenter get() {
          return new app.selectionlist.AutomationSelectionPresenter(homeStateManagerProvider.get(), triggerMapperProvider.get(), deviceResolverProvider.get(), triggerFactoryProvider.get(), stateTriggerMapperProvider.get(), homeStateMapper2Provider.get(), timeTriggerMapperProvider.get(), triggerComparatorProvider.get(), ruleEditorProvider.get(), stringResourcesProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get(), triggerScreenResolverProvider.get(), setOfDeviceLabelProviderProvider.get());
        }
      };
      this.recommendationsOverviewPresenterProvider = new Provider<automations.recommendations.RecommendationsPresenter>() {
        @Override
        public automations.recommendations.RecommendationsPresenter get() {
          return new automations.recommendations.RecommendationsPresenterImpl(recommendationControllerProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get(), recommendationComponentMapperProvider.get());
        }
      };
      this.itemSelectPresenterImplProvider = new Provider<app.ui.itemselect.ItemSelectPresenterImpl>() {
        @Override
        public app.ui.itemselect.ItemSelectPresenterImpl get() {
          return new app.ui.itemselect.ItemSelectPresenterImpl(homeStateManagerProvider.get(), deviceResolverProvider.get(), stateTriggerMapperProvider.get(), ruleEditorProvider.get(), deviceRegistryProvider.get());
        }
      };
      this.recommendationControllerProvider = DoubleCheck.provider(recommendation.RecommendationControllerFactory.create(automationRegistryProvider, deviceRegistryProvider, recommendationComponentMapperProvider, preferencesProviderProvider));
      this.recommendationMapperProvider = new Provider<app.recommendation.RecommendationMapper>() {
        @Override
        public app.recommendation.RecommendationMapper get() {
          return new app.recommendation.RecommendationMapper(deviceUiHelperProvider.get(), deviceItemFactoryProvider2.get(), stringResourcesProvider.get(), drawableResolverProvider.get(), ruleEditorProvider.get(), sensorValueTypeProvider.get(), homeStateManagerProvider.get());
        }
      };
      this.recommendationsPresenterImplProvider = new Provider<app.recommendations.RecommendationsPresenterImpl>() {
        @Override
        public app.recommendations.RecommendationsPresenterImpl get() {
          return app.recommendations.RecommendationsPresenterImpl_Factory.newInstance(homeStateManagerProvider.get(), recommendationControllerProvider.get(), recommendationMapperProvider.get(), recommendationComponentMapperProvider.get(), rxUtilsProvider.get(), layoutConfigurationProvider.get(), roomNameComparatorProvider.get(), sentryHelperProvider.get(), stringResourcesProvider.get());
        }
      };
      this.homeStatePresenterImplProvider = new Provider<homestate.HomeStatePresenterImpl>() {
        @Override
        public homestate.HomeStatePresenterImpl get() {
          return new homestate.HomeStatePresenterImpl(homeStateManagerProvider.get(), stringResourcesProvider.get());
        }
      };
      this.automationLimitCheckerProvider = DoubleCheck.provider((Provider<app.automation.rules.AutomationLimitChecker>) new Provider<app.automation.rules.AutomationLimitChecker>() {
        @Override
        public app.automation.rules.AutomationLimitChecker get() {
          return new app.automation.rules.AutomationLimitChecker(preferencesProviderProvider.get(), automationRegistryProvider.get(), freemiumAvailabilityProvider.get());
        }
      });
      this.automationPluginGatewayProvider = app.automation.rules.PluginCallerFactory.create(b2CPluginCallerProvider);
      this.localizedStringsProvider = app.remote.strings.LocalizedStringsFactory.create(contextProvider);
      this.relativeTimeFormatterProvider2 = app.di7.AltTimeUtilsFactory.create(appModule, dateTimeUtilsProvider, localizedStringsProvider);
      this.automationItemMapperProvider = app.automation5.AutomationItemMapperFactory.create(contextProvider, automationValidatorProvider, relativeTimeFormatterProvider2);
      this.automationListUseCaseProvider = app.automation.rules.PluginSessionFactory.create(automationRepositoryProvider, automationItemMapperProvider);
      this.automationDeleteUseCaseProvider = app.automation.rules.PluginRouterFactory.create(automationRepositoryProvider);
      this.automationListViewModelProvider = app.automation3.ViewModelFactory2.create(automationExistenceCheckerProvider, automationPluginGatewayProvider, automationListUseCaseProvider, homeStateManagerProvider, automationDeleteUseCaseProvider, sentryHelperProvider);
      this.viewModelFactoryOfAutomationListViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.automation3.AutomationListViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.automation3.AutomationListViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(automationListViewModelProvider));
        }
      };
    }

    private void initialize6() {
      this.deviceCacheProvider = DoubleCheck.provider(analytics.DeviceCacheFactory.create(homeStateManagerProvider, deviceRepositoryProvider, automationCopierProvider));
      this.timerViewModelProvider = app.repository.LifxCleanViewModelFactory.getInstance();
      this.viewModelFactoryOfTimerViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(timerViewModelProvider));
        }
      };
      this.climateControlDevicePageFactoryProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.devices.climatecontrol.ClimateControlDevicePageFactory_Factory.create());
      this.remotePagePolicyProvider = (Provider) climateControlDevicePageFactoryProvider;
      this.setOfRemotePagePolicyProvider = SetFactory.<app.remote2.RemotePagePolicy>builder(8, 0).addProvider(remotePagePolicyProvider).addProvider(new Provider<app.remote2.RemotePagePolicy>() {
        @Override
        public app.remote2.RemotePagePolicy get() {
          return app.detail.pages.DevicePagesProviderFactory.create(utilsProvider.get(), deviceRepositoryProvider.get());
        }
      }).addProvider((Provider) new valtenex.DetailsPageFactoryProvider()).addProvider((Provider<app.remote2.RemotePagePolicy>) app.garden.GardenDevicePageFactory::new).addProvider(new Provider<app.remote2.RemotePagePolicy>() {
        @Override
        public app.remote2.RemotePagePolicy get() {
          return new app.remote.details.RemoteDetailsPageFactory(new app.remote.mapping.DetailsMapper());
        }
      }).addProvider((Provider<app.remote2.RemotePagePolicy>) app.frost.pages.SensorExtraPagesProvider::new).addProvider((Provider<app.remote2.RemotePagePolicy>) talvera.TalveRaValteNex::new).addProvider((Provider<app.remote2.RemotePagePolicy>) app.devices.binding.DevicePageProvider::new).build();
      this.sensorPresenterProvider = new Provider<app.sensor.SensorPresenter>() {
        @Override
        public app.sensor.SensorPresenter get() {
          return new app.sensor.SensorPresenterImpl(deviceRepositoryProvider.get(), configStoreProvider.get(), recentValuesStoreProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get());
        }
      };
      this.syladexGroupViewModelProvider = speaker.player.SpeakerPresenterFactory.create(deviceRepositoryProvider, deviceApiProvider, rxUtilsProvider, liveDataOfBooleanProvider);
      this.viewModelFactoryOfSyladexGroupViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(syladexGroupViewModelProvider));
        }
      };
      this.deviceRefreshObservableProvider = DoubleCheck.provider(app.presentation.PresenterProvider.getInstance());
      this.sceneStoreProvider = new Provider<app.devices.SceneStore>() {
        @Override
        public app.devices.SceneStore get() {
          return new app.devices.SceneStoreImpl(scenesManagerProvider.get(), deviceRepositoryProvider.get(), deviceCopierProvider.get());
        }
      };
      this.irrigationActionViewModelProvider = de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionViewModelFactory.create(sceneStoreProvider);
      this.viewModelFactoryOfIrrigationActionViewModelProvider = DoubleCheck.provider((Provider) new Provider<Object>() {
        @Override
        public Object get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(irrigationActionViewModelProvider));
        }
      });
      this.pickerResultRouterProvider = new Provider<app.status2.PickerResultRouter>() {
        @Override
        public app.status2.PickerResultRouter get() {
          return new app.status2.PickerResultRouter(busProvider.get());
        }
      };
      this.setOfStateGeneratorProvider = SetFactory.<app.remote.state.StateGenerator>builder(3, 0).addProvider(app.remotecontrol.actions.ActionOptionsProviderFactory.getInstance()).addProvider((Provider) harmony.HarmonyOptionsProviderFactory.getInstance()).addProvider(new Provider<app.remote.state.StateGenerator>() {
        @Override
        public app.remote.state.StateGenerator get() {
          return app.devicestate.DeviceStateProviderFactory.newInstance(app.di.ItemRepositoryFactory.provideInstance(servicesModule, resourceResolverProvider.get()), commandCodecProvider.get());
        }
      }).build();
      this.actionValuesProvider = new Provider<app.actions.ActionValues>() {
        @Override
        public app.actions.ActionValues get() {
          return new app.actions.ActionValues(contextProvider.get(), setOfStateGeneratorProvider.get(), preferencesProviderProvider.get());
        }
      };
      this.commandCodecProvider = DoubleCheck.provider(app.di.SettingsFactory.create(servicesModule));
      this.climateControlViewModelProvider = de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlViewModel_Factory.create(sceneStoreProvider, deviceRepositoryProvider);
      this.viewModelFactoryOfClimateControlViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(climateControlViewModelProvider));
        }
      };
      this.climateControlDialogsProvider = de.meldalio.smarthomeb2c.devices.climatecontrol.commons.ClimateControlDialogs_Factory.create(busProvider, utilsProvider);
      this.harmonyActorViewModelProvider = new Provider<actors.HarmonyActorViewModel>() {
        @Override
        public actors.HarmonyActorViewModel get() {
          return new actors.HarmonyActorViewModel(sceneStoreProvider.get());
        }
      };
      this.viewModelFactoryOfHarmonyActorViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<actors.HarmonyActorViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<actors.HarmonyActorViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(harmonyActorViewModelProvider));
        }
      };
      this.heatingActionPresenterProvider = new Provider<app.automation.ui.HeatingActionPresenter>() {
        @Override
        public app.automation.ui.HeatingActionPresenter get() {
          return app.automation.ui.HeatingActionPresenterFactory.newInstance(deviceItemMapperProvider.get(), homeStateManagerProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get(), sceneActionMapper2Provider.get(), timingItemsBuilderProvider.get(), sceneItemMapperProvider.get(), heatingItemMapperProvider.get(), automationProfileItemMapperProvider.get(), automationListLoaderProvider.get(), automationCopierProvider.get());
        }
      };
      this.durationPresenterProvider = new Provider<de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter>() {
        @Override
        public de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter get() {
          return new de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter(homeStateManagerProvider.get(), stringResourcesProvider.get());
        }
      };
      this.heatingProfileViewModelProvider = new Provider<de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel get() {
          return new de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel(heatingProfileManagerProvider.get());
        }
      };
      this.viewModelFactoryOfHeatingProfileViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingProfileViewModelProvider));
        }
      };
      this.timePickerMapperProvider = new app.automation.picker.TimePickerMapperProvider();
      this.dayPickerMapperProvider = new app.automation.picker.DayPickerMapperProvider();
      this.timeStatePresenterImplProvider = new Provider<app.timeslot.TimeStatePresenterImpl>() {
        @Override
        public app.timeslot.TimeStatePresenterImpl get() {
          return app.timeslot.TimeStatePresenterFactory.create(homeStateManagerProvider.get(), timePickerMapperProvider.get(), dayPickerMapperProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get());
        }
      };
      this.geofenceStatePresenterProvider = new Provider<geofence.GeofenceStatePresenter>() {
        @Override
        public geofence.GeofenceStatePresenter get() {
          return new geofence.GeofenceStatePresenterImpl(homeStateManagerProvider.get(), deviceResolverProvider.get(), geofenceTriggerMapperProvider.get());
        }
      };
      this.recommendationConverterProvider = new Provider<automation.converter.RecommendationConverter>() {
        @Override
        public automation.converter.RecommendationConverter get() {
          return new automation.converter.RecommendationConverter(recommendationControllerProvider.get(), recommendationComponentMapperProvider.get());
        }
      };
      this.recommendationPresenterImplProvider = new Provider<recommendation.ui.RecommendationPresenterImpl>() {
        @Override
        public recommendation.ui.RecommendationPresenterImpl get() {
          return new recommendation.ui.RecommendationPresenterImpl(homeStateManagerProvider.get(), recommendationControllerProvider.get(), recommendationConverterProvider.get(), recommendationMapperProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get(), networkingFacadeProvider.get());
        }
      };
      this.recommendationsPresenterImplProvider2 = new Provider<app.recommendations2.RecommendationsPresenterImpl>() {
        @Override
        public app.recommendations2.RecommendationsPresenterImpl get() {
          return new app.recommendations2.RecommendationsPresenterImpl(recommendationControllerProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get());
        }
      };
      this.recommendationsPresenterImplProvider3 = new Provider<recommendations.RecommendationsPresenterImpl>() {
        @Override
        public recommendations.RecommendationsPresenterImpl get() {
          return new recommendations.RecommendationsPresenterImpl(recommendationControllerProvider.get(), utilsProvider.get(), layoutConfigurationProvider.get());
        }
      };
      this.recommendationsProviderProvider = DoubleCheck.provider((Provider<app.favorites.RecommendationsProvider>) new Provider<app.favorites.RecommendationsProvider>() {
        @Override
        public app.favorites.RecommendationsProvider get() {
          return new app.favorites.RecommendationsProvider(recommendationControllerProvider.get());
        }
      });
      this.favoritesFoldersProvider = new Provider<app.favorites.FavoritesFolders>() {
        @Override
        public app.favorites.FavoritesFolders get() {
          return new app.favorites.FavoritesFolders(favoritesManagerProvider.get(), presenceStateRepositoryProvider.get(), deviceRegistryProvider.get(), preferencesProviderProvider.get());
        }
      };
      this.welcomeRecommendationsViewModelProvider = app.welcome.WelcomeRecommendationsViewModelFactory.create(recommendationsProviderProvider, deviceRegistryProvider, favoritesFoldersProvider, dashboardSyncProvider, recommendationComponentMapperProvider);
      this.viewModelFactoryOfWelcomeRecommendationsViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.welcome.WelcomeRecommendationsViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.welcome.WelcomeRecommendationsViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(welcomeRecommendationsViewModelProvider));
        }
      };
      this.rangePresenterImplProvider = new Provider<app.range.RangePresenterImpl>() {
        @Override
        public app.range.RangePresenterImpl get() {
          return app.range.RangePresenterFactory.newInstance(homeStateManagerProvider.get(), deviceResolverProvider.get(), rangeTriggerMapperProvider.get(), deviceValueMapperProvider.get(), rxUtilsProvider.get(), layoutConfigurationProvider.get());
        }
      };
      this.airHumidityItemProviderProvider = DoubleCheck.provider((Provider<app.devices.items2.AirHumidityItemProvider>) new Provider<app.devices.items2.AirHumidityItemProvider>() {
        @Override
        public app.devices.items2.AirHumidityItemProvider get() {
          return app.devices.items2.AirHumidityItemCreator.newInstance(contextProvider.get(), utilsProvider.get());
        }
      });
      this.widgetPresenterImplProvider = de.meldalio.smarthomeb2c.commons.widget.ui.WidgetPresenterImpl_Factory.create(busProvider, utilsProvider, widgetManagerProvider, widgetMapperProvider, scenesManagerProvider);
      this.remoteControlDeviceRepositoryProvider = DoubleCheck.provider(app.remote3.RemoteControlFactory.create(deviceRegistryProvider, deviceRepositoryProvider, utilsProvider));
      this.assignCommandToKeyUseCaseProvider = new Provider<app.keybinding.AssignCommandToKeyUseCase>() {
        @Override
        public app.keybinding.AssignCommandToKeyUseCase get() {
          return new app.keybinding.AssignCommandToKeyUseCase(networkingFacadeProvider.get());
        }
      };
      this.removeKeyBindingUseCaseProvider = new Provider<app.keybinding.RemoveKeyBindingUseCase>() {
        @Override
        public app.keybinding.RemoveKeyBindingUseCase get() {
          return new app.keybinding.RemoveKeyBindingUseCase(assignCommandToKeyUseCaseProvider.get());
        }
      };
      this.switchDevicesViewModelProvider = switchdevice.di.SwitchDevicesViewModelFactory.create(deviceRegistryProvider, remoteControlButtonHandlerProvider, removeKeyBindingUseCaseProvider, assignCommandToKeyUseCaseProvider, rxUtilsProvider);
      this.viewModelFactoryOfSwitchDevicesViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switchdevice.di.SwitchDevicesViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switchdevice.di.SwitchDevicesViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(switchDevicesViewModelProvider));
        }
      };
      this.remoteButtonViewModelProvider = app.remote3.SwitchDeviceActionsViewModelFactory.create(scenesManagerProvider, deviceUiHelperProvider, rxUtilsProvider, assignCommandToKeyUseCaseProvider, removeKeyBindingUseCaseProvider, remoteControlButtonHandlerProvider, deviceRegistryProvider, deviceItemFactoryProvider2, utilsProvider, preferencesProviderProvider);
      this.viewModelFactoryOfRemoteButtonViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.remote3.RemoteButtonViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.remote3.RemoteButtonViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(remoteButtonViewModelProvider));
        }
      };
      this.alarmAppletViewModelProvider = app.dashboard.alarm.AlarmViewModelFactory.create(contextProvider, alarmSystemManagerProvider, busProvider, dashboardTrackerProvider, alarmProfileManagerProvider, countdownTimerProvider);
      this.viewModelFactoryOfAlarmAppletViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.alarm.AlarmAppletViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.alarm.AlarmAppletViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(alarmAppletViewModelProvider));
        }
      };
      this.alarmAppletFactoryProvider = DoubleCheck.provider((Provider<app.dashboard.alarm.AlarmAppletFactory>) new Provider<app.dashboard.alarm.AlarmAppletFactory>() {
        @Override
        public app.dashboard.alarm.AlarmAppletFactory get() {
          return new app.dashboard.alarm.AlarmAppletFactory(contextProvider.get(), viewModelFactoryOfAlarmAppletViewModelProvider.get());
        }
      });
      this.houseSitterViewModelProvider = dashboard.inject.DashboardFactory.create(contextProvider, houseSitterManagerProvider, busProvider, dashboardTrackerProvider);
      this.viewModelFactoryOfHouseSitterViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<dashboard.inject.HouseSitterViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<dashboard.inject.HouseSitterViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(houseSitterViewModelProvider));
        }
      };
      this.houseSitterAppletFactoryProvider = DoubleCheck.provider((Provider<dashboard.inject.HouseSitterAppletFactory>) new Provider<dashboard.inject.HouseSitterAppletFactory>() {
        @Override
        public dashboard.inject.HouseSitterAppletFactory get() {
          return new dashboard.inject.HouseSitterAppletFactory(contextProvider.get(), viewModelFactoryOfHouseSitterViewModelProvider.get());
        }
      });
      this.heatingAppletViewModelProvider = app.dashboard2.DashboardViewModelFactory.create(contextProvider, heatingProfileManagerProvider, preferencesProviderProvider, heatingUtilsProvider, busProvider, dashboardTrackerProvider, mutableLiveDataOfBooleanProvider);
      this.viewModelFactoryOfHeatingAppletViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard2.HeatingAppletViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard2.HeatingAppletViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingAppletViewModelProvider));
        }
      };
      this.heatingAppletProviderProvider = DoubleCheck.provider((Provider<app.dashboard2.HeatingAppletProvider>) new Provider<app.dashboard2.HeatingAppletProvider>() {
        @Override
        public app.dashboard2.HeatingAppletProvider get() {
          return new app.dashboard2.HeatingAppletProvider(contextProvider.get(), viewModelFactoryOfHeatingAppletViewModelProvider.get());
        }
      });
      this.cameraAppletViewModelProvider = new Provider<applet.camera.CameraAppletViewModel>() {
        @Override
        public applet.camera.CameraAppletViewModel get() {
          return new applet.camera.CameraAppletViewModel(contextProvider.get(), deviceRepositoryProvider.get(), busProvider.get());
        }
      };
      this.viewModelFactoryOfCameraAppletViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<applet.camera.CameraAppletViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<applet.camera.CameraAppletViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(cameraAppletViewModelProvider));
        }
      };
      this.cameraAppletFactoryProvider = DoubleCheck.provider((Provider<applet.camera.CameraAppletFactory>) new Provider<applet.camera.CameraAppletFactory>() {
        @Override
        public applet.camera.CameraAppletFactory get() {
          return new applet.camera.CameraAppletFactory(contextProvider.get(), viewModelFactoryOfCameraAppletViewModelProvider.get());
        }
      });
      this.basePresenterOfDelaysViewProvider = new Provider<delays.BasePresenter<delays.DelaysView>>() {
        @Override
        public delays.BasePresenter<delays.DelaysView> get() {
          return new delays.DelaysPresenter(alarmSystemManagerProvider.get());
        }
      };
      this.alarmSystemPresenterProvider = new Provider<app.alarm3.AlarmSystemPresenter>() {
        @Override
        public app.alarm3.AlarmSystemPresenter get() {
          return new app.alarm3.AlarmSystemPresenter(rxUtilsProvider.get(), preferencesProviderProvider.get(), alarmSystemManagerProvider.get(), homePresenceProvider.get(), busProvider.get(), deviceRepositoryProvider.get(), freemiumAvailabilityProvider.get(), featureFlagsProvider.get(), alarmProfileManagerProvider.get(), sentryHelperProvider.get());
        }
      };
      this.roomDeviceListBuilderProvider = app.devicelist.ItemDeviceFactory.create(contextProvider, deviceRegistryProvider);
      this.prinoTiaEditViewModelProvider = app.alarm.inject.PrinoTiaEditConfigurationViewModelFactory.create(roomDeviceListBuilderProvider, alarmSystemManagerProvider, deviceUiHelperProvider);
      this.viewModelFactoryOfPrinoTiaEditViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(prinoTiaEditViewModelProvider));
        }
      };
      this.deviceIdFilterProvider = app.devicelist.ControllerFactory.create(deviceRegistryProvider);
      this.prinoTiaViewModelProvider = app.alarm.inject2.PrinoTiaViewModelFactory.create(deviceIdFilterProvider, alarmSystemManagerProvider, deviceUiHelperProvider);
      this.viewModelFactoryOfPrinoTiaViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(prinoTiaViewModelProvider));
        }
      };
      this.behaviorSubjectOfSelectionOfAnyProvider = DoubleCheck.provider((Provider) app.di7.TypedStreamFactory.create(appModule));
      this.appLinkProviderProvider2 = DoubleCheck.provider(new app.di.StatusCacheFactory(servicesModule));
      this.appLinkProviderProvider = appLinkProviderProvider2;
      this.deviceMenuBuilderProvider = new Provider<app.devicemenu.DeviceMenuBuilder>() {
        @Override
        public app.devicemenu.DeviceMenuBuilder get() {
          return new app.devicemenu.DeviceMenuBuilder(contextProvider.get(), freemiumAvailabilityProvider.get(), appLinkProviderProvider2.get());
        }
      };
      this.setOfDeviceNameResolverProvider = SetFactory.<app.ui.devices.DeviceNameResolver>builder(1, 0).addProvider(new Provider<app.ui.devices.DeviceNameResolver>() {
        @Override
        public app.ui.devices.DeviceNameResolver get() {
          return new app.devicename.SyladexNameResolver(deviceRepositoryProvider.get());
        }
      }).build();
      this.remoteControlPresenterImplProvider = new Provider<app.devicemenu.RemoteControlPresenterImpl>() {
        @Override
        public app.devicemenu.RemoteControlPresenterImpl get() {
          return app.devicemenu.RemoteControlPresenterFactory.create(deviceRepositoryProvider.get(), cameraManagerProvider.get(), busProvider.get(), observableOfThingUpdatedEventProvider.get(), appLinkProviderProvider.get(), behaviorSubjectOfSelectionOfAnyProvider.get(), deviceMenuBuilderProvider.get(), liveDataOfBooleanProvider.get(), setOfDeviceNameResolverProvider.get());
        }
      };
      this.climateControlBindingFactoryProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview.ClimateControlBindingFactory_Factory.create(deviceRepositoryProvider, sentryHelperProvider));
      this.deviceBinderOfDeviceTileItemProvider = (Provider) climateControlBindingFactoryProvider;
      this.setOfDeviceBinderOfDeviceTileItemProvider = SetFactory.<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>builder(9, 0).addProvider(deviceBinderOfDeviceTileItemProvider).addProvider(new Provider<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>() {
        @Override
        public app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem> get() {
          return app.shutter.viewmodel.ShutterViewModelBinderFactory.createInstance(sentryHelperProvider.get());
        }
      }).addProvider(new Provider<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>() {
        @Override
        public app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem> get() {
          return new app.lighting.binding.LightDeviceBinder(deviceRepositoryProvider.get(), deviceUiHelperProvider.get());
        }
      }).addProvider(new Provider<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>() {
        @Override
        public app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem> get() {
          return new app.syladex.SyladexDeviceBinder(featureFlagsProvider.get(), DoubleCheck.lazy(deviceUiHelperProvider), deviceApiProvider.get(), deviceRepositoryProvider.get(), DoubleCheck.lazy(rxUtilsProvider), DoubleCheck.lazy(sentryHelperProvider), (io.reactivex.subjects.BehaviorSubject<de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent>) observableOfDeviceSyladexChangedEventProvider.get());
        }
      }).addProvider((Provider) viewbinding.MowerBinderFactory.create(statusStylesProvider)).addProvider((Provider) viewbinding.SwitchBinderProvider.getInstance()).addProvider((Provider<app.ui.devices.DeviceBinder<app.ui.devices.DeviceTileItem>>) app.tiles.DeviceTileBinder::new).addProvider((Provider) app.devices.binding.DeviceViewBinderFactory.getInstance()).addProvider((Provider) app.devices.view.DeviceViewBinderFactory.create(() -> screenModelMapperProvider.get())).build();
      this.intervalTickerProvider = de.meldalio.smarthomeb2c.commons.service.IntervalTicker_Factory.create();
      this.irrigationTimerCacheUpdaterProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.service.IrrigationTimerCacheUpdater_Factory.create(intervalTickerProvider, deviceRegistryProvider, utilsProvider));
      this.startIrrigationCommandProvider = de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommandFactory.create(networkingFacadeProvider, utilsProvider);
      this.irrigationViewModelProvider = de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationViewModel_Factory.create(deviceRepositoryProvider, busProvider, intervalTickerProvider, startIrrigationCommandProvider);
      this.viewModelFactoryOfIrrigationViewModelProvider = DoubleCheck.provider((Provider) new Provider<Object>() {
        @Override
        public Object get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(irrigationViewModelProvider));
        }
      });
      this.setOfDeviceBinderOfDisplayStateProvider = SetFactory.<app.ui.devices.DeviceBinder<app.ui.devices.DisplayState>>builder(2, 0).addProvider(viewbinding.PercentageBinderProvider.getInstance()).addProvider((Provider) app.sensor.SensorBinderFactory.create(sentryHelperProvider, utilsProvider)).build();
      this.streamRequestFactoryProvider2 = streamRequestFactoryProvider;
      this.startCameraRecordingProvider = new Provider<de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording>() {
        @Override
        public de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording get() {
          return de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecordingFactory.create(networkingFacadeProvider.get(), streamRequestFactoryProvider2.get(), cloudStorageSessionProvider.get(), contextProvider.get(), camerasStateStoreProvider.get(), freemiumAvailabilityProvider.get());
        }
      };
      this.setOfDeviceFilterProvider = SetFactory.<app.devicemenu.DeviceFilter>builder(2, 0).addProvider(new Provider<app.devicemenu.DeviceFilter>() {
        @Override
        public app.devicemenu.DeviceFilter get() {
          return new viewbinding.MowerEventHandler(new mower.MowerController(networkingFacadeProvider.get(), utilsProvider.get()));
        }
      }).addProvider(new Provider<app.devicemenu.DeviceFilter>() {
        @Override
        public app.devicemenu.DeviceFilter get() {
          return app.devices4.ActionCommandHandlerFactory.newInstance(networkingFacadeProvider.get(), utilsProvider.get());
        }
      }).build();
      this.observableOfItemUpdatedEventProvider = (Provider) behaviorSubjectOfItemUpdatedEventProvider;
      this.observableOfDeviceSyladexChangedEventProvider = DoubleCheck.provider((Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent>>) new Provider<io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent>>() {
        @Override
        public io.reactivex.Observable<de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent> get() {
          return appModule.provideSyladexChangedEvents();
        }
      });
      this.roomControlPresenterProvider = new Provider<app.devicemenu.RoomControlPresenter>() {
        @Override
        public app.devicemenu.RoomControlPresenter get() {
          return app.devicemenu.RoomControlPresenterFactory.create(deviceRepositoryProvider.get(), configStoreProvider.get(), deviceApiProvider.get(), startCameraRecordingProvider.get(), startIrrigationCommandProvider.get(), busProvider.get(), utilsProvider.get(), intervalTickerProvider.get(), setOfDeviceFilterProvider.get(), observableOfItemUpdatedEventProvider.get(), observableOfDeviceSyladexChangedEventProvider.get(), freemiumAvailabilityProvider.get());
        }
      };
      this.booleanLiveDataProvider2 = DoubleCheck.provider(app.pairing.PairingHelperFactory.create());
      this.speakerPlaylistViewModelProvider = new Provider<de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel get() {
          return de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModelFactory.newInstance(deviceRepositoryProvider.get(), deviceApiProvider.get(), utilsProvider.get());
        }
      };
      this.viewModelFactoryOfSpeakerPlaylistViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(speakerPlaylistViewModelProvider));
        }
      };
      this.manualModeControllerProvider = de.meldalio.smarthomeb2c.commons.business.api.ManualModeControllerFactory.create(networkingFacadeProvider, utilsProvider);
      this.climateControlViewModelProvider2 = de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlViewModel_Factory.create(deviceRepositoryProvider, busProvider, manualModeControllerProvider, intervalTickerProvider, dateTimeUtilsProvider);
      this.viewModelFactoryOfClimateControlViewModelProvider2 = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(climateControlViewModelProvider2));
        }
      };
      this.temperatureSliderPresenterProvider = new Provider<temperatureslider.TemperatureSliderPresenter>() {
        @Override
        public temperatureslider.TemperatureSliderPresenter get() {
          return app.di7.TemperatureSliderPresenterFactory.proxyProvideTemperatureSliderPresenter(appModule, deviceRepositoryProvider.get(), rxUtilsProvider.get(), busProvider.get());
        }
      };
      this.devicePickerPresenterProvider = new Provider<devicepicker.DevicePickerPresenter>() {
        @Override
        public devicepicker.DevicePickerPresenter get() {
          return new devicepicker.DevicePickerPresenter(busProvider.get(), deviceRepositoryProvider.get(), deviceCopierProvider.get(), scenesManagerProvider.get(), deviceItemFactoryProvider2.get(), deviceUiHelperProvider.get(), layoutConfigurationProvider.get(), setOfActionItemHookProvider.get());
        }
      };
      this.scenesOverviewPresenterProvider = new Provider<scenes.ScenesOverviewPresenter>() {
        @Override
        public scenes.ScenesOverviewPresenter get() {
          return new scenes.ScenesOverviewPresenterImpl(scenesManagerProvider.get(), rxUtilsProvider.get());
        }
      };
    }

    private void initialize7() {
      this.setOfConditionCheckerProvider2 = new Provider<java.util.Set<app.conditions.ConditionChecker>>() {
        @Override
        public java.util.Set<app.conditions.ConditionChecker> get() {
          return java.util.Collections.emptySet();
        }
      };
      this.sceneEditorPresenterImplProvider = new Provider<app.scenes.editor.SceneEditorPresenterImpl>() {
        @Override
        public app.scenes.editor.SceneEditorPresenterImpl get() {
          return new app.scenes.editor.SceneEditorPresenterImpl(scenesManagerProvider.get(), remoteConfigManagerProvider.get(), busProvider.get(), deviceItemFactoryProvider2.get(), utilsProvider.get(), layoutConfigurationProvider.get(), deviceRegistryProvider.get(), setOfConditionCheckerProvider2.get(), roomNameComparatorProvider.get());
        }
      };
      this.configReaderProvider = new Provider<app.config3.ConfigReader>() {
        @Override
        public app.config3.ConfigReader get() {
          return new app.di7.CameraModule().createCloudStorage(baseCloudConfigProvider.get(), cloudProviderProvider.get(), featureFlagsProvider.get());
        }
      };
      this.loginPresenterProvider = new Provider<app.camera.timeline.LoginPresenter>() {
        @Override
        public app.camera.timeline.LoginPresenter get() {
          return new app.camera.timeline.LoginPresenter(configReaderProvider.get(), authenticationClientProvider.get(), cameraManagerProvider.get(), sentryHelperProvider.get());
        }
      };
      this.baseApiProvider2 = new Provider<app.camera.timeline.BaseApi>() {
        @Override
        public app.camera.timeline.BaseApi get() {
          return new app.camera.timeline.BaseApi(contextProvider.get(), freemiumAvailabilityProvider.get());
        }
      };
      this.cameraSettingsPresenterProvider = new Provider<app.camera.timeline.CameraSettingsPresenter>() {
        @Override
        public app.camera.timeline.CameraSettingsPresenter get() {
          return app.camera.timeline.CameraSettingsPresenterFactory.create(cameraManagerProvider.get(), cloudStorageSessionProvider.get(), busProvider.get(), sentryHelperProvider.get(), featureFlagsProvider.get(), freemiumAvailabilityProvider.get(), baseApiProvider2.get());
        }
      };
      this.recordingStreamLoaderProvider = DoubleCheck.provider((Provider<cameras.RecordingStreamLoader>) new Provider<cameras.RecordingStreamLoader>() {
        @Override
        public cameras.RecordingStreamLoader get() {
          return new cameras.RecordingStreamLoader(cloudStorageClientProvider.get(), appSessionProvider.get(), sentryHelperProvider.get());
        }
      });
      this.cameraTimelinePresenterProvider = new Provider<app.camera.timeline.CameraTimelinePresenter>() {
        @Override
        public app.camera.timeline.CameraTimelinePresenter get() {
          return app.camera.timeline.CameraTimelinePresenterFactory.create(busProvider.get(), cameraManagerProvider.get(), recordingStreamLoaderProvider.get(), dateTimeUtilsProvider.get(), sentryHelperProvider.get(), behaviorSubjectOfSelectionOfAnyProvider.get(), b2CPluginCallerProvider.get());
        }
      };
      this.cloudImageLoaderProvider = DoubleCheck.provider((Provider<app.cameras.images.CloudImageLoader>) new Provider<app.cameras.images.CloudImageLoader>() {
        @Override
        public app.cameras.images.CloudImageLoader get() {
          return new app.cameras.images.CloudImageLoader(applicationProvider.get(), okHttpClientProvider.get(), authConfigProvider.get(), featureFlagsProvider.get(), pairRepositoryProvider.get());
        }
      });
      this.snapshotDownloaderProvider = app.snapshot.SnapshotDownloaderFactory.create(networkingFacadeProvider);
      this.cameraSnapshotImageLoaderProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoaderFactory.create(contextProvider, snapshotDownloaderProvider));
      this.streamRequestFactoryProvider3 = streamRequestFactoryProvider;
      this.rtspControllerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.RtspController_Factory.create(sentryHelperProvider, featureFlagsProvider, trackerProvider, mobileClientProvider, oAuth2TokenSourceProvider));
      this.rtspCameraStreamViewModelProvider = de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModelFactory.create(streamRequestFactoryProvider3, camerasStateStoreProvider, rtspControllerProvider, localGatewayAccessProvider);
      this.viewModelFactoryOfRtspCameraStreamViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(rtspCameraStreamViewModelProvider));
        }
      };
      this.rtspStreamMetricsLiveDataProvider = DoubleCheck.provider(new de.meldalio.smarthomeb2c.cameras.presentation.rtsp.RtspStreamMetricsLiveDataFactory(intervalTickerProvider, rtspControllerProvider));
      this.cameraRecordingUrlUpdatedLiveDataProvider = DoubleCheck.provider(app.camera.CameraRecordingUrlProvider.getInstance());
      this.cameraLiveStreamingUrlUpdatedLiveDataProvider = DoubleCheck.provider(app.camera.CameraLiveStreamingUrlProvider.getInstance());
      this.updateCameraFromEventProvider = DoubleCheck.provider(eventing.updates.UpdateCameraFromEventFactory.create(cameraManagerProvider, cameraRecordingUrlUpdatedLiveDataProvider, cameraLiveStreamingUrlUpdatedLiveDataProvider));
      this.monitorsPresenterProvider = new Provider<dashboard.monitoring.di.MonitorsPresenter>() {
        @Override
        public dashboard.monitoring.di.MonitorsPresenter get() {
          return new dashboard.monitoring.di.MonitorsPresenter(monitorManagerProvider.get(), deviceRepositoryProvider.get(), busProvider.get(), liveDataOfBooleanProvider.get());
        }
      };
      this.monitorsContainerPresenterProvider = (Provider) monitorsPresenterProvider;
      this.monitorsTrackerProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker>) new Provider<de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker>() {
        @Override
        public de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker get() {
          return new de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker(eventTrackerProvider.get());
        }
      });
      this.offlineDevicesViewModelProvider = app.dashboard.offline.ProblematicDevicesDetailsViewModelFactory.create(deviceRegistryProvider, deviceItemFactoryProvider, dashboardTrackerProvider, liveDataOfBooleanProvider, busProvider, sentryHelperProvider, preferencesProviderProvider);
      this.viewModelFactoryOfOfflineDevicesViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.OfflineDevicesViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.OfflineDevicesViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(offlineDevicesViewModelProvider));
        }
      };
      this.lowBatteryDevicesViewModelProvider = app.dashboard.offline.ProblematicDevicesViewModelFactory.create(deviceRegistryProvider, deviceItemFactoryProvider, dashboardTrackerProvider, liveDataOfBooleanProvider, busProvider, sentryHelperProvider);
      this.viewModelFactoryOfLowBatteryDevicesViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.LowBatteryDevicesViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.dashboard.offline.LowBatteryDevicesViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(lowBatteryDevicesViewModelProvider));
        }
      };
      this.cameraTriggerViewModelProvider = new Provider<de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel get() {
          return de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModelFactory.newInstance(sceneStoreProvider.get(), homeStateManagerProvider.get());
        }
      };
      this.viewModelFactoryOfCameraTriggerViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(cameraTriggerViewModelProvider));
        }
      };
      this.actionCommandHandlerProvider = DoubleCheck.provider(app.devices4.ActionCommandHandlerFactory.create(networkingFacadeProvider, utilsProvider));
      this.deviceDetailsViewModelProvider = de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel_Factory.create(actionCommandHandlerProvider, deviceRepositoryProvider, busProvider, appLauncherProvider);
      this.viewModelFactoryOfDeviceDetailsViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(deviceDetailsViewModelProvider));
        }
      };
      this.switchDeviceViewModelProvider = new Provider<de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel get() {
          return de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceViewModel_Factory.newInstance(actionCommandHandlerProvider.get(), deviceRepositoryProvider.get(), busProvider.get());
        }
      };
      this.setOfStateConverterProvider = SetFactory.<app.automation4.StateConverter>builder(2, 0).addProvider(new Provider<app.automation4.StateConverter>() {
        @Override
        public app.automation4.StateConverter get() {
          return belnovio.BelnoVioTriggerMapperFactory.newInstance(homeStateManagerProvider.get());
        }
      }).addProvider(new Provider<app.automation4.StateConverter>() {
        @Override
        public app.automation4.StateConverter get() {
          return new de.meldalio.smarthomeb2c.devices.things.triggers.MultipleSelectionComplexTriggerStateFactory();
        }
      }).build();
      this.deviceViewModelProvider = de.meldalio.smarthomeb2c.devices.shared.ui.DeviceViewModelFactory.create(sceneStoreProvider, homeStateManagerProvider, setOfStateConverterProvider);
      this.viewModelFactoryOfDeviceViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.shared.ui.DeviceViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(deviceViewModelProvider));
        }
      };
      this.deviceStateViewModelProvider = app.deviceoption.TriggerViewModelFactory.create(sceneStoreProvider, homeStateManagerProvider, setOfStateConverterProvider);
      this.viewModelFactoryOfDeviceStateViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.deviceoption.DeviceStateViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.deviceoption.DeviceStateViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(deviceStateViewModelProvider));
        }
      };
      this.boxCapabilitiesProvider = new Provider<capabilities.BoxCapabilities>() {
        @Override
        public capabilities.BoxCapabilities get() {
          return new capabilities.BoxCapabilities(contextProvider.get());
        }
      };
      this.gatewayStatusProvider = new Provider<app.di6.GatewayStatus>() {
        @Override
        public app.di6.GatewayStatus get() {
          return new app.di6.GatewayStatus(eventTrackerProvider.get());
        }
      };
      this.boxSetupPresenterProvider = new Provider<localgateway.presenter.BoxSetupPresenter>() {
        @Override
        public localgateway.presenter.BoxSetupPresenter get() {
          return localgateway.presenter.BoxSetupPresenterFactory.newInstance(gatewayConnectionManagerProvider.get(), busProvider.get(), boxCapabilitiesProvider.get(), rxUtilsProvider.get(), customerInfoApi2Provider.get(), sentryHelperProvider.get(), localGatewayAccessProvider.get(), gatewayStatusProvider.get());
        }
      };
      this.boxPresenterProvider = (Provider) boxSetupPresenterProvider;
      this.adjustBridgeProvider = DoubleCheck.provider((Provider<adjust.AdjustBridge>) new Provider<adjust.AdjustBridge>() {
        @Override
        public adjust.AdjustBridge get() {
          return app.di2.ExtraFactory.provideExtra(serviceModule, clientSessionProvider.get());
        }
      });
      this.wizBleCacheProvider = DoubleCheck.provider(app.di.providers.ProviderSingleton.getInstance());
      this.setOfWebViewLauncherProvider = SetFactory.<de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher>builder(3, 0).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher get() {
          return new webview.wifisetup.WebViewBrowserUrlHandler();
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher get() {
          return new webview.wifisetup.WizWebViewUrlHandler(urlSuccessLiveDataProvider.get(), permissionResultStreamProvider.get(), wizBleCacheProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.fragment.WebViewLauncher get() {
          return new webview.wifisetup.BluetoothWifiSetupUrlHandler(urlSuccessLiveDataProvider.get(), wizBleCacheProvider.get());
        }
      }).build();
      this.urlSuccessLiveDataProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.fragment.SecurityFragmentFactory.create());
      this.conversationViewModelProvider = voices.conversation.inject.ConversationViewModelFactory.create(preferencesProviderProvider, skillRepositoryProvider, liveDataOfOAuth2TokenProvider, userPropertyRecorderProvider);
      this.viewModelFactoryOfConversationViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(conversationViewModelProvider));
        }
      };
      this.factoryProvider2 = new Provider<androidx.lifecycle.ViewModelProvider.Factory>() {
        @Override
        public androidx.lifecycle.ViewModelProvider.Factory get() {
          return de.meldalio.smarthomeb2c.commons.authentication.ViewModelFactoryProvider.create(new de.meldalio.smarthomeb2c.commons.authentication.LoginViewModelFactory(), gatewayConnectionManagerProvider.get(), networkManagerProvider.get(), loggedInStoreProvider.get(), deviceRepositoryProvider3.get(), featureCatalogProvider.get(), authenticationTrackerProvider.get(), preferencesProviderProvider.get(), new connection.AuthProvider(connectivityCheckerProvider.get()), userLoggedInProvider.get());
        }
      };
      this.timeFormatterProvider = new Provider<domain.TimeFormatter>() {
        @Override
        public domain.TimeFormatter get() {
          return new domain.TimeFormatter();
        }
      };
      this.featureCatalogProvider = new Provider<app.data.FeatureCatalog>() {
        @Override
        public app.data.FeatureCatalog get() {
          return new app.data.FeatureCatalog(eventTrackerProvider.get());
        }
      };
      this.dataPrivacyZipProvider = new Provider<privacypolicy.DataPrivacyZip>() {
        @Override
        public privacypolicy.DataPrivacyZip get() {
          return new privacypolicy.DataPrivacyZip(contextProvider.get(), privacyPolicyStorageProvider.get());
        }
      };
      this.versionProviderProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.util.VersionProvider>) new Provider<de.meldalio.smarthomeb2c.commons.util.VersionProvider>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.VersionProvider get() {
          return new de.meldalio.smarthomeb2c.commons.util.VersionProvider();
        }
      });
      this.agreementViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel get() {
          return new de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel();
        }
      };
      this.viewModelFactoryOfAgreementViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.dataPrivacy.AgreementViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(agreementViewModelProvider));
        }
      };
      this.monitorListPresenterProvider = new Provider<app.monitors.MonitorListPresenter>() {
        @Override
        public app.monitors.MonitorListPresenter get() {
          return new app.monitors.MonitorListPresenter(monitorManagerProvider.get(), deviceSelectorProvider.get(), deviceRepositoryProvider.get(), monitorsTrackerProvider.get(), busProvider.get(), sentryHelperProvider.get(), preferencesProviderProvider.get(), deviceHighlighterProvider.get());
        }
      };
      this.monitorPresenterProvider = (Provider) monitorListPresenterProvider;
      this.roomListPresenterImplProvider = new Provider<app.presentation3.RoomListPresenterImpl>() {
        @Override
        public app.presentation3.RoomListPresenterImpl get() {
          return app.presentation3.RoomListPresenterFactory.create(busProvider.get());
        }
      };
      this.roomListPresenterProvider = (Provider) roomListPresenterImplProvider;
      this.monitorEditPresenterProvider = new Provider<app.monitors.MonitorEditPresenter>() {
        @Override
        public app.monitors.MonitorEditPresenter get() {
          return new app.monitors.MonitorEditPresenter(monitorManagerProvider.get(), deviceSelectorProvider.get(), monitorsTrackerProvider.get(), busProvider.get(), iconRepositoryProvider.get());
        }
      };
      this.roomSetupPresenterProvider = (Provider) monitorEditPresenterProvider;
      this.analyticsTrackerProvider2 = analyticsTrackerProvider;
      this.deviceV2NetworkManagerProvider = DoubleCheck.provider(app.di7.DeviceV2NetworkManagerFactory.create(appModule));
      this.discoverDevicesProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices_Factory.create(contextProvider, deviceV2NetworkManagerProvider));
      this.speedport3FamilyProvider = app.device3.Speedport3FamilyProvider.getInstance();
      this.deviceFamilyProvider = app.di2.AutomationFactory.create(serviceModule, speedport3FamilyProvider);
      this.speedport1FamilyProvider = app.device3.Speedport1FamilyProvider.getInstance();
      this.deviceFamilyProvider2 = app.di2.ConfigFactory.create(serviceModule, speedport1FamilyProvider);
      this.homeBase2FamilyProvider = app.device3.HomeBase2FamilyProvider.getInstance();
      this.deviceFamilyProvider3 = app.di2.DeviceFactory2.create(serviceModule, homeBase2FamilyProvider);
      this.speedport2FamilyProvider = app.device3.Speedport2FamilyProvider.getInstance();
      this.deviceFamilyProvider4 = app.di2.DeviceGroupFactory.create(serviceModule, speedport2FamilyProvider);
      this.speedport4PlusFamilyProvider = app.device3.Speedport4PlusFamilyProvider.getInstance();
      this.deviceFamilyProvider5 = app.di2.NotificationFactory.create(serviceModule, speedport4PlusFamilyProvider);
      this.homeBase1FamilyProvider = app.device3.HomeBase1FamilyProvider.getInstance();
      this.deviceFamilyProvider6 = app.di2.ProviderBindingFactory.create(serviceModule, homeBase1FamilyProvider);
      this.speedport4aFamilyProvider = app.device3.Speedport4aFamilyProvider.getInstance();
      this.deviceFamilyProvider7 = app.di2.RecipeFactory.create(serviceModule, speedport4aFamilyProvider);
      this.speedport4bFamilyProvider = app.device3.Speedport4bFamilyProvider.getInstance();
      this.deviceFamilyProvider8 = app.di2.RepositoryFactory.create(serviceModule, speedport4bFamilyProvider);
      this.speedportProPlusFamilyProvider = app.device3.SpeedportProPlusFamilyProvider.getInstance();
      this.deviceFamilyProvider9 = app.di2.RoomFactory.create(serviceModule, speedportProPlusFamilyProvider);
      this.speedportProFamilyProvider = app.device3.SpeedportProFamilyProvider.getInstance();
      this.deviceFamilyProvider10 = app.di2.ZoneFactory.create(serviceModule, speedportProFamilyProvider);
      this.setOfDeviceFamilyProvider = SetFactory.<app.device3.DeviceFamily>builder(10, 0).addProvider(deviceFamilyProvider).addProvider(deviceFamilyProvider2).addProvider(deviceFamilyProvider3).addProvider(deviceFamilyProvider4).addProvider(deviceFamilyProvider5).addProvider(deviceFamilyProvider6).addProvider(deviceFamilyProvider7).addProvider(deviceFamilyProvider8).addProvider(deviceFamilyProvider9).addProvider(deviceFamilyProvider10).build();
      this.gatewayEventTrackerProvider = DoubleCheck.provider(app.di2.ServiceBindingFactory.create(serviceModule, clientSessionProvider, setOfDeviceFamilyProvider));
      this.gatewaySelectionPresenterImplProvider = new Provider<app.presentation2.GatewaySelectionPresenterImpl>() {
        @Override
        public app.presentation2.GatewaySelectionPresenterImpl get() {
          return new app.presentation2.GatewaySelectionPresenterImpl(discoverDevicesProvider.get(), gatewayEventTrackerProvider.get(), activationTrackerProvider.get());
        }
      };
      this.gatewaySelectionPresenterProvider = (Provider) gatewaySelectionPresenterImplProvider;
      this.getGatewayActivationCodeProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayActivationCode_Factory.create(gatewayActivationApiProvider);
      this.getGatewayActivationStatusProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.GetGatewayActivationStatus_Factory.create(deviceV2NetworkManagerProvider);
      this.enableGatewayApplicationProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication_Factory.create(deviceV2NetworkManagerProvider, sentryHelperProvider));
      this.sendGatewayActivationCodeProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode_Factory.create(deviceV2NetworkManagerProvider, sentryHelperProvider);
      this.activationPathsProvider = DoubleCheck.provider(app.di7.PreferenceStoreFactory.create(appModule));
      this.activationParamsSelectorProvider = DoubleCheck.provider(app.activation.ActivationParamsSelector_Factory.create(app.di7.StorageFactory.create(appModule), activationPathsProvider));
      this.gatewayActivationPresenterImplProvider = new Provider<app.gateway.GatewayActivationPresenterImpl>() {
        @Override
        public app.gateway.GatewayActivationPresenterImpl get() {
          return new app.gateway.GatewayActivationPresenterImpl(discoverDevicesProvider.get(), getGatewayActivationCodeProvider.get(), getGatewayActivationStatusProvider.get(), enableGatewayApplicationProvider.get(), sendGatewayActivationCodeProvider.get(), activationParamsSelectorProvider.get(), gatewayEventTrackerProvider.get(), activationTrackerProvider.get(), sentryHelperProvider.get());
        }
      };
      this.gatewayActivationPresenterProvider = (Provider) gatewayActivationPresenterImplProvider;
      this.gatewayActivationCodeRedeemerProvider = de.meldalio.smarthomeb2c.activation.gateway.activationCode.GatewayActivationCodeRedeemer_Factory.create(gatewayActivationApiProvider);
      this.activationCodeViewModelFactoryProvider = DoubleCheck.provider(new de.meldalio.smarthomeb2c.activation.gateway.activationCode.ActivationCodeViewModelFactory_Factory(discoverDevicesProvider, gatewayActivationCodeRedeemerProvider, sendGatewayActivationCodeProvider, enableGatewayApplicationProvider, activationParamsSelectorProvider, activationTrackerProvider, sentryHelperProvider));
      this.getGatewayStateProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState_Factory.create(networkingFacadeProvider));
      this.authorizeGatewayConnectionProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection_Factory.create(gatewayAuthorizerImplProvider));
      this.gatewayActivationPresenterImplProvider2 = new Provider<Object>() {
        @Override
        public Object get() {
          var presenter = app.gateway.activation.GatewayActivationPresenterFactory.create(busProvider.get(), discoverDevicesProvider.get(), getGatewayStateProvider.get(), activationParamsSelectorProvider.get(), getGatewayActivationStatusProvider.get(), authorizeGatewayConnectionProvider.get(), betaStatusUpdaterProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get());
          app.gateway.activation.GatewayActivationPresenterMembersInjector.injectDateTimeUtils(presenter, dateTimeUtilsProvider.get());
          return injectGatewayRegistrationPresenterImpl(presenter);
        }
      };
      this.gatewayActivationPresenterProvider2 = (Provider) gatewayActivationPresenterImplProvider2;
    }

    private <T extends gateway.registration.GatewayRegistrationView> gateway.registration.GatewayRegistrationPresenterImpl<T> injectGatewayRegistrationPresenterImpl(gateway.registration.GatewayRegistrationPresenterImpl<T> instance) {
      gateway.registration.GatewayRegistrationMembersInjector.injectPluginManager(instance, newUserStoreProvider.get());
      gateway.registration.GatewayRegistrationMembersInjector.injectRegisterGatewayUseCase(instance, de.meldalio.smarthomeb2c.activation.gateway.usecases.RegisterGateway_Factory.newInstance(gatewayActivationApiProvider.get(), sentryHelperProvider.get()));
      gateway.registration.GatewayRegistrationMembersInjector.injectInstallationStatusUseCase(instance, de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetApplicationInstallationStatus_Factory.newInstance(gatewayActivationApiProvider.get()));
      gateway.registration.GatewayRegistrationMembersInjector.injectTriggerInstallationUseCase(instance, de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.TriggerApplicationInstallation_Factory.newInstance(gatewayActivationApiProvider.get()));
      gateway.registration.GatewayRegistrationMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      gateway.registration.GatewayRegistrationMembersInjector.injectDeviceModelStore(instance, gatewayEventTrackerProvider.get());
      gateway.registration.GatewayRegistrationMembersInjector.injectTracker(instance, activationTrackerProvider.get());
      return instance;
    }

    private void initialize8() {
      this.gatewayActivationSuccessViewModelProvider = new Provider<viewmodel.GatewayActivationSuccessViewModel>() {
        @Override
        public viewmodel.GatewayActivationSuccessViewModel get() {
          return new viewmodel.GatewayActivationSuccessViewModel();
        }
      };
      this.viewModelFactoryOfGatewayActivationSuccessViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<viewmodel.GatewayActivationSuccessViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<viewmodel.GatewayActivationSuccessViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(gatewayActivationSuccessViewModelProvider));
        }
      };
      this.webViewPresenterProvider = new Provider<presentation.WebViewPresenter>() {
        @Override
        public presentation.WebViewPresenter get() {
          return new presentation.WebViewPresenter();
        }
      };
      this.gatewayRegistrationPresenterOfGatewayRegistrationViewProvider = new Provider<gateway.registration.GatewayRegistrationPresenter<gateway.registration.GatewayRegistrationView>>() {
        @Override
        public gateway.registration.GatewayRegistrationPresenter<gateway.registration.GatewayRegistrationView> get() {
          return injectGatewayRegistrationPresenterImpl(new gateway.registration.GatewayRegistrationPresenterImpl<gateway.registration.GatewayRegistrationView>(busProvider.get(), discoverDevicesProvider.get(), getGatewayStateProvider.get(), authorizeGatewayConnectionProvider.get(), betaStatusUpdaterProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get()));
        }
      };
      this.heatingControlTabletPresenterProvider = new Provider<de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter>() {
        @Override
        public de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter get() {
          return new app.heating2.ProfileSettingsPresenter(heatingProfileManagerProvider.get(), deleteHeatingProfileUseCaseProvider.get(), deviceStateProvider.get(), analyticsTrackerProvider.get(), busProvider.get(), newProfileNameGeneratorProvider.get(), heatingProfileTypeResolverProvider.get(), profileNameValidatorProvider.get(), homePresenceProvider.get(), heatingProfileRemoverProvider.get(), heatingProfileActivatorProvider.get(), sentryHelperProvider.get());
        }
      };
      this.thermostatRoomProviderProvider = DoubleCheck.provider(app.heating3.RemoteStatusMapperFactory.create(deviceRegistryProvider));
      this.heatingTriggerSubmitterProvider = app.heating.submit.GatewayFactory.create(networkingFacadeProvider, heatingRepositoryProvider, thermostatRoomProviderProvider);
      this.heatingCopyViewModelProvider = app.heating.schedule.HeatingCopyDayViewModelFactory.create(dateTimeUtilsProvider, heatingRepositoryProvider, heatingUtilsProvider, utilsProvider, heatingTriggerSubmitterProvider);
      this.viewModelFactoryOfHeatingCopyViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.schedule.HeatingCopyViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.schedule.HeatingCopyViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingCopyViewModelProvider));
        }
      };
      this.roomListPresenterProvider2 = new Provider<app.heating2.RoomListPresenter>() {
        @Override
        public app.heating2.RoomListPresenter get() {
          return new app.heating2.RoomListPresenter(heatingProfileManagerProvider.get(), deviceStateProvider.get(), dateTimeUtilsProvider.get());
        }
      };
      this.roomListViewProvider = (Provider) roomListPresenterProvider2;
      this.heatingCopyRoomViewModelProvider = new Provider<app.heating.copy.CopyRoomViewModel>() {
        @Override
        public app.heating.copy.CopyRoomViewModel get() {
          return new app.heating.copy.CopyRoomViewModel(thermostatRoomProviderProvider.get(), heatingRepositoryProvider.get(), utilsProvider.get(), heatingTriggerSubmitterProvider.get());
        }
      };
      this.viewModelFactoryOfHeatingCopyRoomViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.copy.CopyRoomViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.heating.copy.CopyRoomViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingCopyRoomViewModelProvider));
        }
      };
      this.roomSelectionPresenterProvider = new Provider<app.heating2.RoomSelectionPresenter>() {
        @Override
        public app.heating2.RoomSelectionPresenter get() {
          return new app.heating2.RoomSelectionPresenter(heatingProfileManagerProvider.get(), deviceStateProvider.get());
        }
      };
      this.roomSelectionViewProvider = (Provider) roomSelectionPresenterProvider;
      this.heatingTemperatureDefaultsProvider = app.heating.submit.ErrorReporterFactory.create(heatingRepositoryProvider, sentryHelperProvider);
      this.heatingTriggerAdderProvider = app.heating.submit.StorageFactory.create(heatingRepositoryProvider, heatingTriggerSubmitterProvider);
      this.heatingTriggerRemoverProvider = app.heating.submit.CoordinatorFactory.create(heatingRepositoryProvider, heatingTriggerSubmitterProvider);
      this.heatingProfileCheckerProvider = DoubleCheck.provider(app.heating.submit.ServiceFactory.create(heatingRepositoryProvider));
      this.heatingProfileTypeResolverProvider = app.heating.profile2.StateDependencyFactory.create(heatingRepositoryProvider);
      this.heatingProfileRemoverProvider = app.heating.profile2.NetworkQueryFactory.create(networkingFacadeProvider, heatingRepositoryProvider);
      this.heatingProfileActivatorProvider = app.heating3.NetworkMapperFactory.create(networkingFacadeProvider, heatingProfileUpdaterProvider);
      this.heatingPopEventsProvider = DoubleCheck.provider(app.heating.submit.EmptyStateFactory.create());
      this.heatingTriggerViewModelProvider = app.heating.di.HeatingTriggerFactory.create(heatingTemperatureDefaultsProvider, heatingTriggerAdderProvider, heatingTriggerRemoverProvider, heatingProfileCheckerProvider, heatingProfileTypeResolverProvider, heatingProfileRemoverProvider, heatingProfileActivatorProvider, homePresenceProvider, heatingPopEventsProvider, sentryHelperProvider);
      this.viewModelFactoryOfHeatingTriggerViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingTriggerViewModelProvider));
        }
      };
      this.deleteHeatingProfileUseCaseProvider = app.heating.profile2.ArrivalViewModelFactory.create(heatingProfileTypeResolverProvider, heatingProfileActivatorProvider, heatingProfileRemoverProvider, homePresenceProvider);
      this.newProfileNameGeneratorProvider = app.heating.profile2.ContextDependencyFactory.create(contextProvider, heatingRepositoryProvider);
      this.createHeatingProfileProvider = app.heating.profile2.NetworkCommandFactory.create(networkingFacadeProvider, thermostatRoomProviderProvider);
      this.renameHeatingProfileProvider = app.heating.profile2.NetworkingOnlyFactory.create(networkingFacadeProvider);
      this.profileNameValidatorProvider = app.heating.profile2.ContextAndStateFactory.create(heatingRepositoryProvider, contextProvider);
      this.roomTriggerMatcherProvider = app.heating.submit.ListenerFactory.create(heatingRepositoryProvider);
      this.roomTriggerEmptyCheckerProvider = DoubleCheck.provider(app.heating.submit.ScenarioFactory.create(heatingRepositoryProvider));
      this.profileControlViewModelProvider = new Provider<de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel get() {
          return new de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel(busProvider.get(), thermostatRoomProviderProvider.get(), deleteHeatingProfileUseCaseProvider.get(), newProfileNameGeneratorProvider.get(), createHeatingProfileProvider.get(), renameHeatingProfileProvider.get(), sentryHelperProvider.get(), heatingTriggerSubmitterProvider.get(), profileNameValidatorProvider.get(), heatingProfileTypeResolverProvider.get(), heatingPopEventsProvider.get(), roomTriggerMatcherProvider.get(), roomTriggerEmptyCheckerProvider.get());
        }
      };
      this.viewModelFactoryOfProfileControlViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.control.ProfileControlViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(profileControlViewModelProvider));
        }
      };
      this.heatingLevelFormatterProvider = app.heating3.TimeMapperFactory.create(heatingRepositoryProvider, dateTimeUtilsProvider);
      this.heatingProfileViewModelProvider2 = app.heating.injection.HeatingProfilesViewModelFactory.create(heatingProfileManagerProvider, deviceRepositoryProvider, preferencesProviderProvider, homePresenceProvider, heatingUtilsProvider, utilsProvider, heatingProfileActivatorProvider, heatingProfileRemoverProvider, busProvider, profileViewModelMapperProvider, heatingProfileTypeResolverProvider, thermostatRoomProviderProvider, heatingLevelFormatterProvider);
      this.viewModelFactoryOfHeatingProfileViewModelProvider2 = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(heatingProfileViewModelProvider2));
        }
      };
      this.basePresenterProvider2 = new Provider<heating.ui.DateLabelFormatter>() {
        @Override
        public heating.ui.DateLabelFormatter get() {
          return new heating.ui.DateLabelFormatter();
        }
      };
      this.remoteControlsViewProvider = new Provider<app.heating2.RemoteControlsView>() {
        @Override
        public app.heating2.RemoteControlsView get() {
          return new app.heating2.HeatingSettingsPresenter(deviceApiProvider.get(), heatingProfileManagerProvider.get(), ruleManagerProvider.get(), heatingProfileActivatorProvider.get(), preferencesProviderProvider.get(), busProvider.get(), rxUtilsProvider.get(), sentryHelperProvider.get());
        }
      };
      this.helpViewModelProvider = de.meldalio.smarthomeb2c.commons.help_section.HelpFragmentFactory.create();
      this.viewModelFactoryOfHelpViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.HelpViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.HelpViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(helpViewModelProvider));
        }
      };
      this.baseApiProvider3 = new Provider<links.LinkUtils>() {
        @Override
        public links.LinkUtils get() {
          return new links.LinkUtils(contextProvider.get());
        }
      };
      this.onDemandLoggingPreferenceProvider = app.logging2.OnDemandLoggingFactory.create(preferencesProviderProvider);
      this.logfileSenderProvider = new Provider<app.logging2.LogfileSender>() {
        @Override
        public app.logging2.LogfileSender get() {
          return new app.logging2.LogfileSender(logConfiguratorProvider.get());
        }
      };
      this.virtualResidentPresenterProvider = new Provider<residents.VirtualResidentPresenter>() {
        @Override
        public residents.VirtualResidentPresenter get() {
          return residents.VirtualResidentPresenterFactory.create(busProvider.get(), houseSitterManagerProvider.get(), deviceApiProvider.get(), homePresenceProvider.get(), utilsProvider.get());
        }
      };
      this.virtualResidentContractProvider = (Provider) virtualResidentPresenterProvider;
      this.houseSitterPresenterProvider = new Provider<residents.HouseSitterPresenter>() {
        @Override
        public residents.HouseSitterPresenter get() {
          return residents.HouseSitterPresenterFactory.create(busProvider.get(), houseSitterManagerProvider.get(), deviceApiProvider.get(), homePresenceProvider.get(), utilsProvider.get());
        }
      };
      this.houseSitterContractProvider = (Provider) houseSitterPresenterProvider;
      this.itemCommandServiceProvider = DoubleCheck.provider(app.di.ItemCommandServiceFactory.create(gatewayRESTCallerProvider));
      this.resourceResolverProvider = app.devices4.ResourceResolverFactory.create(contextProvider);
      this.screenModelMapperProvider = app.di.ItemHandlerFactory.create(servicesModule, resourceResolverProvider);
      this.itemViewModelProvider = de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModelFactory.create(deviceRepositoryProvider, itemCommandServiceProvider, observableOfItemUpdatedEventProvider, resourceResolverProvider, screenModelMapperProvider, sentryHelperProvider);
      this.viewModelFactoryOfItemViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(itemViewModelProvider));
        }
      };
      this.remoteConfigTextsProvider = app.remoteconfig.RemoteConfigTextsFactory.create(contextProvider, scenesManagerProvider);
      this.remoteDevicePairingPresenterProvider = new Provider<app.remoteconfig.RemoteDevicePairingPresenter>() {
        @Override
        public app.remoteconfig.RemoteDevicePairingPresenter get() {
          return app.remoteconfig.RemoteDevicePairingPresenterFactory.newInstance(deviceRegistryProvider.get(), utilsProvider.get(), busProvider.get(), remoteConfigTextsProvider.get(), remoteConfigManagerProvider.get(), scenesManagerProvider.get());
        }
      };
      this.remoteConfigPresenterProvider = (Provider) remoteDevicePairingPresenterProvider;
      this.roomDetailsPresenterProvider = new Provider<app.heating2.RoomDetailsPresenter>() {
        @Override
        public app.heating2.RoomDetailsPresenter get() {
          return new app.heating2.RoomDetailsPresenter(busProvider.get(), heatingProfileManagerProvider.get());
        }
      };
      this.roomDetailsViewProvider = (Provider) roomDetailsPresenterProvider;
      this.thermostatModeConverterProvider = app.thermal.convert.SessionFactory.getInstance();
      this.temperatureCodeMapperProvider = app.thermal.convert.ServiceFactory.getInstance();
      this.temperatureLevelFormatterProvider = app.heating.submit.ConfigurationFactory.create(heatingRepositoryProvider, temperatureFormatterProvider);
      this.timeFormatterProvider2 = app.thermal.convert.StateFactory.getInstance();
      this.temperatureMapperProvider = new Provider<heating.ui.TemperatureMapper>() {
        @Override
        public heating.ui.TemperatureMapper get() {
          return new heating.ui.TemperatureMapper(thermostatModeConverterProvider.get(), temperatureCodeMapperProvider.get(), temperatureLevelFormatterProvider.get(), timeFormatterProvider2.get());
        }
      };
      this.carryoverMapperProvider = new Provider<heating.ui.CarryoverMapper>() {
        @Override
        public heating.ui.CarryoverMapper get() {
          return new heating.ui.CarryoverMapper(temperatureLevelFormatterProvider.get());
        }
      };
      this.heatingScheduleProviderProvider = DoubleCheck.provider(app.heating.submit.TimeAwareFactory.create(heatingRepositoryProvider, dateTimeUtilsProvider, temperatureMapperProvider, carryoverMapperProvider));
      this.lorneViaViewModelProvider = new Provider<de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel>() {
        @Override
        public de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel get() {
          return new de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel(heatingScheduleProviderProvider.get(), busProvider.get(), analyticsTrackerProvider.get());
        }
      };
      this.viewModelFactoryOfLorneViaViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(lorneViaViewModelProvider));
        }
      };
      this.dataPrivacyZipProvider2 = new Provider<privacypolicy.DataPrivacyZip>() {
        @Override
        public privacypolicy.DataPrivacyZip get() {
          return new privacypolicy.DataPrivacyZip(contextProvider.get(), privacyPolicyStorageProvider.get());
        }
      };
      this.thermalControlViewModelProvider = app.thermal.ui.MoreScreensViewModelFactory.create(featureFlagsProvider, preferencesProviderProvider, liveDataOfBooleanProvider, deviceApiProvider, utilsProvider, freemiumAvailabilityProvider, upgradeToPremiumLinkBuilderProvider, newsUseCaseProvider, customerFederationCacheProvider);
      this.viewModelFactoryOfThermalControlViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.thermal.ui.ThermalControlViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.thermal.ui.ThermalControlViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(thermalControlViewModelProvider));
        }
      };
      this.selectionViewModelProvider = selection.SelectionViewModelFactory.create(behaviorSubjectOfSelectionOfAnyProvider);
      this.viewModelFactoryOfSelectionViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(selectionViewModelProvider));
        }
      };
      this.newsDetailsViewModelProvider = app.news.NewsDetailsViewModelFactory.create();
      this.viewModelFactoryOfNewsDetailsViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.news.details.NewsDetailsViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(newsDetailsViewModelProvider));
        }
      };
      this.checkBackendConnectionProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.activation.gateway.usecases.CheckBackendConnection_Factory.create(mobileClientProvider));
      this.backendConnectionPresenterImplProvider = new Provider<backend.connection.BackendConnectionPresenterImpl>() {
        @Override
        public backend.connection.BackendConnectionPresenterImpl get() {
          return backend.connection.BackendConnectionPresenterFactory.create(checkBackendConnectionProvider.get(), gatewayEventTrackerProvider.get(), activationTrackerProvider.get(), stringResourcesProvider.get());
        }
      };
      this.backendConnectionPresenterProvider = (Provider) backendConnectionPresenterImplProvider;
      this.connectionViewModelProvider = connection.ManagerFactory.create(networkManagerProvider, activationTrackerProvider);
      this.viewModelFactoryOfConnectionViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<connection.ConnectionViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<connection.ConnectionViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(connectionViewModelProvider));
        }
      };
      this.selectionActiveViewModelProvider = selection.SelectionActiveViewModelFactory.create(behaviorSubjectOfSelectionOfAnyProvider);
      this.viewModelFactoryOfSelectionActiveViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionActiveViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<selection.SelectionActiveViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(selectionActiveViewModelProvider));
        }
      };
      this.setOfSilentPushHandlerProvider = SetFactory.<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>builder(7, 0).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.DeepLinkRouter(contextProvider.get(), deepLinkParser2Provider.get(), deepLinkParserProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushProcessor(DoubleCheck.lazy(eventListenerManagerProvider), DoubleCheck.lazy(homePresenceProvider), DoubleCheck.lazy(widgetUtilsProvider), DoubleCheck.lazy(scenesManagerProvider));
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.GatewayReadyIntentHandler(contextProvider.get(), pushRegistrationManagerProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageIntentHandler(moEngageManagerProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.SceneIntentHandler(contextProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.BarcodeIntentHandler(contextProvider.get());
        }
      }).addProvider(new Provider<de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.pushmessaging.SilentPushHandler get() {
          return new de.meldalio.smarthomeb2c.commons.pushmessaging.WebUrlIntentHandler(contextProvider.get(), webUtilsProvider.get(), notificationHelperProvider.get());
        }
      }).build();
      this.getBasicBookingDataProvider = de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData_Factory.create(featureFlagsProvider, stringResourcesProvider);
      this.deepLinkParser2Provider = de.meldalio.smarthomeb2c.commons.util.DeepLinkParserFactory.getInstance();
      this.bookingDataValidatorProvider = activation.redeem.ActivityFactoryProvider.getInstance();
      this.authenticationTrackerProvider = DoubleCheck.provider((Provider<analytics.tracking.AuthenticationTracker>) new Provider<analytics.tracking.AuthenticationTracker>() {
        @Override
        public analytics.tracking.AuthenticationTracker get() {
          return new analytics.tracking.AuthenticationTracker(eventTrackerProvider.get());
        }
      });
      this.formTemplateGeneratorProvider = service.factories.ServiceFactory.create(contextProvider);
      this.bookingRedeemViewModelProvider = activation.redeem.RedeemBookingFactory.create(getBasicBookingDataProvider, gatewayActivationCodeRedeemerProvider, deepLinkParser2Provider, bookingDataValidatorProvider, authenticationTrackerProvider, networkManagerProvider, formTemplateGeneratorProvider);
      this.viewModelFactoryOfBookingRedeemViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<activation.redeem.BookingRedeemViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<activation.redeem.BookingRedeemViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(bookingRedeemViewModelProvider));
        }
      };
      this.gatewayDiscoveryPresenterImplProvider = new Provider<gateway.discovery.GatewayDiscoveryPresenterImpl>() {
        @Override
        public gateway.discovery.GatewayDiscoveryPresenterImpl get() {
          return gateway.discovery.GatewayDiscoveryPresenterFactory.create(discoverDevicesProvider.get(), customerInfoApi2Provider.get(), pushRegistrationManagerProvider.get(), gatewayEventTrackerProvider.get(), activationTrackerProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get(), featureFlagsProvider.get());
        }
      };
      this.gatewayDiscoveryPresenterProvider2 = (Provider) gatewayDiscoveryPresenterImplProvider;
      this.deviceEventCacheUpdaterProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.service.DeviceEventCacheUpdater_Factory.create(deviceRegistryProvider, deviceRegistry2Provider, utilsProvider));
      this.updateClimateControlFromEventProvider = de.meldalio.smarthomeb2c.devices.climatecontrol.eventing.UpdateClimateControlFromEvent_Factory.create();
      this.updateDeviceFromEventProvider = (Provider) updateClimateControlFromEventProvider;
      this.setOfUpdateDeviceFromEventProvider = SetFactory.<de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent>builder(9, 0).addProvider(updateDeviceFromEventProvider).addProvider((Provider) updateCameraFromEventProvider).addProvider((Provider) harmony.device.HarmonyDeviceUpdaterFactory.getInstance()).addProvider((Provider) de.meldalio.smarthomeb2c.commons.service.UpdateVehicleDeviceFromEvent_Factory.create()).addProvider((Provider) app.device.update.MowerDeviceUpdaterFactory.getInstance()).addProvider((Provider) app.device.update.IrrigationDeviceUpdaterFactory.create(busProvider)).addProvider((Provider) eventing.updates.TriggerTypesUpdaterFactory.getInstance()).addProvider((Provider) app.devices.update.GatewayHolderFactory.create(deviceRepositoryProvider)).addProvider((Provider) app.viewmodel2.LiveDataFactory.create(mutableLiveDataOfBooleanProvider, deviceRepositoryProvider)).build();
      this.smartHomeServiceHelperProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.service.SmartHomeServiceHelper_Factory.create(deviceEventCacheUpdaterProvider, heatingProfileManagerProvider, homeStateApiProvider, houseSitterManagerProvider, deviceRegistryProvider, alarmSystemManagerProvider, dashboardSyncProvider, notificationRepositoryProvider, preferencesProviderProvider, homePresenceProvider, scenesManagerProvider, remoteConfigManagerProvider, utilsProvider, queryManagerProvider, boxConfigurationManagerProvider, setOfUpdateDeviceFromEventProvider, favoritesManagerProvider, camerasStateStoreProvider, deviceApiProvider, busProvider, countdownTimerProvider, remoteControlButtonHandlerProvider));
      this.platformStateEventListenerProvider = new Provider<platform.PlatformStateEventListener>() {
        @Override
        public platform.PlatformStateEventListener get() {
          return new platform.PlatformStateEventListener(contextProvider.get());
        }
      };
      this.behaviorSubjectOfItemStateUpdateEventProvider = DoubleCheck.provider((Provider) app.di7.ItemStateUpdateEventsFactory.create(appModule));
      this.behaviorSubjectOfThingUpdatedEventProvider = DoubleCheck.provider(app.di7.ThingUpdatedEventsFactory.create(appModule));
      this.eventListenerManagerProvider = DoubleCheck.provider(de.meldalio.smarthomeb2c.commons.service.EventListenerManager_Factory.create(contextProvider, mobileClientProvider, smartHomeServiceHelperProvider, networkManagerProvider, busProvider, rxUtilsProvider, sentryHelperProvider, platformStateEventListenerProvider, behaviorSubjectOfItemStateUpdateEventProvider, behaviorSubjectOfThingUpdatedEventProvider, dashboardSyncProvider));
    }

    private void initialize9() {
      this.deviceRepositoryProvider2 = DoubleCheck.provider(app.di6.StoreFactory.create(eventTrackerProvider));
      this.deepLinkParserProvider = DoubleCheck.provider(app.di7.ApplicationSettingsFactory.create(appModule));
      this.startBasicBookingViewModelProvider = activation.redeem.StartBookingFactory.create(getBasicBookingDataProvider, deviceRepositoryProvider2, deepLinkParserProvider, deepLinkParser2Provider, networkManagerProvider, formTemplateGeneratorProvider);
      this.viewModelFactoryOfStartBasicBookingViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(startBasicBookingViewModelProvider));
        }
      };
      this.featureFlagsSwitcherProvider = DoubleCheck.provider((Provider<de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher>) new Provider<de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher get() {
          return app.di7.FeatureFlagsSwitcherFactory.provideFeatureFlagsSwitcher(appModule);
        }
      });
      this.authRepositoryProvider = licenseCheckerProvider;
      this.deviceRepositoryProvider3 = new Provider<app.data.DeviceRepository>() {
        @Override
        public app.data.DeviceRepository get() {
          return new app.data.DeviceRepository(eventTrackerProvider.get());
        }
      };
      this.wizardPresenterProvider = wizard.injection.WizardViewModelFactoryProvider.create(preferencesProviderProvider, dataPrivacyConsentProvider, deviceRepositoryProvider);
      this.viewModelFactoryOfWizardPresenterProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(wizardPresenterProvider));
        }
      };
      this.mowerViewModelProvider = new Provider<mower.MowerViewModel>() {
        @Override
        public mower.MowerViewModel get() {
          return new mower.MowerViewModel(deviceRepositoryProvider.get(), new mower.MowerController(networkingFacadeProvider.get(), utilsProvider.get()), busProvider.get());
        }
      };
      this.viewModelFactoryOfMowerViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<mower.MowerViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<mower.MowerViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(mowerViewModelProvider));
        }
      };
      this.harmonyActivityControllerProvider = app.harmony.HarmonyActivityControllerFactory.create(networkingFacadeProvider, utilsProvider);
      this.harmonyAvViewModelProvider = de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModelFactory.create(deviceRepositoryProvider, harmonyActivityControllerProvider, busProvider);
      this.viewModelFactoryOfHarmonyAvViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(harmonyAvViewModelProvider));
        }
      };
      this.deviceDetailViewModelProvider = switches.DeviceDetailViewModelFactory.create(deviceRepositoryProvider, harmonyActivityControllerProvider, busProvider);
      this.viewModelFactoryOfDeviceDetailViewModelProvider = new Provider<de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switches.DeviceDetailViewModel>>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<switches.DeviceDetailViewModel> get() {
          return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(deviceDetailViewModelProvider));
        }
      };
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(87)
          .put(de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment.class, (javax.inject.Provider) cameraOverviewSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment.class, (javax.inject.Provider) cameraTriggerSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment.class, (javax.inject.Provider) deviceDetailsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment.class, (javax.inject.Provider) switchDeviceFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment.class, (javax.inject.Provider) triggerListFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment.class, (javax.inject.Provider) triggerSelectionSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment.class, (javax.inject.Provider) accountRegistrationSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity.class, (javax.inject.Provider) activateLocalAccessActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment.class, (javax.inject.Provider) appManagementFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity.class, (javax.inject.Provider) commonUiSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity.class, (javax.inject.Provider) conversationActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment.class, (javax.inject.Provider) conversationFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment.class, (javax.inject.Provider) conversationHistorySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity.class, (javax.inject.Provider) credentialsScreenSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment.class, (javax.inject.Provider) dataPrivacyDetailsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment.class, (javax.inject.Provider) dataPrivacyInAppFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment.class, (javax.inject.Provider) dataPrivacySettingsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment.class, (javax.inject.Provider) deviceMonitorDetailsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment.class, (javax.inject.Provider) deviceSelectionSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment.class, (javax.inject.Provider) devicesMonitorConfigSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment.class, (javax.inject.Provider) favoritesSelectionFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.migration.FederateAccountDialog.class, (javax.inject.Provider) federateAccountDialogSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment.class, (javax.inject.Provider) foundGatewaySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment.class, (javax.inject.Provider) foundSpeedPortSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment.class, (javax.inject.Provider) gatewayActivationCodeSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment.class, (javax.inject.Provider) gatewayActivationSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment.class, (javax.inject.Provider) gatewayActivationSuccessFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment.class, (javax.inject.Provider) gatewayActivationWebViewFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment.class, (javax.inject.Provider) gatewayQRScannerFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment.class, (javax.inject.Provider) gatewayRegistrationFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment.class, (javax.inject.Provider) gatewayRegistrationOptionsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment.class, (javax.inject.Provider) gatewaySetupWebViewFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment.class, (javax.inject.Provider) heatingControlTabletFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment.class, (javax.inject.Provider) heatingCopyDayFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog.class, (javax.inject.Provider) heatingCopyDaysTabletDialogSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment.class, (javax.inject.Provider) heatingCopyRoomFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog.class, (javax.inject.Provider) heatingCopyRoomsTabletSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment.class, (javax.inject.Provider) heatingEditTemperatureSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment.class, (javax.inject.Provider) heatingEditTimeSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment.class, (javax.inject.Provider) heatingProfileControlSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment.class, (javax.inject.Provider) heatingProfilesOverviewSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment.class, (javax.inject.Provider) heatingSettingsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.help_section.HelpFragment.class, (javax.inject.Provider) helpFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment.class, (javax.inject.Provider) homeBaseSettingsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment.class, (javax.inject.Provider) homeBaseSetupInstructionsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog.class, (javax.inject.Provider) houseSitterDetailsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment.class, (javax.inject.Provider) houseSitterInjectorFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment.class, (javax.inject.Provider) itemLevelBSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog.class, (javax.inject.Provider) keyDevicePairingDialogInjectorFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment.class, (javax.inject.Provider) licenseDetailsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment.class, (javax.inject.Provider) licenseListFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog.class, (javax.inject.Provider) localGatewayDiscoveryDialogSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment.class, (javax.inject.Provider) lorneViaControlSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment.class, (javax.inject.Provider) lorneViaSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity.class, (javax.inject.Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment.class, (javax.inject.Provider) manageDevicesSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.navigation.MoreScreensFragment.class, (javax.inject.Provider) moreScreensSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment.class, (javax.inject.Provider) multiSelectionHeaderSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment.class, (javax.inject.Provider) myAccountFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment.class, (javax.inject.Provider) newsDetailsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment.class, (javax.inject.Provider) noGatewayFoundFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity.class, (javax.inject.Provider) noNewRegistrationActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment.class, (javax.inject.Provider) noWifiConnectionFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment.class, (javax.inject.Provider) pairingWizardFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment.class, (javax.inject.Provider) popupHeaderContainerFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment.class, (javax.inject.Provider) problematicDevicesDetailsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService.class, (javax.inject.Provider) pushMessageIntentServiceSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver.class, (javax.inject.Provider) pushMessageReceiverSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity.class, (javax.inject.Provider) redeemBasicBookingActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.RedirectActivity.class, (javax.inject.Provider) redirectActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment.class, (javax.inject.Provider) searchingGatewayFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment.class, (javax.inject.Provider) setupInstructionsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment.class, (javax.inject.Provider) smarthomeDashboardSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService.class, (javax.inject.Provider) smarthomeJobIntentServiceSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment.class, (javax.inject.Provider) speedPortSetupInstructionsFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity.class, (javax.inject.Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity.class, (javax.inject.Provider) startBasicBookingActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity.class, (javax.inject.Provider) switchProfileActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity.class, (javax.inject.Provider) telekomLoginActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment.class, (javax.inject.Provider) voiceDataUsageAgreementFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment.class, (javax.inject.Provider) voiceSettingsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment.class, (javax.inject.Provider) welcomeRecommendationSuccessSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity.class, (javax.inject.Provider) wizardActivitySubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment.class, (javax.inject.Provider) mowerFragmentSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment.class, (javax.inject.Provider) avDetailsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment.class, (javax.inject.Provider) nonAvDetailsSubcomponentFactoryProvider)
          .put(de.meldalio.smarthomeb2c.commons.security.SecurityFragment.class, (javax.inject.Provider) (javax.inject.Provider<AndroidInjector.Factory<de.meldalio.smarthomeb2c.commons.security.SecurityFragment>>) () -> fragment -> this::injectSecurityFragment)
          .build();
    }

    @Override
    public void injectDashboardComponent(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment appFragment) {
      injectSmarthomeDashboardFragment(appFragment);
    }

    @Override
    public void injectSensorComponent(de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment sensorDeviceFragment) {
      injectSensorDeviceFragment(sensorDeviceFragment);
    }

    @Override
    public void injectDeviceListComponent(app.dashboard.DashboardAdapter.ToggleViewHolder viewHolder) {
      injectToggleViewHolder(viewHolder);
    }

    @Override
    public void injectSensorComponent(app.ui.devices.SingleDeviceViewHolder singleDeviceViewHolder) {
      injectSingleDeviceViewHolder(singleDeviceViewHolder);
    }

    @Override
    public void injectMainMenuActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity mainMenuActivity) {
      injectMainMenuActivity2(mainMenuActivity);
    }

    @Override
    public void injectCameraDetailsFragmentRemote(de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote cameraDetailsFragmentRemote) {
      injectCameraDetailsFragmentRemote2(cameraDetailsFragmentRemote);
    }

    @Override
    public void injectRemoteDialog(remotecontrol.RemoteControlDialogFragment remoteControlDialogFragment) {
      injectRemoteControlDialogFragment(remoteControlDialogFragment);
    }

    @Override
    public void injectUpdateWidgetsWorker(de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetsWorker updateWidgetsWorker) {
      injectUpdateWidgetsWorker2(updateWidgetsWorker);
    }

    @Override
    public void injectLocalHomebaseDialog(de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog localHomebaseDialog) {
      injectLocalHomebaseDialog2(localHomebaseDialog);
    }

    @Override
    public void injectAbstractLightDetailDialog(de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog abstractLightDetailDialog) {
      injectAbstractLightDetailDialog2(abstractLightDetailDialog);
    }

    @Override
    public app.di7.DeviceFragmentInjector createGeofenceInjector(app.di7.PresenterBindingModule presenterBindingModule) {
      Preconditions.checkNotNull(presenterBindingModule);
      return new DeviceFragmentInjectorImpl(appComponentImpl, presenterBindingModule);
    }

    @Override
    public app.devices.items2.MapperProvider createNotificationInjector(app.devices.items2.MapperModule module) {
      Preconditions.checkNotNull(module);
      return new MapperProviderImpl(appComponentImpl, module);
    }

    @Override
    public app.di7.WidgetFragmentInjector createWidgetInjector(app.di7.WidgetPresenterModule module) {
      Preconditions.checkNotNull(module);
      return new WidgetFragmentInjectorImpl(appComponentImpl, module);
    }

    @Override
    public app.di7.LevelBInjector createSensorInjector(app.di7.RemoteControlModule2 remoteControlModule2) {
      Preconditions.checkNotNull(remoteControlModule2);
      return new LevelBInjectorImpl(appComponentImpl, remoteControlModule2);
    }

    @Override
    public app.applets.DeviceListProvider createMinutePickerInjector(app.applets.DeviceListBuilder deviceListBuilder) {
      Preconditions.checkNotNull(deviceListBuilder);
      return new DeviceListProviderImpl(appComponentImpl, deviceListBuilder);
    }

    @Override
    public app.di7.FragmentInjector createAlarmInjector(app.di7.AlarmPresenterModule module) {
      Preconditions.checkNotNull(module);
      return new FragmentInjectorImpl(appComponentImpl, module);
    }

    @Override
    public app.di7.DeviceDetailsInjector createSensorDetailsInjector(app.di7.PresenterProvisionModule deviceScreenModule) {
      Preconditions.checkNotNull(deviceScreenModule);
      return new DeviceDetailsInjectorImpl(appComponentImpl, deviceScreenModule);
    }

    @Override
    public app.di7.FragmentMembersInjector createRemoteControlInjector(app.di7.RemoteControlModule module) {
      Preconditions.checkNotNull(module);
      return new FragmentMembersInjectorImpl(appComponentImpl, module);
    }

    @Override
    public app.di7.CameraInjector createCameraInjector(app.di7.CameraModule module) {
      Preconditions.checkNotNull(module);
      return new CameraInjectorImpl(appComponentImpl, module);
    }

    @Override
    public app.di7.DetailsInjector createDetailsInjector(app.di7.DetailsModule module) {
      Preconditions.checkNotNull(module);
      return new DetailsInjectorImpl(appComponentImpl, module);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.BraderoApplication instance) {
      injectBraderoApplication(instance);
    }

    @Override
    public void injectWebviewActivity(de.meldalio.smarthomeb2c.commons.ui.WebviewActivity webviewActivity) {
      injectWebviewActivity2(webviewActivity);
    }

    @Override
    public void injectSmallWidget(de.meldalio.smarthomeb2c.commons.widget.SmallWidget widget) {
      injectSmallWidget2(widget);
    }

    @Override
    public void injectBigWidget(de.meldalio.smarthomeb2c.commons.widget.BigWidget widget) {
      injectBigWidget2(widget);
    }

    @Override
    public void injectCheckPlatformStateActivity(de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity activity) {
      injectCheckPlatformStateActivity2(activity);
    }

    @Override
    public void injectProfileWidgetBroadcastReceiver(de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver receiver) {
      injectProfileWidgetBroadcastReceiver2(receiver);
    }

    @Override
    public void injectSituationsWidgetBroadcastReceiver(de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver receiver) {
      injectSituationsWidgetBroadcastReceiver2(receiver);
    }

    @Override
    public void injectMonitorStatesBottomSheet(de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet bottomSheet) {
      injectMonitorStatesBottomSheet2(bottomSheet);
    }

    @Override
    public void injectMessageSettingsFragment(de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment fragment) {
      injectMessageSettingsFragment2(fragment);
    }

    @Override
    public void injectPushMessagingReceiver(de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngagePushListener pushListener) {
      injectMoEngagePushListener(pushListener);
    }

    @Override
    public void injectLanguageBroadcastReceiver(de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiver languageBroadcastReceiver) {
      injectLanguageBroadcastReceiver2(languageBroadcastReceiver);
    }

    @Override
    public void injectRemoteSelectionFragment(de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionFragment remoteSelectionFragment) {
      injectRemoteSelectionFragment2(remoteSelectionFragment);
    }

    @Override
    public void injectStartScreenActivityRx(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx startScreenActivity) {
      injectStartScreenActivityRx2(startScreenActivity);
    }

    @Override
    public void injectDarkModePreferenceActivity(de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity activity) {
      injectDarkModePreferenceActivity2(activity);
    }

    @Override
    public void injectNumpad(de.meldalio.smarthomeb2c.commons.view.Numpad numpad) {
      injectNumpad2(numpad);
    }

    @Override
    public void injectHeatingWeekView(de.meldalio.smarthomeb2c.heating.widgets.HeatingWeekView heatingWeekView) {
      injectHeatingWeekView2(heatingWeekView);
    }

    @Override
    public void injectFreemiumFragment(de.meldalio.smarthomeb2c.freemium.FreemiumFragment freemiumFragment) {
      injectFreemiumFragment2(freemiumFragment);
    }

    @Override
    public void injectHeatingPointDetails(de.meldalio.smarthomeb2c.heating.widgets.HeatingPointDetails heatingPointDetails) {
      injectHeatingPointDetails2(heatingPointDetails);
    }

    @Override
    public void injectReenableGeofencingService(de.meldalio.smarthomeb2c.arrival.ReenableGeofencingService reenableGeofencingService) {
      injectReenableGeofencingService2(reenableGeofencingService);
    }

    @Override
    public void injectVlcView(de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcView vlcView) {
      injectVlcView2(vlcView);
    }

    @Override
    public void injectCustomWebViewFragment(de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment fragment) {
      injectCustomWebViewFragment2(fragment);
    }

    @Override
    public void injectGeofenceTransitionsIntentService(de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsIntentService geofenceTransitionsIntentService) {
      injectGeofenceTransitionsIntentService2(geofenceTransitionsIntentService);
    }

    @Override
    public void injectOptionPickerBottomSheetFragment(de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment optionPickerBottomSheetFragment) {
      injectOptionPickerBottomSheetFragment2(optionPickerBottomSheetFragment);
    }

    @Override
    public void injectTimePicker(de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker timePicker) {
      injectTimePicker2(timePicker);
    }

    @Override
    public void injectMomentOfDayPicker(de.meldalio.smarthomeb2c.situations.view.MomentOfDayPicker momentOfDayPicker) {
      injectMomentOfDayPicker2(momentOfDayPicker);
    }

    @Override
    public void injectPresenceHeatingProfileSelectionFragment(de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment presenceHeatingProfileSelectionFragment) {
      injectPresenceHeatingProfileSelectionFragment2(presenceHeatingProfileSelectionFragment);
    }

    @Override
    public void injectAlarmView(de.meldalio.smarthomeb2c.alarm.view.AlarmView alarmView) {
      injectAlarmView2(alarmView);
    }

    @Override
    public void injectDefaultWebviewFragment(de.meldalio.smarthomeb2c.commons.fragment.DefaultWebviewFragment fragment) {
      injectDefaultWebviewFragment2(fragment);
    }

    @Override
    public void injectBraderoButton(de.meldalio.uikit.button.BraderoButton braderoButton) {
      injectBraderoButton2(braderoButton);
    }

    @Override
    public void injectTextStyle1EditTextView(de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView textStyle1EditTextView) {
      injectTextStyle1EditTextView2(textStyle1EditTextView);
    }

    @Override
    public void injectGenericMinutePickerFragment(de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment genericMinutePickerFragment) {
      injectGenericMinutePickerFragment2(genericMinutePickerFragment);
    }

    @Override
    public void injectInfoMenuHelpPageFragment(de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment infoMenuHelpPageFragment) {
      injectInfoMenuHelpPageFragment2(infoMenuHelpPageFragment);
    }

    @Override
    public void injectRecreateGeofenceWorker(de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorker geofenceWorker) {
      injectRecreateGeofenceWorker2(geofenceWorker);
    }

    @Override
    public void injectNetworkSettingsFragment(de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment networkSettingsFragment) {
      injectNetworkSettingsFragment2(networkSettingsFragment);
    }

    @Override
    public void injectLocationFragment(de.meldalio.smarthomeb2c.commons.fragment.LocationFragment locationFragment) {
      injectLocationFragment2(locationFragment);
    }

    @Override
    public void injectTelekomPreloader(de.meldalio.uikit.TelekomPreloader telekomPreloader) {
      injectTelekomPreloader2(telekomPreloader);
    }

    @Override
    public void injectGatewaySelectionFragment(de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment gatewaySelectionFragment) {
      injectGatewaySelectionFragment2(gatewaySelectionFragment);
    }

    @Override
    public void injectManageContactsFragment(de.meldalio.smarthomeb2c.commons.fragment.ManageContactsFragment manageContactsFragment) {
      injectManageContactsFragment2(manageContactsFragment);
    }

    @Override
    public void injectPagerSlidingTabStrip(de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip pagerSlidingTabStrip) {
      injectPagerSlidingTabStrip2(pagerSlidingTabStrip);
    }

    @Override
    public void injectComingHomeFragment(de.meldalio.smarthomeb2c.arrival.ComingHomeFragment comingHomeFragment) {
      injectComingHomeFragment2(comingHomeFragment);
    }

    @Override
    public void injectActorSliderButton(de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButton actorSliderButton) {
      injectActorSliderButton2(actorSliderButton);
    }

    @Override
    public void injectNewsOverviewFragment(de.meldalio.smarthomeb2c.news.NewsOverviewFragment newsOverviewFragment) {
      injectNewsOverviewFragment2(newsOverviewFragment);
    }

    @Override
    public void injectSettingsFragment(de.meldalio.smarthomeb2c.commons.fragment.SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectEmptyDataBaseView(de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseView emptyDataBaseView) {
      injectEmptyDataBaseView2(emptyDataBaseView);
    }

    @Override
    public void injectInvalidAuthenticationFragment(de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment invalidAuthenticationFragment) {
      injectInvalidAuthenticationFragment2(invalidAuthenticationFragment);
    }

    @Override
    public void injectEmptyCareAlarmsView(de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyCareAlarmsView emptyCareAlarmsView) {
      injectEmptyCareAlarmsView2(emptyCareAlarmsView);
    }

    @Override
    public void injectEmptyHouseAlarmProfilesView(de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView emptyHouseAlarmProfilesView) {
      injectEmptyHouseAlarmProfilesView2(emptyHouseAlarmProfilesView);
    }

    @Override
    public void injectDefinePinEditText(de.meldalio.smarthomeb2c.commons.view.DefinePinEditText definePinEditText) {
      injectDefinePinEditText2(definePinEditText);
    }

    @Override
    public void injectAddContactFragment(de.meldalio.smarthomeb2c.commons.fragment.AddContactFragment addContactFragment) {
      injectAddContactFragment2(addContactFragment);
    }

    @Override
    public void injectTimespansFragment(de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragment timespansFragment) {
      injectTimespansFragment2(timespansFragment);
    }

    @Override
    public void injectTimespanConfigurationFragment(de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationFragment timespanConfigurationFragment) {
      injectTimespanConfigurationFragment2(timespanConfigurationFragment);
    }

    @Override
    public void injectAlarmWizardInfoFragment(de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment alarmWizardInfoFragment) {
      injectAlarmWizardInfoFragment2(alarmWizardInfoFragment);
    }

    @Override
    public void injectAlarmWizardWellDoneFragment(de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment alarmWizardWellDoneFragment) {
      injectAlarmWizardWellDoneFragment2(alarmWizardWellDoneFragment);
    }

    @Override
    public void injectAlarmWizardAnnounciatorFragment(de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment alarmWizardAnnounciatorFragment) {
      injectAlarmWizardAnnounciatorFragment2(alarmWizardAnnounciatorFragment);
    }

    @Override
    public void injectPinStatusFragment(de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragment pinStatusFragment) {
      injectPinStatusFragment2(pinStatusFragment);
    }

    @Override
    public void injectFederationInfoDetailView(de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailView federationInfoDetailView) {
      injectFederationInfoDetailView2(federationInfoDetailView);
    }

    @Override
    public void injectAwayFragment(de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragment awayFragment) {
      injectAwayFragment2(awayFragment);
    }

    @Override
    public void injectBraderoWebviewFragment(de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragment braderoWebviewFragment) {
      injectBraderoWebviewFragment2(braderoWebviewFragment);
    }

    @Override
    public void injectNoiseSensorDetailsDialogRemote(de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemote noiseSensorDetailsDialogRemote) {
      injectNoiseSensorDetailsDialogRemote2(noiseSensorDetailsDialogRemote);
    }

    @Override
    public void injectSmallWidgetConfigurationActivity(de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivity activity) {
      injectSmallWidgetConfigurationActivity2(activity);
    }

    @Override
    public void injectGatewayActivationActivity(de.meldalio.smarthomeb2c.activation.GatewayActivationActivity activity) {
      injectGatewayActivationActivity2(activity);
    }

    @Override
    public void injectMessagesFragment(de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment messagesFragment) {
      injectMessagesFragment2(messagesFragment);
    }

    @Override
    public void injectMessageDetailsView(de.meldalio.smarthomeb2c.messages.view.MessageDetailsView messageDetailsView) {
      injectMessageDetailsView2(messageDetailsView);
    }

    @Override
    public void injectMessageDetailsPagerFragment(de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment messagesDetailsPagerFragment) {
      injectMessageDetailsPagerFragment2(messagesDetailsPagerFragment);
    }

    @Override
    public void injectNetworkChangeReceiver(de.meldalio.smarthomeb2c.networking.NetworkChangeReceiverUpToMarshmallow networkChangeReceiverUpToMarshmallow) {
      injectNetworkChangeReceiverUpToMarshmallow(networkChangeReceiverUpToMarshmallow);
    }

    @Override
    public void injectWifiChangeReceiver(de.meldalio.smarthomeb2c.networking.WifiChangeReceiverUpToNougat wifiChangeReceiverUpToNougat) {
      injectWifiChangeReceiverUpToNougat(wifiChangeReceiverUpToNougat);
    }

    @Override
    public void injectNewFeaturesDialog(de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialog newFeaturesDialog) {
      injectNewFeaturesDialog2(newFeaturesDialog);
    }

    @Override
    public void injectNotificationsFragment(de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragment notificationsFragment) {
      injectNotificationsFragment2(notificationsFragment);
    }

    @Override
    public void injectLightSensorDetailsDialogRemote(de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemote lightSensorDetailsDialogRemote) {
      injectLightSensorDetailsDialogRemote2(lightSensorDetailsDialogRemote);
    }

    @Override
    public void injectMoistureSensorFragment(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment moistureSensorFragment) {
      injectMoistureSensorFragment2(moistureSensorFragment);
    }

    @Override
    public void injectJunkersHotWaterSensorDetailsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialog junkersHotWaterSensorDetailsDialog) {
      injectJunkersHotWaterSensorDetailsDialog2(junkersHotWaterSensorDetailsDialog);
    }

    @Override
    public void injectCo2SensorDetailsDialogRemote(de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemote co2SensorDetailsDialogRemote) {
      injectCo2SensorDetailsDialogRemote2(co2SensorDetailsDialogRemote);
    }

    @Override
    public void injectTemperatureSensorDetailsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialog temperatureSensorDetailsDialog) {
      injectTemperatureSensorDetailsDialog2(temperatureSensorDetailsDialog);
    }

    @Override
    public void injectRainSensorDetailsDialogRemote(de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemote rainSensorDetailsDialogRemote) {
      injectRainSensorDetailsDialogRemote2(rainSensorDetailsDialogRemote);
    }

    @Override
    public void injectContainerDialogFragment(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.ContainerDialogFragment containerDialogFragment) {
      injectContainerDialogFragment2(containerDialogFragment);
    }

    @Override
    public void injectGenericDialogExtraBtn(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialogExtraBtn genericDialogExtraBtn) {
      injectGenericDialogExtraBtn2(genericDialogExtraBtn);
    }

    @Override
    public void injectVersionFragment(de.meldalio.smarthomeb2c.commons.fragment.VersionFragment versionFragment) {
      injectVersionFragment2(versionFragment);
    }

    @Override
    public void injectAirPressureSensorDetailDialogRemote(de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemote airPressureSensorDetailDialogRemote) {
      injectAirPressureSensorDetailDialogRemote2(airPressureSensorDetailDialogRemote);
    }

    @Override
    public void injectHumiditySensorDetailsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialog humiditySensorDetailsDialog) {
      injectHumiditySensorDetailsDialog2(humiditySensorDetailsDialog);
    }

    @Override
    public void injectTalveRaDetailsDialogRemote(de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote talveRaDetailsDialogRemote) {
      injectTalveRaDetailsDialogRemote2(talveRaDetailsDialogRemote);
    }

    @Override
    public void injectSecurityFragment(de.meldalio.smarthomeb2c.commons.security.SecurityFragment securityFragment) {
      injectSecurityFragment2(securityFragment);
    }

    @Override
    public void injectLocationListDialog(de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialog locationListDialog) {
      injectLocationListDialog2(locationListDialog);
    }

    @Override
    public void injectVehicleDetailsFragment(de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment vehicleDetailsFragment) {
      injectVehicleDetailsFragment2(vehicleDetailsFragment);
    }

    @Override
    public void injectPowerSensorDetailsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog powerSensorDetailsDialog) {
      injectPowerSensorDetailsDialog2(powerSensorDetailsDialog);
    }

    @Override
    public void injectCallErgoNotificationAction(de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction callErgoNotificationAction) {
      injectCallErgoNotificationAction2(callErgoNotificationAction);
    }

    @Override
    public void injectFeedbackMenuFragment(de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragment fragmentFeedback) {
      injectFeedbackMenuFragment2(fragmentFeedback);
    }

    @Override
    public void injectEditPinFragment(de.meldalio.smarthomeb2c.commons.fragment.EditPinFragment editPinFragment) {
      injectEditPinFragment2(editPinFragment);
    }

    @Override
    public void injectAtHomeFragment(de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment atHomeFragment) {
      injectAtHomeFragment2(atHomeFragment);
    }

    @Override
    public void injectNotConfiguredBaseView(de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseView notConfiguredBaseView) {
      injectNotConfiguredBaseView2(notConfiguredBaseView);
    }

    @Override
    public de.meldalio.smarthomeb2c.commons.util.Utils getUtils() {
      return utilsProvider.get();
    }

    @Override
    public de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider getPreferencesProvider() {
      return preferencesProviderProvider.get();
    }

    @Override
    public de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry getDeviceRegistry() {
      return deviceRegistryProvider.get();
    }

    @Override
    public de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration getLayoutConfiguration() {
      return layoutConfigurationProvider.get();
    }

    @Override
    public de.meldalio.smarthomeb2c.arrival.ComingHomeManager getComingHomeManager() {
      return comingHomeManagerProvider.get();
    }

    @Override
    public app.geofence.GeofenceRecoveryScheduler getGeofenceRecoveryScheduler() {
      return geofenceRecoverySchedulerProvider.get();
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog tunableWhiteDetailDialog) {
      injectTunableWhiteDetailDialog(tunableWhiteDetailDialog);
    }

    @Override
    public void inject(app.ui.OrientationAwareActivity orientationAwareActivity) {
      injectOrientationAwareActivity(orientationAwareActivity);
    }

    @Override
    public void inject(app.receiver.TaskResultReceiver taskResultReceiver) {
      injectTaskResultReceiver(taskResultReceiver);
    }

    @Override
    public void inject(app.dashboard.DashboardAdapter dashboardAdapter) {
      injectDashboardAdapter(dashboardAdapter);
    }

    private de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment injectSmarthomeDashboardFragment(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment instance) {
      home.DashboardFragmentMembersInjector.injectHasBoxDevices(instance, hasBoxDevicesProvider.get());
      home.DashboardFragmentMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      home.DashboardFragmentMembersInjector.injectHomeStateViewModelFactory(instance, viewModelFactoryOfHomeStateViewModelProvider.get());
      home.DashboardFragmentMembersInjector.injectEventBus(instance, deviceRepositoryProvider.get());
      home.DashboardFragmentMembersInjector.injectDashboardTracker(instance, dashboardTrackerProvider.get());
      home.DashboardFragmentMembersInjector.injectPresenter(instance, alarmPresenterContractProvider.get());
      home.DashboardFragmentMembersInjector.injectSettingsLauncher(instance, factoryProvider.get());
      home.DashboardFragmentMembersInjector.injectHelper(instance, folderPresenterProvider.get());
      home.DashboardFragmentMembersInjector.injectReorderItemHelper(instance, reorderItemHelperProvider.get());
      home.DashboardFragmentMembersInjector.injectHomeNavigator(instance, appletRepositoryProvider.get());
      home.DashboardFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryOfAppletListViewModelProvider.get());
      home.DashboardFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      home.DashboardFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      home.DashboardFragmentMembersInjector.injectLayoutSettings(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment injectSensorDeviceFragment(de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment instance) {
      de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment_MembersInjector.injectDeviceManager(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment_MembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment_MembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private app.dashboard.DashboardAdapter.ToggleViewHolder injectToggleViewHolder(app.dashboard.DashboardAdapter.ToggleViewHolder instance) {
      app.dashboard.ToggleViewHolderInjector.injectTouchHelper(instance, deviceHighlighterProvider.get());
      return instance;
    }

    private app.ui.devices.SingleDeviceViewHolder injectSingleDeviceViewHolder(app.ui.devices.SingleDeviceViewHolder instance) {
      app.ui.devices.SingleDeviceViewHolderMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity injectMainMenuActivity2(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCameraManager(instance, cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTaskService(instance, dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventService(instance, gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudRepository(instance, betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudStorageSession(instance, cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectMobileClient(instance, mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventHandler(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNotificationStore(instance, presenceStateRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDeviceSyncService(instance, notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectBackendErrorHandler(instance, gatewayDiscoveryContractProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAppDialogController(instance, appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmController(instance, alarmControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDashboardController(instance, gatewayConnectionCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectGatewayRepository(instance, favoritesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLocalGatewayAccess(instance, localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTabletLayout(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPushMessagingManager(instance, fcmTokenManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectSessionManager(instance, migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectStorageManager(instance, featureGateProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectBiometricPrompt(instance, remoteSettingsStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectNetworkConnection(instance, gatewayConnectionMonitorProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryOfPrivacySettingsViewModelProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCustomerFederationCache(instance, customerFederationCacheProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectInboxRepository(instance, notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectOfflineRepository(instance, gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFederationChecker(instance, migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceManager(instance, betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLifecycleCallbacks(instance, notificationPermissionHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectScenesManager(instance, scenesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDataPrivacyManager(instance, dataPrivacyConsentProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDashboardSync(instance, dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCameraManager(instance, cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectEventBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceService(instance, comingHomeManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceErrorHandler(instance, locationSettingsHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPlatformStateReceiver(instance, platformStateReceiverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectSessionManager(instance, newUserStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectConnectionStateLiveData(instance, liveDataOfBooleanProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFreemiumAvailability(instance, freemiumAvailabilityProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectMenuNavigator(instance, navigationTrackerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectBarcodeHandler(instance, barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFragmentNameResolver(instance, dashboardFragmentTagResolverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGlobalSettingsProvider(instance, globalSettingsProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLocalAccessTokenRetriever(instance, localAccessTokenRetrieverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectTokenStorage(instance, securePersistentTokenStorageProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectTracker(instance, trackerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPermissionResultHandler(instance, permissionResultStreamProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCacheRefresher(instance, logFileManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectMoEngageCardsHolder(instance, newsUseCaseProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote injectCameraDetailsFragmentRemote2(de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote instance) {
      de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemoteMembersInjector.injectRemoteClient(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemoteMembersInjector.injectViewModelFactory(instance, viewModelFactoryOfCamerasViewModelProvider.get());
      return instance;
    }

    private remotecontrol.RemoteControlDialogFragment injectRemoteControlDialogFragment(remotecontrol.RemoteControlDialogFragment instance) {
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetsWorker injectUpdateWidgetsWorker2(de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetsWorker instance) {
      de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetsWorker_MembersInjector.injectWidgetUtils(instance, widgetUtilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog injectLocalHomebaseDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LocalHomebaseDialogMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog injectAbstractLightDetailDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.AbstractLightDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.BraderoApplication injectBraderoApplication(de.meldalio.smarthomeb2c.commons.BraderoApplication instance) {
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectActivityInjector(instance, dispatchingAndroidInjectorOfObjectProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectMigrationRunner(instance, migrationRunnerProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectMvkAppInitializer(instance, DoubleCheck.lazy(mvkAppInitializerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectConfigStore(instance, DoubleCheck.lazy(configStoreProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectDeviceApi(instance, DoubleCheck.lazy(deviceApiProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectNetworkManager(instance, DoubleCheck.lazy(networkManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectDeviceRepository(instance, DoubleCheck.lazy(deviceRepositoryProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectHomeStateApi(instance, DoubleCheck.lazy(homeStateApiProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectBoxConfigurationManager(instance, DoubleCheck.lazy(boxConfigurationManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectComingHomeManager(instance, DoubleCheck.lazy(comingHomeManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectCameraManager(instance, DoubleCheck.lazy(cameraManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectGatewayConnectionMonitor(instance, DoubleCheck.lazy(gatewayConnectionMonitorProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectGatewayConnectionManager(instance, DoubleCheck.lazy(gatewayConnectionManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectAlarmSystemManager(instance, DoubleCheck.lazy(alarmSystemManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectLocalGatewayAccess(instance, localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectHeatingProfileManager(instance, DoubleCheck.lazy(heatingProfileManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectHouseSitterManager(instance, DoubleCheck.lazy(houseSitterManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectHomeStateManager(instance, DoubleCheck.lazy(homeStateManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectLoggerProvider(instance, DoubleCheck.lazy(loggerProviderProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectHealthCheckRunner(instance, DoubleCheck.lazy(healthCheckRunnerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectNotificationChannelCreator(instance, DoubleCheck.lazy(notificationChannelCreatorProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectStartupCoordinator(instance, privacyPolicyDownloadReceiverProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectAdjustTracker(instance, DoubleCheck.lazy(adjustTrackerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectPushMessaging(instance, DoubleCheck.lazy(moEngageManagerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectAppInfo(instance, appInfoProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectTracker(instance, DoubleCheck.lazy(trackerProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectFeatureFlagStore(instance, DoubleCheck.lazy(featureFlagStoreProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectServerFeatureFlags(instance, serverBasedFeatureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectFeatureCatalog(instance, DoubleCheck.lazy(privacyPolicyUpdaterProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectErrorState(instance, DoubleCheck.lazy(errorStateProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectSkillRepository(instance, DoubleCheck.lazy(skillRepositoryProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectOAuthTokenLiveData(instance, DoubleCheck.lazy(liveDataOfOAuth2TokenProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectDarkModeUseCase(instance, DoubleCheck.lazy(darkModeUseCaseProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectDashboardSync(instance, DoubleCheck.lazy(dashboardSyncProvider));
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectPresenterContract(instance, featureGateProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectDataPrivacyConsent(instance, dataPrivacyConsentProvider.get());
      de.meldalio.smarthomeb2c.commons.BraderoApplicationMembersInjector.injectPushMessagingService(instance, moEngageManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.WebviewActivity injectWebviewActivity2(de.meldalio.smarthomeb2c.commons.ui.WebviewActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.WebviewActivityMembersInjector.injectWebviewHandler(instance, errorStateProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.WebviewActivityMembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.WebviewActivityMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.WebviewActivityMembersInjector.injectWebviewUtils(instance, configStringsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.widget.SmallWidget injectSmallWidget2(de.meldalio.smarthomeb2c.commons.widget.SmallWidget instance) {
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectContext(instance, contextProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectHomePresence(instance, homePresenceProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectFavoriteMapper(instance, widgetMapperProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectIconRepository(instance, iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectHasBoxDevices(instance, hasBoxDevicesProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.SmallWidget_MembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.widget.BigWidget injectBigWidget2(de.meldalio.smarthomeb2c.commons.widget.BigWidget instance) {
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectContext(instance, contextProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectIconRepository(instance, iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectWidgetMapper(instance, widgetMapperProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectQueryManager(instance, queryManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.widget.BigWidget_MembersInjector.injectHomePresence(instance, homePresenceProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity injectCheckPlatformStateActivity2(de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.platform.CheckPlatformStateMembersInjector.injectPlatformClient(instance, applicationStateMonitorProvider.get());
      de.meldalio.smarthomeb2c.platform.CheckPlatformStateMembersInjector.injectProgressTracker(instance, platformProgressProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver injectProfileWidgetBroadcastReceiver2(de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver instance) {
      de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiverMembersInjector.injectBusinessApi(instance, deviceApiProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiverMembersInjector.injectHomePresence(instance, homePresenceProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiverMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiverMembersInjector.injectWidgetUtils(instance, widgetUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiverMembersInjector.injectDashboardTracker(instance, dashboardTrackerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver injectSituationsWidgetBroadcastReceiver2(de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver instance) {
      de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiverMembersInjector.injectScenesManager(instance, scenesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiverMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiverMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet injectMonitorStatesBottomSheet2(de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet instance) {
      app.di.factories.MonitorStatesBottomSheetMembersInjector.injectPresenter(instance, windowContactPresenterProvider.get());
      app.di.factories.MonitorStatesBottomSheetMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment injectMessageSettingsFragment2(de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment_MembersInjector.injectPresenter(instance, notificationSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.messageSettings.MessageSettingsFragment_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngagePushListener injectMoEngagePushListener(de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngagePushListener instance) {
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushServiceMembersInjector.injectDependency(instance, errorStateProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiver injectLanguageBroadcastReceiver2(de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiver instance) {
      de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiverMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiverMembersInjector.injectLanguageSettings(instance, notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiverMembersInjector.injectPushMessageProcessor(instance, pushRegistrationManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.receiver.LanguageBroadcastReceiverMembersInjector.injectLocaleManager(instance, notificationChannelCreatorProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionFragment injectRemoteSelectionFragment2(de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionMembersInjector.injectEventBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionMembersInjector.injectRemoteManager(instance, remoteConfigManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.RemoteSelectionMembersInjector.injectRemoteBusiness(instance, homeStateApiProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.startup.StartScreenActivityRx injectStartScreenActivityRx2(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.startup.StartScreenActivityRxMembersInjector.injectPresenter(instance, startScreenContractProvider.get());
      de.meldalio.smarthomeb2c.startup.StartScreenActivityRxMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.startup.StartScreenActivityRxMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.startup.StartScreenActivityRxMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.startup.StartScreenActivityRxMembersInjector.injectActivationHelper(instance, gatewayConnectionCheckerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity injectDarkModePreferenceActivity2(de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity instance) {
      app.ui.DarkModeActivityInjector.injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.Numpad injectNumpad2(de.meldalio.smarthomeb2c.commons.view.Numpad instance) {
      de.meldalio.smarthomeb2c.commons.view.NumpadMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.heating.widgets.HeatingWeekView injectHeatingWeekView2(de.meldalio.smarthomeb2c.heating.widgets.HeatingWeekView instance) {
      de.meldalio.smarthomeb2c.heating.widgets.HeatingWeekViewMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.freemium.FreemiumFragment injectFreemiumFragment2(de.meldalio.smarthomeb2c.freemium.FreemiumFragment instance) {
      de.meldalio.smarthomeb2c.freemium.FreemiumFragmentInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.freemium.FreemiumFragmentInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.heating.widgets.HeatingPointDetails injectHeatingPointDetails2(de.meldalio.smarthomeb2c.heating.widgets.HeatingPointDetails instance) {
      de.meldalio.smarthomeb2c.heating.widgets.HeatingPointDetailsMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.arrival.ReenableGeofencingService injectReenableGeofencingService2(de.meldalio.smarthomeb2c.arrival.ReenableGeofencingService instance) {
      de.meldalio.smarthomeb2c.arrival.ReenableGeofencingServiceMembersInjector.injectComingHomeManager(instance, comingHomeManagerProvider.get());
      de.meldalio.smarthomeb2c.arrival.ReenableGeofencingServiceMembersInjector.injectNotifier(instance, geofenceRecoverySchedulerProvider.get());
      de.meldalio.smarthomeb2c.arrival.ReenableGeofencingServiceMembersInjector.injectSentry(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcView injectVlcView2(de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcView instance) {
      de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcView_MembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment injectCustomWebViewFragment2(de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragmentMembersInjector.injectWebUtils(instance, webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragmentMembersInjector.injectWebViewHelper(instance, appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragmentMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragmentMembersInjector.injectWebViewConfig(instance, webRequestRouterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragmentMembersInjector.injectPlugins(instance, setOfMimeTypeProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsIntentService injectGeofenceTransitionsIntentService2(de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsIntentService instance) {
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectComingHomeManager(instance, comingHomeManagerProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectNotifier(instance, geofenceRecoverySchedulerProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectManager(instance, deviceApiProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectHomePresence(instance, homePresenceProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectSentry(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.arrival.GeofenceTransitionsServiceMembersInjector.injectTracker(instance, trackerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment injectOptionPickerBottomSheetFragment2(de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment instance) {
      de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragmentMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker injectTimePicker2(de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker instance) {
      de.meldalio.smarthomeb2c.commons.view.timePicker.TimePickerMembersInjector.injectPresenter(instance, timePickerPresenterImplProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.situations.view.MomentOfDayPicker injectMomentOfDayPicker2(de.meldalio.smarthomeb2c.situations.view.MomentOfDayPicker instance) {
      de.meldalio.smarthomeb2c.situations.view.MomentOfDayPickerMembersInjector.injectBoxConfigurationManager(instance, boxConfigurationManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment injectPresenceHeatingProfileSelectionFragment2(de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment_MembersInjector.injectProfileRepository(instance, heatingProfileManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.PresenceHeatingProfileSelectionFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.view.AlarmView injectAlarmView2(de.meldalio.smarthomeb2c.alarm.view.AlarmView instance) {
      de.meldalio.smarthomeb2c.alarm.view.AlarmViewMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.view.AlarmViewMembersInjector.injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.DefaultWebviewFragment injectDefaultWebviewFragment2(de.meldalio.smarthomeb2c.commons.fragment.DefaultWebviewFragment instance) {
      return instance;
    }

    private de.meldalio.uikit.button.BraderoButton injectBraderoButton2(de.meldalio.uikit.button.BraderoButton instance) {
      de.meldalio.uikit.button.BraderoButton_MembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView injectTextStyle1EditTextView2(de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView instance) {
      de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextViewMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment injectGenericMinutePickerFragment2(de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment instance) {
      de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragmentMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment injectInfoMenuHelpPageFragment2(de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageMembersInjector.injectTitleResolver(instance, legalUrlTitleResolverProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorker injectRecreateGeofenceWorker2(de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorker instance) {
      de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorkerMembersInjector.injectGeofenceRecovery(instance, geofenceRecoverySchedulerProvider.get());
      de.meldalio.smarthomeb2c.arrival.recovery.RecreateGeofenceWorkerMembersInjector.injectGeofenceManager(instance, comingHomeManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment injectNetworkSettingsFragment2(de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectUrlHelper(instance, configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectHttpClient(instance, okHttpClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectMobileClient(instance, mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectApiService(instance, gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectNetworkGate(instance, appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectConnectivityChecker(instance, connectivityCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectNetworkSettingsHelper(instance, betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.NetworkSettingsFragmentMembersInjector.injectNetworkManagerHolder(instance, compositeOAuth2TokenSourceProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.LocationFragment injectLocationFragment2(de.meldalio.smarthomeb2c.commons.fragment.LocationFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.LocationMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.LocationMembersInjector.injectPresenter(instance, locationPresenterProvider.get());
      return instance;
    }

    private de.meldalio.uikit.TelekomPreloader injectTelekomPreloader2(de.meldalio.uikit.TelekomPreloader instance) {
      return instance;
    }

    private de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment injectGatewaySelectionFragment2(de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragmentMembersInjector.injectListener(instance, activationTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragmentMembersInjector.injectDialogHelper(instance, appScreenNavigatorProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.ManageContactsFragment injectManageContactsFragment2(de.meldalio.smarthomeb2c.commons.fragment.ManageContactsFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.ManageContactsMembersInjector.injectAlarmManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.ManageContactsMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip injectPagerSlidingTabStrip2(de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip instance) {
      return instance;
    }

    private de.meldalio.smarthomeb2c.arrival.ComingHomeFragment injectComingHomeFragment2(de.meldalio.smarthomeb2c.arrival.ComingHomeFragment instance) {
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectBoxConfiguration(instance, boxConfigurationManagerProvider.get());
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectComingHomeManager(instance, comingHomeManagerProvider.get());
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectUtil(instance, appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectLocationHelper(instance, locationSettingsHelperProvider.get());
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.arrival.ComingHomeFragmentMembersInjector.injectSentry(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButton injectActorSliderButton2(de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButton instance) {
      de.meldalio.smarthomeb2c.remotecontrol.ui.view.ActorSliderButtonMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.news.NewsOverviewFragment injectNewsOverviewFragment2(de.meldalio.smarthomeb2c.news.NewsOverviewFragment instance) {
      de.meldalio.smarthomeb2c.news.NewsOverviewFragment_MembersInjector.injectNewsUseCase(instance, newsUseCaseProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.SettingsFragment injectSettingsFragment2(de.meldalio.smarthomeb2c.commons.fragment.SettingsFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.SettingsMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.SettingsMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.SettingsMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.SettingsMembersInjector.injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.SettingsMembersInjector.injectAvailabilityChecker(instance, featureGateProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseView injectEmptyDataBaseView2(de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseView instance) {
      de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseViewMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseViewMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.view.emptydataset.EmptyDataBaseViewMembersInjector.injectLinkBuilder(instance, upgradeToPremiumLinkBuilderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment injectInvalidAuthenticationFragment2(de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment instance) {
      de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment_MembersInjector.injectRemoteSettingsStore(instance, remoteSettingsStoreProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyCareAlarmsView injectEmptyCareAlarmsView2(de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyCareAlarmsView instance) {
      instance.setUtils(utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView injectEmptyHouseAlarmProfilesView2(de.meldalio.smarthomeb2c.alarm.view.emptydataset.EmptyHouseAlarmProfilesView instance) {
      instance.setUtils(utilsProvider.get());
      instance.setAlarmSystemManager(alarmSystemManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.DefinePinEditText injectDefinePinEditText2(de.meldalio.smarthomeb2c.commons.view.DefinePinEditText instance) {
      de.meldalio.smarthomeb2c.commons.view.DefinePinEditTextMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.AddContactFragment injectAddContactFragment2(de.meldalio.smarthomeb2c.commons.fragment.AddContactFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.AddContactMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AddContactMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AddContactMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AddContactMembersInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragment injectTimespansFragment2(de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespansFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationFragment injectTimespanConfigurationFragment2(de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationMembersInjector.injectBoxConfigurationManager(instance, boxConfigurationManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.timespans.TimespanConfigurationMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment injectAlarmWizardInfoFragment2(de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment instance) {
      de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragmentInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment injectAlarmWizardWellDoneFragment2(de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment instance) {
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment injectAlarmWizardAnnounciatorFragment2(de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment instance) {
      de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragment injectPinStatusFragment2(de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragmentInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragmentInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragmentInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.PinStatusFragmentInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailView injectFederationInfoDetailView2(de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailView instance) {
      de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailViewInjector.injectMessagesBuilder(instance, messagesBuilderProvider.get());
      de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailViewInjector.injectWebUtils(instance, webUtilsProvider.get());
      de.meldalio.smarthomeb2c.messages.view.FederationInfoDetailViewInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragment injectAwayFragment2(de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragmentMembersInjector.injectPresenter(instance, presenceSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragmentMembersInjector.injectRemoteControlStore(instance, houseSitterManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.away.AwayFragmentMembersInjector.injectBus(instance, busProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragment injectBraderoWebviewFragment2(de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemote injectNoiseSensorDetailsDialogRemote2(de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemote instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemoteMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemoteMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemoteMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivity injectSmallWidgetConfigurationActivity2(de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectUserLoggedIn(instance, userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectIconRepository(instance, iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectWidgetMapper(instance, widgetMapperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivityMembersInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.activation.GatewayActivationActivity injectGatewayActivationActivity2(de.meldalio.smarthomeb2c.activation.GatewayActivationActivity instance) {
      de.meldalio.smarthomeb2c.activation.GatewayActivationActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
      de.meldalio.smarthomeb2c.activation.GatewayActivationActivity_MembersInjector.injectConnectivityChecker(instance, connectivityCheckerProvider.get());
      de.meldalio.smarthomeb2c.activation.GatewayActivationActivity_MembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.activation.GatewayActivationActivity_MembersInjector.injectScreenTracker(instance, screenTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.GatewayActivationActivity_MembersInjector.injectNavigator(instance, appScreenNavigatorProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment injectMessagesFragment2(de.meldalio.smarthomeb2c.messages.fragment.MessagesFragment instance) {
      de.meldalio.smarthomeb2c.messages.fragment.MessagesFragmentInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.messages.fragment.MessagesFragmentInjector.injectPresenter(instance, notificationDetailPresenterProvider.get());
      de.meldalio.smarthomeb2c.messages.fragment.MessagesFragmentInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.messages.view.MessageDetailsView injectMessageDetailsView2(de.meldalio.smarthomeb2c.messages.view.MessageDetailsView instance) {
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectMessagesBuilder(instance, messagesBuilderProvider.get());
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectPreferencesProvider(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.messages.view.MessageDetailsViewInjector.injectEventBus(instance, busProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment injectMessageDetailsPagerFragment2(de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragment instance) {
      de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragmentInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragmentInjector.injectPresenter(instance, notificationsPresenterProvider.get());
      de.meldalio.smarthomeb2c.messages.fragment.MessageDetailsPagerFragmentInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.networking.NetworkChangeReceiverUpToMarshmallow injectNetworkChangeReceiverUpToMarshmallow(de.meldalio.smarthomeb2c.networking.NetworkChangeReceiverUpToMarshmallow instance) {
      app.networking.di.NetworkChangeReceiverInjector.injectNetworkManager(instance, networkManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.networking.WifiChangeReceiverUpToNougat injectWifiChangeReceiverUpToNougat(de.meldalio.smarthomeb2c.networking.WifiChangeReceiverUpToNougat instance) {
      app.networking.di.WifiChangeReceiverInjector.injectNetworkManager(instance, networkManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialog injectNewFeaturesDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialogMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialogMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NewFeaturesDialogMembersInjector.injectFreemiumAvailability(instance, freemiumAvailabilityProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragment injectNotificationsFragment2(de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragment instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragmentMembersInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemote injectLightSensorDetailsDialogRemote2(de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemote instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemoteMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemoteMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemoteMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment injectMoistureSensorFragment2(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment instance) {
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment_MembersInjector.injectRemoteControlManager(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment_MembersInjector.injectEventBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment_MembersInjector.injectLogger(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialog injectJunkersHotWaterSensorDetailsDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialogMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialogMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialogMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemote injectCo2SensorDetailsDialogRemote2(de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemote instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemoteMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemoteMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemoteMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialog injectTemperatureSensorDetailsDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialogMembersInjector.injectPresenter(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialogMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialogMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemote injectRainSensorDetailsDialogRemote2(de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemote instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemoteMembersInjector.injectPresenter(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemoteMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemoteMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.ContainerDialogFragment injectContainerDialogFragment2(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.ContainerDialogFragment instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.ContainerDialogFragmentMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.ContainerDialogFragmentMembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.ContainerDialogFragmentMembersInjector.injectFragmentDependency(instance, featureFlagStoreProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialogExtraBtn injectGenericDialogExtraBtn2(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialogExtraBtn instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialogExtraBtnMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.VersionFragment injectVersionFragment2(de.meldalio.smarthomeb2c.commons.fragment.VersionFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectEventBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectVersionHelper(instance, appInfoProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectPushInfo(instance, pushRegistrationManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectServerFeatureFlags(instance, serverBasedFeatureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.VersionFragmentMembersInjector.injectConfigFormatter(instance, configFormatterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemote injectAirPressureSensorDetailDialogRemote2(de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemote instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemoteMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemoteMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemoteMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialog injectHumiditySensorDetailsDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialogMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialogMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialogMembersInjector.injectSensorMapper(instance, deviceRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote injectTalveRaDetailsDialogRemote2(de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote instance) {
      de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemoteInjector.injectPresenter(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemoteInjector.injectEventBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemoteInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.security.SecurityFragment injectSecurityFragment2(de.meldalio.smarthomeb2c.commons.security.SecurityFragment instance) {
      app.injection.security.SecurityFragmentInjector.injectPresenter(instance, featureFlagStoreProvider.get());
      app.injection.security.SecurityFragmentInjector.injectSecurityHelper(instance, remoteSettingsStoreProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialog injectLocationListDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LocationListDialogMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment injectVehicleDetailsFragment2(de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment instance) {
      de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragmentMembersInjector.injectPresenter(instance, vehiclePresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog injectPowerSensorDetailsDialog2(de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialogMembersInjector.injectPresenter(instance, deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialogMembersInjector.injectBus(instance, busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialogMembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction injectCallErgoNotificationAction2(de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction instance) {
      de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction_MembersInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.service.CallErgoNotificationAction_MembersInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragment injectFeedbackMenuFragment2(de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragmentMembersInjector.injectPreferences(instance, preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.FeedbackMenuFragmentMembersInjector.injectSender(instance, webViewNavigatorProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.EditPinFragment injectEditPinFragment2(de.meldalio.smarthomeb2c.commons.fragment.EditPinFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.EditPinFragmentInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.EditPinFragmentInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment injectAtHomeFragment2(de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragmentMembersInjector.injectPresenter(instance, presenceSettingsPresenterProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragmentMembersInjector.injectUtils(instance, utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseView injectNotConfiguredBaseView2(de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseView instance) {
      de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseViewMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.view.NotConfiguredBaseViewMembersInjector.injectDarkModeUseCase(instance, darkModeUseCaseProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog injectTunableWhiteDetailDialog(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectPresenter(instance, climatePresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      return instance;
    }

    private app.ui.OrientationAwareActivity injectOrientationAwareActivity(app.ui.OrientationAwareActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
      return instance;
    }

    private app.receiver.TaskResultReceiver injectTaskResultReceiver(app.receiver.TaskResultReceiver instance) {
      app.receiver.TaskReceiverMembersInjector.injectTaskHandler(instance, configStoreProvider.get());
      app.receiver.TaskReceiverMembersInjector.injectBackendTaskHandler(instance, dashboardSyncProvider.get());
      app.receiver.TaskReceiverMembersInjector.injectDefaultTaskHandler(instance, deviceApiProvider.get());
      app.receiver.TaskReceiverMembersInjector.injectHeatingControlHandler(instance, heatingProfileManagerProvider.get());
      app.receiver.TaskReceiverMembersInjector.injectAlarmSystemManager(instance, alarmSystemManagerProvider.get());
      return instance;
    }

    private app.dashboard.DashboardAdapter injectDashboardAdapter(app.dashboard.DashboardAdapter instance) {
      return instance;
    }
  }

  private static final class DeviceFragmentInjectorImpl implements app.di7.DeviceFragmentInjector {
    private final app.di7.PresenterBindingModule presenterBindingModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceFragmentInjectorImpl deviceFragmentInjectorImpl = this;

    private Provider<app.automation.ui.ScenePresenter> scenePresenterProvider;

    private Provider<app.automation.edit.ScreenView> screenViewProvider;

    private Provider<app.presenter.colorsettings.ColorSettingsPresenter> colorSettingsPresenterProvider;

    private Provider<app.selectionlist.SelectionPresenter> selectionPresenterProvider;

    private Provider<app.ui.itemselect.ItemSelectPresenter> itemSelectPresenterProvider;

    private Provider<app.recommendations.RecommendationsPresenter> recommendationsPresenterProvider;

    private Provider<homestate.HomeStatePresenter> homeStatePresenterProvider;

    private Provider<app.devices.SceneStore> sceneStoreProvider;

    private Provider<app.shutter.ui.ShutterSettingsPresenter> shutterSettingsPresenterProvider;

    private Provider<app.repository.RepositoryProvider> repositoryProviderProvider;

    private Provider<climate.ClimatePresenter> climatePresenterProvider;

    private Provider<belnovex.BelnoVexDetailActions> belnoVexDetailActionsProvider;

    private Provider<app.remotecontrol.dimmer.DimmerPresenter> dimmerPresenterProvider;

    private Provider<app.remotecontrol.junkers.HotCircuitPresenter> hotCircuitPresenterProvider;

    private Provider<app.presentation.SpeakerPresenter> speakerPresenterProvider;

    private Provider<app.presentation.ActionPresenter> actionPresenterProvider;

    private Provider<app.automation.ui.ActionPresenter> actionPresenterProvider2;

    private Provider<de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentPresenter> durationFragmentPresenterProvider;

    private Provider<app.timeslot.TimeStatePresenter> timeStatePresenterProvider;

    private Provider<recommendation.ui.RecommendationPresenter> recommendationPresenterProvider;

    private Provider<app.recommendations2.RecommendationsCategoryPresenter> recommendationsCategoryPresenterProvider;

    private Provider<recommendations.RecommendationsPresenter> recommendationsPresenterProvider2;

    private Provider<de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract.Presenter> presenterProvider;

    private Provider<app.range.RangePresenter> rangePresenterProvider;

    private DeviceFragmentInjectorImpl(AppComponentImpl appComponentImpl, app.di7.PresenterBindingModule presenterBindingModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.presenterBindingModule = presenterBindingModuleParam;
      initialize();
    }

    private void initialize() {
      this.scenePresenterProvider = (Provider) appComponentImpl.scenePresenterImplProvider;
      this.screenViewProvider = (Provider) appComponentImpl.automationEditPresenterProvider;
      this.colorSettingsPresenterProvider = (Provider) appComponentImpl.colorSettingsPresenterImplProvider;
      this.selectionPresenterProvider = (Provider) appComponentImpl.automationSelectionPresenterProvider;
      this.itemSelectPresenterProvider = (Provider) appComponentImpl.itemSelectPresenterImplProvider;
      this.recommendationsPresenterProvider = (Provider) appComponentImpl.recommendationsPresenterImplProvider;
      this.homeStatePresenterProvider = (Provider) appComponentImpl.homeStatePresenterImplProvider;
      this.sceneStoreProvider = app.di7.DeviceCacheSceneStoreFactory.create(presenterBindingModule, appComponentImpl.deviceCacheProvider);
      this.shutterSettingsPresenterProvider = new app.di7.PresenterFactoryBinding(presenterBindingModule, sceneStoreProvider);
      this.repositoryProviderProvider = new Provider<app.repository.RepositoryProvider>() {
        @Override
        public app.repository.RepositoryProvider get() {
          return app.di7.DeviceActionsFactory.provideDeviceActions(presenterBindingModule, sceneStoreProvider.get());
        }
      };
      this.climatePresenterProvider = new Provider<climate.ClimatePresenter>() {
        @Override
        public climate.ClimatePresenter get() {
          return app.di7.PresenterFactory.providePresenter(presenterBindingModule, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get());
        }
      };
      this.belnoVexDetailActionsProvider = new Provider<belnovex.BelnoVexDetailActions>() {
        @Override
        public belnovex.BelnoVexDetailActions get() {
          return app.di7.BelnoVexDetailActionsFactory.proxyProvideBelnoVexDetailActions(presenterBindingModule, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
      this.dimmerPresenterProvider = new app.di7.RemoteControlPresenterBindingFactory(presenterBindingModule, sceneStoreProvider, appComponentImpl.preferencesProviderProvider, appComponentImpl.sentryHelperProvider, appComponentImpl.rxUtilsProvider, appComponentImpl.deviceApiProvider, appComponentImpl.deviceRepositoryProvider);
      this.hotCircuitPresenterProvider = new app.di7.RemoteControlPresenterFactoryBinding(presenterBindingModule, sceneStoreProvider, appComponentImpl.preferencesProviderProvider, appComponentImpl.sentryHelperProvider);
      this.speakerPresenterProvider = new Provider<app.presentation.SpeakerPresenter>() {
        @Override
        public app.presentation.SpeakerPresenter get() {
          return app.di7.RepositoryFactory.provideRepository(presenterBindingModule, sceneStoreProvider.get());
        }
      };
      this.actionPresenterProvider = new Provider<app.presentation.ActionPresenter>() {
        @Override
        public app.presentation.ActionPresenter get() {
          return app.di7.UseCaseProviderFactory.provideUseCaseProvider(presenterBindingModule, sceneStoreProvider.get(), appComponentImpl.actionValuesProvider.get(), appComponentImpl.commandCodecProvider.get());
        }
      };
      this.actionPresenterProvider2 = (Provider) appComponentImpl.heatingActionPresenterProvider;
      this.durationFragmentPresenterProvider = (Provider) appComponentImpl.durationPresenterProvider;
      this.timeStatePresenterProvider = (Provider) appComponentImpl.timeStatePresenterImplProvider;
      this.recommendationPresenterProvider = (Provider) appComponentImpl.recommendationPresenterImplProvider;
      this.recommendationsCategoryPresenterProvider = (Provider) appComponentImpl.recommendationsPresenterImplProvider2;
      this.recommendationsPresenterProvider2 = (Provider) appComponentImpl.recommendationsPresenterImplProvider3;
      this.presenterProvider = new Provider<de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract.Presenter>() {
        @Override
        public de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract.Presenter get() {
          return app.di7.DurationPickerPresenterFactory.proxyProvideDurationPickerPresenter(presenterBindingModule, appComponentImpl.stringResourcesProvider.get());
        }
      };
      this.rangePresenterProvider = (Provider) appComponentImpl.rangePresenterImplProvider;
    }

    @Override
    public void injectAutomationSceneBottomSheet(de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment automationSceneBottomSheetFragment) {
      injectAutomationSceneBottomSheetFragment(automationSceneBottomSheetFragment);
    }

    @Override
    public void injectAutomationsSummary(de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragment automationsSummaryFragment) {
      injectAutomationsSummaryFragment(automationsSummaryFragment);
    }

    @Override
    public void injectAutomationMessage(de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment automationMessageFragment) {
      injectAutomationMessageFragment(automationMessageFragment);
    }

    @Override
    public void injectTriggerSelection(de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragment automationsTriggerSelectionFragment) {
      injectAutomationsTriggerSelectionFragment(automationsTriggerSelectionFragment);
    }

    @Override
    public void injectRecommendationsOverview(de.meldalio.smarthomeb2c.automations.recommendations.overview.RecommendationsOverviewFragment recommendationsOverviewFragment) {
      injectRecommendationsOverviewFragment(recommendationsOverviewFragment);
    }

    @Override
    public void injectOptionSensorState(de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment optionSensorStateFragment) {
      injectOptionSensorStateFragment(optionSensorStateFragment);
    }

    @Override
    public void injectRecommendationsSelection(de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment recommendationsSelectionFragment) {
      injectRecommendationsSelectionFragment(recommendationsSelectionFragment);
    }

    @Override
    public void injectHomeState(de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment homeStateFragment) {
      injectHomeStateFragment(homeStateFragment);
    }

    @Override
    public void injectAutomationsOverview(de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment automationsOverviewFragment) {
      injectAutomationsOverviewFragment(automationsOverviewFragment);
    }

    @Override
    public void injectShutterDetails(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog shutterDetailsDialog) {
      injectShutterDetailsDialog(shutterDetailsDialog);
    }

    @Override
    public void injectLifxClean(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment lifxCleanFragment) {
      injectLifxCleanFragment(lifxCleanFragment);
    }

    @Override
    public void injectVenetianBlindsDetails(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog venetianBlindsDetailsDialog) {
      injectVenetianBlindsDetailsDialog(venetianBlindsDetailsDialog);
    }

    @Override
    public void injectTunableWhiteDetail(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog tunableWhiteDetailDialog) {
      injectTunableWhiteDetailDialog(tunableWhiteDetailDialog);
    }

    @Override
    public void injectSceneDeviceDetails(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment sceneDeviceDetailsFragment) {
      injectSceneDeviceDetailsFragment(sceneDeviceDetailsFragment);
    }

    @Override
    public void injectBelnoVexDetail(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog belnoVexDetailDialog) {
      injectBelnoVexDetailDialog(belnoVexDetailDialog);
    }

    @Override
    public void injectDimmerActorDetails(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog dimmerActorDetailsDialog) {
      injectDimmerActorDetailsDialog(dimmerActorDetailsDialog);
    }

    @Override
    public void injectJunkersHotCircuitDetails(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog) {
      injectJunkersHotCircuitDetailsDialog(junkersHotCircuitDetailsDialog);
    }

    @Override
    public void injectThermostatActorDetails(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog thermostatActorDetailsDialog) {
      injectThermostatActorDetailsDialog(thermostatActorDetailsDialog);
    }

    @Override
    public void injectEditSyladex(de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment editSyladexFragment) {
      injectEditSyladexFragment(editSyladexFragment);
    }

    @Override
    public void injectIrrigationAction(de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment irrigationActionFragment) {
      injectIrrigationActionFragment(irrigationActionFragment);
    }

    @Override
    public void injectSimpleActorBottomSheet(de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment simpleActorBottomSheetFragment) {
      injectSimpleActorBottomSheetFragment(simpleActorBottomSheetFragment);
    }

    @Override
    public void injectClimateControlAction(de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment climateControlActionFragment) {
      injectClimateControlActionFragment(climateControlActionFragment);
    }

    @Override
    public void injectHarmonyActorDetails(de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment harmonyActorDetailsFragment) {
      injectHarmonyActorDetailsFragment(harmonyActorDetailsFragment);
    }

    @Override
    public void injectActionSelection(de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragment automationsActionSelectionFragment) {
      injectAutomationsActionSelectionFragment(automationsActionSelectionFragment);
    }

    @Override
    public void injectRangeSensorDetail(de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment rangeSensorDetailFragment) {
      injectRangeSensorDetailFragment(rangeSensorDetailFragment);
    }

    @Override
    public void injectDuration(de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment durationFragment) {
      injectDurationFragment(durationFragment);
    }

    @Override
    public void injectSelectHeatingProfile(de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment automationSelectHeatingProfileFragment) {
      injectAutomationSelectHeatingProfileFragment(automationSelectHeatingProfileFragment);
    }

    @Override
    public void injectTimeState(de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment timeStateFragment) {
      injectTimeStateFragment(timeStateFragment);
    }

    @Override
    public void injectGeofenceState(de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment geofenceStateFragment) {
      injectGeofenceStateFragment(geofenceStateFragment);
    }

    @Override
    public void injectRecommendationsSummary(de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragment recommendationsSummaryFragment) {
      injectRecommendationsSummaryFragment(recommendationsSummaryFragment);
    }

    @Override
    public void injectRecommendationsCategory(de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragment recommendationsCategoryFragment) {
      injectRecommendationsCategoryFragment(recommendationsCategoryFragment);
    }

    @Override
    public void injectRecommendationsDetails(de.meldalio.smarthomeb2c.automations.recommendations.details.RecommendationsDetailsFragment recommendationsDetailsFragment) {
      injectRecommendationsDetailsFragment(recommendationsDetailsFragment);
    }

    @Override
    public void injectDurationPicker(de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker durationPicker) {
      injectDurationPicker2(durationPicker);
    }

    @Override
    public void injectWelcomeRecommendations(de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment welcomeRecommendationsFragment) {
      injectWelcomeRecommendationsFragment(welcomeRecommendationsFragment);
    }

    @Override
    public void injectRangeSensorState(de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment rangeSensorStateFragment) {
      injectRangeSensorStateFragment(rangeSensorStateFragment);
    }

    @Override
    public app.automation.ui.ActionPresenter getActionPresenter() {
      return actionPresenterProvider2.get();
    }

    @Override
    public java.util.Set<app.remotecontrol.adapters.ActionItemHook> getSelectedItemSet() {
      return appComponentImpl.setOfActionItemHookProvider.get();
    }

    @Override
    public app.automation.ui.ScenePresenter getScenePresenter() {
      return scenePresenterProvider.get();
    }

    private de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment injectAutomationSceneBottomSheetFragment(de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment instance) {
      de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragmentMembersInjector.injectScenePresenter(instance, scenePresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragment injectAutomationsSummaryFragment(de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragment instance) {
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectEventBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectController(instance, screenViewProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectLabelSet(instance, appComponentImpl.setOfPageResolverProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectFilters(instance, appComponentImpl.setOfActionItemHookProvider.get());
      de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragmentInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment injectAutomationMessageFragment(de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment instance) {
      de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragmentMembersInjector.injectPresenter(instance, colorSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragment injectAutomationsTriggerSelectionFragment(de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragment instance) {
      de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragmentInjector.injectPresenter(instance, selectionPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragmentInjector.injectGroups(instance, appComponentImpl.setOfPageResolverProvider.get());
      de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.recommendations.overview.RecommendationsOverviewFragment injectRecommendationsOverviewFragment(de.meldalio.smarthomeb2c.automations.recommendations.overview.RecommendationsOverviewFragment instance) {
      de.meldalio.smarthomeb2c.automations.recommendations.overview.OverviewFragmentInjector.injectPresenter(instance, appComponentImpl.recommendationsOverviewPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.overview.OverviewFragmentInjector.injectTextFormatter(instance, appComponentImpl.recommendationComponentMapperProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.overview.OverviewFragmentInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment injectOptionSensorStateFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragmentInjector.injectPresenter(instance, itemSelectPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment injectRecommendationsSelectionFragment(de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment instance) {
      de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragmentInjector.injectPresenter(instance, recommendationsPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragmentInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment injectHomeStateFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragmentInjector.injectPresenter(instance, homeStatePresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment injectAutomationsOverviewFragment(de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment instance) {
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectDialogManager(instance, appComponentImpl.appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectLayoutMode(instance, appComponentImpl.automationLimitCheckerProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfAutomationListViewModelProvider.get());
      de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragmentMembersInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog injectShutterDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment injectLifxCleanFragment(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment instance) {
      app.repository.LifxCleanFragmentInjector.injectApi(instance, appComponentImpl.deviceApiProvider.get());
      app.repository.LifxCleanFragmentInjector.injectRxUtils(instance, appComponentImpl.rxUtilsProvider.get());
      app.repository.LifxCleanFragmentInjector.injectHelper(instance, repositoryProviderProvider.get());
      app.repository.LifxCleanFragmentInjector.injectNavigator(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.repository.LifxCleanFragmentInjector.injectPluginCaller(instance, appComponentImpl.b2CPluginCallerProvider.get());
      app.repository.LifxCleanFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfTimerViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog injectVenetianBlindsDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectBlindsMapper(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog injectTunableWhiteDetailDialog(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectPresenter(instance, climatePresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment injectSceneDeviceDetailsFragment(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectSceneRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectNavigator(instance, sceneStoreProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectPlugins(instance, appComponentImpl.setOfRemotePagePolicyProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog injectBelnoVexDetailDialog(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setPresenter(instance, belnoVexDetailActionsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog injectDimmerActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectPresenter(instance, dimmerPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog injectJunkersHotCircuitDetailsDialog(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialogMembersInjector.injectPresenter(instance, hotCircuitPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog injectThermostatActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectPresenter(instance, app.di7.SensorPresenterFactoryBinding.create(presenterBindingModule, sceneStoreProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get()));
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment injectEditSyladexFragment(de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSyladexGroupViewModelProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectAppState(instance, appComponentImpl.deviceRefreshObservableProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectSpeakerSource(instance, speakerPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment injectIrrigationActionFragment(de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment instance) {
      de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragmentInjector.injectViewModelFactory(instance, (de.meldalio.smarthomeb2c.commons.util.ViewModelFactory) appComponentImpl.viewModelFactoryOfIrrigationActionViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragmentInjector.injectNavigator(instance, appComponentImpl.pickerResultRouterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment injectSimpleActorBottomSheetFragment(de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetMembersInjector.injectPresenter(instance, actionPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment injectClimateControlActionFragment(de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment instance) {
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectFactory(instance, appComponentImpl.viewModelFactoryOfClimateControlViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectClimateControlDialogs(instance, appComponentImpl.climateControlDialogsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment injectHarmonyActorDetailsFragment(de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment instance) {
      de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHarmonyActorViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragment injectAutomationsActionSelectionFragment(de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragment instance) {
      de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragmentMembersInjector.injectPresenter(instance, actionPresenterProvider2.get());
      de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragmentMembersInjector.injectSelectedItems(instance, appComponentImpl.setOfActionItemHookProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment injectRangeSensorDetailFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragmentInjector.injectPresenter(instance, app.slider.RangeSliderPresenterFactory.newInstance(appComponentImpl.homeStateManagerProvider.get(), new app.devices.values.ScaleMapper(), appComponentImpl.utilsProvider.get()));
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment injectDurationFragment(de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment instance) {
      de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentMembersInjector.injectPresenter(instance, durationFragmentPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment injectAutomationSelectHeatingProfileFragment(de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment instance) {
      app.automation.heating.HeatingProfileFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHeatingProfileViewModelProvider.get());
      app.automation.heating.HeatingProfileFragmentInjector.injectSettingsStore(instance, appComponentImpl.profileViewModelMapperProvider.get());
      app.automation.heating.HeatingProfileFragmentInjector.injectBusinessApi(instance, appComponentImpl.homeStateApiProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment injectTimeStateFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragmentInjector.injectPresenter(instance, timeStatePresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment injectGeofenceStateFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragmentInjector.injectPresenter(instance, appComponentImpl.geofenceStatePresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragment injectRecommendationsSummaryFragment(de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragment instance) {
      de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragmentInjector.injectPresenter(instance, recommendationPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragmentInjector.injectNavigator(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragment injectRecommendationsCategoryFragment(de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragment instance) {
      de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragmentInjector.injectPresenter(instance, recommendationsCategoryPresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragmentInjector.injectRecommendationsSource(instance, appComponentImpl.recommendationComponentMapperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.recommendations.details.RecommendationsDetailsFragment injectRecommendationsDetailsFragment(de.meldalio.smarthomeb2c.automations.recommendations.details.RecommendationsDetailsFragment instance) {
      de.meldalio.smarthomeb2c.automations.recommendations.details.DetailsFragmentInjector.injectPresenter(instance, recommendationsPresenterProvider2.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker injectDurationPicker2(de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker instance) {
      de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment injectWelcomeRecommendationsFragment(de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment instance) {
      app.welcome.WelcomeRecommendationsFragmentInjector.injectPresenter(instance, appComponentImpl.recommendationComponentMapperProvider.get());
      app.welcome.WelcomeRecommendationsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfWelcomeRecommendationsViewModelProvider.get());
      app.welcome.WelcomeRecommendationsFragmentInjector.injectNavigationHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      app.welcome.WelcomeRecommendationsFragmentInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      app.welcome.WelcomeRecommendationsFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      app.welcome.WelcomeRecommendationsFragmentInjector.injectEventBus(instance, appComponentImpl.busProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment injectRangeSensorStateFragment(de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment instance) {
      de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragmentInjector.injectPresenter(instance, rangePresenterProvider.get());
      de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class MapperProviderImpl implements app.devices.items2.MapperProvider {
    private final app.devices.items2.MapperModule mapperModule;

    private final AppComponentImpl appComponentImpl;

    private final MapperProviderImpl mapperProviderImpl = this;

    private Provider<app.devices.items2.DeviceMapper2> deviceMapper2Provider;

    private Provider<java.util.Set<app.devices.items2.DeviceMapper2>> setOfDeviceMapper2Provider;

    private MapperProviderImpl(AppComponentImpl appComponentImpl, app.devices.items2.MapperModule mapperModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.mapperModule = mapperModuleParam;
      initialize();
    }

    private void initialize() {
      this.deviceMapper2Provider = (Provider) appComponentImpl.airHumidityItemProviderProvider;
      // one provider per mapper of MapperModule; NetworkingItem and HarmonyActivityItem need a DeviceBinder that no binding names
      this.setOfDeviceMapper2Provider = SetFactory.<app.devices.items2.DeviceMapper2>builder(34, 0).addProvider(deviceMapper2Provider)
          .addProvider(mapper(() -> app.devices.items2.AirPressureItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.BulbItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.CameraItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.startCameraRecordingProvider.get(), appComponentImpl.cloudStorageSessionProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.busProvider.get(), appComponentImpl.freemiumAvailabilityProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.CarbonMonoxideItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.IrrigationMapperProviderFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceRepositoryProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.Co2SensorMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.DimmerItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.DoorBirdTriggerItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.GenericDeviceMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), app.devices.view.DeviceViewBinderFactory.newInstance(appComponentImpl.screenModelMapperProvider.get()))))
          .addProvider(mapper(() -> app.devices.items2.IrrigationMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.networkingFacadeProvider.get(), appComponentImpl.irrigationTimerCacheUpdaterProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.HotCircuitMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.HotWaterDeviceMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.HotWaterSensorMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.LightSensorMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.DefaultItemFactory.provideDefaultItemMapper(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.NoiseSensorItemProviderFactory.provideNoiseSensorItemProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.PlugItemProviderFactory.providePlugControlProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.PowerConsumptionItemProviderFactory.providePowerConsumptionItemProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.RainSensorItemProviderFactory.provideRainItemProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.SwitchItemProviderFactory.provideSwitchItemProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.networkingFacadeProvider.get(), app.devices.binding.DeviceViewBinderFactory.newInstance())))
          .addProvider(mapper(() -> app.devices.items2.ShutterItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.SirenItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.SmokeDetectorItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.SyladexItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> {
            app.devices.items2.RemoteItemProvider remoteItemProvider = app.devices.items2.RemoteItemProviderFactory.provideRemoteItemProvider(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get());
            app.devices.items2.RemoteItemMembersInjector.injectUnitFormatter(remoteItemProvider, appComponentImpl.relativeTimeFormatterProvider2.get());
            app.devices.items2.RemoteItemMembersInjector.injectRemoteRepository(remoteItemProvider, appComponentImpl.deviceRegistryProvider.get());
            return remoteItemProvider;
          }))
          .addProvider(mapper(() -> app.devices.items2.TemperatureItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.ThermostatItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.TunableWhiteColorItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.TunableWhiteBulbItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.deviceApiProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.WaterDetectorItemFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.TalveRaMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.WindowContactMapperFactory.create(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get())))
          .addProvider(mapper(() -> app.devices.items2.SoilMoistureItemCreator.newInstance(appComponentImpl.contextProvider.get(), appComponentImpl.utilsProvider.get()))).build();
    }

    private static Provider<app.devices.items2.DeviceMapper2> mapper(Provider<app.devices.items2.DeviceMapper2> provider) {
      return provider;
    }

    @Override
    public java.util.Set<app.devices.items2.DeviceMapper2> getMappers() {
      return setOfDeviceMapper2Provider.get();
    }
  }

  private static final class WidgetFragmentInjectorImpl implements app.di7.WidgetFragmentInjector {
    private final app.di7.WidgetPresenterModule widgetPresenterModule;

    private final AppComponentImpl appComponentImpl;

    private final WidgetFragmentInjectorImpl widgetFragmentInjectorImpl = this;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract.Presenter> presenterProvider;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.ui.WidgetMvpContract.Presenter> presenterProvider2;

    private Provider<de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract.Presenter> presenterProvider3;

    private WidgetFragmentInjectorImpl(AppComponentImpl appComponentImpl, app.di7.WidgetPresenterModule widgetPresenterModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.widgetPresenterModule = widgetPresenterModuleParam;
      initialize();
    }

    private void initialize() {
      this.presenterProvider = new Provider<de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract.Presenter>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract.Presenter get() {
          return app.di7.EditWidgetPresenterFactory.provideEditWidgetPresenter(widgetPresenterModule, appComponentImpl.widgetManagerProvider.get(), appComponentImpl.widgetMapperProvider.get(), appComponentImpl.busProvider.get());
        }
      };
      this.presenterProvider2 = (Provider) appComponentImpl.widgetPresenterImplProvider;
      this.presenterProvider3 = new Provider<de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract.Presenter>() {
        @Override
        public de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract.Presenter get() {
          return app.di7.AddToWidgetPresenterFactory.provideAddToWidgetPresenter(widgetPresenterModule, appComponentImpl.widgetManagerProvider.get(), appComponentImpl.widgetMapperProvider.get(), appComponentImpl.busProvider.get());
        }
      };
    }

    @Override
    public void injectEditWidgetFragment(de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragment fragment) {
      injectEditWidgetFragment2(fragment);
    }

    @Override
    public void injectWidgetFragment(de.meldalio.smarthomeb2c.commons.fragment.WidgetFragment fragment) {
      injectWidgetFragment2(fragment);
    }

    @Override
    public void injectAddToWidgetFragment(de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetFragment fragment) {
      injectAddToWidgetFragment2(fragment);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragment injectEditWidgetFragment2(de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragmentMembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.WidgetFragment injectWidgetFragment2(de.meldalio.smarthomeb2c.commons.fragment.WidgetFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.WidgetFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.WidgetFragmentMembersInjector.injectPresenter(instance, presenterProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.WidgetFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.WidgetFragmentMembersInjector.injectVisibilityLiveData(instance, appComponentImpl.liveDataOfBooleanProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.WidgetFragmentMembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetFragment injectAddToWidgetFragment2(de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetMembersInjector.injectPresenter(instance, presenterProvider3.get());
      de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetMembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }
  }

  private static final class LevelBInjectorImpl implements app.di7.LevelBInjector {
    private final app.di7.RemoteControlModule2 remoteControlModule2;

    private final AppComponentImpl appComponentImpl;

    private final LevelBInjectorImpl levelBInjectorImpl = this;

    private Provider<app.devices.SceneStore> sceneStoreProvider;

    private Provider<app.shutter.ui.ShutterSettingsPresenter> shutterSettingsPresenterProvider;

    private Provider<climate.ClimatePresenter> climatePresenterProvider;

    private Provider<belnovex.BelnoVexDetailActions> belnoVexDetailActionsProvider;

    private Provider<app.remotecontrol.dimmer.DimmerPresenter> dimmerPresenterProvider;

    private Provider<app.repository.RepositoryProvider> repositoryProviderProvider;

    private LevelBInjectorImpl(AppComponentImpl appComponentImpl, app.di7.RemoteControlModule2 remoteControlModule2Param) {
      this.appComponentImpl = appComponentImpl;
      this.remoteControlModule2 = remoteControlModule2Param;
      initialize();
    }

    private void initialize() {
      this.sceneStoreProvider = app.di7.AuthServiceFactory.create(remoteControlModule2, appComponentImpl.remoteControlDeviceRepositoryProvider);
      this.shutterSettingsPresenterProvider = new Provider<app.shutter.ui.ShutterSettingsPresenter>() {
        @Override
        public app.shutter.ui.ShutterSettingsPresenter get() {
          return app.di7.TokenServiceFactory.provideTokenService(remoteControlModule2, sceneStoreProvider.get());
        }
      };
      this.climatePresenterProvider = new Provider<climate.ClimatePresenter>() {
        @Override
        public climate.ClimatePresenter get() {
          return app.di7.StateHolderFactory.provideStateHolder(remoteControlModule2, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get());
        }
      };
      this.belnoVexDetailActionsProvider = new Provider<belnovex.BelnoVexDetailActions>() {
        @Override
        public belnovex.BelnoVexDetailActions get() {
          return app.di7.ConfigServiceFactory.provideConfigService(remoteControlModule2, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
      this.dimmerPresenterProvider = new Provider<app.remotecontrol.dimmer.DimmerPresenter>() {
        @Override
        public app.remotecontrol.dimmer.DimmerPresenter get() {
          return app.di7.RemoteControlDelegateFactory.provideRemoteControlDelegate(remoteControlModule2, sceneStoreProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get());
        }
      };
      this.repositoryProviderProvider = app.di7.RepositoryFactory2.create(remoteControlModule2, sceneStoreProvider);
    }

    @Override
    public void injectShutterDetails(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog detailsDialog) {
      injectShutterDetailsDialog(detailsDialog);
    }

    @Override
    public void injectVenetianBlindsDetails(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog detailsDialog) {
      injectVenetianBlindsDetailsDialog(detailsDialog);
    }

    @Override
    public void injectTunableWhiteDetail(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog detailDialog) {
      injectTunableWhiteDetailDialog(detailDialog);
    }

    @Override
    public void injectSceneDeviceDetails(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment detailsFragment) {
      injectSceneDeviceDetailsFragment(detailsFragment);
    }

    @Override
    public void injectBelnoVexDetail(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog detailDialog) {
      injectBelnoVexDetailDialog(detailDialog);
    }

    @Override
    public void injectDimmerActorDetails(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog dimmerActorDetailsDialog) {
      injectDimmerActorDetailsDialog(dimmerActorDetailsDialog);
    }

    @Override
    public void injectSwitchDevices(de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment switchDevicesFragment) {
      injectSwitchDevicesFragment(switchDevicesFragment);
    }

    @Override
    public void injectSwitchDeviceActions(de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment switchDeviceActionsFragment) {
      injectSwitchDeviceActionsFragment(switchDeviceActionsFragment);
    }

    @Override
    public void injectLifxClean(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment lifxCleanFragment) {
      injectLifxCleanFragment(lifxCleanFragment);
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog injectShutterDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog injectVenetianBlindsDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectBlindsMapper(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog injectTunableWhiteDetailDialog(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectPresenter(instance, climatePresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment injectSceneDeviceDetailsFragment(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectSceneRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectNavigator(instance, sceneStoreProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectPlugins(instance, appComponentImpl.setOfRemotePagePolicyProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog injectBelnoVexDetailDialog(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setPresenter(instance, belnoVexDetailActionsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog injectDimmerActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectPresenter(instance, dimmerPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment injectSwitchDevicesFragment(de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment instance) {
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectDeviceNavigator(instance, appComponentImpl.deviceItemFactoryProvider2.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.deviceUiHelperProvider.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectHelper(instance, appComponentImpl.remoteConfigManagerProvider.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectPresenterDependency(instance, appComponentImpl.remoteControlButtonHandlerProvider.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectRemoteControl(instance, appComponentImpl.deviceRegistryProvider.get());
      switchdevice.di.SwitchDevicesFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSwitchDevicesViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment injectSwitchDeviceActionsFragment(de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment instance) {
      app.remote3.SwitchDeviceActionsInjector.injectFactory(instance, appComponentImpl.viewModelFactoryOfRemoteButtonViewModelProvider.get());
      app.remote3.SwitchDeviceActionsInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.remote3.SwitchDeviceActionsInjector.injectDeviceRepository(instance, sceneStoreProvider.get());
      app.remote3.SwitchDeviceActionsInjector.injectNavigation(instance, appComponentImpl.remoteConfigManagerProvider.get());
      app.remote3.SwitchDeviceActionsInjector.injectDialogHelper(instance, appComponentImpl.deviceResolverProvider.get());
      app.remote3.SwitchDeviceActionsInjector.injectIdProvider(instance, appComponentImpl.deviceItemFactoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment injectLifxCleanFragment(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment instance) {
      app.repository.LifxCleanFragmentInjector.injectApi(instance, appComponentImpl.deviceApiProvider.get());
      app.repository.LifxCleanFragmentInjector.injectRxUtils(instance, appComponentImpl.rxUtilsProvider.get());
      app.repository.LifxCleanFragmentInjector.injectHelper(instance, repositoryProviderProvider.get());
      app.repository.LifxCleanFragmentInjector.injectNavigator(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.repository.LifxCleanFragmentInjector.injectPluginCaller(instance, appComponentImpl.b2CPluginCallerProvider.get());
      app.repository.LifxCleanFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfTimerViewModelProvider.get());
      return instance;
    }
  }

  private static final class DeviceListProviderImpl implements app.applets.DeviceListProvider {
    private final app.applets.DeviceListBuilder deviceListBuilder;

    private final AppComponentImpl appComponentImpl;

    private final DeviceListProviderImpl deviceListProviderImpl = this;

    private Provider<java.util.List<app.applets.AppletProvider>> listOfAppletProviderProvider;

    private DeviceListProviderImpl(AppComponentImpl appComponentImpl, app.applets.DeviceListBuilder deviceListBuilderParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceListBuilder = deviceListBuilderParam;
      initialize();
    }

    private void initialize() {
      this.listOfAppletProviderProvider = new Provider<java.util.List<app.applets.AppletProvider>>() {
        @Override
        public java.util.List<app.applets.AppletProvider> get() {
          return app.applets.DeviceListFactory.create(deviceListBuilder, appComponentImpl.alarmAppletFactoryProvider.get(), appComponentImpl.houseSitterAppletFactoryProvider.get(), appComponentImpl.heatingAppletProviderProvider.get(), appComponentImpl.cameraAppletFactoryProvider.get());
        }
      };
    }

    @Override
    public java.util.List<app.applets.AppletProvider> getItems() {
      return listOfAppletProviderProvider.get();
    }
  }

  private static final class FragmentInjectorImpl implements app.di7.FragmentInjector {
    private final app.di7.AlarmPresenterModule alarmPresenterModule;

    private final AppComponentImpl appComponentImpl;

    private final FragmentInjectorImpl fragmentInjectorImpl = this;

    private Provider<app.alarm5.AlarmPresenter<app.alarm5.AlarmView2>> alarmPresenterOfAlarmView2Provider;

    private Provider<selection.ui.SelectionPresenter<selection.ui.SelectionView>> selectionPresenterOfSelectionViewProvider;

    private Provider<app.alarm2.AnnouncementPresenter> announcementPresenterProvider;

    private Provider<app.alarm2.SemanticsPresenter> semanticsPresenterProvider;

    private Provider<app.alarm2.AlarmSettingsPresenter> alarmSettingsPresenterProvider;

    private Provider<app.alarm2.AlarmSystemPresenter> alarmSystemPresenterProvider;

    private Provider<app.alarm2.SecurityPresenter> securityPresenterProvider;

    private FragmentInjectorImpl(AppComponentImpl appComponentImpl, app.di7.AlarmPresenterModule alarmPresenterModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.alarmPresenterModule = alarmPresenterModuleParam;
      initialize();
    }

    private void initialize() {
      this.alarmPresenterOfAlarmView2Provider = new Provider<app.alarm5.AlarmPresenter<app.alarm5.AlarmView2>>() {
        @Override
        public app.alarm5.AlarmPresenter<app.alarm5.AlarmView2> get() {
          return app.di7.ProvideAlarmStateFactory.provide(alarmPresenterModule, appComponentImpl.alarmSystemManagerProvider.get());
        }
      };
      this.selectionPresenterOfSelectionViewProvider = new Provider<selection.ui.SelectionPresenter<selection.ui.SelectionView>>() {
        @Override
        public selection.ui.SelectionPresenter<selection.ui.SelectionView> get() {
          return app.di7.ProvideOptionalFactory.provide(alarmPresenterModule);
        }
      };
      this.announcementPresenterProvider = new Provider<app.alarm2.AnnouncementPresenter>() {
        @Override
        public app.alarm2.AnnouncementPresenter get() {
          return app.di7.AlarmSettingsPresenterFactory.provideAlarmSettingsPresenter(alarmPresenterModule, appComponentImpl.busProvider.get(), appComponentImpl.alarmSystemManagerProvider.get());
        }
      };
      this.semanticsPresenterProvider = new Provider<app.alarm2.SemanticsPresenter>() {
        @Override
        public app.alarm2.SemanticsPresenter get() {
          return app.di7.AlarmServiceFactory.provideAlarmService(alarmPresenterModule, appComponentImpl.busProvider.get(), appComponentImpl.alarmSystemManagerProvider.get());
        }
      };
      this.alarmSettingsPresenterProvider = new Provider<app.alarm2.AlarmSettingsPresenter>() {
        @Override
        public app.alarm2.AlarmSettingsPresenter get() {
          return app.di7.AlarmSystemPresenterFactory.provideAlarmConfigPresenter(alarmPresenterModule, appComponentImpl.busProvider.get(), appComponentImpl.alarmSystemManagerProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.layoutConfigurationProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.alarmProfileManagerProvider.get());
        }
      };
      this.alarmSystemPresenterProvider = new Provider<app.alarm2.AlarmSystemPresenter>() {
        @Override
        public app.alarm2.AlarmSystemPresenter get() {
          return app.di7.AlarmManagerFactory.provideAlarmManager(alarmPresenterModule, appComponentImpl.busProvider.get(), appComponentImpl.alarmSystemManagerProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.remoteConfigManagerProvider.get());
        }
      };
      this.securityPresenterProvider = new Provider<app.alarm2.SecurityPresenter>() {
        @Override
        public app.alarm2.SecurityPresenter get() {
          return app.di7.ProvideDeviceStoreFactory.provide(alarmPresenterModule, appComponentImpl.busProvider.get(), appComponentImpl.alarmSystemManagerProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
    }

    @Override
    public void injectWizardSensor(de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment wizardSensorFragment) {
      injectAlarmWizardSensorFragment(wizardSensorFragment);
    }

    @Override
    public void injectWizardRoom(de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment wizardRoomFragment) {
      injectAlarmWizardRoomFragment(wizardRoomFragment);
    }

    @Override
    public void injectWizardDelays(de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment wizardDelaysFragment) {
      injectAlarmWizardDelaysFragment(wizardDelaysFragment);
    }

    @Override
    public void injectFastSetupDone(de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragment fastSetupDoneFragment) {
      injectAlarmFastSetupDoneFragment(fastSetupDoneFragment);
    }

    @Override
    public void injectSensorsSelection(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragment sensorsSelection) {
      injectAlarmSensorsSelectionFragment(sensorsSelection);
    }

    @Override
    public void injectAlarmProfile(de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragment alarmProfileFragment) {
      injectAlarmProfileFragment(alarmProfileFragment);
    }

    @Override
    public void injectSystemSettings(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragment alarmSystemSettingsFragment) {
      injectAlarmSystemSettingsFragment(alarmSystemSettingsFragment);
    }

    @Override
    public void injectAlarmSystem(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment alarmSystemFragment) {
      injectAlarmSystemFragment(alarmSystemFragment);
    }

    @Override
    public void injectErgo(de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragment ergoFragment) {
      injectErgoFragment(ergoFragment);
    }

    @Override
    public void injectErgoWebView(de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragment ergoWebViewFragment) {
      injectErgoWebViewFragment(ergoWebViewFragment);
    }

    @Override
    public void injectNotificationsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment notificationsDialogFragment) {
      injectNotificationsDialogFragment(notificationsDialogFragment);
    }

    @Override
    public void injectPrinoTiaEdit(de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment prinoTiaEditConfigurationFragment) {
      injectPrinoTiaEditConfigurationFragment(prinoTiaEditConfigurationFragment);
    }

    @Override
    public void injectPrinoTiaConfiguration(de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment prinoTiaConfigurationFragment) {
      injectPrinoTiaConfigurationFragment(prinoTiaConfigurationFragment);
    }

    @Override
    public java.util.Set<fenrevex.DeviceKind> getSubscriptions() {
      return appComponentImpl.setOfDeviceKindProvider.get();
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment injectAlarmWizardSensorFragment(de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment instance) {
      de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragmentMembersInjector.injectPresenter(instance, alarmPresenterOfAlarmView2Provider.get());
      de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment injectAlarmWizardRoomFragment(de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment instance) {
      de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragmentInjector.injectPresenter(instance, selectionPresenterOfSelectionViewProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment injectAlarmWizardDelaysFragment(de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment instance) {
      de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragmentInjector.injectTracker(instance, appComponentImpl.notificationPermissionHelperProvider.get());
      de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragmentInjector.injectPresenter(instance, appComponentImpl.basePresenterOfDelaysViewProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragment injectAlarmFastSetupDoneFragment(de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragmentMembersInjector.injectPresenter(instance, announcementPresenterProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragment injectAlarmSensorsSelectionFragment(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragmentMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragmentMembersInjector.injectPresenter(instance, semanticsPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragment injectAlarmProfileFragment(de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragmentMembersInjector.injectPresenter(instance, alarmSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragment injectAlarmSystemSettingsFragment(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragmentMembersInjector.injectPresenter(instance, alarmSystemPresenterProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragmentMembersInjector.injectDarkModeUseCase(instance, appComponentImpl.darkModeUseCaseProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment injectAlarmSystemFragment(de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment instance) {
      app.alarm2.AlarmSystemFragmentInjector.injectPresenter(instance, appComponentImpl.alarmSystemPresenterProvider.get());
      app.alarm2.AlarmSystemFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.alarm2.AlarmSystemFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragment injectErgoFragment(de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragmentMembersInjector.injectPresenter(instance, securityPresenterProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragment injectErgoWebViewFragment(de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragment instance) {
      de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragmentMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment injectNotificationsDialogFragment(de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectAlarmListener(instance, appComponentImpl.alarmControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment injectPrinoTiaEditConfigurationFragment(de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment instance) {
      app.alarm.inject.PrinoTiaEditConfigurationFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfPrinoTiaEditViewModelProvider.get());
      app.alarm.inject.PrinoTiaEditConfigurationFragment_MembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment injectPrinoTiaConfigurationFragment(de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment instance) {
      app.alarm.inject2.PrinoTiaConfigurationInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfPrinoTiaViewModelProvider.get());
      app.alarm.inject2.PrinoTiaConfigurationInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      app.alarm.inject2.PrinoTiaConfigurationInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }
  }

  private static final class DeviceDetailsInjectorImpl implements app.di7.DeviceDetailsInjector {
    private final app.di7.PresenterProvisionModule presenterProvisionModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceDetailsInjectorImpl deviceDetailsInjectorImpl = this;

    private Provider<app.shutter.ui.ShutterSettingsPresenter> shutterSettingsPresenterProvider;

    private Provider<app.repository.RepositoryProvider> repositoryProviderProvider;

    private Provider<climate.ClimatePresenter> climatePresenterProvider;

    private Provider<app.devices.SceneStore> sceneStoreProvider;

    private Provider<belnovex.BelnoVexDetailActions> belnoVexDetailActionsProvider;

    private Provider<app.remotecontrol.dimmer.DimmerPresenter> dimmerPresenterProvider;

    private Provider<app.remotecontrol.junkers.HotCircuitPresenter> hotCircuitPresenterProvider;

    private Provider<app.devicemenu.RemoteControlPresenter> remoteControlPresenterProvider;

    private Provider<app.plug.PlugStatePresenter> plugStatePresenterProvider;

    private Provider<speaker.player.SpeakerPlayerPresenter> speakerPlayerPresenterProvider;

    private Provider<app.devicemenu.FolderView> folderViewProvider;

    private Provider<app.hotwater.mvp.HotWaterPresenterContract> hotWaterPresenterContractProvider;

    private DeviceDetailsInjectorImpl(AppComponentImpl appComponentImpl, app.di7.PresenterProvisionModule presenterProvisionModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.presenterProvisionModule = presenterProvisionModuleParam;
      initialize();
    }

    private void initialize() {
      this.shutterSettingsPresenterProvider = new app.di7.UtilsPresenterFactory(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider, appComponentImpl.deviceApiProvider, appComponentImpl.utilsProvider);
      this.repositoryProviderProvider = new Provider<app.repository.RepositoryProvider>() {
        @Override
        public app.repository.RepositoryProvider get() {
          return app.di7.RepositoryProviderFactory.proxyProvideRepositoryProvider(presenterProvisionModule);
        }
      };
      this.climatePresenterProvider = new Provider<climate.ClimatePresenter>() {
        @Override
        public climate.ClimatePresenter get() {
          return app.di7.ActorControlFactory.provideActorControl(presenterProvisionModule, appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get());
        }
      };
      this.sceneStoreProvider = (Provider) appComponentImpl.remoteControlDeviceRepositoryProvider;
      this.belnoVexDetailActionsProvider = new Provider<belnovex.BelnoVexDetailActions>() {
        @Override
        public belnovex.BelnoVexDetailActions get() {
          return app.di7.ProvidesPreferencesServiceFactory.proxyProvidePreferencesService(presenterProvisionModule, appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
      this.dimmerPresenterProvider = new app.di7.RemoteControlPresenterFactory3(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider, appComponentImpl.deviceApiProvider, appComponentImpl.preferencesProviderProvider, appComponentImpl.sentryHelperProvider, appComponentImpl.rxUtilsProvider);
      this.hotCircuitPresenterProvider = new app.di7.SceneRemotePresenterFactory(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider, appComponentImpl.configStoreProvider, appComponentImpl.preferencesProviderProvider, appComponentImpl.sentryHelperProvider, appComponentImpl.rxUtilsProvider);
      this.remoteControlPresenterProvider = (Provider) appComponentImpl.remoteControlPresenterImplProvider;
      this.plugStatePresenterProvider = new app.di7.BusPresenterFactory(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider, appComponentImpl.deviceApiProvider, appComponentImpl.busProvider, appComponentImpl.utilsProvider);
      this.speakerPlayerPresenterProvider = new Provider<speaker.player.SpeakerPlayerPresenter>() {
        @Override
        public speaker.player.SpeakerPlayerPresenter get() {
          return app.di7.SpeakerPlayerPresenterFactory.proxyProvideSpeakerPlayerPresenter(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.busProvider.get(), appComponentImpl.utilsProvider.get(), appComponentImpl.featureFlagsProvider.get());
        }
      };
      this.folderViewProvider = (Provider) appComponentImpl.roomControlPresenterProvider;
      this.hotWaterPresenterContractProvider = new Provider<app.hotwater.mvp.HotWaterPresenterContract>() {
        @Override
        public app.hotwater.mvp.HotWaterPresenterContract get() {
          return app.di7.HotWaterPresenterFactory.proxyProvideHotWaterPresenter(presenterProvisionModule, appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.busProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog fragment) {
      injectShutterDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment fragment) {
      injectLifxCleanFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog fragment) {
      injectVenetianBlindsDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog fragment) {
      injectTunableWhiteDetailDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment fragment) {
      injectSceneDeviceDetailsFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog fragment) {
      injectBelnoVexDetailDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog fragment) {
      injectDimmerActorDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog fragment) {
      injectJunkersHotCircuitDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog fragment) {
      injectThermostatActorDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment fragment) {
      injectSyladexGroupFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog fragment) {
      injectMultiDeviceDetailsDialog(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment fragment) {
      injectPlugDetailsFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragment fragment) {
      injectStateDeviceAbstractFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment fragment) {
      injectSyladexRemoteFragment(fragment);
    }

    @Override
    public void inject(app.ui.devices.DeviceTileBinder fragment) {
      injectDeviceTileBinder(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment fragment) {
      injectIrrigationFragment(fragment);
    }

    @Override
    public void inject(app.ui.devices.SensorViewBinder fragment) {
      injectSensorViewBinder(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragment fragment) {
      injectRemoteControlFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingFragment fragment) {
      injectBlePairingFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment fragment) {
      injectJunkersHotWaterDeviceFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment fragment) {
      injectSpeakerPlaylistFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment fragment) {
      injectClimateControlRemoteControlFragment(fragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog fragment) {
      injectTemperatureSliderDialog(fragment);
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog injectShutterDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment injectLifxCleanFragment(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment instance) {
      app.repository.LifxCleanFragmentInjector.injectApi(instance, appComponentImpl.deviceApiProvider.get());
      app.repository.LifxCleanFragmentInjector.injectRxUtils(instance, appComponentImpl.rxUtilsProvider.get());
      app.repository.LifxCleanFragmentInjector.injectHelper(instance, repositoryProviderProvider.get());
      app.repository.LifxCleanFragmentInjector.injectNavigator(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.repository.LifxCleanFragmentInjector.injectPluginCaller(instance, appComponentImpl.b2CPluginCallerProvider.get());
      app.repository.LifxCleanFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfTimerViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog injectVenetianBlindsDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectBlindsMapper(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog injectTunableWhiteDetailDialog(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectPresenter(instance, climatePresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment injectSceneDeviceDetailsFragment(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectSceneRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectNavigator(instance, sceneStoreProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectPlugins(instance, appComponentImpl.setOfRemotePagePolicyProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog injectBelnoVexDetailDialog(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setPresenter(instance, belnoVexDetailActionsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog injectDimmerActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectPresenter(instance, dimmerPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog injectJunkersHotCircuitDetailsDialog(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialogMembersInjector.injectPresenter(instance, hotCircuitPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog injectThermostatActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectPresenter(instance, appComponentImpl.sensorPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment injectSyladexGroupFragment(de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment instance) {
      de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSyladexGroupViewModelProvider.get());
      de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragmentMembersInjector.injectDeviceRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog injectMultiDeviceDetailsDialog(de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectRepository(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectBusinessApi(instance, appComponentImpl.deviceApiProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectDataSource(instance, remoteControlPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectSensorMapper(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectDeviceUtil(instance, appComponentImpl.appLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectSubscribers(instance, appComponentImpl.setOfRemotePagePolicyProvider.get());
      de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialogMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment injectPlugDetailsFragment(de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment instance) {
      de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragmentInjector.injectPresenter(instance, plugStatePresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragment injectStateDeviceAbstractFragment(de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragment instance) {
      de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragmentMembersInjector.injectEventBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragmentMembersInjector.injectDeviceRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment injectSyladexRemoteFragment(de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment instance) {
      de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragmentMembersInjector.injectPresenter(instance, speakerPlayerPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragmentMembersInjector.injectArtworkLoader(instance, DoubleCheck.lazy(appComponentImpl.deviceUiHelperProvider));
      return instance;
    }

    private app.ui.devices.DeviceTileBinder injectDeviceTileBinder(app.ui.devices.DeviceTileBinder instance) {
      app.ui.devices.DeviceTileBinderMembersInjector.injectTileFactories(instance, appComponentImpl.setOfDeviceBinderOfDeviceTileItemProvider.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectSentryHelper(instance, DoubleCheck.lazy(appComponentImpl.sentryHelperProvider));
      app.ui.devices.DeviceTileBinderMembersInjector.injectTemperatureFormatter(instance, DoubleCheck.lazy(appComponentImpl.temperatureFormatterProvider));
      app.ui.devices.DeviceTileBinderMembersInjector.injectIconBitmapLoader(instance, DoubleCheck.lazy(appComponentImpl.deviceUiHelperProvider));
      app.ui.devices.DeviceTileBinderMembersInjector.injectRxUtils(instance, DoubleCheck.lazy(appComponentImpl.rxUtilsProvider));
      app.ui.devices.DeviceTileBinderMembersInjector.injectDateTimeUtils(instance, DoubleCheck.lazy(appComponentImpl.dateTimeUtilsProvider));
      app.ui.devices.DeviceTileBinderMembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectRelativeTimeFormatter(instance, appComponentImpl.relativeTimeFormatterProvider2.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectDeviceRepository(instance, appComponentImpl.deviceRegistryProvider.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectNavigationHelper(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.ui.devices.DeviceTileBinderMembersInjector.injectBusinessApi(instance, appComponentImpl.deviceApiProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment injectIrrigationFragment(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment instance) {
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment_MembersInjector.injectViewModelFactory(instance, (de.meldalio.smarthomeb2c.commons.util.ViewModelFactory) appComponentImpl.viewModelFactoryOfIrrigationViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private app.ui.devices.SensorViewBinder injectSensorViewBinder(app.ui.devices.SensorViewBinder instance) {
      app.ui.devices.SensorViewBinder_MembersInjector.injectBindings(instance, appComponentImpl.setOfDeviceBinderOfDisplayStateProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragment injectRemoteControlFragment(de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragment instance) {
      de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragmentMembersInjector.injectPresenter(instance, folderViewProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragmentMembersInjector.injectDevicesLoadedData(instance, appComponentImpl.liveDataOfBooleanProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingFragment injectBlePairingFragment(de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingFragment instance) {
      app.pairing.BlePairingFragmentMembersInjector.injectFragment(instance, appComponentImpl.booleanLiveDataProvider2.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment injectJunkersHotWaterDeviceFragment(de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment instance) {
      de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragmentMembersInjector.injectPresenter(instance, hotWaterPresenterContractProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment injectSpeakerPlaylistFragment(de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment instance) {
      de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSpeakerPlaylistViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment injectClimateControlRemoteControlFragment(de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment instance) {
      de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment_MembersInjector.injectFactory(instance, appComponentImpl.viewModelFactoryOfClimateControlViewModelProvider2.get());
      de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment_MembersInjector.injectClimateControlDialogs(instance, appComponentImpl.climateControlDialogsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog injectTemperatureSliderDialog(de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog_MembersInjector.injectPresenter(instance, appComponentImpl.temperatureSliderPresenterProvider.get());
      de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class FragmentMembersInjectorImpl implements app.di7.FragmentMembersInjector {
    private final app.di7.RemoteControlModule remoteControlModule;

    private final AppComponentImpl appComponentImpl;

    private final FragmentMembersInjectorImpl fragmentMembersInjectorImpl = this;

    private Provider<app.devices.SceneStore> sceneStoreProvider;

    private Provider<app.shutter.ui.ShutterSettingsPresenter> shutterSettingsPresenterProvider;

    private Provider<app.repository.RepositoryProvider> repositoryProviderProvider;

    private Provider<climate.ClimatePresenter> climatePresenterProvider;

    private Provider<belnovex.BelnoVexDetailActions> belnoVexDetailActionsProvider;

    private Provider<app.remotecontrol.dimmer.DimmerPresenter> dimmerPresenterProvider;

    private Provider<app.remotecontrol.junkers.HotCircuitPresenter> hotCircuitPresenterProvider;

    private Provider<app.presentation.SpeakerPresenter> speakerPresenterProvider;

    private Provider<app.presentation.ActionPresenter> actionPresenterProvider;

    private Provider<app.presentation.SoundFilesPresenter> soundFilesPresenterProvider;

    private Provider<devicepicker.DevicePickerContract> devicePickerContractProvider;

    private Provider<app.scenes.editor.SceneEditorPresenter> sceneEditorPresenterProvider;

    private FragmentMembersInjectorImpl(AppComponentImpl appComponentImpl, app.di7.RemoteControlModule remoteControlModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.remoteControlModule = remoteControlModuleParam;
      initialize();
    }

    private void initialize() {
      this.sceneStoreProvider = app.di7.SceneInteractorFactory.create(remoteControlModule, appComponentImpl.scenesManagerProvider, appComponentImpl.deviceRepositoryProvider, appComponentImpl.deviceCopierProvider);
      this.shutterSettingsPresenterProvider = new Provider<app.shutter.ui.ShutterSettingsPresenter>() {
        @Override
        public app.shutter.ui.ShutterSettingsPresenter get() {
          return app.di7.HistoryPresenterFactory.provideHistoryPresenter(remoteControlModule, sceneStoreProvider.get());
        }
      };
      this.repositoryProviderProvider = new Provider<app.repository.RepositoryProvider>() {
        @Override
        public app.repository.RepositoryProvider get() {
          return app.di7.MapperFactory.provideMapper(remoteControlModule, sceneStoreProvider.get());
        }
      };
      this.climatePresenterProvider = new Provider<climate.ClimatePresenter>() {
        @Override
        public climate.ClimatePresenter get() {
          return app.di7.RxPresenterFactory.provideRxPresenter(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get());
        }
      };
      this.belnoVexDetailActionsProvider = new Provider<belnovex.BelnoVexDetailActions>() {
        @Override
        public belnovex.BelnoVexDetailActions get() {
          return app.di7.RemoteControlPresenterFactory2.provideRemoteControlPresenter(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
      this.dimmerPresenterProvider = new Provider<app.remotecontrol.dimmer.DimmerPresenter>() {
        @Override
        public app.remotecontrol.dimmer.DimmerPresenter get() {
          return app.di7.RemoteControlPresenterFactory.provideRemoteControlPresenter(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get(), appComponentImpl.rxUtilsProvider.get(), appComponentImpl.deviceApiProvider.get(), appComponentImpl.deviceRepositoryProvider.get());
        }
      };
      this.hotCircuitPresenterProvider = new Provider<app.remotecontrol.junkers.HotCircuitPresenter>() {
        @Override
        public app.remotecontrol.junkers.HotCircuitPresenter get() {
          return app.di7.HotCircuitPresenterFactory.provideHotCircuitPresenter(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get());
        }
      };
      this.speakerPresenterProvider = new Provider<app.presentation.SpeakerPresenter>() {
        @Override
        public app.presentation.SpeakerPresenter get() {
          return app.di7.SceneRepositoryFactory.provideSceneRepository(remoteControlModule, sceneStoreProvider.get());
        }
      };
      this.actionPresenterProvider = new Provider<app.presentation.ActionPresenter>() {
        @Override
        public app.presentation.ActionPresenter get() {
          return app.di7.UseCaseFactory.provideUseCase(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.actionValuesProvider.get(), appComponentImpl.commandCodecProvider.get());
        }
      };
      this.soundFilesPresenterProvider = new Provider<app.presentation.SoundFilesPresenter>() {
        @Override
        public app.presentation.SoundFilesPresenter get() {
          return app.di7.SceneControllerFactory.provideSceneController(remoteControlModule, appComponentImpl.utilsProvider.get(), appComponentImpl.scenesManagerProvider.get());
        }
      };
      this.devicePickerContractProvider = (Provider) appComponentImpl.devicePickerPresenterProvider;
      this.sceneEditorPresenterProvider = (Provider) appComponentImpl.sceneEditorPresenterImplProvider;
    }

    @Override
    public void injectShutterDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog shutterDetailsDialog) {
      injectShutterDetailsDialog2(shutterDetailsDialog);
    }

    @Override
    public void injectLifxCleanFragment(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment lifxCleanFragment) {
      injectLifxCleanFragment2(lifxCleanFragment);
    }

    @Override
    public void injectVenetianBlindsDetailsDialog(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog venetianBlindsDetailsDialog) {
      injectVenetianBlindsDetailsDialog2(venetianBlindsDetailsDialog);
    }

    @Override
    public void injectTunableWhiteDetailDialog(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog tunableWhiteDetailDialog) {
      injectTunableWhiteDetailDialog2(tunableWhiteDetailDialog);
    }

    @Override
    public void injectSceneDeviceDetailsFragment(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment sceneDeviceDetailsFragment) {
      injectSceneDeviceDetailsFragment2(sceneDeviceDetailsFragment);
    }

    @Override
    public void injectBelnoVexDetailDialog(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog belnoVexDetailDialog) {
      injectBelnoVexDetailDialog2(belnoVexDetailDialog);
    }

    @Override
    public void injectDimmerActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog dimmerActorDetailsDialog) {
      injectDimmerActorDetailsDialog2(dimmerActorDetailsDialog);
    }

    @Override
    public void injectJunkersHotCircuitDetailsDialog(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog) {
      injectJunkersHotCircuitDetailsDialog2(junkersHotCircuitDetailsDialog);
    }

    @Override
    public void injectThermostatActorDetailsDialog(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog thermostatActorDetailsDialog) {
      injectThermostatActorDetailsDialog2(thermostatActorDetailsDialog);
    }

    @Override
    public void injectEditSyladexFragment(de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment editSyladexFragment) {
      injectEditSyladexFragment2(editSyladexFragment);
    }

    @Override
    public void injectIrrigationActionFragment(de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment irrigationActionFragment) {
      injectIrrigationActionFragment2(irrigationActionFragment);
    }

    @Override
    public void injectSimpleActorBottomSheetFragment(de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment simpleActorBottomSheetFragment) {
      injectSimpleActorBottomSheetFragment2(simpleActorBottomSheetFragment);
    }

    @Override
    public void injectClimateControlActionFragment(de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment climateControlActionFragment) {
      injectClimateControlActionFragment2(climateControlActionFragment);
    }

    @Override
    public void injectHarmonyActorDetailsFragment(de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment harmonyActorDetailsFragment) {
      injectHarmonyActorDetailsFragment2(harmonyActorDetailsFragment);
    }

    @Override
    public void injectSyladexSoundListFragment(de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListFragment syladexSoundListFragment) {
      injectSyladexSoundListFragment2(syladexSoundListFragment);
    }

    @Override
    public void injectSceneDeviceSelectionFragment(de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment sceneDeviceSelectionFragment) {
      injectSceneDeviceSelectionFragment2(sceneDeviceSelectionFragment);
    }

    @Override
    public void injectSceneIconPickerFragment(de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment sceneIconPickerFragment) {
      injectSceneIconPickerFragment2(sceneIconPickerFragment);
    }

    @Override
    public void injectScenesOverviewFragment(de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragment scenesOverviewFragment) {
      injectScenesOverviewFragment2(scenesOverviewFragment);
    }

    @Override
    public void injectSceneDetailsFragment(de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment sceneDetailsFragment) {
      injectSceneDetailsFragment2(sceneDetailsFragment);
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog injectShutterDetailsDialog2(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment injectLifxCleanFragment2(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment instance) {
      app.repository.LifxCleanFragmentInjector.injectApi(instance, appComponentImpl.deviceApiProvider.get());
      app.repository.LifxCleanFragmentInjector.injectRxUtils(instance, appComponentImpl.rxUtilsProvider.get());
      app.repository.LifxCleanFragmentInjector.injectHelper(instance, repositoryProviderProvider.get());
      app.repository.LifxCleanFragmentInjector.injectNavigator(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.repository.LifxCleanFragmentInjector.injectPluginCaller(instance, appComponentImpl.b2CPluginCallerProvider.get());
      app.repository.LifxCleanFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfTimerViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog injectVenetianBlindsDetailsDialog2(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectPresenter(instance, shutterSettingsPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectBlindsMapper(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialogInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog injectTunableWhiteDetailDialog2(de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectPresenter(instance, climatePresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment injectSceneDeviceDetailsFragment2(de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectSceneRepository(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectNavigator(instance, sceneStoreProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectPlugins(instance, appComponentImpl.setOfRemotePagePolicyProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog injectBelnoVexDetailDialog2(de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.LightDetailDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setPresenter(instance, belnoVexDetailActionsProvider.get());
      de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialogInjector.setSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog injectDimmerActorDetailsDialog2(de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectPresenter(instance, dimmerPresenterProvider.get());
      de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog injectJunkersHotCircuitDetailsDialog2(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialogMembersInjector.injectPresenter(instance, hotCircuitPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog injectThermostatActorDetailsDialog2(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog instance) {
      de.meldalio.smarthomeb2c.commons.view.dialog.SliderDetailsDialogMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog_MembersInjector.injectPresenter(instance, app.di7.SensorPresenterFactory.provideSensorPresenter(remoteControlModule, sceneStoreProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.sentryHelperProvider.get()));
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment injectEditSyladexFragment2(de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSyladexGroupViewModelProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectAppState(instance, appComponentImpl.deviceRefreshObservableProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexMembersInjector.injectSpeakerSource(instance, speakerPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment injectIrrigationActionFragment2(de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment instance) {
      de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragmentInjector.injectViewModelFactory(instance, (de.meldalio.smarthomeb2c.commons.util.ViewModelFactory) appComponentImpl.viewModelFactoryOfIrrigationActionViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragmentInjector.injectNavigator(instance, appComponentImpl.pickerResultRouterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment injectSimpleActorBottomSheetFragment2(de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetMembersInjector.injectPresenter(instance, actionPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment injectClimateControlActionFragment2(de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment instance) {
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectFactory(instance, appComponentImpl.viewModelFactoryOfClimateControlViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment_MembersInjector.injectClimateControlDialogs(instance, appComponentImpl.climateControlDialogsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment injectHarmonyActorDetailsFragment2(de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment instance) {
      de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHarmonyActorViewModelProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListFragment injectSyladexSoundListFragment2(de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListMembersInjector.injectPresenter(instance, soundFilesPresenterProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment injectSceneDeviceSelectionFragment2(de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment instance) {
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setPresenter(instance, devicePickerContractProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setDevices(instance, appComponentImpl.setOfActionItemHookProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setLoadedState(instance, appComponentImpl.liveDataOfBooleanProvider.get());
      de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragmentMembersInjector.setRefreshEvent(instance, appComponentImpl.deviceRefreshObservableProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment injectSceneIconPickerFragment2(de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment instance) {
      de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerMembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragment injectScenesOverviewFragment2(de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragment instance) {
      de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragmentMembersInjector.injectPresenter(instance, appComponentImpl.scenesOverviewPresenterProvider.get());
      de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragmentMembersInjector.injectReorderItemHelper(instance, appComponentImpl.reorderItemHelperProvider.get());
      de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragmentMembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment injectSceneDetailsFragment2(de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment instance) {
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectPresenter(instance, sceneEditorPresenterProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectSettings(instance, appComponentImpl.deviceItemFactoryProvider2.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectViewHolders(instance, appComponentImpl.setOfActionItemHookProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragmentInjector.injectDevicesLoaded(instance, appComponentImpl.liveDataOfBooleanProvider.get());
      return instance;
    }
  }

  private static final class CameraInjectorImpl implements app.di7.CameraInjector {
    private final app.di7.CameraModule cameraModule;

    private final AppComponentImpl appComponentImpl;

    private final CameraInjectorImpl cameraInjectorImpl = this;

    private Provider<app.camera2.CameraPresenter<app.camera2.CameraView>> cameraPresenterOfCameraViewProvider;

    private Provider<app.camera2.LogoutPresenter<app.camera2.LogoutView>> logoutPresenterOfLogoutViewProvider;

    private Provider<app.camera.timeline.CameraInfoPresenter> cameraInfoPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter> cameraTimelineCustomPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter> cameraRecordDetailsPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter> cameraRtspStreamingQualityPresenterProvider;

    private Provider<de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader> thumbnailsImageLoaderProvider;

    private CameraInjectorImpl(AppComponentImpl appComponentImpl, app.di7.CameraModule cameraModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.cameraModule = cameraModuleParam;
      initialize();
    }

    private void initialize() {
      this.cameraPresenterOfCameraViewProvider = (Provider) appComponentImpl.loginPresenterProvider;
      this.logoutPresenterOfLogoutViewProvider = new Provider<app.camera2.LogoutPresenter<app.camera2.LogoutView>>() {
        @Override
        public app.camera2.LogoutPresenter<app.camera2.LogoutView> get() {
          return app.di7.CameraTimelinePresenterFactory.provideTimelinePresenter(cameraModule, appComponentImpl.busProvider.get(), appComponentImpl.cameraManagerProvider.get(), appComponentImpl.cloudStorageSessionProvider.get(), appComponentImpl.sentryHelperProvider.get());
        }
      };
      this.cameraInfoPresenterProvider = (Provider) appComponentImpl.cameraSettingsPresenterProvider;
      this.cameraTimelineCustomPresenterProvider = (Provider) appComponentImpl.cameraTimelinePresenterProvider;
      this.cameraRecordDetailsPresenterProvider = new Provider<de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter>() {
        @Override
        public de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter get() {
          return app.di7.CameraRecordDetailsPresenterFactory.provideRecordDetailsPresenter(cameraModule, appComponentImpl.cloudStorageClientProvider.get(), appComponentImpl.appSessionProvider.get(), appComponentImpl.sentryHelperProvider.get());
        }
      };
      this.cameraRtspStreamingQualityPresenterProvider = new Provider<de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter>() {
        @Override
        public de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter get() {
          return app.di7.CameraRtspStreamingQualityPresenterFactory.provideRtspStreamingQualityPresenter(cameraModule, appComponentImpl.featureFlagsProvider.get(), appComponentImpl.utilsProvider.get());
        }
      };
      this.thumbnailsImageLoaderProvider = (Provider) appComponentImpl.cloudImageLoaderProvider;
    }

    @Override
    public void injectCloudStorageLoginWebFlow(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment fragment) {
      injectCloudStorageLoginWebFlowFragment(fragment);
    }

    @Override
    public void injectCloudStorageLogout(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment fragment) {
      injectCloudStorageLogoutFragment(fragment);
    }

    @Override
    public void injectCloudStorageLoginPreview(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment fragment) {
      injectCloudStorageLoginPreviewFragment(fragment);
    }

    @Override
    public void injectCameraTimeline(de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment fragment) {
      injectCameraTimelineFragment(fragment);
    }

    @Override
    public void injectCameraTimelineCustomView(de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView customView) {
      injectCameraTimelineCustomView2(customView);
    }

    @Override
    public void injectDownloadRecord(de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog downloadRecordDialog) {
      injectDownloadRecordDialog(downloadRecordDialog);
    }

    @Override
    public void injectCommonsUi(de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity activity) {
      injectBaseMainActivity(activity);
    }

    private de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment injectCloudStorageLoginWebFlowFragment(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment instance) {
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment_MembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment_MembersInjector.injectWebFlowPresenter(instance, cameraPresenterOfCameraViewProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment_MembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment injectCloudStorageLogoutFragment(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment instance) {
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment_MembersInjector.injectLogoutPresenter(instance, logoutPresenterOfLogoutViewProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment_MembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment injectCloudStorageLoginPreviewFragment(de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment instance) {
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment_MembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment injectCameraTimelineFragment(de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment instance) {
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment_MembersInjector.injectRecordingSource(instance, cameraInfoPresenterProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment_MembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment_MembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView injectCameraTimelineCustomView2(de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView instance) {
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectStringUtils(instance, appComponentImpl.stringUtilsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectPresenter(instance, cameraTimelineCustomPresenterProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectVlcRecordingPresenter(instance, cameraRecordDetailsPresenterProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectCameraRtspStreamingQualityPresenter(instance, cameraRtspStreamingQualityPresenterProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectSmartThumbnailsImageLoader(instance, app.di7.ThumbnailsImageLoaderFactory.provideThumbnailsImageLoader(cameraModule, new app.cameras.images.LegacyImageLoader(appComponentImpl.applicationProvider.get(), appComponentImpl.okHttpClientProvider.get(), appComponentImpl.cameraManagerProvider.get())));
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectSnapshotImageLoader(instance, appComponentImpl.cameraSnapshotImageLoaderProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfCamerasViewModelProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectLocalGatewayAccess(instance, appComponentImpl.localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectViewModelFactoryFactory(instance, appComponentImpl.viewModelFactoryOfRtspCameraStreamViewModelProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectRtspStreamMetricsLiveData(instance, appComponentImpl.rtspStreamMetricsLiveDataProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectNetworkingFacade(instance, appComponentImpl.networkingFacadeProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectOAuth2TokenSource(instance, appComponentImpl.oAuth2TokenSourceProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectBundleCaller(instance, appComponentImpl.bundleCallerProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectGatewayRESTCaller(instance, appComponentImpl.gatewayRESTCallerProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectEventBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectStartCameraRecording(instance, appComponentImpl.startCameraRecordingProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectFreemiumAvailability(instance, appComponentImpl.freemiumAvailabilityProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectUpdateCameraFromEvent(instance, appComponentImpl.updateCameraFromEventProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectRecordingUrlUpdatedLiveData(instance, appComponentImpl.cameraRecordingUrlUpdatedLiveDataProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectLiveStreamingUrlUpdatedLiveData(instance, appComponentImpl.cameraLiveStreamingUrlUpdatedLiveDataProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectCamerasStateStore(instance, appComponentImpl.camerasStateStoreProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView_MembersInjector.injectImageLoader(instance, thumbnailsImageLoaderProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog injectDownloadRecordDialog(de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog instance) {
      de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialogMembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialogMembersInjector.injectBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity injectBaseMainActivity(de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTaskService(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventService(instance, appComponentImpl.gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudRepository(instance, appComponentImpl.betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventHandler(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNotificationStore(instance, appComponentImpl.presenceStateRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDeviceSyncService(instance, appComponentImpl.notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectBackendErrorHandler(instance, appComponentImpl.gatewayDiscoveryContractProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAppDialogController(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmController(instance, appComponentImpl.alarmControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureManager(instance, appComponentImpl.featureManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDashboardController(instance, appComponentImpl.gatewayConnectionCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectGatewayRepository(instance, appComponentImpl.favoritesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLocalGatewayAccess(instance, appComponentImpl.localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTabletLayout(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPushMessagingManager(instance, appComponentImpl.fcmTokenManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectSessionManager(instance, appComponentImpl.migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectStorageManager(instance, appComponentImpl.featureGateProvider.get());
      return instance;
    }
  }

  private static final class DetailsInjectorImpl implements app.di7.DetailsInjector {
    private final app.di7.DetailsModule detailsModule;

    private final AppComponentImpl appComponentImpl;

    private final DetailsInjectorImpl detailsInjectorImpl = this;

    private DetailsInjectorImpl(AppComponentImpl appComponentImpl, app.di7.DetailsModule detailsModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.detailsModule = detailsModuleParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer monitorsContainer) {
      injectMonitorsContainer(monitorsContainer);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment addMonitorFragment) {
      injectAddMonitorFragment(addMonitorFragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment excludedDevicesFragment) {
      injectExcludedDevicesFragment(excludedDevicesFragment);
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment excludedDevicesSelectionFragment) {
      injectExcludedDevicesSelectionFragment(excludedDevicesSelectionFragment);
    }

    @Override
    public void injectTimerView(de.meldalio.smarthomeb2c.dashboard.alarm.TimerView timerView) {
      injectTimerView2(timerView);
    }

    @Override
    public void injectEditAppletsFragment(de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment editAppletsFragment) {
      injectEditAppletsFragment2(editAppletsFragment);
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer injectMonitorsContainer(de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer instance) {
      dashboard.monitoring.di.MonitorsContainerInjector.injectPresenter(instance, appComponentImpl.monitorsContainerPresenterProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectDashboardTracker(instance, appComponentImpl.dashboardTrackerProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectMonitorsTracker(instance, appComponentImpl.monitorsTrackerProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectOfflineViewModelFactory(instance, appComponentImpl.viewModelFactoryOfOfflineDevicesViewModelProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectLowBatteryViewModelFactory(instance, appComponentImpl.viewModelFactoryOfLowBatteryDevicesViewModelProvider.get());
      dashboard.monitoring.di.MonitorsContainerInjector.injectReorderItemHelper(instance, appComponentImpl.reorderItemHelperProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment injectAddMonitorFragment(de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment instance) {
      app.monitoring.AddMonitorFragmentInjector.injectDeviceSelector(instance, appComponentImpl.deviceSelectorProvider.get());
      app.monitoring.AddMonitorFragmentInjector.injectMonitorsTracker(instance, appComponentImpl.monitorsTrackerProvider.get());
      app.monitoring.AddMonitorFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment injectExcludedDevicesFragment(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment instance) {
      instance.setSelectionDevicesVmFactory(deviceListViewModelFactory());
      return instance;
    }

    private de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment injectExcludedDevicesSelectionFragment(de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment instance) {
      instance.setSelectionDevicesVmFactory(deviceListViewModelFactory());
      return instance;
    }

    private de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<app.devices.viewmodel.DeviceListViewModel> deviceListViewModelFactory() {
      return new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy(new Provider<app.devices.viewmodel.DeviceListViewModel>() {
        @Override
        public app.devices.viewmodel.DeviceListViewModel get() {
          return new app.devices.viewmodel.DeviceListViewModel(appComponentImpl.deviceRegistryProvider.get(), appComponentImpl.deviceItemFactoryProvider.get(), appComponentImpl.preferencesProviderProvider.get(), appComponentImpl.busProvider.get());
        }
      }));
    }

    private de.meldalio.smarthomeb2c.dashboard.alarm.TimerView injectTimerView2(de.meldalio.smarthomeb2c.dashboard.alarm.TimerView instance) {
      instance.setAlarmSystemManager(appComponentImpl.alarmSystemManagerProvider.get());
      return instance;
    }

    private de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment injectEditAppletsFragment2(de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment instance) {
      app.dashboard.applet.EditAppletsFragmentMembersInjector.injectPreferences(instance, appComponentImpl.appletRepositoryProvider.get());
      app.dashboard.applet.EditAppletsFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.dashboard.applet.EditAppletsFragmentMembersInjector.injectDashboardTracker(instance, appComponentImpl.dashboardTrackerProvider.get());
      return instance;
    }
  }

  private static final class CameraOverviewSubcomponentFactory implements app.camera.di.CameraOverviewSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CameraOverviewSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.camera.di.CameraOverviewSubcomponent create(de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraOverviewSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CameraOverviewSubcomponentImpl implements app.camera.di.CameraOverviewSubcomponent {
    private final de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final CameraOverviewSubcomponentImpl cameraOverviewSubcomponentImpl = this;

    private CameraOverviewSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment arg0) {
      injectCameraOverviewFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment injectCameraOverviewFragment(de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment instance) {
      de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment_MembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment_MembersInjector.injectSnapshotImageLoader(instance, appComponentImpl.cameraSnapshotImageLoaderProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfCamerasViewModelProvider.get());
      de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment_MembersInjector.injectCamerasStateStore(instance, appComponentImpl.camerasStateStoreProvider.get());
      return instance;
    }
  }

  private static final class CameraTriggerSubcomponentFactory implements app.camera.trigger.CameraTriggerSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CameraTriggerSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.camera.trigger.CameraTriggerSubcomponent create(de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CameraTriggerSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CameraTriggerSubcomponentImpl implements app.camera.trigger.CameraTriggerSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final CameraTriggerSubcomponentImpl cameraTriggerSubcomponentImpl = this;

    private CameraTriggerSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment arg0) {
      injectCameraTriggerFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment injectCameraTriggerFragment(de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment instance) {
      de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfCameraTriggerViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class DeviceDetailsFragmentSubcomponentFactory implements app.devices4.DeviceDetailsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DeviceDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.devices4.DeviceDetailsFragmentSubcomponent create(de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeviceDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DeviceDetailsFragmentSubcomponentImpl implements app.devices4.DeviceDetailsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DeviceDetailsFragmentSubcomponentImpl deviceDetailsFragmentSubcomponentImpl = this;

    private DeviceDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment arg0) {
      injectDeviceDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment injectDeviceDetailsFragment(de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment instance) {
      de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment_MembersInjector.injectBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfDeviceDetailsViewModelProvider.get());
      return instance;
    }
  }

  private static final class SwitchDeviceFragmentSubcomponentFactory implements app.devices4.SwitchDeviceFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SwitchDeviceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.devices4.SwitchDeviceFragmentSubcomponent create(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SwitchDeviceFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SwitchDeviceFragmentSubcomponentImpl implements app.devices4.SwitchDeviceFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final SwitchDeviceFragmentSubcomponentImpl switchDeviceFragmentSubcomponentImpl = this;

    private SwitchDeviceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment arg0) {
      injectSwitchDeviceFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment injectSwitchDeviceFragment(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment instance) {
      de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment_MembersInjector.injectViewModel(instance, appComponentImpl.switchDeviceViewModelProvider.get());
      return instance;
    }
  }

  private static final class TriggerListFragmentSubcomponentFactory implements app.devices4.TriggerListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TriggerListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.devices4.TriggerListFragmentSubcomponent create(de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TriggerListFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class TriggerListFragmentSubcomponentImpl implements app.devices4.TriggerListFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final TriggerListFragmentSubcomponentImpl triggerListFragmentSubcomponentImpl = this;

    private TriggerListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment arg0) {
      injectTriggerListFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment injectTriggerListFragment(de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment instance) {
      de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfDeviceViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment_MembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }
  }

  private static final class TriggerSelectionSubcomponentFactory implements app.di.TriggerSelectionSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TriggerSelectionSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di.TriggerSelectionSubcomponent create(de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TriggerSelectionSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class TriggerSelectionSubcomponentImpl implements app.di.TriggerSelectionSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final TriggerSelectionSubcomponentImpl triggerSelectionSubcomponentImpl = this;

    private TriggerSelectionSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment arg0) {
      injectMultipleSelectionComplexTriggerFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment injectMultipleSelectionComplexTriggerFragment(de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment instance) {
      app.deviceoption.TriggerFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfDeviceStateViewModelProvider.get());
      app.deviceoption.TriggerFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      app.deviceoption.TriggerFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class AccountRegistrationSubcomponentFactory implements app.di7.AccountRegistrationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AccountRegistrationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.AccountRegistrationSubcomponent create(de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AccountRegistrationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AccountRegistrationSubcomponentImpl implements app.di7.AccountRegistrationSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final AccountRegistrationSubcomponentImpl accountRegistrationSubcomponentImpl = this;

    private AccountRegistrationSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment arg0) {
      injectAccountRegistrationFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment injectAccountRegistrationFragment(de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationApi auroraApi = app.di2.AuroraApiFactory.create(appComponentImpl.networkModule, appComponentImpl.auroraRegistrationClientProvider).get();
      instance.getExternalUserProfile = de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetExternalUserProfile_Factory.newInstance(auroraApi, app.di2.RegistrationApiFactory.create(appComponentImpl.networkModule, appComponentImpl.unauthorizedBraderoBackendClientProvider).get());
      instance.createAccount = de.meldalio.smarthomeb2c.activation.gateway.usecases.account.CreateExternalUserProfileAccount_Factory.newInstance(auroraApi);
      instance.analytics = new analytics.AnalyticsTracker(appComponentImpl.eventTrackerProvider.get());
      instance.tracker = new tracking.RegistrationNavigator(appComponentImpl.eventTrackerProvider.get());
      instance.connectivity = appComponentImpl.connectivityCheckerProvider.get();
      instance.authenticator = new de.meldalio.smarthomeb2c.commons.authentication.Authenticator(appComponentImpl.gatewayConnectionManagerProvider.get());
      instance.preferences = appComponentImpl.preferencesProviderProvider.get();
      instance.userLoggedIn = appComponentImpl.userLoggedInProvider.get();
      instance.navigator = appComponentImpl.appScreenNavigatorProvider.get();
      return instance;
    }
  }

  private static final class ActivateLocalAccessActivitySubcomponentFactory implements app.di7.ActivateLocalAccessActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ActivateLocalAccessActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ActivateLocalAccessActivitySubcomponent create(de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ActivateLocalAccessActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ActivateLocalAccessActivitySubcomponentImpl implements app.di7.ActivateLocalAccessActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final ActivateLocalAccessActivitySubcomponentImpl activateLocalAccessActivitySubcomponentImpl = this;

    private ActivateLocalAccessActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity arg0) {
      injectActivateLocalAccessActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity injectActivateLocalAccessActivity(de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessMembersInjector.injectPresenter(instance, appComponentImpl.boxPresenterProvider.get());
      return instance;
    }
  }

  private static final class AppManagementFragmentSubcomponentFactory implements app.di7.AppManagementFragmentSubcomponent.AppManagementFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private AppManagementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.AppManagementFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppManagementFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AppManagementFragmentSubcomponentImpl implements app.di7.AppManagementFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final AppManagementFragmentSubcomponentImpl appManagementFragmentSubcomponentImpl = this;

    private AppManagementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment arg0) {
      injectAppManagementFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment injectAppManagementFragment(de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AppManagementMembersInjector.injectRegistrar(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class CommonUiSubcomponentFactory implements app.di7.CommonUiSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CommonUiSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.CommonUiSubcomponent create(de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CommonUiSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CommonUiSubcomponentImpl implements app.di7.CommonUiSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final CommonUiSubcomponentImpl commonUiSubcomponentImpl = this;

    private CommonUiSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity arg0) {
      injectFeedbackBaseActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity injectFeedbackBaseActivity(de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTaskService(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventService(instance, appComponentImpl.gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudRepository(instance, appComponentImpl.betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventHandler(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNotificationStore(instance, appComponentImpl.presenceStateRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDeviceSyncService(instance, appComponentImpl.notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectBackendErrorHandler(instance, appComponentImpl.gatewayDiscoveryContractProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAppDialogController(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmController(instance, appComponentImpl.alarmControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureManager(instance, appComponentImpl.featureManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDashboardController(instance, appComponentImpl.gatewayConnectionCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectGatewayRepository(instance, appComponentImpl.favoritesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLocalGatewayAccess(instance, appComponentImpl.localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTabletLayout(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPushMessagingManager(instance, appComponentImpl.fcmTokenManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectSessionManager(instance, appComponentImpl.migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectStorageManager(instance, appComponentImpl.featureGateProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectBiometricPrompt(instance, appComponentImpl.remoteSettingsStoreProvider.get());
      return instance;
    }
  }

  private static final class ConversationActivitySubcomponentFactory implements app.di7.ConversationActivitySubcomponent.ConversationActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ConversationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ConversationActivitySubcomponent create(de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ConversationActivitySubcomponentImpl implements app.di7.ConversationActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final ConversationActivitySubcomponentImpl conversationActivitySubcomponentImpl = this;

    private ConversationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity arg0) {
      injectConversationActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity injectConversationActivity(de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity instance) {
      voices.conversation.inject.ConversationActivityMembersInjector.injectNetworkingFacade(instance, appComponentImpl.networkingFacadeProvider.get());
      voices.conversation.inject.ConversationActivityMembersInjector.injectConversationViewModelFactory(instance, appComponentImpl.viewModelFactoryOfConversationViewModelProvider.get());
      voices.conversation.inject.ConversationActivityMembersInjector.injectVoiceSkillViewModelFactory(instance, appComponentImpl.viewModelFactoryOfPrivacySettingsViewModelProvider.get());
      return instance;
    }
  }

  private static final class ConversationFragmentSubcomponentFactory implements app.di7.ConversationFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ConversationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ConversationFragmentSubcomponent create(de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ConversationFragmentSubcomponentImpl implements app.di7.ConversationFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final ConversationFragmentSubcomponentImpl conversationFragmentSubcomponentImpl = this;

    private ConversationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment arg0) {
      injectConversationFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment injectConversationFragment(de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment instance) {
      return instance;
    }
  }

  private static final class ConversationHistorySubcomponentFactory implements app.di7.ConversationHistorySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ConversationHistorySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ConversationHistorySubcomponent create(de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationHistorySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ConversationHistorySubcomponentImpl implements app.di7.ConversationHistorySubcomponent {
    private final de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final ConversationHistorySubcomponentImpl conversationHistorySubcomponentImpl = this;

    private ConversationHistorySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment arg0) {
      injectConversationHistoryFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment injectConversationHistoryFragment(de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment instance) {
      return instance;
    }
  }

  private static final class CredentialsScreenSubcomponentFactory implements app.di7.CredentialsScreenSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CredentialsScreenSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.CredentialsScreenSubcomponent create(de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CredentialsScreenSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class CredentialsScreenSubcomponentImpl implements app.di7.CredentialsScreenSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final CredentialsScreenSubcomponentImpl credentialsScreenSubcomponentImpl = this;

    private CredentialsScreenSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity arg0) {
      injectCredentialsScreenActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity injectCredentialsScreenActivity(de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.factoryProvider2.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectSession(instance, appComponentImpl.timeFormatterProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectConfig(instance, appComponentImpl.featureCatalogProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity_MembersInjector.injectHelper(instance, appComponentImpl.configStringsProvider.get());
      return instance;
    }
  }

  private static final class DataPrivacyDetailsSubcomponentFactory implements app.di7.DataPrivacyDetailsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DataPrivacyDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DataPrivacyDetailsSubcomponent create(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DataPrivacyDetailsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DataPrivacyDetailsSubcomponentImpl implements app.di7.DataPrivacyDetailsSubcomponent {
    private final de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DataPrivacyDetailsSubcomponentImpl dataPrivacyDetailsSubcomponentImpl = this;

    private DataPrivacyDetailsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment arg0) {
      injectDataPrivacyDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment injectDataPrivacyDetailsFragment(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment instance) {
      app.dataprivacy.DataPrivacyDetailsInjector.injectRepository(instance, appComponentImpl.analyticsPreferenceProvider.get());
      app.dataprivacy.DataPrivacyDetailsInjector.injectPresenter(instance, appComponentImpl.dataPrivacyConsentProvider.get());
      app.dataprivacy.DataPrivacyDetailsInjector.injectDetailsPresenter(instance, appComponentImpl.dataPrivacyZipProvider.get());
      app.dataprivacy.DataPrivacyDetailsInjector.injectUtils(instance, appComponentImpl.versionProviderProvider.get());
      app.dataprivacy.DataPrivacyDetailsInjector.injectDetailsModel(instance, appComponentImpl.marketingPreferenceProvider.get());
      return instance;
    }
  }

  private static final class DataPrivacyInAppFragmentSubcomponentFactory implements app.di7.DataPrivacyInAppFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DataPrivacyInAppFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DataPrivacyInAppFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DataPrivacyInAppFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DataPrivacyInAppFragmentSubcomponentImpl implements app.di7.DataPrivacyInAppFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DataPrivacyInAppFragmentSubcomponentImpl dataPrivacyInAppFragmentSubcomponentImpl = this;

    private DataPrivacyInAppFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment arg0) {
      injectDataPrivacyInAppFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment injectDataPrivacyInAppFragment(de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment instance) {
      de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment_MembersInjector.injectAnalyticsPreference(instance, appComponentImpl.analyticsPreferenceProvider.get());
      de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfAgreementViewModelProvider.get());
      de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment_MembersInjector.injectMarketingPreference(instance, appComponentImpl.marketingPreferenceProvider.get());
      de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment_MembersInjector.injectVoiceUsage(instance, appComponentImpl.featureGateProvider.get());
      return instance;
    }
  }

  private static final class DataPrivacySettingsFragmentSubcomponentFactory implements app.di7.DataPrivacySettingsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DataPrivacySettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DataPrivacySettingsFragmentSubcomponent create(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DataPrivacySettingsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DataPrivacySettingsFragmentSubcomponentImpl implements app.di7.DataPrivacySettingsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DataPrivacySettingsFragmentSubcomponentImpl dataPrivacySettingsFragmentSubcomponentImpl = this;

    private DataPrivacySettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment arg0) {
      injectDataPrivacySettingsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment injectDataPrivacySettingsFragment(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment instance) {
      app.dataprivacy.DataPrivacySettingsInjector.injectRepository(instance, appComponentImpl.analyticsPreferenceProvider.get());
      app.dataprivacy.DataPrivacySettingsInjector.injectPresenter(instance, appComponentImpl.dataPrivacyConsentProvider.get());
      return instance;
    }
  }

  private static final class DeviceMonitorDetailsFragmentSubcomponentFactory implements app.di7.DeviceMonitorDetailsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DeviceMonitorDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DeviceMonitorDetailsFragmentSubcomponent create(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeviceMonitorDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DeviceMonitorDetailsFragmentSubcomponentImpl implements app.di7.DeviceMonitorDetailsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DeviceMonitorDetailsFragmentSubcomponentImpl deviceMonitorDetailsFragmentSubcomponentImpl = this;

    private DeviceMonitorDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment arg0) {
      injectDeviceMonitorDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment injectDeviceMonitorDetailsFragment(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment instance) {
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment_MembersInjector.injectPresenter(instance, appComponentImpl.monitorPresenterProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment_MembersInjector.injectTracker(instance, appComponentImpl.monitorsTrackerProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment_MembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }
  }

  private static final class DeviceSelectionSubcomponentFactory implements app.di7.DeviceSelectionSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DeviceSelectionSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DeviceSelectionSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DeviceSelectionSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DeviceSelectionSubcomponentImpl implements app.di7.DeviceSelectionSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DeviceSelectionSubcomponentImpl deviceSelectionSubcomponentImpl = this;

    private DeviceSelectionSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment arg0) {
      injectDeviceSelectionFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment injectDeviceSelectionFragment(de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragmentInjector.injectPresenter(instance, appComponentImpl.roomListPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragmentInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }
  }

  private static final class DevicesMonitorConfigSubcomponentFactory implements app.di7.DevicesMonitorConfigSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DevicesMonitorConfigSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.DevicesMonitorConfigSubcomponent create(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DevicesMonitorConfigSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class DevicesMonitorConfigSubcomponentImpl implements app.di7.DevicesMonitorConfigSubcomponent {
    private final de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final DevicesMonitorConfigSubcomponentImpl devicesMonitorConfigSubcomponentImpl = this;

    private DevicesMonitorConfigSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment arg0) {
      injectDevicesMonitorConfigFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment injectDevicesMonitorConfigFragment(de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment instance) {
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment_MembersInjector.injectPresenter(instance, appComponentImpl.roomSetupPresenterProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment_MembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment_MembersInjector.injectTracker(instance, appComponentImpl.monitorsTrackerProvider.get());
      de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment_MembersInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }
  }

  private static final class FavoritesSelectionFragmentSubcomponentFactory implements app.di7.FavoritesSelectionFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FavoritesSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.FavoritesSelectionFragmentSubcomponent create(de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FavoritesSelectionFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class FavoritesSelectionFragmentSubcomponentImpl implements app.di7.FavoritesSelectionFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final FavoritesSelectionFragmentSubcomponentImpl favoritesSelectionFragmentSubcomponentImpl = this;

    private FavoritesSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment arg0) {
      injectFavoritesSelectionFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment injectFavoritesSelectionFragment(de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment instance) {
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectFavoritesRepository(instance, appComponentImpl.favoritesManagerProvider.get());
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectPreferences(instance, appComponentImpl.deviceItemFactoryProvider.get());
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectAnalytics(instance, appComponentImpl.analyticsTrackerProvider2.get());
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectBoxDevices(instance, appComponentImpl.hasBoxDevicesProvider.get());
      de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragmentInjector.injectIconRepository(instance, appComponentImpl.iconRepositoryProvider.get());
      return instance;
    }
  }

  private static final class FederateAccountDialogSubcomponentFactory implements app.di7.FederateAccountDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FederateAccountDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.FederateAccountDialogSubcomponent create(de.meldalio.smarthomeb2c.migration.FederateAccountDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new FederateAccountDialogSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class FederateAccountDialogSubcomponentImpl implements app.di7.FederateAccountDialogSubcomponent {
    private final de.meldalio.smarthomeb2c.migration.FederateAccountDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final FederateAccountDialogSubcomponentImpl federateAccountDialogSubcomponentImpl = this;

    private FederateAccountDialogSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.migration.FederateAccountDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.migration.FederateAccountDialog arg0) {
      injectFederateAccountDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.migration.FederateAccountDialog injectFederateAccountDialog(de.meldalio.smarthomeb2c.migration.FederateAccountDialog instance) {
      de.meldalio.smarthomeb2c.migration.FederateAccountDialog_MembersInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      de.meldalio.smarthomeb2c.migration.FederateAccountDialog_MembersInjector.injectShouldShowMigrationDialog(instance, appComponentImpl.migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.migration.FederateAccountDialog_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.migration.FederateAccountDialog_MembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.migration.FederateAccountDialog_MembersInjector.injectSmarthomeNotificationManager(instance, appComponentImpl.notificationRepositoryProvider.get());
      return instance;
    }
  }

  private static final class FoundGatewaySubcomponentFactory implements app.di7.FoundGatewaySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FoundGatewaySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.FoundGatewaySubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FoundGatewaySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class FoundGatewaySubcomponentImpl implements app.di7.FoundGatewaySubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final FoundGatewaySubcomponentImpl foundGatewaySubcomponentImpl = this;

    private FoundGatewaySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment arg0) {
      injectFoundGatewayFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment injectFoundGatewayFragment(de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragmentInjector.injectPresenter(instance, appComponentImpl.gatewaySelectionPresenterProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragmentInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class FoundSpeedPortSubcomponentFactory implements app.di7.FoundSpeedPortSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FoundSpeedPortSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.FoundSpeedPortSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FoundSpeedPortSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class FoundSpeedPortSubcomponentImpl implements app.di7.FoundSpeedPortSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final FoundSpeedPortSubcomponentImpl foundSpeedPortSubcomponentImpl = this;

    private FoundSpeedPortSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment arg0) {
      injectFoundSpeedPortSmartFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment injectFoundSpeedPortSmartFragment(de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragmentInjector.injectPresenter(instance, appComponentImpl.gatewayActivationPresenterProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragmentInjector.injectDialogs(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class GatewayActivationCodeSubcomponentFactory implements app.di7.GatewayActivationCodeSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayActivationCodeSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayActivationCodeSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayActivationCodeSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayActivationCodeSubcomponentImpl implements app.di7.GatewayActivationCodeSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayActivationCodeSubcomponentImpl gatewayActivationCodeSubcomponentImpl = this;

    private GatewayActivationCodeSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment arg0) {
      injectEnterGatewayActivationCodeFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment injectEnterGatewayActivationCodeFragment(de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.activationCodeViewModelFactoryProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment_MembersInjector.injectNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class GatewayActivationSubcomponentFactory implements app.di7.GatewayActivationSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayActivationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayActivationSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayActivationSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayActivationSubcomponentImpl implements app.di7.GatewayActivationSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayActivationSubcomponentImpl gatewayActivationSubcomponentImpl = this;

    private GatewayActivationSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment arg0) {
      injectGatewayActivationFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment injectGatewayActivationFragment(de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragmentInjector.injectViewPresenter(instance, appComponentImpl.gatewayActivationPresenterProvider2.get());
      de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragmentInjector.injectNavigator(instance, appComponentImpl.activationTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragmentInjector.injectPresenter(instance, appComponentImpl.gatewayEventTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragmentInjector.injectDialogNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class GatewayActivationSuccessFragmentSubcomponentFactory implements app.di7.GatewayActivationSuccessFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayActivationSuccessFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayActivationSuccessFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayActivationSuccessFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayActivationSuccessFragmentSubcomponentImpl implements app.di7.GatewayActivationSuccessFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayActivationSuccessFragmentSubcomponentImpl gatewayActivationSuccessFragmentSubcomponentImpl = this;

    private GatewayActivationSuccessFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment arg0) {
      injectGatewayActivationSuccessFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment injectGatewayActivationSuccessFragment(de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragmentMembersInjector.injectNavigator(instance, appComponentImpl.activationTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfGatewayActivationSuccessViewModelProvider.get());
      return instance;
    }
  }

  private static final class GatewayActivationWebViewFragmentSubcomponentFactory implements app.di7.GatewayActivationWebViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayActivationWebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayActivationWebViewFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayActivationWebViewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayActivationWebViewFragmentSubcomponentImpl implements app.di7.GatewayActivationWebViewFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayActivationWebViewFragmentSubcomponentImpl gatewayActivationWebViewFragmentSubcomponentImpl = this;

    private GatewayActivationWebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment arg0) {
      injectGatewayActivationWebViewAbstractFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment injectGatewayActivationWebViewAbstractFragment(de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewFragment_MembersInjector.injectPresenter(instance, appComponentImpl.webViewPresenterProvider.get());
      return instance;
    }
  }

  private static final class GatewayQRScannerFragmentSubcomponentFactory implements app.di7.GatewayQRScannerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayQRScannerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayQRScannerFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayQRScannerFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayQRScannerFragmentSubcomponentImpl implements app.di7.GatewayQRScannerFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayQRScannerFragmentSubcomponentImpl gatewayQRScannerFragmentSubcomponentImpl = this;

    private GatewayQRScannerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment arg0) {
      injectGatewayQRScannerFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment injectGatewayQRScannerFragment(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragmentInjector.injectNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class GatewayRegistrationFragmentSubcomponentFactory implements app.di7.GatewayRegistrationFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayRegistrationFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayRegistrationFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayRegistrationFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayRegistrationFragmentSubcomponentImpl implements app.di7.GatewayRegistrationFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayRegistrationFragmentSubcomponentImpl gatewayRegistrationFragmentSubcomponentImpl = this;

    private GatewayRegistrationFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment arg0) {
      injectGatewayRegistrationFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment injectGatewayRegistrationFragment(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragmentInjector.injectPresenter(instance, appComponentImpl.gatewayRegistrationPresenterOfGatewayRegistrationViewProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragmentInjector.injectNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class GatewayRegistrationOptionsFragmentSubcomponentFactory implements app.di7.GatewayRegistrationOptionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewayRegistrationOptionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewayRegistrationOptionsFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewayRegistrationOptionsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewayRegistrationOptionsFragmentSubcomponentImpl implements app.di7.GatewayRegistrationOptionsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewayRegistrationOptionsFragmentSubcomponentImpl gatewayRegistrationOptionsFragmentSubcomponentImpl = this;

    private GatewayRegistrationOptionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment arg0) {
      injectGatewayRegistrationOptionsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment injectGatewayRegistrationOptionsFragment(de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragmentInjector.injectNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragmentInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      return instance;
    }
  }

  private static final class GatewaySetupWebViewFragmentSubcomponentFactory implements app.di7.GatewaySetupWebViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GatewaySetupWebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.GatewaySetupWebViewFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GatewaySetupWebViewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class GatewaySetupWebViewFragmentSubcomponentImpl implements app.di7.GatewaySetupWebViewFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final GatewaySetupWebViewFragmentSubcomponentImpl gatewaySetupWebViewFragmentSubcomponentImpl = this;

    private GatewaySetupWebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment arg0) {
      injectGatewaySetupWebViewFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment injectGatewaySetupWebViewFragment(de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewFragment_MembersInjector.injectPresenter(instance, appComponentImpl.webViewPresenterProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragmentMembersInjector.injectUrlProvider(instance, appComponentImpl.configStringsProvider.get());
      return instance;
    }
  }

  private static final class HeatingControlTabletFragmentSubcomponentFactory implements app.di7.HeatingControlTabletFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HeatingControlTabletFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingControlTabletFragmentSubcomponent create(de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingControlTabletFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingControlTabletFragmentSubcomponentImpl implements app.di7.HeatingControlTabletFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingControlTabletFragmentSubcomponentImpl heatingControlTabletFragmentSubcomponentImpl = this;

    private HeatingControlTabletFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment arg0) {
      injectHeatingControlTabletFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment injectHeatingControlTabletFragment(de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment instance) {
      de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletMembersInjector.injectPresenter(instance, appComponentImpl.heatingControlTabletPresenterProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletMembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class HeatingCopyDayFragmentSubcomponentFactory implements app.di7.HeatingCopyDayFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HeatingCopyDayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingCopyDayFragmentSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingCopyDayFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingCopyDayFragmentSubcomponentImpl implements app.di7.HeatingCopyDayFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingCopyDayFragmentSubcomponentImpl heatingCopyDayFragmentSubcomponentImpl = this;

    private HeatingCopyDayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment arg0) {
      injectHeatingCopyDayFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment injectHeatingCopyDayFragment(de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment instance) {
      app.heating.schedule.HeatingCopyDayFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHeatingCopyViewModelProvider.get());
      return instance;
    }
  }

  private static final class HeatingCopyDaysTabletDialogSubcomponentFactory implements app.di7.HeatingCopyDaysTabletDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HeatingCopyDaysTabletDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingCopyDaysTabletDialogSubcomponent create(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingCopyDaysTabletDialogSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingCopyDaysTabletDialogSubcomponentImpl implements app.di7.HeatingCopyDaysTabletDialogSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingCopyDaysTabletDialogSubcomponentImpl heatingCopyDaysTabletDialogSubcomponentImpl = this;

    private HeatingCopyDaysTabletDialogSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog arg0) {
      injectHeatingCopyDaysTabletDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog injectHeatingCopyDaysTabletDialog(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog instance) {
      de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialogMembersInjector.injectPresenter(instance, appComponentImpl.roomListViewProvider.get());
      de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class HeatingCopyRoomFragmentSubcomponentFactory implements app.di7.HeatingCopyRoomFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HeatingCopyRoomFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingCopyRoomFragmentSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingCopyRoomFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingCopyRoomFragmentSubcomponentImpl implements app.di7.HeatingCopyRoomFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingCopyRoomFragmentSubcomponentImpl heatingCopyRoomFragmentSubcomponentImpl = this;

    private HeatingCopyRoomFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment arg0) {
      injectHeatingCopyRoomFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment injectHeatingCopyRoomFragment(de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment instance) {
      de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHeatingCopyRoomViewModelProvider.get());
      de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment_MembersInjector.injectDialogUtils(instance, appComponentImpl.appDialogControllerProvider.get());
      return instance;
    }
  }

  private static final class HeatingCopyRoomsTabletSubcomponentFactory implements app.di7.HeatingCopyRoomsTabletSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingCopyRoomsTabletSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingCopyRoomsTabletSubcomponent create(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingCopyRoomsTabletSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingCopyRoomsTabletSubcomponentImpl implements app.di7.HeatingCopyRoomsTabletSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingCopyRoomsTabletSubcomponentImpl heatingCopyRoomsTabletSubcomponentImpl = this;

    private HeatingCopyRoomsTabletSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog arg0) {
      injectHeatingCopyRoomsTabletDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog injectHeatingCopyRoomsTabletDialog(de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog instance) {
      de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialogMembersInjector.injectPresenter(instance, appComponentImpl.roomSelectionViewProvider.get());
      de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class HeatingEditTemperatureSubcomponentFactory implements app.di7.HeatingEditTemperatureSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingEditTemperatureSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingEditTemperatureSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingEditTemperatureSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingEditTemperatureSubcomponentImpl implements app.di7.HeatingEditTemperatureSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingEditTemperatureSubcomponentImpl heatingEditTemperatureSubcomponentImpl = this;

    private HeatingEditTemperatureSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment arg0) {
      injectHeatingEditTemperatureFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment injectHeatingEditTemperatureFragment(de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment instance) {
      app.heating.di.HeatingEditTemperatureFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHeatingTriggerViewModelProvider.get());
      return instance;
    }
  }

  private static final class HeatingEditTimeSubcomponentFactory implements app.di7.HeatingEditTimeSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingEditTimeSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingEditTimeSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingEditTimeSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingEditTimeSubcomponentImpl implements app.di7.HeatingEditTimeSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingEditTimeSubcomponentImpl heatingEditTimeSubcomponentImpl = this;

    private HeatingEditTimeSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment arg0) {
      injectHeatingEditTimeFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment injectHeatingEditTimeFragment(de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment instance) {
      instance.setViewModelFactory(new de.meldalio.smarthomeb2c.commons.util.ViewModelFactory<>(DoubleCheck.lazy((Provider<de.meldalio.smarthomeb2c.heating.refactor.trigger.time.TriggerTimeViewModel>) () -> new de.meldalio.smarthomeb2c.heating.refactor.trigger.time.TriggerTimeViewModel(appComponentImpl.dateTimeUtilsProvider.get()))));
      return instance;
    }
  }

  private static final class HeatingProfileControlSubcomponentFactory implements app.di7.HeatingProfileControlSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingProfileControlSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingProfileControlSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingProfileControlSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingProfileControlSubcomponentImpl implements app.di7.HeatingProfileControlSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingProfileControlSubcomponentImpl heatingProfileControlSubcomponentImpl = this;

    private HeatingProfileControlSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment arg0) {
      injectHeatingProfileControlFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment injectHeatingProfileControlFragment(de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment instance) {
      de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfProfileControlViewModelProvider.get());
      de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment_MembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }
  }

  private static final class HeatingProfilesOverviewSubcomponentFactory implements app.di7.HeatingProfilesOverviewSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingProfilesOverviewSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingProfilesOverviewSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingProfilesOverviewSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingProfilesOverviewSubcomponentImpl implements app.di7.HeatingProfilesOverviewSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingProfilesOverviewSubcomponentImpl heatingProfilesOverviewSubcomponentImpl = this;

    private HeatingProfilesOverviewSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment arg0) {
      injectHeatingProfilesOverviewFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment injectHeatingProfilesOverviewFragment(de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment instance) {
      app.heating.injection.HeatingProfilesOverviewFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHeatingProfileViewModelProvider2.get());
      app.heating.injection.HeatingProfilesOverviewFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.heating.injection.HeatingProfilesOverviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      app.heating.injection.HeatingProfilesOverviewFragmentMembersInjector.injectSettings(instance, appComponentImpl.appDialogControllerProvider.get());
      app.heating.injection.HeatingProfilesOverviewFragmentMembersInjector.injectEventHandler(instance, appComponentImpl.basePresenterProvider2.get());
      return instance;
    }
  }

  private static final class HeatingSettingsSubcomponentFactory implements app.di7.HeatingSettingsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HeatingSettingsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HeatingSettingsSubcomponent create(de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatingSettingsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HeatingSettingsSubcomponentImpl implements app.di7.HeatingSettingsSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HeatingSettingsSubcomponentImpl heatingSettingsSubcomponentImpl = this;

    private HeatingSettingsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment arg0) {
      injectHeatingSettingsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment injectHeatingSettingsFragment(de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment instance) {
      de.meldalio.smarthomeb2c.heating.view.HeatingSettingsMembersInjector.injectPresenter(instance, appComponentImpl.remoteControlsViewProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingSettingsMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingSettingsMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingSettingsMembersInjector.injectRepository(instance, appComponentImpl.heatingProfileManagerProvider.get());
      de.meldalio.smarthomeb2c.heating.view.HeatingSettingsMembersInjector.injectBusinessApi(instance, appComponentImpl.deviceApiProvider.get());
      return instance;
    }
  }

  private static final class HelpFragmentSubcomponentFactory implements app.di7.HelpFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HelpFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.help_section.HelpFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HelpFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HelpFragmentSubcomponentImpl implements app.di7.HelpFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.help_section.HelpFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HelpFragmentSubcomponentImpl helpFragmentSubcomponentImpl = this;

    private HelpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.help_section.HelpFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.help_section.HelpFragment arg0) {
      injectHelpFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.help_section.HelpFragment injectHelpFragment(de.meldalio.smarthomeb2c.commons.help_section.HelpFragment instance) {
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHelpViewModelProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectFreemiumAvailability(instance, appComponentImpl.freemiumAvailabilityProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectTrackingUtils(instance, appComponentImpl.analyticsTrackerProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectLinkUtils(instance, appComponentImpl.baseApiProvider3.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectOnDemandLogging(instance, appComponentImpl.onDemandLoggingPreferenceProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectShareLogs(instance, appComponentImpl.logfileSenderProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectClearLogs(instance, appComponentImpl.logFileManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.help_section.HelpFragment_MembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      return instance;
    }
  }

  private static final class HomeBaseSettingsFragmentSubcomponentFactory implements app.di7.HomeBaseSettingsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HomeBaseSettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HomeBaseSettingsFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeBaseSettingsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HomeBaseSettingsFragmentSubcomponentImpl implements app.di7.HomeBaseSettingsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HomeBaseSettingsFragmentSubcomponentImpl homeBaseSettingsFragmentSubcomponentImpl = this;

    private HomeBaseSettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment arg0) {
      injectHomeBaseSettingsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment injectHomeBaseSettingsFragment(de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }
  }

  private static final class HomeBaseSetupInstructionsSubcomponentFactory implements app.di7.HomeBaseSetupInstructionsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HomeBaseSetupInstructionsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HomeBaseSetupInstructionsSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeBaseSetupInstructionsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HomeBaseSetupInstructionsSubcomponentImpl implements app.di7.HomeBaseSetupInstructionsSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HomeBaseSetupInstructionsSubcomponentImpl homeBaseSetupInstructionsSubcomponentImpl = this;

    private HomeBaseSetupInstructionsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment arg0) {
      injectHomeBaseSetupInstructionsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment injectHomeBaseSetupInstructionsFragment(de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.instructions.AbstractGatewayInstructionsFragmentInjector.injectPresenter(instance, appComponentImpl.activationTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.instructions.AbstractGatewayInstructionsFragmentInjector.injectDialogs(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class HouseSitterDetailsSubcomponentFactory implements app.di7.HouseSitterDetailsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HouseSitterDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HouseSitterDetailsSubcomponent create(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new HouseSitterDetailsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class HouseSitterDetailsSubcomponentImpl implements app.di7.HouseSitterDetailsSubcomponent {
    private final de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final HouseSitterDetailsSubcomponentImpl houseSitterDetailsSubcomponentImpl = this;

    private HouseSitterDetailsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog arg0) {
      injectHouseSitterDetailsDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog injectHouseSitterDetailsDialog(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog instance) {
      de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialogMembersInjector.injectPresenter(instance, appComponentImpl.virtualResidentContractProvider.get());
      de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialogMembersInjector.injectBusinessApi(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialogMembersInjector.injectApi(instance, appComponentImpl.deviceApiProvider.get());
      de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialogMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialogMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class HouseSitterInjectorFactory implements app.di7.HouseSitterInjector.Builder {
    private final AppComponentImpl appComponentImpl;

    private HouseSitterInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.HouseSitterInjector create(de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HouseSitterInjectorImpl(appComponentImpl, arg0);
    }
  }

  private static final class HouseSitterInjectorImpl implements app.di7.HouseSitterInjector {
    private final de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final HouseSitterInjectorImpl houseSitterInjectorImpl = this;

    private HouseSitterInjectorImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment arg0) {
      injectHouseSitterFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment injectHouseSitterFragment(de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment instance) {
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setPresenter(instance, appComponentImpl.houseSitterManagerProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setRemoteControl(instance, appComponentImpl.deviceRegistryProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setBackendService(instance, appComponentImpl.houseSitterContractProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setBusinessService(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setBusinessApi(instance, appComponentImpl.deviceApiProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setHomePresence(instance, appComponentImpl.homePresenceProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragmentInjector.setFreemiumAvailability(instance, appComponentImpl.freemiumAvailabilityProvider.get());
      return instance;
    }
  }

  private static final class ItemLevelBSubcomponentFactory implements app.di7.ItemLevelBSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ItemLevelBSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ItemLevelBSubcomponent create(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ItemLevelBSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ItemLevelBSubcomponentImpl implements app.di7.ItemLevelBSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final ItemLevelBSubcomponentImpl itemLevelBSubcomponentImpl = this;

    private ItemLevelBSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment arg0) {
      injectItemLevelBFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment injectItemLevelBFragment(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment instance) {
      de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfItemViewModelProvider.get());
      de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class KeyDevicePairingDialogInjectorFactory implements app.di7.KeyDevicePairingDialogInjector.Builder {
    private final AppComponentImpl appComponentImpl;

    private KeyDevicePairingDialogInjectorFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.KeyDevicePairingDialogInjector create(de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new KeyDevicePairingDialogInjectorImpl(appComponentImpl, arg0);
    }
  }

  private static final class KeyDevicePairingDialogInjectorImpl implements app.di7.KeyDevicePairingDialogInjector {
    private final de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final KeyDevicePairingDialogInjectorImpl keyDevicePairingDialogInjectorImpl = this;

    private KeyDevicePairingDialogInjectorImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog arg0) {
      injectKeyDevicePairingDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog injectKeyDevicePairingDialog(de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog instance) {
      de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialogInjector.setPresenter(instance, appComponentImpl.remoteConfigPresenterProvider.get());
      de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialogInjector.setUtils(instance, appComponentImpl.utilsProvider.get());
      return instance;
    }
  }

  private static final class LicenseDetailsFragmentSubcomponentFactory implements app.di7.LicenseDetailsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LicenseDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.LicenseDetailsFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LicenseDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LicenseDetailsFragmentSubcomponentImpl implements app.di7.LicenseDetailsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final LicenseDetailsFragmentSubcomponentImpl licenseDetailsFragmentSubcomponentImpl = this;

    private LicenseDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment arg0) {
      injectLicenseDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment injectLicenseDetailsFragment(de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment instance) {
      return instance;
    }
  }

  private static final class LicenseListFragmentSubcomponentFactory implements app.di7.LicenseListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LicenseListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.LicenseListFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LicenseListFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LicenseListFragmentSubcomponentImpl implements app.di7.LicenseListFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final LicenseListFragmentSubcomponentImpl licenseListFragmentSubcomponentImpl = this;

    private LicenseListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment arg0) {
      injectLicenseListFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment injectLicenseListFragment(de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment instance) {
      de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment_MembersInjector.injectLicenseDialog(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class LocalGatewayDiscoveryDialogSubcomponentFactory implements app.di7.LocalGatewayDiscoveryDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LocalGatewayDiscoveryDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.LocalGatewayDiscoveryDialogSubcomponent create(de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new LocalGatewayDiscoveryDialogSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LocalGatewayDiscoveryDialogSubcomponentImpl implements app.di7.LocalGatewayDiscoveryDialogSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog instance;

    private final AppComponentImpl appComponentImpl;

    private final LocalGatewayDiscoveryDialogSubcomponentImpl localGatewayDiscoveryDialogSubcomponentImpl = this;

    private LocalGatewayDiscoveryDialogSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog arg0) {
      injectLocalGatewayDiscoveryDialog(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog injectLocalGatewayDiscoveryDialog(de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog instance) {
      de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialogInjector.injectGatewaySource(instance, appComponentImpl.asyncSourceOfStringProvider.get());
      return instance;
    }
  }

  private static final class LorneViaControlSubcomponentFactory implements app.di7.LorneViaControlSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LorneViaControlSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.LorneViaControlSubcomponent create(de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LorneViaControlSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LorneViaControlSubcomponentImpl implements app.di7.LorneViaControlSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final LorneViaControlSubcomponentImpl lorneViaControlSubcomponentImpl = this;

    private LorneViaControlSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment arg0) {
      injectLorneViaControlFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment injectLorneViaControlFragment(de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment instance) {
      de.meldalio.smarthomeb2c.heating.view.LorneViaControlMembersInjector.injectPresenter(instance, appComponentImpl.roomDetailsViewProvider.get());
      return instance;
    }
  }

  private static final class LorneViaSubcomponentFactory implements app.di7.LorneViaSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LorneViaSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.LorneViaSubcomponent create(de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LorneViaSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class LorneViaSubcomponentImpl implements app.di7.LorneViaSubcomponent {
    private final de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final LorneViaSubcomponentImpl lorneViaSubcomponentImpl = this;

    private LorneViaSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment arg0) {
      injectLorneViaFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment injectLorneViaFragment(de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment instance) {
      de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfLorneViaViewModelProvider.get());
      return instance;
    }
  }

  private static final class MainMenuActivitySubcomponentFactory implements app.di7.MainMenuActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainMenuActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.MainMenuActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainMenuActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MainMenuActivitySubcomponentImpl implements app.di7.MainMenuActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final MainMenuActivitySubcomponentImpl mainMenuActivitySubcomponentImpl = this;

    private MainMenuActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity arg0) {
      injectMainMenuActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity injectMainMenuActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTaskService(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventService(instance, appComponentImpl.gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudRepository(instance, appComponentImpl.betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectCloudStorageSession(instance, appComponentImpl.cloudStorageSessionProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmSystemManager(instance, appComponentImpl.alarmSystemManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectEventHandler(instance, appComponentImpl.deviceRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectNotificationStore(instance, appComponentImpl.presenceStateRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDeviceSyncService(instance, appComponentImpl.notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectBackendErrorHandler(instance, appComponentImpl.gatewayDiscoveryContractProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAppDialogController(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectAlarmController(instance, appComponentImpl.alarmControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectFeatureManager(instance, appComponentImpl.featureManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectDashboardController(instance, appComponentImpl.gatewayConnectionCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectGatewayRepository(instance, appComponentImpl.favoritesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectLocalGatewayAccess(instance, appComponentImpl.localGatewayAccessProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectTabletLayout(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectPushMessagingManager(instance, appComponentImpl.fcmTokenManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectSessionManager(instance, appComponentImpl.migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.BaseActivityMembersInjector.injectStorageManager(instance, appComponentImpl.featureGateProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivityMembersInjector.injectBiometricPrompt(instance, appComponentImpl.remoteSettingsStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectNetworkConnection(instance, appComponentImpl.gatewayConnectionMonitorProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfPrivacySettingsViewModelProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCustomerFederationCache(instance, appComponentImpl.customerFederationCacheProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectInboxRepository(instance, appComponentImpl.notificationRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectOfflineRepository(instance, appComponentImpl.gatewayConnectionManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFederationChecker(instance, appComponentImpl.migrationPromptCheckerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceManager(instance, appComponentImpl.betaStatusUpdaterProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLifecycleCallbacks(instance, appComponentImpl.notificationPermissionHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectScenesManager(instance, appComponentImpl.scenesManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDataPrivacyManager(instance, appComponentImpl.dataPrivacyConsentProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDashboardSync(instance, appComponentImpl.dashboardSyncProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCameraManager(instance, appComponentImpl.cameraManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectEventBus(instance, appComponentImpl.busProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceService(instance, appComponentImpl.comingHomeManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGeofenceErrorHandler(instance, appComponentImpl.locationSettingsHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPlatformStateReceiver(instance, appComponentImpl.platformStateReceiverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectSessionManager(instance, appComponentImpl.newUserStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectConnectionStateLiveData(instance, appComponentImpl.liveDataOfBooleanProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFreemiumAvailability(instance, appComponentImpl.freemiumAvailabilityProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectNetworkManager(instance, appComponentImpl.networkManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectMenuNavigator(instance, appComponentImpl.navigationTrackerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectDeepLinkHandler(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectBarcodeHandler(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectFragmentNameResolver(instance, appComponentImpl.dashboardFragmentTagResolverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectGlobalSettingsProvider(instance, appComponentImpl.globalSettingsProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectLocalAccessTokenRetriever(instance, appComponentImpl.localAccessTokenRetrieverProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectTokenStorage(instance, appComponentImpl.securePersistentTokenStorageProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectPermissionResultHandler(instance, appComponentImpl.permissionResultStreamProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectCacheRefresher(instance, appComponentImpl.logFileManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.MainMenuActivityMembersInjector.injectMoEngageCardsHolder(instance, appComponentImpl.newsUseCaseProvider.get());
      return instance;
    }
  }

  private static final class ManageDevicesSubcomponentFactory implements app.di7.ManageDevicesSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ManageDevicesSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ManageDevicesSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ManageDevicesSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ManageDevicesSubcomponentImpl implements app.di7.ManageDevicesSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final ManageDevicesSubcomponentImpl manageDevicesSubcomponentImpl = this;

    private ManageDevicesSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment arg0) {
      injectManageDevicesFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment injectManageDevicesFragment(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }
  }

  private static final class MoreScreensSubcomponentFactory implements app.di7.MoreScreensSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MoreScreensSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.MoreScreensSubcomponent create(de.meldalio.smarthomeb2c.navigation.MoreScreensFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreScreensSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MoreScreensSubcomponentImpl implements app.di7.MoreScreensSubcomponent {
    private final de.meldalio.smarthomeb2c.navigation.MoreScreensFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final MoreScreensSubcomponentImpl moreScreensSubcomponentImpl = this;

    private MoreScreensSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.navigation.MoreScreensFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.navigation.MoreScreensFragment arg0) {
      injectMoreScreensFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.navigation.MoreScreensFragment injectMoreScreensFragment(de.meldalio.smarthomeb2c.navigation.MoreScreensFragment instance) {
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectAppLauncher(instance, appComponentImpl.appLauncherProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectDataPrivacyZip(instance, appComponentImpl.dataPrivacyZipProvider2.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectGatewayConnectionMonitor(instance, appComponentImpl.gatewayConnectionMonitorProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectNavigationTracker(instance, appComponentImpl.navigationTrackerProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectVersionProvider(instance, appComponentImpl.versionProviderProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfThermalControlViewModelProvider.get());
      app.thermal.ui.MoreScreensFragmentMembersInjector.injectWebViewNavigator(instance, appComponentImpl.webViewNavigatorProvider.get());
      return instance;
    }
  }

  private static final class MultiSelectionHeaderSubcomponentFactory implements app.di7.MultiSelectionHeaderSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MultiSelectionHeaderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.MultiSelectionHeaderSubcomponent create(de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MultiSelectionHeaderSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MultiSelectionHeaderSubcomponentImpl implements app.di7.MultiSelectionHeaderSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final MultiSelectionHeaderSubcomponentImpl multiSelectionHeaderSubcomponentImpl = this;

    private MultiSelectionHeaderSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment arg0) {
      injectMultiSelectionHeaderFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment injectMultiSelectionHeaderFragment(de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment instance) {
      de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSelectionViewModelProvider.get());
      return instance;
    }
  }

  private static final class MyAccountFragmentSubcomponentFactory implements app.di7.MyAccountFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MyAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.MyAccountFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyAccountFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MyAccountFragmentSubcomponentImpl implements app.di7.MyAccountFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final MyAccountFragmentSubcomponentImpl myAccountFragmentSubcomponentImpl = this;

    private MyAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment arg0) {
      injectMyAccountFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment injectMyAccountFragment(de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }
  }

  private static final class NewsDetailsFragmentSubcomponentFactory implements app.di7.NewsDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NewsDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.NewsDetailsFragmentSubcomponent create(de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NewsDetailsFragmentSubcomponentImpl implements app.di7.NewsDetailsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final NewsDetailsFragmentSubcomponentImpl newsDetailsFragmentSubcomponentImpl = this;

    private NewsDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment arg0) {
      injectNewsDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment injectNewsDetailsFragment(de.meldalio.smarthomeb2c.news.details.NewsDetailsFragment instance) {
      app.news.NewsDetailsFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfNewsDetailsViewModelProvider.get());
      return instance;
    }
  }

  private static final class NoGatewayFoundFragmentSubcomponentFactory implements app.di7.NoGatewayFoundFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NoGatewayFoundFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.NoGatewayFoundFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NoGatewayFoundFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NoGatewayFoundFragmentSubcomponentImpl implements app.di7.NoGatewayFoundFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final NoGatewayFoundFragmentSubcomponentImpl noGatewayFoundFragmentSubcomponentImpl = this;

    private NoGatewayFoundFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment arg0) {
      injectNoGatewayFoundFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment injectNoGatewayFoundFragment(de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragmentInjector.injectPresenter(instance, appComponentImpl.backendConnectionPresenterProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragmentInjector.injectNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragmentInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      return instance;
    }
  }

  private static final class NoNewRegistrationActivitySubcomponentFactory implements app.di7.NoNewRegistrationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NoNewRegistrationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.NoNewRegistrationActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NoNewRegistrationActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NoNewRegistrationActivitySubcomponentImpl implements app.di7.NoNewRegistrationActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final NoNewRegistrationActivitySubcomponentImpl noNewRegistrationActivitySubcomponentImpl = this;

    private NoNewRegistrationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity arg0) {
      injectNoNewRegistrationActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity injectNoNewRegistrationActivity(de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity instance) {
      return instance;
    }
  }

  private static final class NoWifiConnectionFragmentSubcomponentFactory implements app.di7.NoWifiConnectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NoWifiConnectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.NoWifiConnectionFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NoWifiConnectionFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NoWifiConnectionFragmentSubcomponentImpl implements app.di7.NoWifiConnectionFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final NoWifiConnectionFragmentSubcomponentImpl noWifiConnectionFragmentSubcomponentImpl = this;

    private NoWifiConnectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment arg0) {
      injectNoWifiConnectionFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment injectNoWifiConnectionFragment(de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment instance) {
      de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfConnectionViewModelProvider.get());
      return instance;
    }
  }

  private static final class PairingWizardFragmentSubcomponentFactory implements app.di7.PairingWizardFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PairingWizardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.PairingWizardFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PairingWizardFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PairingWizardFragmentSubcomponentImpl implements app.di7.PairingWizardFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final PairingWizardFragmentSubcomponentImpl pairingWizardFragmentSubcomponentImpl = this;

    private PairingWizardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment arg0) {
      injectPairingWizardFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment injectPairingWizardFragment(de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment instance) {
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectMobileClient(instance, appComponentImpl.mobileClientProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebUtils(instance, appComponentImpl.webUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebClient(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectWebAccess(instance, appComponentImpl.connectivityPresenterProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSessionHelper(instance, appComponentImpl.appDialogControllerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.BraderoWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectViewUtils(instance, appComponentImpl.viewUtilsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPartnerProvider(instance, appComponentImpl.configStringsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectAuthConfig(instance, appComponentImpl.adjustBridgeProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectUrlConfig(instance, appComponentImpl.pairingUrlBuilderProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectOauthResults(instance, appComponentImpl.deepLinkHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectBarcodeResults(instance, appComponentImpl.barcodeHandlerProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectWifiSetupResults(instance, appComponentImpl.booleanLiveDataProvider2.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectInterceptors(instance, appComponentImpl.setOfWebViewLauncherProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectDialogResults(instance, appComponentImpl.urlSuccessLiveDataProvider.get());
      de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      return instance;
    }
  }

  private static final class PopupHeaderContainerFragmentSubcomponentFactory implements app.di7.PopupHeaderContainerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PopupHeaderContainerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.PopupHeaderContainerFragmentSubcomponent create(de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PopupHeaderContainerFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PopupHeaderContainerFragmentSubcomponentImpl implements app.di7.PopupHeaderContainerFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final PopupHeaderContainerFragmentSubcomponentImpl popupHeaderContainerFragmentSubcomponentImpl = this;

    private PopupHeaderContainerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment arg0) {
      injectPopupHeaderContainerFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment injectPopupHeaderContainerFragment(de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment instance) {
      de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfSelectionActiveViewModelProvider.get());
      return instance;
    }
  }

  private static final class ProblematicDevicesDetailsFragmentSubcomponentFactory implements app.di7.ProblematicDevicesDetailsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProblematicDevicesDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.ProblematicDevicesDetailsFragmentSubcomponent create(de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProblematicDevicesDetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class ProblematicDevicesDetailsFragmentSubcomponentImpl implements app.di7.ProblematicDevicesDetailsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final ProblematicDevicesDetailsFragmentSubcomponentImpl problematicDevicesDetailsFragmentSubcomponentImpl = this;

    private ProblematicDevicesDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment arg0) {
      injectProblematicDevicesDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment injectProblematicDevicesDetailsFragment(de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment instance) {
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectConnectionMonitor(instance, appComponentImpl.deviceRepositoryProvider.get());
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectDialogController(instance, appComponentImpl.appDialogControllerProvider.get());
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectProblematicDevicesDetailsViewModelFactory(instance, appComponentImpl.viewModelFactoryOfOfflineDevicesViewModelProvider.get());
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectProblematicDevicesViewModelFactory(instance, appComponentImpl.viewModelFactoryOfLowBatteryDevicesViewModelProvider.get());
      app.dashboard.offline.ProblematicDevicesDetailsFragmentMembersInjector.injectScreenNavigator(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class PushMessageIntentServiceSubcomponentFactory implements app.di7.PushMessageIntentServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PushMessageIntentServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.PushMessageIntentServiceSubcomponent create(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService arg0) {
      Preconditions.checkNotNull(arg0);
      return new PushMessageIntentServiceSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PushMessageIntentServiceSubcomponentImpl implements app.di7.PushMessageIntentServiceSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService instance;

    private final AppComponentImpl appComponentImpl;

    private final PushMessageIntentServiceSubcomponentImpl pushMessageIntentServiceSubcomponentImpl = this;

    private PushMessageIntentServiceSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService arg0) {
      injectPushMessageIntentService(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService injectPushMessageIntentService(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService instance) {
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentServiceMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentServiceMembersInjector.injectLazyService(instance, DoubleCheck.lazy(appComponentImpl.notificationHelperProvider));
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentServiceMembersInjector.injectPushMessageHandlers(instance, appComponentImpl.setOfSilentPushHandlerProvider.get());
      return instance;
    }
  }

  private static final class PushMessageReceiverSubcomponentFactory implements app.di7.PushMessageReceiverSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PushMessageReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.PushMessageReceiverSubcomponent create(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver arg0) {
      Preconditions.checkNotNull(arg0);
      return new PushMessageReceiverSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class PushMessageReceiverSubcomponentImpl implements app.di7.PushMessageReceiverSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver instance;

    private final AppComponentImpl appComponentImpl;

    private final PushMessageReceiverSubcomponentImpl pushMessageReceiverSubcomponentImpl = this;

    private PushMessageReceiverSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver arg0) {
      injectPushMessageReceiver(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver injectPushMessageReceiver(de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver instance) {
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiverMembersInjector.injectPushMessageProcessor(instance, appComponentImpl.pushRegistrationManagerProvider.get());
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiverMembersInjector.injectNotifier(instance, appComponentImpl.adjustTrackerProvider.get());
      de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiverMembersInjector.injectPushMessageManager(instance, appComponentImpl.moEngageManagerProvider.get());
      return instance;
    }
  }

  private static final class RedeemBasicBookingActivitySubcomponentFactory implements app.di7.RedeemBasicBookingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RedeemBasicBookingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.RedeemBasicBookingActivitySubcomponent create(de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RedeemBasicBookingActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RedeemBasicBookingActivitySubcomponentImpl implements app.di7.RedeemBasicBookingActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final RedeemBasicBookingActivitySubcomponentImpl redeemBasicBookingActivitySubcomponentImpl = this;

    private RedeemBasicBookingActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity arg0) {
      injectRedeemBasicBookingActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity injectRedeemBasicBookingActivity(de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity instance) {
      service.factories.ServiceMembersInjector.injectField(instance, appComponentImpl.adjustBridgeProvider.get());
      activation.redeem.RedeemBookingInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfBookingRedeemViewModelProvider.get());
      return instance;
    }
  }

  private static final class RedirectActivitySubcomponentFactory implements app.di7.RedirectActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RedirectActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.RedirectActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.ui.RedirectActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RedirectActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class RedirectActivitySubcomponentImpl implements app.di7.RedirectActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.RedirectActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final RedirectActivitySubcomponentImpl redirectActivitySubcomponentImpl = this;

    private RedirectActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.RedirectActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.RedirectActivity arg0) {
      injectRedirectActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.RedirectActivity injectRedirectActivity(de.meldalio.smarthomeb2c.commons.ui.RedirectActivity instance) {
      return instance;
    }
  }

  private static final class SearchingGatewayFragmentSubcomponentFactory implements app.di7.SearchingGatewayFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchingGatewayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SearchingGatewayFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchingGatewayFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SearchingGatewayFragmentSubcomponentImpl implements app.di7.SearchingGatewayFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final SearchingGatewayFragmentSubcomponentImpl searchingGatewayFragmentSubcomponentImpl = this;

    private SearchingGatewayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment arg0) {
      injectSearchingGatewayFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment injectSearchingGatewayFragment(de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragmentMembersInjector.injectPresenter(instance, appComponentImpl.gatewayDiscoveryPresenterProvider2.get());
      de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragmentMembersInjector.injectDialogHelper(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class SetupInstructionsFragmentSubcomponentFactory implements app.di7.SetupInstructionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SetupInstructionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SetupInstructionsFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SetupInstructionsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SetupInstructionsFragmentSubcomponentImpl implements app.di7.SetupInstructionsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final SetupInstructionsFragmentSubcomponentImpl setupInstructionsFragmentSubcomponentImpl = this;

    private SetupInstructionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment arg0) {
      injectSetupInstructionsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment injectSetupInstructionsFragment(de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragmentInjector.injectPresenter(instance, appComponentImpl.activationTrackerProvider.get());
      return instance;
    }
  }

  private static final class SmarthomeDashboardSubcomponentFactory implements app.di7.SmarthomeDashboardSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SmarthomeDashboardSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SmarthomeDashboardSubcomponent create(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmarthomeDashboardSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SmarthomeDashboardSubcomponentImpl implements app.di7.SmarthomeDashboardSubcomponent {
    private final de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final SmarthomeDashboardSubcomponentImpl smarthomeDashboardSubcomponentImpl = this;

    private SmarthomeDashboardSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment arg0) {
      injectSmarthomeDashboardFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment injectSmarthomeDashboardFragment(de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment instance) {
      home.DashboardFragmentMembersInjector.injectHasBoxDevices(instance, appComponentImpl.hasBoxDevicesProvider.get());
      home.DashboardFragmentMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      home.DashboardFragmentMembersInjector.injectHomeStateViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHomeStateViewModelProvider.get());
      home.DashboardFragmentMembersInjector.injectEventBus(instance, appComponentImpl.deviceRepositoryProvider.get());
      home.DashboardFragmentMembersInjector.injectDashboardTracker(instance, appComponentImpl.dashboardTrackerProvider.get());
      home.DashboardFragmentMembersInjector.injectPresenter(instance, appComponentImpl.alarmPresenterContractProvider.get());
      home.DashboardFragmentMembersInjector.injectSettingsLauncher(instance, appComponentImpl.factoryProvider.get());
      home.DashboardFragmentMembersInjector.injectHelper(instance, appComponentImpl.folderPresenterProvider.get());
      home.DashboardFragmentMembersInjector.injectReorderItemHelper(instance, appComponentImpl.reorderItemHelperProvider.get());
      home.DashboardFragmentMembersInjector.injectHomeNavigator(instance, appComponentImpl.appletRepositoryProvider.get());
      home.DashboardFragmentMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfAppletListViewModelProvider.get());
      home.DashboardFragmentMembersInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      home.DashboardFragmentMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      home.DashboardFragmentMembersInjector.injectLayoutSettings(instance, appComponentImpl.layoutConfigurationProvider.get());
      return instance;
    }
  }

  private static final class SmarthomeJobIntentServiceSubcomponentFactory implements app.di7.SmarthomeJobIntentServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SmarthomeJobIntentServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SmarthomeJobIntentServiceSubcomponent create(de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmarthomeJobIntentServiceSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SmarthomeJobIntentServiceSubcomponentImpl implements app.di7.SmarthomeJobIntentServiceSubcomponent {
    private final de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService instance;

    private final AppComponentImpl appComponentImpl;

    private final SmarthomeJobIntentServiceSubcomponentImpl smarthomeJobIntentServiceSubcomponentImpl = this;

    private SmarthomeJobIntentServiceSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService arg0) {
      injectSmarthomeJobIntentService(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService injectSmarthomeJobIntentService(de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService instance) {
      de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService_MembersInjector.injectEventListenerManager(instance, appComponentImpl.eventListenerManagerProvider.get());
      return instance;
    }
  }

  private static final class SpeedPortSetupInstructionsFragmentSubcomponentFactory implements app.di7.SpeedPortSetupInstructionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SpeedPortSetupInstructionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SpeedPortSetupInstructionsFragmentSubcomponent create(de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SpeedPortSetupInstructionsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SpeedPortSetupInstructionsFragmentSubcomponentImpl implements app.di7.SpeedPortSetupInstructionsFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final SpeedPortSetupInstructionsFragmentSubcomponentImpl speedPortSetupInstructionsFragmentSubcomponentImpl = this;

    private SpeedPortSetupInstructionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment arg0) {
      injectSpeedPortSetupInstructionsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment injectSpeedPortSetupInstructionsFragment(de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment instance) {
      de.meldalio.smarthomeb2c.activation.gateway.instructions.AbstractGatewayInstructionsFragmentInjector.injectPresenter(instance, appComponentImpl.activationTrackerProvider.get());
      de.meldalio.smarthomeb2c.activation.gateway.instructions.AbstractGatewayInstructionsFragmentInjector.injectDialogs(instance, appComponentImpl.appScreenNavigatorProvider.get());
      return instance;
    }
  }

  private static final class SplashScreenActivitySubcomponentFactory implements app.di7.SplashScreenActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SplashScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SplashScreenActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashScreenActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SplashScreenActivitySubcomponentImpl implements app.di7.SplashScreenActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;

    private SplashScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity arg0) {
      injectSplashScreenActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity injectSplashScreenActivity(de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity instance) {
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectSecureKeyValueStorage(instance, appComponentImpl.secureKeyValueStorageProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectSplashHelper(instance, appComponentImpl.loggedInStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivityMembersInjector.injectLazyHandler(instance, DoubleCheck.lazy(appComponentImpl.loggerProviderProvider));
      return instance;
    }
  }

  private static final class StartBasicBookingActivitySubcomponentFactory implements app.di7.StartBasicBookingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StartBasicBookingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.StartBasicBookingActivitySubcomponent create(de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new StartBasicBookingActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class StartBasicBookingActivitySubcomponentImpl implements app.di7.StartBasicBookingActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final StartBasicBookingActivitySubcomponentImpl startBasicBookingActivitySubcomponentImpl = this;

    private StartBasicBookingActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity arg0) {
      injectStartBasicBookingActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity injectStartBasicBookingActivity(de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity instance) {
      service.factories.ServiceMembersInjector.injectField(instance, appComponentImpl.adjustBridgeProvider.get());
      activation.redeem.StartBookingInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfStartBasicBookingViewModelProvider.get());
      return instance;
    }
  }

  private static final class SwitchProfileActivitySubcomponentFactory implements app.di7.SwitchProfileActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SwitchProfileActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.SwitchProfileActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SwitchProfileActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class SwitchProfileActivitySubcomponentImpl implements app.di7.SwitchProfileActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final SwitchProfileActivitySubcomponentImpl switchProfileActivitySubcomponentImpl = this;

    private SwitchProfileActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity arg0) {
      injectSwitchProfileActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity injectSwitchProfileActivity(de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity instance) {
      app.di3.DaggerActivityMembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObjectProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity_MembersInjector.injectFeatureFlagsSwitcher(instance, appComponentImpl.featureFlagsSwitcherProvider.get());
      de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity_MembersInjector.injectServerFeatureFlags(instance, appComponentImpl.serverBasedFeatureFlagsProvider.get());
      return instance;
    }
  }

  private static final class TelekomLoginActivitySubcomponentFactory implements app.di7.TelekomLoginActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TelekomLoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.TelekomLoginActivitySubcomponent create(de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TelekomLoginActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class TelekomLoginActivitySubcomponentImpl implements app.di7.TelekomLoginActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final TelekomLoginActivitySubcomponentImpl telekomLoginActivitySubcomponentImpl = this;

    private TelekomLoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity arg0) {
      injectTelekomLoginActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity injectTelekomLoginActivity(de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity instance) {
      app.ui.OrientationAwareActivityInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      app.ui.OrientationAwareActivityInjector.injectUtils(instance, appComponentImpl.utilsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      app.ui.OrientationAwareActivityInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      app.ui.OrientationAwareActivityInjector.injectLayoutConfiguration(instance, appComponentImpl.layoutConfigurationProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectViewModelHelper(instance, appComponentImpl.authRepositoryProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectSentryHelper(instance, appComponentImpl.sentryHelperProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectConfig(instance, appComponentImpl.featureCatalogProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectHelper(instance, appComponentImpl.deviceRepositoryProvider3.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectAppConfig(instance, appComponentImpl.loggedInStoreProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectSettingsProvider(instance, appComponentImpl.globalSettingsProviderProvider.get());
      de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity_MembersInjector.injectUserLoggedIn(instance, appComponentImpl.userLoggedInProvider.get());
      return instance;
    }
  }

  private static final class VoiceDataUsageAgreementFragmentSubcomponentFactory implements app.di7.VoiceDataUsageAgreementFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private VoiceDataUsageAgreementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.VoiceDataUsageAgreementFragmentSubcomponent create(de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VoiceDataUsageAgreementFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class VoiceDataUsageAgreementFragmentSubcomponentImpl implements app.di7.VoiceDataUsageAgreementFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final VoiceDataUsageAgreementFragmentSubcomponentImpl voiceDataUsageAgreementFragmentSubcomponentImpl = this;

    private VoiceDataUsageAgreementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment arg0) {
      injectVoiceDataUsageAgreementFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment injectVoiceDataUsageAgreementFragment(de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment instance) {
      return instance;
    }
  }

  private static final class VoiceSettingsSubcomponentFactory implements app.di7.VoiceSettingsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private VoiceSettingsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.VoiceSettingsSubcomponent create(de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VoiceSettingsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class VoiceSettingsSubcomponentImpl implements app.di7.VoiceSettingsSubcomponent {
    private final de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final VoiceSettingsSubcomponentImpl voiceSettingsSubcomponentImpl = this;

    private VoiceSettingsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment arg0) {
      injectVoiceSettingsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment injectVoiceSettingsFragment(de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment instance) {
      de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment_MembersInjector.injectPreferencesProvider(instance, appComponentImpl.preferencesProviderProvider.get());
      de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment_MembersInjector.injectTracker(instance, appComponentImpl.trackerProvider.get());
      return instance;
    }
  }

  private static final class WelcomeRecommendationSuccessSubcomponentFactory implements app.di7.WelcomeRecommendationSuccessSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WelcomeRecommendationSuccessSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.WelcomeRecommendationSuccessSubcomponent create(de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WelcomeRecommendationSuccessSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class WelcomeRecommendationSuccessSubcomponentImpl implements app.di7.WelcomeRecommendationSuccessSubcomponent {
    private final de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final WelcomeRecommendationSuccessSubcomponentImpl welcomeRecommendationSuccessSubcomponentImpl = this;

    private WelcomeRecommendationSuccessSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment arg0) {
      injectWelcomeRecommendationSuccessFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment injectWelcomeRecommendationSuccessFragment(de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment instance) {
      app.injection.welcome.WelcomeFragmentInjector.injectDialogHelper(instance, appComponentImpl.dialogHelperProvider.get());
      return instance;
    }
  }

  private static final class WizardActivitySubcomponentFactory implements app.di7.WizardActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WizardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di7.WizardActivitySubcomponent create(de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WizardActivitySubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class WizardActivitySubcomponentImpl implements app.di7.WizardActivitySubcomponent {
    private final de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity instance;

    private final AppComponentImpl appComponentImpl;

    private final WizardActivitySubcomponentImpl wizardActivitySubcomponentImpl = this;

    private WizardActivitySubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity arg0) {
      injectWizardActivity(arg0);
    }

    private de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity injectWizardActivity(de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity instance) {
      wizard.injection.WizardActivityMembersInjector.injectFeatureFlags(instance, appComponentImpl.featureFlagsProvider.get());
      wizard.injection.WizardActivityMembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfWizardPresenterProvider.get());
      wizard.injection.WizardActivityMembersInjector.injectPreferences(instance, appComponentImpl.preferencesProviderProvider.get());
      return instance;
    }
  }

  private static final class MowerFragmentSubcomponentFactory implements app.garden.MowerFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MowerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.garden.MowerFragmentSubcomponent create(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MowerFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class MowerFragmentSubcomponentImpl implements app.garden.MowerFragmentSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final MowerFragmentSubcomponentImpl mowerFragmentSubcomponentImpl = this;

    private MowerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment arg0) {
      injectMowerFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment injectMowerFragment(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment instance) {
      de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfMowerViewModelProvider.get());
      return instance;
    }
  }

  private static final class AvDetailsSubcomponentFactory implements app.remote.details.AvDetailsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AvDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.remote.details.AvDetailsSubcomponent create(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AvDetailsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class AvDetailsSubcomponentImpl implements app.remote.details.AvDetailsSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final AvDetailsSubcomponentImpl avDetailsSubcomponentImpl = this;

    private AvDetailsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment arg0) {
      injectHarmonyAvDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment injectHarmonyAvDetailsFragment(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment instance) {
      de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfHarmonyAvViewModelProvider.get());
      return instance;
    }
  }

  private static final class NonAvDetailsSubcomponentFactory implements app.remote.details.NonAvDetailsSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NonAvDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.remote.details.NonAvDetailsSubcomponent create(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NonAvDetailsSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  private static final class NonAvDetailsSubcomponentImpl implements app.remote.details.NonAvDetailsSubcomponent {
    private final de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment instance;

    private final AppComponentImpl appComponentImpl;

    private final NonAvDetailsSubcomponentImpl nonAvDetailsSubcomponentImpl = this;

    private NonAvDetailsSubcomponentImpl(AppComponentImpl appComponentImpl, de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment instanceParam) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instanceParam;
      initialize();
    }

    private void initialize() {
    }

    @Override
    public void inject(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment arg0) {
      injectHarmonyNonAvDetailsFragment(arg0);
    }

    private de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment injectHarmonyNonAvDetailsFragment(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment instance) {
      de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragmentInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryOfDeviceDetailViewModelProvider.get());
      return instance;
    }
  }
}
