/*
 * Builds the app-wide objects handed out by the dependency graph: analytics trackers, cloud
 * authentication and storage clients, the gateway MobileClient, event subjects and status flags.
 * The "newCloud.enabled" flag is read on each call and picks, in the auth client, storage client,
 * session and store providers, between WebDav classes built from the secondary config and HiDrive
 * or REST classes built from the primary one. The constructor fixes two pieces of shared state:
 * the HTTP logging interceptor list, which is read through the interceptorsProvider field, and the
 * analytics sampling result held in countlyEnabled. Both storage configs are created on first
 * request and then reused.
 */
package app.di7;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.squareup.otto.Bus;

import de.meldalio.networking.AbstractCloudRecordingsClient;
import de.meldalio.networking.CloudRecordingsClient;
import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.connection.impl.SmartHomeInterceptorsProvider;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.cloud.HiDriveCloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.cloud.WebDavCloudStorageSession;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService;
import de.meldalio.smarthomeb2c.commons.util.AnalyticsCohortAssigner;
import de.meldalio.smarthomeb2c.commons.util.LegalUrlTitleResolver;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser;
import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;
import de.meldalio.speedport.DeviceV2NetworkManager;
import de.meldalio.speedport.HttpClientOk;
import de.meldalio.tracking.Tracker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.activation.ActivationPaths;
import app.activation.BraderoActivationPaths;
import app.activation.TOnlineActivationPaths;
import airhumidity.AirHumidityGroupFactory;
import alarmsystem.AlarmSystemRepository;
import alarmsystem.AlarmSystemRepositoryImpl;
import app.analytics2.CountlyEventTracker;
import app.analytics2.CountlyFactory;
import app.analytics2.CountlyTracker;
import app.analytics2.UserPropertyRecorder;
import accounts.AuthConfig;
import authentication.RestAuthenticationClient;
import app.automation5.AutomationStrings;
import app.monitoring.ChipSupport;
import app.cloud.CloudProviderModule;
import app.cloud.client.CloudStorageClientConfig;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.core.ErrorConsumer;
import app.core.MainThreadBus;
import app.di.devices.DashboardTileFactory;
import app.devicemenu.DeviceRepository;
import app.devicemenu.TimeTextFormatter;
import app.logging2.LogConfigurator;
import app.di9.EnergyTileProvider;
import com.squareup.otto.ThreadEnforcer;
import app.cloud.hidrive.HiDriveRetryInterceptor;
import cloudstorage.HiDriveCloudStorageClient;
import interceptor.InterceptorConfig;
import logging.LogHelper;
import app.di6.PushMessageHandler;
import app.monitors.MonitorEditPresenter;
import app.monitors.MonitorListPresenter;
import app.monitors.MonitorPresenter;
import app.monitors.RoomSetupPresenter;
import app.device.motion.MotionChipFactory;
import app.pairs.PairRepository;
import app.remotecontrol.PlugsItemFactory;
import app.di.factories.WindowContactPresenter;
import app.di.factories.WindowContactPresenterImpl;
import app.dataprivacy.AnalyticsPreference;
import pushchannel.AuthorizedPushChannel;
import pushchannel.AuthorizedPushChannelImpl;
import selection.Selection;
import session.AppSession;
import app.factory.ShutterGroupFactory;
import di.remotecontrol.SmokeDetectorChipFactory;
import gateway2.AsyncSource;
import gateway2.GatewayDiscovery;
import temperatureslider.TemperatureSliderPresenter;
import temperatureslider.TemperatureSliderPresenterImpl;
import app.remote.strings.LocalizedStrings;
import tokens.CloudTokenRefresher;
import app.presentation3.LocationPresenter;
import app.presentation3.LocationPresenterImpl;
import airhumidity.AirHumidityHelper;
import app.device.motion.MotionHelper;
import app.devices2.WaterDetectorHelper;
import app.di.factories.WindowContactHelper;
import app.di9.EnergyTile;
import app.factory.ShutterDeviceTypeProvider;
import app.factory.remotecontrol.TemperatureHelper;
import app.factory.remotecontrol.TemperatureTileFactory;
import app.lights.LightsHelper;
import app.lights.LightsSummaryFactory;
import app.remotecontrol.PlugsHelper;
import di.remotecontrol.SmokeDetectorHelper;
import app.tracing2.ErrorReporter;
import app.analytics.ActivityTracker;
import app.analytics.AdjustTracker;
import app.analytics.LoggerProvider;
import app.tracking.CompositeTracker;
import de.meldalio.networking.http.UserAgent;
import app.devices2.WaterDetectorTileFactory;
import cloud.lorvalio.WebDavStorageClient;
import app.di.factories.WindowContactStateFactory;

public class AppModule {

    /**
     * LOG reports the analytics sampling decision; CLOUD_LOG comes from LogHelper and receives the
     * HTTP lines written by logCloud.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AppModule.class);
    private static final Logger CLOUD_LOG = LogHelper.getLogger(AppModule.class);

    private final BraderoApplication application;
    private final FeatureFlags featureFlags;
    private final FeatureFlagsSwitcher featureFlagsSwitcher;
    private final PreferencesProvider preferencesProvider;
    private final ServerBasedFeatureFlags serverFeatureFlags;
    private final LogConfigurator settingsProvider;
    /**
     * Filled once by the constructor with either one BODY-level logging interceptor or nothing;
     * interceptorsProvider returns this exact list, not a copy.
     */
    private final List<Interceptor> networkInterceptors;
    /**
     * Sampling result fixed at construction, so it stays the same for the life of this module;
     * provideTracker, provideCountlyTracker and provideCountlyEventTracker each AND it with the
     * "analytics.countly.enabled" flag.
     */
    private final boolean countlyEnabled;

    /**
     * Both storage configs stay null until getPrimaryStorage, getSecondaryStorage or provideStore
     * first runs; after that the same instance is returned, built from whichever Context came
     * first.
     */
    private CloudProvider primaryStorage;
    private BaseCloudConfig secondaryStorage;


    /**
     * Prefixes each HTTP logging line with "CLOUD" and writes it at debug level, so the lines
     * appear only when debug output is on for CLOUD_LOG.
     */
    private static void logCloud(String msg) {
        CLOUD_LOG.debug("CLOUD {}", msg);
    }

    public AppModule(BraderoApplication application,
                     FeatureFlags featureFlags,
                     FeatureFlagsSwitcher featureFlagsSwitcher,
                     PreferencesProvider preferencesProvider,
                     ServerBasedFeatureFlags featureFlags2,
                     LogConfigurator settingsProvider) {
        this.application = application;
        this.featureFlags = featureFlags;
        this.featureFlagsSwitcher = featureFlagsSwitcher;
        this.preferencesProvider = preferencesProvider;
        this.serverFeatureFlags = featureFlags2;
        this.settingsProvider = settingsProvider;

        // Both values are computed here from the flags passed in, before any provider runs;
        // interceptorsProvider is a field initializer that runs before this body, but it reads
        // networkInterceptors only when asked, by which time the list is set.
        networkInterceptors = createLoggingInterceptors(featureFlags);
        countlyEnabled = isAnalyticsSampled(preferencesProvider, featureFlags);
    }

    LogConfigurator getSettingsProvider() {
        return settingsProvider;
    }

    /**
     * Each call gives a new subject with no starting item; a subscriber receives the latest
     * Selection emitted before it subscribed, then every later one.
     */
    BehaviorSubject<Selection<?>> provideUpdateSubject() {
        return BehaviorSubject.create();
    }

    Application getApplication() {
        return application;
    }

    /**
     * Both branches pass the shared interceptorsProvider, so when QA logging is on it covers
     * authentication traffic for either backend; the arguments that the chosen branch does not
     * need are ignored.
     */
    AuthenticationClient provideAuthenticationClient(CloudProvider cloud,
                                                     BaseCloudConfig store,
                                                     AuthConfig config,
                                                     PairRepository repository) {
        if (isNewCloudEnabled()) {
            return CloudProviderModule.createWebDavAuthenticationClient(store, repository, interceptorsProvider);
        } else {
            return CloudProviderModule.createRestAuthenticationClient(cloud, config, interceptorsProvider);
        }
    }

    TemperatureSliderPresenter provideGatewayStatus(DeviceRepository repository, RxUtils rxUtils, Bus bus) {
        return new TemperatureSliderPresenterImpl(repository, rxUtils, bus);
    }

    AbstractCloudRecordingsClient provideCloudRecordingsClient(AuthenticationClient authenticationClient,
                                                               CloudStorageClient storageClient) {
        return new CloudRecordingsClient(authenticationClient, storageClient);
    }

    /**
     * With the new-cloud flag on, the WebDav client uses the secondary config, the pair repository
     * and the interceptors, and ignores client, store, config and refresher; with it off, the
     * HiDrive client gets a CloudStorageClientConfig wrapping refresher and config.
     */
    CloudStorageClient provideCloudStorageClient(AuthenticationClient client,
                                                 CloudProvider store,
                                                 BaseCloudConfig secondaryStorage,
                                                 PairRepository repository,
                                                 AuthConfig config,
                                                 HiDriveRetryInterceptor.TokenRefresher refresher) {
        if (isNewCloudEnabled()) {
            // Initialize the webDavStorageClient
            return new WebDavStorageClient(secondaryStorage, repository, interceptorsProvider);
        } else {
            // Initialize the hiDriveStorageClient
            return new HiDriveCloudStorageClient(store, createRequestHandler(refresher, config), client);
        }
    }

    /**
     * The same flag switch as for the storage client: a WebDav session built with the secondary
     * config and pair repository, or a HiDrive session built with the primary store and auth
     * config; facade, storage, client and sentryHelper go to both.
     */
    CloudStorageSession provideCloudStorageSession(NetworkingFacade facade,
                                                   SecureKeyValueStorage storage,
                                                   AuthenticationClient client,
                                                   CloudProvider store,
                                                   BaseCloudConfig secondaryStorage,
                                                   PairRepository repository,
                                                   AuthConfig config,
                                                   SentryHelper sentryHelper) {
        if (isNewCloudEnabled()) {
            return new WebDavCloudStorageSession(facade, storage, client, secondaryStorage, repository, sentryHelper);
        } else {
            return new HiDriveCloudStorageSession(facade, storage, client, store, config, sentryHelper);
        }
    }

    /**
     * Read from FeatureFlags on every call rather than cached, so each provider picks its backend
     * at the moment it runs.
     */
    private boolean isNewCloudEnabled() {
        return featureFlags.is("newCloud.enabled");
    }

    /**
     * Each of these four providers returns a new holder whose value starts at FALSE on every call.
     */
    MutableLiveData<Boolean> provideOnlineFlag() {
        return new MutableLiveData<>(Boolean.FALSE);
    }

    MutableLiveData<Boolean> provideAlarmFlag() {
        return new MutableLiveData<>(Boolean.FALSE);
    }

    MutableLiveData<Boolean> provideSessionFlag() {
        return new MutableLiveData<>(Boolean.FALSE);
    }

    MutableLiveData<Boolean> provideLoadingFlag() {
        return new MutableLiveData<>(Boolean.FALSE);
    }

    /**
     * Returns the same object typed as read-only LiveData, so consumers of this binding can
     * observe the flag but cannot set it through that type.
     */
    LiveData<Boolean> asLiveData(MutableLiveData<Boolean> flag) {
        return flag;
    }

    FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    FeatureFlagsSwitcher getFeatureFlagsSwitcher() {
        return featureFlagsSwitcher;
    }

    /**
     * Each call wires a new DeviceV2NetworkManager to its own new HttpClientOk.
     */
    DeviceV2NetworkManager provideDeviceNetworkManager() {
        return new DeviceV2NetworkManager(new HttpClientOk());
    }

    DeepLinkParser provideStatusHelper() {
        return new DeepLinkParser();
    }

    /**
     * The "QA.http.logging" flag chooses full body logging or none, the same flag that
     * createLoggingInterceptors checks; the user agent string is rebuilt each time this runs.
     */
    ConnectionInterceptorsProvider provideInterceptorsProvider() {
        return new SmartHomeInterceptorsProvider(
                featureFlags.is("QA.http.logging") ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE,
                buildUserAgent());
    }

    /**
     * The three formatter providers build the same class and differ only in the string source
     * passed in: AutomationStrings, LocalizedStrings or TimeTextFormatter.
     */
    RelativeTimeFormatter provideTimeFormatter(DateTimeUtils dateTimeUtils, AutomationStrings strings) {
        return new RelativeTimeFormatter(dateTimeUtils, strings);
    }

    RelativeTimeFormatter provideAltTimeFormatter(DateTimeUtils dateTimeUtils, LocalizedStrings timeTextFormatter) {
        return new RelativeTimeFormatter(dateTimeUtils, timeTextFormatter);
    }

    RelativeTimeFormatter provideTimeHelper(DateTimeUtils dateTimeUtils, TimeTextFormatter timeTextFormatter) {
        return new RelativeTimeFormatter(dateTimeUtils, timeTextFormatter);
    }

    CountlyEventTracker provideTrackerAdapter(Tracker tracker) {
        return new CountlyEventTracker(tracker);
    }

    /**
     * Builds the REST cloud config on the first call; later calls return the cached one and ignore
     * their Context.
     */
    CloudProvider getPrimaryStorage(Context context) {
        if (primaryStorage == null) {
            primaryStorage = CloudProviderModule.createRestCloudProvider(context, featureFlags);
        }
        return primaryStorage;
    }

    /**
     * Same lazy caching as getPrimaryStorage, for the WebDav config.
     */
    BaseCloudConfig getSecondaryStorage(Context context) {
        if (secondaryStorage == null) {
            secondaryStorage = CloudProviderModule.createWebDavCloudProvider(context, featureFlags);
        }
        return secondaryStorage;
    }

    /**
     * Returns a fixed-size list of ten factories in the order given, window contact first and
     * shutter last; Arrays.asList rejects add and remove, while set writes through to the backing
     * array.
     */
    List<DashboardTileFactory> provideDeviceHandlers(WindowContactStateFactory windowContactStateHandler,
            LightsSummaryFactory lightsSummaryFactory,
            TemperatureTileFactory remoteControlHandler,
            EnergyTileProvider energyMeterChipProvider,
            MotionChipFactory motionChipFactory,
            SmokeDetectorChipFactory smokeDetectorChipFactory,
            WaterDetectorTileFactory waterDetectorChipFactory,
            AirHumidityGroupFactory airHumidityChipFactory,
            PlugsItemFactory plugsItemFactory,
            ShutterGroupFactory shutterRemote) {
        return Arrays.asList(windowContactStateHandler, lightsSummaryFactory, remoteControlHandler, energyMeterChipProvider, motionChipFactory, smokeDetectorChipFactory, waterDetectorChipFactory, airHumidityChipFactory, plugsItemFactory, shutterRemote);
    }

    /**
     * Every interceptor from getNetworkInterceptors is registered with addInterceptor, so each
     * runs as an OkHttp application interceptor, once per call, in the order the provider returns
     * them.
     */
    OkHttpClient createHttpClient(ConnectionInterceptorsProvider interceptorsProvider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        for (Interceptor interceptor : interceptorsProvider.getNetworkInterceptors()) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    AppSession provideStore(Context context) {
        // A storage that is still missing is built; an instance that getPrimaryStorage or
        // getSecondaryStorage already handed out is kept.
        getPrimaryStorage(context);
        getSecondaryStorage(context);

        // Either config is returned as the AppSession; the flag picks the WebDav one when on and
        // the REST one when off, matching the choice made in the cloud client providers.
        if (isNewCloudEnabled()) {
            // Use secondary storage
            return secondaryStorage;
        } else {
            // Use primary storage
            return primaryStorage;
        }
    }

    /**
     * The two ActivationPaths providers each return a new instance of their own fixed
     * implementation on every call.
     */
    ActivationPaths provideFirstTracker() {
        return new BraderoActivationPaths();
    }

    ActivationPaths provideSecondTracker() {
        return new TOnlineActivationPaths();
    }

    /**
     * Only a RestAuthenticationClient is passed on to the refresher; for any other client type the
     * refresher is built with a null client alongside the same config and utils.
     */
    HiDriveRetryInterceptor.TokenRefresher provideAuthFactory(AuthConfig store,
                                      AuthenticationClient client,
                                      Utils utils) {
        return client instanceof RestAuthenticationClient
                ? new CloudTokenRefresher(store, (RestAuthenticationClient) client, utils)
                : new CloudTokenRefresher(store, null, utils);
    }

    /**
     * Ten ChipSupport helpers in a fixed order that mirrors provideDeviceHandlers, one per device
     * kind; this list is fixed-size as well.
     */
    List<ChipSupport> provideDeviceList(WindowContactHelper windowContactHelper,
            LightsHelper lightsHelper,
            TemperatureHelper remoteControlHelper,
            EnergyTile energyTile,
            MotionHelper motionHelper,
            SmokeDetectorHelper smokeDetectorHelper,
            WaterDetectorHelper waterDetectorHelper,
            AirHumidityHelper airHumidityHelper,
            PlugsHelper plugsHelper,
            ShutterDeviceTypeProvider shutterHelper) {
        return Arrays.asList(windowContactHelper, lightsHelper, remoteControlHelper, energyTile, motionHelper, smokeDetectorHelper, waterDetectorHelper, airHumidityHelper, plugsHelper, shutterHelper);
    }

    /**
     * Builds the User-Agent value from a fixed app name, the app version read from the
     * application, the platform, the OS version and the device maker and model.
     */
    private String buildUserAgent() {
        return new UserAgent.Builder()
                .withAppName("SMHM")
                .withAppVersion(application)
                .withPlatform()
                .withOSVersion()
                .withManufacturerAndModel()
                .build()
                .toString();
    }

    /**
     * The channel takes the client's authorized connection as it is when this provider runs,
     * together with the push registration manager.
     */
    AuthorizedPushChannel provideAuthorizedPushChannel(MobileClient client,
            PushRegistrationManager pushRegistrationManager) {
        return new AuthorizedPushChannelImpl(client.getConnectionFactory().getAuthorizedConnection(), pushRegistrationManager);
    }

    /**
     * These bind methods return their argument unchanged, so the concrete class is handed out
     * under its interface type.
     */
    LocationPresenter bindEventSource(LocationPresenterImpl presenter) {
        return presenter;
    }

    MonitorPresenter bindLoginSource(MonitorListPresenter presenter) {
        return presenter;
    }

    @SuppressLint("CheckResult")
    Tracker provideTracker(FeatureFlags featureFlags, AnalyticsPreference events, CountlyFactory countly) {
        // Holds zero or one tracker: CountlyTracker is added only when this install is sampled and
        // the Countly flag is on; otherwise the composite wraps an empty list.
        Collection<Tracker> trackers = new ArrayList<>();

        if (countlyEnabled && featureFlags.is("analytics.countly.enabled")) {
            trackers.add(new CountlyTracker(countly));
        }

        CompositeTracker tracker = new CompositeTracker(trackers);
        // Every value from the analytics preference switches the whole composite on or off; the
        // returned Disposable is not kept here.
        events.observeEnabled().subscribe(tracker::setEnabled, new ErrorConsumer());
        return tracker;
    }

    @SuppressLint("CheckResult")
    ActivityTracker provideCountlyTracker(FeatureFlags featureFlags, AnalyticsPreference events, CountlyFactory countly) {
        ActivityTracker tracker = new ActivityTracker(countly);
        // The tracker is enabled only when all three hold: this install is sampled, the preference
        // emits true, and "analytics.countly.enabled" is on; for example, a true preference with
        // the flag off maps to false.
        events.observeEnabled()
                .map(value -> countlyEnabled && isCountlyEnabled(featureFlags, value))
                .subscribe(tracker::setEnabled, new ErrorConsumer());
        return tracker;
    }

    AsyncSource<String> provideGatewayIdProvider(MobileClient client) {
        return new GatewayDiscovery(client);
    }

    @SuppressLint("CheckResult")
    AdjustTracker provideAdjustTracker(Context context, AnalyticsPreference events, PushMessageHandler adjust) {
        AdjustTracker adjustTracker = new AdjustTracker();
        // The production mode, token and logging settings are read from the flags once here, so
        // later flag changes do not reach this tracker.
        boolean isProduction = featureFlags.is("tracking.adjust.production");
        String adjustToken = featureFlags.getString("tracking.adjust.token");
        boolean isLoggingEnabled = featureFlags.is("tracking.adjust.logging.enabled");

        Observable<Boolean> isEnabledObserver = events
                .observeEnabled();

        // blockingFirst blocks the calling thread until the preference emits and throws if the
        // stream completes without a value; this lets initialize receive the current consent
        // instead of a default.
        boolean adjustEnabled = isEnabledObserver
                .blockingFirst();

        adjustTracker.initialize(context, adjustToken, isProduction, isLoggingEnabled, adjustEnabled, adjust.getPushToken());

        // Subscribes to the same Observable again for later changes; setAdjustEnabled then runs on
        // an RxJava io thread rather than on the subscribing thread.
        isEnabledObserver
                .observeOn(Schedulers.io())
                .subscribe(adjustTracker::setAdjustEnabled,
                        new ErrorConsumer());
        return adjustTracker;
    }

    /**
     * The Countly app key comes from a feature flag; the trackers, recorder and error reporter
     * built here all take a CountlyFactory of this type.
     */
    CountlyFactory provideCountlyApp(Context context, FeatureFlags featureFlags) {
        String appKey = featureFlags.getString("analytics.countly.app.key");
        return new CountlyFactory(context, appKey);
    }

    UserPropertyRecorder provideCountlyEventTracker(FeatureFlags featureFlags,
            CountlyFactory countlyFactory,
            AnalyticsPreference dataPrivacy) {
        // The enabled decision is fixed at creation from the sampling result and the flag, while
        // the consent observable is passed along unchanged.
        boolean enabled = countlyEnabled && featureFlags.is("analytics.countly.enabled");
        return new UserPropertyRecorder(countlyFactory, enabled, dataPrivacy.observeEnabled());
    }

    /**
     * Created with Otto's ThreadEnforcer.ANY, so Otto's own thread check accepts posts and
     * registrations from any thread.
     */
    Bus provideEventBus() {
        return new MainThreadBus(ThreadEnforcer.ANY);
    }

    WindowContactPresenter bindDeviceRepository(WindowContactPresenterImpl deviceRepository) {
        return deviceRepository;
    }

    AlarmSystemRepository provideAlarmRepository(AlarmSystemRepositoryImpl alarmSystem) {
        return alarmSystem;
    }

    RoomSetupPresenter bindRepository(MonitorEditPresenter repository) {
        return repository;
    }

    LiveData<OAuth2Token> observeToken(SecurePersistentTokenStorage storage) {
        // The token stored under this id seeds the LiveData; later changes reported by the storage
        // listener for the same id are posted, so observers get them on the main thread, and
        // several quick posts can collapse to the last value.
        final String id = "BACKEND";
        OAuth2Token token = storage.loadToken(id);

        MutableLiveData<OAuth2Token> value = new MutableLiveData<>(token);
        storage.registerListener(id, (id2, value2) -> value.postValue(value2));
        return value;
    }

    /**
     * Static and public, so it can be called without a module instance; each call wraps the given
     * preferences in a new helper.
     */
    public static NotificationPermissionHelper createPreferenceHelper(PreferencesProvider preferencesProvider) {
        return new NotificationPermissionHelper(preferencesProvider);
    }

    LegalUrlTitleResolver provideContextHelper(Context context) {
        return new LegalUrlTitleResolver(context);
    }

    PreferencesProvider getPreferencesProvider() {
        return preferencesProvider;
    }

    ServerBasedFeatureFlags getServerFeatureFlags() {
        return serverFeatureFlags;
    }

    @SuppressLint("CheckResult")
    LoggerProvider provideInsightsTracer(FeatureFlags featureFlags,
                                 CountlyFactory countlyFactory,
                                 AnalyticsPreference events,
                                 MobileClient client) {
        // Sending is allowed only when the "insights.tracer.internal_user" flag is on; after that,
        // consent updates from the preference and gateway id changes from the client are pushed
        // into the reporter as they happen.
        boolean allowSending = featureFlags.is("insights.tracer.internal_user");
        ErrorReporter reporter = new ErrorReporter(allowSending, countlyFactory, featureFlags);
        events.observeEnabled().subscribe(reporter::setConsentGiven, new ErrorConsumer());
        client.addListener((MobileClient.GatewayIdChanged) reporter::updateGatewayId);
        return reporter;
    }

    /**
     * Each event subject provider creates a new BehaviorSubject with no starting item, which
     * replays its latest event to each new subscriber.
     */
    BehaviorSubject<ItemStateUpdateEvent> provideItemStateEvents() {
        return BehaviorSubject.create();
    }

    BehaviorSubject<ItemUpdatedEvent> provideItemUpdatedEvents() {
        return BehaviorSubject.create();
    }

    BehaviorSubject<ThingUpdatedEvent> provideThingUpdatedEvents() {
        return BehaviorSubject.create();
    }

    BehaviorSubject<DeviceSyladexChangedEvent> provideSyladexChangedEvents() {
        return BehaviorSubject.create();
    }

    /**
     * Used as the reachability filter; it unboxes the value, so only true passes.
     */
    private static boolean isEnabled(Boolean reachable) throws Exception {
        return reachable;
    }

    /**
     * The reachability value is ignored; the gateway IP is read again from LocalGatewayAccess on
     * each call.
     */
    private static void updateGatewayIp(MobileClient client, LocalGatewayAccess access, Boolean reachable) throws Exception {
        client.setGatewayIp(access.getLocalIp());
    }

    /**
     * Callback passed to MobileClient; the connection type argument is ignored, so every type
     * starts the same service.
     */
    private static void startSmarthomeService(ServiceGatewayConnection.ConnectionType type) {
        SmarthomeJobIntentService.startSmarthomeService();
    }

    @SuppressLint("CheckResult")
    MobileClient provideMobileClient(GlobalSettingsProvider globalSettingsProvider,
                                     SecurePersistentTokenStorage tokenStorage,
                                     SecurePersistentCertificateStorage certificateStorage,
                                     HttpConnectionContextFactory connectionFactory,
                                     PreferencesProvider preferencesProvider,
                                     ConnectionInterceptorsProvider interceptorsProvider,
                                     NetworkManager networkManager,
                                     LocalGatewayAccess localGatewayAccess,
                                     OAuth2TokenSource tokenSource) {
        // The client checks connectivity through NetworkManager.hasInternet and starts the
        // smarthome service through the callbacks passed here.
        MobileClient mobileClient = new MobileClient(globalSettingsProvider,
                tokenStorage,
                certificateStorage,
                connectionFactory,
                interceptorsProvider,
                networkManager::hasInternet,
                AppModule::startSmarthomeService,
                tokenSource);
        // The gateway id listener is added before the stored id is applied, so a change notice
        // from that call also reaches tokenSource.
        mobileClient.addListener((MobileClient.GatewayIdChanged) tokenSource::setGatewayId);
        mobileClient.setGatewayId(preferencesProvider.getGatewayId());
        // Only true reachability events update the client's gateway IP; errors go to
        // ErrorConsumer, and the subscription is not kept.
        localGatewayAccess.getLocalReachability()
                .filter(AppModule::isEnabled)
                .subscribe(reachability -> updateGatewayIp(mobileClient, localGatewayAccess, reachability), new ErrorConsumer());
        return mobileClient;
    }

    NetworkingFacade provideNetworkingFacade(MobileClient client, AbstractCloudRecordingsClient cloudRecordingsClient) {
        return new NetworkingFacade(client, cloudRecordingsClient);
    }

    /**
     * Wraps the refresher and auth config together with this module's interceptorsProvider; the
     * last argument is passed as null.
     */
    private CloudStorageClientConfig createRequestHandler(HiDriveRetryInterceptor.TokenRefresher authFactory, AuthConfig config) {
        return new CloudStorageClientConfig(authFactory, config, interceptorsProvider, null);
    }

    /**
     * Unboxes b, so both the preference value and the Countly flag must be true.
     */
    private static boolean isCountlyEnabled(FeatureFlags featureFlags, Boolean b) throws Exception {
        return b && featureFlags.is("analytics.countly.enabled");
    }

    // Decides once per install whether this client falls into the sampled analytics share
    private static boolean isAnalyticsSampled(PreferencesProvider preferencesProvider,
                                              FeatureFlags featureFlags) {
        AnalyticsCohortAssigner assigner = new AnalyticsCohortAssigner(preferencesProvider);
        // The share comes from the flags and the assigner decides membership against it, using the
        // preferences it was given.
        double percentage = featureFlags.getDouble("analytics.countly.percentage");
        boolean isInAnalyticsCohort = assigner.isInCohort(percentage);
        // Logs the percentage together with ACTIVE or INACTIVE, so the sampling outcome can be
        // read in the log.
        LOG.info("Configuration percentage: {} => {}", percentage, isInAnalyticsCohort ? "ACTIVE" : "INACTIVE");
        return isInAnalyticsCohort;
    }

    private static List<Interceptor> createLoggingInterceptors(FeatureFlags flags) {
        List<Interceptor> interceptors = new ArrayList<>();
        // When "QA.http.logging" is on, the list holds one interceptor that logs headers and
        // bodies through logCloud; otherwise it is empty and no HTTP logging is added.
        if (flags.is("QA.http.logging")) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(S -> logCloud(S));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(logging);
        }
        return interceptors;
    }

    /**
     * Passed to the cloud authentication and storage clients; getInterceptors reads the module's
     * list at call time, and getNetworkInterceptors always returns an empty list, so logging for
     * these clients comes only through getInterceptors.
     */
    private final InterceptorConfig interceptorsProvider = new InterceptorConfig() {
        @Override
        public List<Interceptor> getInterceptors() {
            return networkInterceptorsOf(AppModule.this);
        }

        @Override
        public List<Interceptor> getNetworkInterceptors() {
            return Collections.emptyList();
        }
    };

    /**
     * Returns the module's own list, not a copy, so any change a caller makes shows up in every
     * later getInterceptors result.
     */
    static List<Interceptor> networkInterceptorsOf(AppModule appModule) {
        return appModule.networkInterceptors;
    }
}
