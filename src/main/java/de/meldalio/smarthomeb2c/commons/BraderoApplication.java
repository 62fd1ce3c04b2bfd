/*
 * Sets up the application process: it installs Conscrypt as the first security provider, builds
 * the Dagger graph in onCreate and then starts the remaining startup work on background threads.
 * The graph is built in a fixed order: a feature-flag component is built first, its flags are
 * logged and then passed into AppModule, and the AppComponent built from it injects this object's
 * fields and creates the subcomponents that the getters hand out. As an activity lifecycle
 * listener it counts created and started activities and tracks the current one. It also re-shows
 * or dismisses the held GenericDialog and starts pending tasks when a main activity resumes, and
 * it stops background services once no activity is started. The logger is set in attachBaseContext
 * before onCreate runs, and no injected field may be used before initComponents has run.
 * startInitialization runs on an Rx computation thread and posts main-thread work through
 * mainHandler.
 */
package de.meldalio.smarthomeb2c.commons;

import app.devices.items2.MapperModule;
import app.devices.items2.MapperProvider;

import app.setup.MvkAppInitializer;

import app.dataprivacy.DataPrivacyConsent;

import app.heating.ConfigStore;
import app.heating.HeatingProfileManager;

import app.analytics.ActivityTracker;
import app.analytics.AdjustTracker;
import app.analytics.EventLogger;
import app.analytics.LoggerProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessaging;
import com.moengage.pushbase.MoEPushHelper;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.injection.HasInjector;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.arrival.ComingHomeManager;
import de.meldalio.smarthomeb2c.arrival.GeofenceManager;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.featureflags.exceptions.NoSuchBooleanArgumentException;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.DaggerFeatureFlagsComponent;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.FeatureFlagsComponent;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager;
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngagePushListener;
import de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.voices.skills.SkillRepository;
import de.meldalio.tracking.Tracker;

import app.di7.AppModule;
import app.di7.AlarmPresenterModule;
import app.di7.CameraInjector;
import app.di7.CameraModule;
import app.di7.DaggerAppComponent;
import app.di7.DeviceFragmentInjector;
import app.di7.FragmentInjector;
import app.di7.DetailsInjector;
import app.di7.FragmentMembersInjector;
import app.di7.DetailsModule;
import app.di7.AppComponent;
import app.di7.LevelBInjector;
import app.di7.PresenterBindingModule;
import app.di7.PresenterProvisionModule;
import app.di7.RemoteControlModule;
import app.di7.RemoteControlModule2;
import app.di7.DeviceDetailsInjector;
import app.di7.WidgetFragmentInjector;
import app.di7.WidgetPresenterModule;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.io.InputStream;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.conscrypt.Conscrypt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.devicemenu.DeviceRepository;

import app.migration.MigrationRunner;
import app.healthcheck.HealthCheckRunner;
import app.core.ErrorConsumer;
import app.core.ErrorState;
import app.database.device.SmarthomeDatabaseHelper;
import app.notification.NotificationChannelCreator;
import resources.StringResourceIds;
import app.resources.SoundResourceIds;
import feature.flag.FeatureFlagStore;
import analytics.HomeStateManager;
import housesitter.HouseSitterManager;
import app.applets.DeviceListBuilder;
import app.applets.DeviceListProvider;
import features.FeatureGate;
import app.logging2.LogConfigurator;
import privacypolicy.PrivacyPolicyDownloadReceiver;
import privacypolicy.PrivacyPolicyUpdater;

public class BraderoApplication extends Application implements Application.ActivityLifecycleCallbacks, HasInjector {

    /**
     * Handed out by androidInjector(); the HasInjector contract lets other classes inject
     * themselves through this application.
     */
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    MigrationRunner startupTasks;
    @Inject
    FeatureFlags featureFlags;
    /**
     * Each Lazy field is resolved on its first get(), so a manager is only created when a callback
     * or startup step actually needs it.
     */
    @Inject
    Lazy<MvkAppInitializer> smarthomeSync;
    /**
     * The field names do not match their types here; go by the type when tracing which object
     * startAllPendingTasks reaches.
     */
    @Inject
    Lazy<ConfigStore> jobPendingTasks;
    @Inject
    Lazy<DeviceApi> networkTasks;
    @Inject
    Lazy<NetworkManager> networkManager;
    @Inject
    Lazy<DeviceRepository> mainPendingTasks;
    @Inject
    Lazy<HomeStateApi> deviceSetupTasks;
    @Inject
    Lazy<BoxConfigurationManager> boxConfigurationManager;
    @Inject
    Lazy<ComingHomeManager> geofenceManager;

    @Inject
    Lazy<CameraManager> cameraManager;

    @Inject
    Lazy<GatewayConnectionMonitor> networkSetup;

    @Inject
    Lazy<GatewayConnectionManager> voiceService;

    @Inject
    Lazy<AlarmSystemManager> alarmSystemManager;

    /**
     * Injected eagerly because startInitialization uses it right away to watch Wi-Fi and report
     * local reachability.
     */
    @Inject
    LocalGatewayAccess localGatewayAccess;

    @Inject
    Lazy<HeatingProfileManager> eventPendingTasks;
    @Inject
    Lazy<HouseSitterManager> backgroundPendingTasks;

    @Inject
    Lazy<HomeStateManager> triggerRules;

    @Inject
    Lazy<LoggerProvider> errorReporter;

    @Inject
    Lazy<HealthCheckRunner> healthChecks;

    @Inject
    Lazy<NotificationChannelCreator> notificationChannels;

    @Inject
    PrivacyPolicyDownloadReceiver downloadReceiver;

    @Inject
    ActivityTracker activityTracker;

    @Inject
    Lazy<AdjustTracker> lifecycleHandler;

    @Inject
    Lazy<MoEngageManager> adjustHelper;

    @Inject
    AppInfo versionInfo;

    @Inject
    Lazy<Tracker> tracker;

    @Inject
    Lazy<FeatureFlagStore> windowConfigurator;

    @Inject
    ServerBasedFeatureFlags serverFeatureFlags;

    @Inject
    Lazy<PrivacyPolicyUpdater> startupHelper;

    @Inject
    Lazy<ErrorState> activityRegistry;

    @Inject
    Lazy<SkillRepository> skillRepository;

    @Inject
    Lazy<LiveData<OAuth2Token>> tokenLiveData;

    @Inject
    Lazy<DarkModeUseCase> darkModeUseCase;

    @Inject
    Lazy<DashboardSync> onlineTasks;

    @Inject
    FeatureGate featureGate;

    /**
     * Only its isConsentAccepted() is used, in initPushMessaging, to decide whether push and
     * Firebase auto-init may start.
     */
    @Inject
    DataPrivacyConsent connectivityChecker;

    @Inject
    MoEngageManager pushMessaging;

    /**
     * Set at the start of onCreate, so getInstance() returns null before the process has created
     * the application.
     */
    private static BraderoApplication instance;
    /**
     * Bound to the main looper; work that startInitialization posts through it runs on the UI
     * thread even though startInitialization itself runs on a computation thread.
     */
    private Handler mainHandler;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; when it falls back to
     * 0 no activity is visible and background services are stopped.
     */
    private int startedActivityCount;
    /**
     * Counts activities between onActivityCreated and onActivityDestroyed; when it reaches 0 and
     * the destroyed activity is a BaseMainActivity, the set of running task names is cleared.
     */
    private int createdActivityCount;

    /**
     * Updated by the started, resumed, paused and stopped callbacks, so it holds the activity that
     * took part in the latest of those events.
     */
    private Activity currentActivity;

    /**
     * Set only when a BaseMainActivity pauses; onActivityResumed compares the resuming activity's
     * class name with it to tell a return to the same screen from a new one.
     */
    private Activity previousActivity;
    private AppComponent appComponent;

    /**
     * The subcomponents below are created once in initComponents and stay null until then.
     */
    private FragmentInjector sessionComponent;
    private DeviceDetailsInjector deviceComponent;
    private CameraInjector serviceComponent;
    private FragmentMembersInjector voiceComponent;
    private LevelBInjector skillComponent;
    private DeviceFragmentInjector homeComponent;
    private WidgetFragmentInjector notificationComponent;
    private DetailsInjector triggerComponent;
    private MapperProvider settingsComponent;
    private DeviceListProvider syncComponent;
    /**
     * Tri-state cache: null means the Espresso class has not been looked up yet, and after the
     * first lookup it holds the result.
     */
    private static Boolean espressoPresent = null;

    /**
     * A dialog held across activity changes: it is shown again on each resume and cleared through
     * dismissStaleDialog or dismissGenericDialog.
     */
    private GenericDialog activeDialog;

    private Logger logger;
    /**
     * Whatever default handler was installed before onCreate; uncaught exceptions are logged first
     * and then passed on to it.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * Static, so push setup in initPushMessaging runs at most once per process, even if the method
     * is called again after consent.
     */
    private static boolean pushInitialized = false;

    static {
        // Runs when the class loads, before onCreate, so Conscrypt at position 1 is the preferred
        // JCA provider for all later TLS and crypto lookups.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }

    public static BraderoApplication getInstance() {
        return instance;
    }

    private void registerNetworkCallback() {
        // registerDefaultNetworkCallback needs API 24, so older devices get no refresh on network
        // changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return;
        }
        // The callback stays registered for the process lifetime; each time a default network
        // becomes available, NetworkManager is asked to refresh.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networkManager.get().refresh();
            }
        });
    }

    private void initAppComponent() {
        AppComponent appComponent = createAppComponent();
        initComponents(appComponent);
    }

    private void initializeUnlessTest() {
        // Under instrumented Espresso tests the network, geofence, push and receiver setup is
        // skipped entirely.
        if (!isRunningEspresso()) {
            startInitialization();
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot both run the class lookup; finding the
     * Espresso class on the classpath is taken as a sign of a test run.
     */
    private static synchronized boolean isRunningEspresso() {
        if (espressoPresent == null) {
            try {
                Class.forName("androidx.test.espresso.Espresso");
                espressoPresent = Boolean.TRUE;
            } catch (Exception e) {
                espressoPresent = Boolean.FALSE;
            }
        }
        return espressoPresent;
    }

    /**
     * Any failure while pushing the token is logged here, so the Completable that runs this never
     * signals an error.
     */
    private void updateSkillToken(OAuth2Token token) {
        try {
            pushTokenToVoice(token);
        } catch (Exception e) {
            logger.error("cannot update skill token", e);
        }
    }

    /**
     * Health-check failures, including Errors, are logged but never propagate; the emitter always
     * completes so the background Observable ends normally.
     */
    private void runHealthChecks(ObservableEmitter emitter) throws Exception {
        try {
            healthChecks.get().run();
        } catch (Throwable e) {
            errorReporter.get().getInfoLogger().logError(e, "cannot run healthchecks");
        }
        emitter.onComplete();
    }

    /**
     * Re-arms the geofence without waiting for its outcome; failures arrive later in the callback,
     * where onError logs the error and then shows the same toast as a cancellation.
     */
    private void initializeGeofence(ComingHomeManager geofenceManager, ObservableEmitter emitter) throws Exception {
        geofenceManager.rearm("initializeNonEssentialParts", new GeofenceManager.GeofenceCallback() {
            @Override
            public void onCancelled() {
                Toast.makeText(BraderoApplication.this, StringResourceIds.geofence_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Exception e) {
                errorReporter.get().getInfoLogger().logError(e, "cannot create geofence");
                onCancelled();
            }
        });
        emitter.onComplete();
    }

    private void loadTriggerDefinitions(ObservableEmitter emitter) throws Exception {
        // try-with-resources closes the raw resource stream whether or not parsing succeeds; a
        // parse failure is reported to the error logger rather than the info logger.
        try (InputStream file = getResources().openRawResource(SoundResourceIds.trigger_definitions)) {
            triggerRules.get().loadConfig(file);
            logger.debug("rules json parsed successfully");
        } catch (Exception e) {
            errorReporter.get().getErrorLogger().logError(e, "cannot load trigger definitions");
        }
    }

    /**
     * Runs on the main thread via mainHandler, which LiveData.observeForever requires; the
     * observer is never removed, so every later token value reaches onBackendTokenReceived.
     */
    private void observeTokens() {
        smarthomeSync.get().configure();
        tokenLiveData.get().observeForever(token -> onBackendTokenReceived(token));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the logger exists before anything in onCreate
        // or the lifecycle callbacks uses it.
        logger = LoggerFactory.getLogger(BraderoApplication.class);
    }

    /**
     * Package-private so that a subclass in this package can supply a different feature-flag
     * builder, for example in tests.
     */
    FeatureFlagsComponent.Builder newFeatureFlagsBuilder() {
        return DaggerFeatureFlagsComponent.builder()
                .context(getApplicationContext());
    }

    /**
     * Switches to AT_HOME only when the gateway is locally reachable and coming-home is enabled.
     * Reachable with the device outside the geofence sends a tracking event and switches;
     * reachable inside only logs; not reachable or coming-home disabled does nothing.
     */
    private void switchToAtHomeIfLocal(ComingHomeManager comingHomeManager, Boolean localNetwork) throws Exception {
        if (localNetwork && comingHomeManager.isEnabled()) {
            if (comingHomeManager.isInside()) {
                logger.info("Local network detected but I am inside the geofence - NOT switching to AT_HOME");
            } else {
                logger.info("Local network detected and outside the geofence - switching to AT_HOME");
                tracker.get().getGlobalFlow().startEvent("coming_home.local_network_detected").send();
                networkTasks.get().switchHomeState(HomeState.AT_HOME);
            }
        }
    }

    /**
     * The Adjust SDK may deliver a null advertising id, and that case is skipped.
     */
    private void trackAdid(String adid) {
        if (adid != null) {
            adjustHelper.get().setUniqueId(adid, getApplicationContext());
        }
    }

    /**
     * Any Throwable from the WebView call is logged instead of crashing startup.
     */
    private void enableWebViewDebugging() {
        try {
            WebView.setWebContentsDebuggingEnabled(true);
        } catch (Throwable t) {
            errorReporter.get().getInfoLogger().logError(t, "Failed to set Webview DEBUG flag");
        }
    }

    /**
     * Runs on an Rx computation thread. It starts the gateway connector, calls get() only to
     * create the GatewayConnectionMonitor eagerly, and then runs startInitialization unless under
     * Espresso.
     */
    private void initSecondaryParts(ObservableEmitter emitter) throws Exception {
        voiceService.get().startConnector();

        networkSetup.get();
        initializeUnlessTest();
        emitter.onComplete();
    }

    /**
     * Global RxJava error handler. An UndeliverableException is unwrapped to its cause; I/O,
     * backend and interrupt errors are dropped silently; an IllegalStateException is logged as an
     * Rx bug; anything else is logged as an app bug. For example, an UndeliverableException
     * wrapping a SocketTimeoutException, which is an IOException, is dropped.
     */
    private void reportRxError(Throwable t) throws Exception {
        if (t instanceof UndeliverableException) {
            t = t.getCause();
        }
        if (t instanceof IOException || t instanceof BackendException) {
            return;
        }
        if (t instanceof InterruptedException) {
            return;
        }
        EventLogger eventLogger = errorReporter.get().getInfoLogger();
        if ((t instanceof IllegalStateException)) {
            eventLogger.logError(t, "bug in RxJava or custom operator");
        } else {
            // An UndeliverableException without a cause leaves t null here, so a placeholder
            // Exception gives the logger something to record.
            if (t == null) {
                t = new Exception();
            }
            eventLogger.logError(t, "bug in app");
        }
    }

    /**
     * The exception is logged first and then passed on, so the earlier handler's behaviour, such
     * as the platform crash dialog, still happens.
     */
    private void logUncaughtException(Thread thread, Throwable exception) {
        errorReporter.get().getInfoLogger().logError(exception, "Uncaught exception in thread " + thread.getName());
        if (previousExceptionHandler != null) {
            previousExceptionHandler.uncaughtException(thread, exception);
        }
    }

    /**
     * Bridges the Kotlin suspend setter from Java: the given continuation is passed through, and
     * the setter's return value becomes the runBlocking block's result. If it throws, only the
     * message is logged.
     */
    private Object setVoiceToken(OAuth2Token token, CoroutineScope coroutineScope, Continuation continuation) {
        try {
            return skillRepository.get().setSmartHomeToken(token, continuation);
        } catch (Exception e) {
            logger.info("Voice: Couldn't set Bradero token due to exception {}", e.getMessage());
        }
        return coroutineScope;
    }

    /**
     * Fire-and-forget: the Observable runs its body on the computation scheduler, and the
     * subscription has no error consumer, so errors go to the RxJava handler set in onCreate.
     */
    private void subscribeInBackground(ObservableOnSubscribe<Object> onSubscribe) {
        Observable.create(onSubscribe)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe();
    }

    private void pushTokenToVoice(OAuth2Token token) throws InterruptedException {
        // runBlocking blocks the calling thread until the token is set; callers run it on the Rx
        // io scheduler, so the main thread is not held.
        BuildersKt.runBlocking(Dispatchers.getIO(), (coroutineScope, continuation) -> setVoiceToken(token, coroutineScope, continuation));
    }

    /**
     * Compares local class names, so a new instance of the same activity class counts as the same
     * activity; a null previous activity gives false.
     */
    private boolean isSameActivity(Activity newActivity, Activity previousActivity) {
        return previousActivity != null
                && newActivity.getLocalClassName().equals(previousActivity.getLocalClassName());
    }

    /**
     * A null token, which LiveData can emit, is logged and produces no voice update.
     */
    private void onBackendTokenReceived(OAuth2Token token) {
        if (token == null) {
            logger.info("No token, no voice update");
            return;
        }
        logger.info("Got new backend token");
        Completable.fromAction(() -> updateSkillToken(token))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Exceptions from onStop are swallowed, and the finally block clears the reference even then,
     * so hasActiveDialog() becomes false in every case.
     */
    private void dismissGenericDialog() {
        try {
            activeDialog.onStop();
        } catch (Exception e) {
            //ignore
        } finally {
            activeDialog = null;
        }
    }

    private void postWebViewDebugSetup() {
        // A delay of 0 still defers the call to a later pass of the main looper, off the
        // computation thread that calls this.
        mainHandler.postDelayed(() -> enableWebViewDebugging(), 0);
    }

    public DetailsInjector getTriggerComponent() {
        return triggerComponent;
    }

    public MapperProvider getSettingsComponent() {
        return settingsComponent;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public FragmentInjector getSessionComponent() {
        return sessionComponent;
    }

    public DeviceDetailsInjector getDeviceComponent() {
        return deviceComponent;
    }

    public FragmentMembersInjector getVoiceComponent() {
        return voiceComponent;
    }

    public LevelBInjector getSkillComponent() {
        return skillComponent;
    }

    public WidgetFragmentInjector getNotificationComponent() {
        return notificationComponent;
    }

    public DeviceListProvider getSyncComponent() {
        return syncComponent;
    }

    public DeviceFragmentInjector getHomeComponent() {
        return homeComponent;
    }

    public CameraInjector getServiceComponent() {
        return serviceComponent;
    }

    public boolean hasActiveDialog() {
        return (activeDialog != null);
    }

    /**
     * Filled by the feature-flag component's inject call in loadFeatureFlags; its fields become
     * the AppModule constructor arguments. Only flags is public, and the others are
     * package-private.
     */
    public static class FeatureFlagsConfig {
        public FeatureFlags flags;
        FeatureFlagsSwitcher flagsSwitcher;
        PreferencesProvider preferencesProvider;
        ServerBasedFeatureFlags serverFeatureFlags;
        LogConfigurator networkConfig;
    }

    /**
     * Package-private so the builder can be adjusted before build(); AppModule gets this
     * application and every value from the loaded flag config.
     */
    DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig featureFlagsConfig) {
        AppModule appModule = new AppModule
                (this, featureFlagsConfig.flags, featureFlagsConfig.flagsSwitcher, featureFlagsConfig.preferencesProvider, featureFlagsConfig.serverFeatureFlags, featureFlagsConfig.networkConfig);
        return DaggerAppComponent.newBuilder()
                .setModule(appModule);
    }

    /**
     * Cancels every notification of this app only when closeNotification is true;
     * onActivityStopped passes false, so notifications survive going to the background.
     */
    public void stopBackgroundServices(boolean closeNotification) {
        if (closeNotification) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        onlineTasks.get().cancelPendingAsyncTasks();
        SmarthomeJobIntentService.stopSmarthomeService();
        logger.debug("DEBUG stopping EventService since app goes to background!");
    }

    /**
     * appComponent is stored before inject() so that getAppComponent() is already set while fields
     * are injected. Each subcomponent is then built with a fresh module instance, and each can be
     * read through its getter afterwards.
     */
    void initComponents(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.appComponent.inject(this);
        this.sessionComponent = this.appComponent.createAlarmInjector(new AlarmPresenterModule());
        this.deviceComponent = this.appComponent.createSensorDetailsInjector(new PresenterProvisionModule());
        this.serviceComponent = this.appComponent.createCameraInjector(new CameraModule());
        this.voiceComponent = this.appComponent.createRemoteControlInjector(new RemoteControlModule());
        this.skillComponent = this.appComponent.createSensorInjector(new RemoteControlModule2());
        this.homeComponent = this.appComponent.createGeofenceInjector(new PresenterBindingModule());
        this.notificationComponent = this.appComponent.createWidgetInjector(new WidgetPresenterModule());
        this.triggerComponent = this.appComponent.createDetailsInjector(new DetailsModule());
        this.settingsComponent = this.appComponent.createNotificationInjector(new MapperModule());
        this.syncComponent = this.appComponent.createMinutePickerInjector(new DeviceListBuilder());
    }

    public void setActiveDialog(GenericDialog genericDialog) {
        activeDialog = genericDialog;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Synchronized so that overlapping resume callbacks cannot start the same pending tasks twice
     * at once.
     */
    public synchronized void startAllPendingTasks() {
        // with a dialog present, the dialog is dismissed and every pending task starts
        if (dismissStaleDialog()) {
            jobPendingTasks.get().startPendingTasks();
            deviceSetupTasks.get().startPendingTasks();
            boxConfigurationManager.get().startPendingTasks();
            cameraManager.get().startPendingTasks();
            networkTasks.get().startPendingTasks();
            alarmSystemManager.get().startPendingTasks();
            eventPendingTasks.get().startPendingTasks();
            mainPendingTasks.get().startPendingTasks();
            backgroundPendingTasks.get().startPendingTasks();
        } else {
            // With no dialog held, only the DashboardSync tasks start, and the managers above are
            // left alone.
            onlineTasks.get().startPendingTasks();
        }
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityCount++;
        activityRegistry.get().register(activity);
    }

    /**
     * The counter must stay in step with onActivityCreated; clearing only when the last activity
     * is a BaseMainActivity leaves task names intact while other activities are being torn down.
     */
    public void onActivityDestroyed(Activity activity) {
        createdActivityCount--;
        if (createdActivityCount == 0 && activity instanceof BaseMainActivity) {
            BaseTaskService.clearRunningTaskNamesSet();
        }
        activityRegistry.get().unregister(activity);
    }

    /**
     * Both activity references point to the paused main activity, so onActivityResumed can later
     * compare the next activity against it.
     */
    public void onActivityPaused(Activity activity) {
        AdjustTracker adjustHelper = lifecycleHandler.get();
        if (adjustHelper != null) {
            adjustHelper.onPause();
        }
        if (activity instanceof BaseMainActivity) {
            previousActivity = activity;
            currentActivity = activity;
        }
    }

    public void onActivityResumed(Activity activity) {
        voiceService.get().startConnectorAsync();
        // The held dialog is re-shown on every activity resume, before the pending-task logic
        // below may dismiss it.
        if (activeDialog != null) {
            activeDialog.showDialog();
        }

        AdjustTracker adjustHelper = lifecycleHandler.get();
        if (adjustHelper != null) {
            adjustHelper.onResume();
        }

        NetworkManager networkManager = this.networkManager.get();
        // Pending-task handling applies only on API 23 and later, and only to main activities
        // while a network is available. Returning to the same main activity class only dismisses a
        // held dialog; a different main activity runs startAllPendingTasks, which starts the
        // manager tasks if a dialog was held and otherwise the dashboard tasks.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (activity instanceof BaseMainActivity) {
                if (isSameActivity(activity, previousActivity) && networkManager.isNetworkAvailable()) {
                    dismissStaleDialog();
                } else if (networkManager.isNetworkAvailable()) {
                    startAllPendingTasks();
                }
            }
        }

        currentActivity = activity;
        darkModeUseCase.get().apply();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
        if (null != activity && activity instanceof BaseMainActivity) {
            ((BaseMainActivity) activity).restartEventServiceDelayed();
        }
        // Runs for every activity, not only main ones, so each window gets the configured flags
        // before it becomes visible.
        windowConfigurator.get().applyWindowFlags(activity.getWindow());
        startedActivityCount++;
        currentActivity = activity;
        activityTracker.onActivityStart(activity);
    }

    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Zero started activities means the app has gone to the background, so the event service
        // and pending dashboard tasks are stopped while notifications are kept.
        if (startedActivityCount == 0) {
            stopBackgroundServices(false);
        }
        currentActivity = activity;
        activityTracker.onActivityStop();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before anything that may call getInstance(), including the injected
        // objects created below.
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Builds the graph and injects all @Inject fields; versionInfo and every other injected
        // field are unusable before this line.
        initAppComponent();

        logger.info("App version {}", versionInfo.getVersionName());
        logger.info("Device detail {}|{}|{}|{}|{}|{}|{}|{}", Build.VERSION.SDK_INT, Build.BRAND, Build.MANUFACTURER, Build.DEVICE, Build.DISPLAY, Build.HARDWARE, Build.MODEL, Build.PRODUCT);

        // Installed before the first background subscription so that errors from startup
        // Observables reach reportRxError.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(t -> reportRxError(t));
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> logUncaughtException(thread, exception));
        // Migrations run before the database helper is initialised, and both finish on the main
        // thread before any background startup begins.
        startupTasks.migrate();
        SmarthomeDatabaseHelper.init(getApplicationContext());
        // Registered before the first activity is created, so the activity counters start from
        // zero with no missed events.
        this.registerActivityLifecycleCallbacks(this);
        subscribeInBackground(emitter -> initSecondaryParts(emitter));
    }

    FeatureFlagsConfig loadFeatureFlags(FeatureFlagsComponent featureFlagsComponent) {
        FeatureFlagsConfig featureFlags = new FeatureFlagsConfig();
        featureFlagsComponent.inject(featureFlags);
        // Keys are copied and sorted so the log lists flags in a stable alphabetical order.
        List<String> keys = new ArrayList<>(featureFlags.flags.names());
        Collections.sort(keys);
        for (String featureFlag : keys) {
            String stringValue;
            // The value type is unknown, so the reads fall back in turn: string first, then
            // boolean, then double. A getDouble failure is not caught and ends the loop with an
            // exception.
            try {
                stringValue = featureFlags.flags.getString(featureFlag);
            } catch (Exception e) {
                try {
                    stringValue = Boolean.toString(featureFlags.flags.is(featureFlag));
                } catch (NoSuchBooleanArgumentException e1) {
                    stringValue = Double.toString(featureFlags.flags.getDouble(featureFlag));
                }
            }
            // This flag's value is never logged; only the placeholder is written.
            if ("Login.password".equals(featureFlag)) {
                stringValue = "<masked>";
            }
            logger.debug("Feature flag {} = {}", featureFlag, stringValue);
        }
        return featureFlags;
    }

    /**
     * Protected so a subclass can supply its own component; the feature-flag component must be
     * built first because AppModule needs the loaded flags.
     */
    protected AppComponent createAppComponent() {
        FeatureFlagsComponent featureFlagsComponent = newFeatureFlagsBuilder()
                .build();
        FeatureFlagsConfig featureFlags = loadFeatureFlags(featureFlagsComponent);
        DaggerAppComponent.AppComponentBuilder builder = createAppComponentBuilder(featureFlags);
        return builder
                .build();
    }

    // returns true if a dialog was set; it is dismissed unless its host activity is finishing or destroyed
    public boolean dismissStaleDialog() {
        if (activeDialog == null) {
            return false;
        }
        // The dialog's context is assumed to be a ContextWrapper whose base context is the host
        // activity.
        ContextWrapper context = (ContextWrapper) activeDialog.getContext();
        if (context == null) {
            dismissGenericDialog();
            return true;
        }

        Context baseContext = context.getBaseContext();
        if (baseContext instanceof Activity) {
            Activity baseActivity = (Activity) baseContext;
            // For a finishing or destroyed host the dialog reference is kept and the method still
            // returns true.
            if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                dismissGenericDialog();
            }
        } else {
            dismissGenericDialog();
        }
        return true;
    }

    @SuppressLint({"CheckResult", "UnspecifiedRegisterReceiverFlag"})
    public void startInitialization() {
        Context context = getApplicationContext();
        localGatewayAccess.watchWifiNetwork(context);
        registerNetworkCallback();

        if (featureFlags.is("QA.webview.debugging")) {
            postWebViewDebugSetup();
        }

        subscribeInBackground(emitter -> runHealthChecks(emitter));

        // Resolved once here so that the geofence setup and the reachability subscriber use the
        // same instance.
        ComingHomeManager comingHomeManager = geofenceManager.get();

        subscribeInBackground(emitter -> initializeGeofence(comingHomeManager, emitter));
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels.get().createChannels();
        }

        subscribeInBackground(emitter -> loadTriggerDefinitions(emitter));

        // Token observation, and with it voice token updates, starts only when the feature gate is
        // enabled.
        if (featureGate.isEnabled()) {
            mainHandler.postDelayed(() -> observeTokens(), 0);
        }

        // The returned subscription is not kept, which is why CheckResult is suppressed; each
        // reachability value is checked against the geofence state.
        localGatewayAccess.getLocalReachability()
                .subscribe(localNetwork -> switchToAtHomeIfLocal(comingHomeManager, localNetwork), new ErrorConsumer());
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the receiver is registered with an explicit exported flag; older versions
        // use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, filter);
        }

        startupHelper.get().checkForUpdate();

        initPushMessaging();
    }

    public void initPushMessaging() {
        // Without consent, Firebase auto-init is switched off on every call, even after push was
        // set up earlier, and nothing else runs.
        if (!connectivityChecker.isConsentAccepted()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            return;
        }
        if (pushInitialized) {
            return;
        }
        pushMessaging.initialize();
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.setAutoInitEnabled(true);

        // get() is called only to force creation of the lazily injected AdjustTracker before the
        // Adjust SDK is queried.
        lifecycleHandler.get();
        // The advertising id arrives asynchronously and is forwarded to MoEngage once it is known.
        Adjust.getAdid(adid -> {
            trackAdid(adid);
        });
        MoEPushHelper.getInstance().registerMessageListener(new MoEngagePushListener());
        pushInitialized = true;
    }
}
