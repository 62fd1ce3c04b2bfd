/*
 * Runs a gateway's registration as a chain of four steps: REGISTRATION, APP_INSTALL_STATUS, LOGIN
 * and PLUGIN_INSTALLATION. Each step's asynchronous outcome arrives as a listener callback, a bus
 * event or an Rx result, and it decides whether to advance, finish or rerun the same step.
 * registerGateway starts or resumes the chain at the remembered currentStep after creating a fresh
 * single-thread scheduler, and failed steps rerun eight seconds later on that scheduler. Login
 * results arrive only through a separate bus subscriber, so registerBus must be called before
 * LOGIN. Pause and resume toggle a foreground flag that defers showing the plugin page.
 */
package gateway.registration;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import app.core.NewUserStore;
import app.di.storage.BetaStatusUpdater;
import app.gateway.auth.CredentialsHolder;
import app.logging.Logger2;
import com.squareup.otto.Subscribe;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.error.authentication.AuthorizeGatewayIdErrorEvent;
import de.meldalio.smarthome.android.event.success.authentication.AuthorizeGatewayIdSuccessEvent;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.AuthorizeGatewayConnection;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.RegisterGateway;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.ApplicationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetApplicationInstallationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayState;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.TriggerApplicationInstallation;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.speedport.UpnpDevice;

import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GatewayRegistrationPresenterImpl<T extends GatewayRegistrationView>
        extends RxPresenter<T>
        implements GatewayRegistrationPresenter<T>, RegisterGateway.Listener, GetApplicationInstallationStatus.Listener, TriggerApplicationInstallation.Listener {
    private static final Logger2 logger = Logger2.getLogger(GatewayRegistrationPresenterImpl.class);

    protected final DiscoverDevices discoverDevices;
    /**
     * Looked up by serial number in registerGateway; every step reads its serial number from here.
     */
    protected UpnpDevice device;

    /**
     * These fields are set through GatewayRegistrationMembersInjector rather than the constructor,
     * so they stay null until injected.
     */
    NewUserStore pluginManager;
    RegisterGateway registerGatewayUseCase;
    GetApplicationInstallationStatus installationStatusUseCase;
    TriggerApplicationInstallation triggerInstallationUseCase;
    FeatureFlags featureFlags;
    GatewayEventTracker deviceModelStore;
    protected ActivationTracker tracker;
    /**
     * True from registerGateway until the flow completes or the plugin page is shown;
     * retryRegistration does nothing while it is false.
     */
    protected boolean registrationPending;
    protected boolean loadingPending;

    /**
     * When false, showPluginPage sets pluginLoadDeferred instead of touching the view, and
     * onResume replays it.
     */
    private boolean foreground = true;
    private boolean pluginLoadDeferred = false;
    private final GetGatewayState gatewayState;
    private final AuthorizeGatewayConnection authorizeConnection;
    private final BetaStatusUpdater appInstaller;


    /**
     * Created anew in each registerGateway call; scheduleRetry needs it non-null, so retries can
     * only be scheduled after registerGateway has run.
     */
    protected ScheduledExecutorService executor;
    /**
     * Holds at most one pending retry: scheduleRetry cancels it before scheduling a replacement.
     */
    protected ScheduledFuture<?> scheduledRetry;
    private final SentryHelper sentryHelper;

    private final Bus bus;
    private Object busListener;

    private enum RegistrationStep {REGISTRATION, APP_INSTALL_STATUS, LOGIN, PLUGIN_INSTALLATION}

    /**
     * Persists across registerGateway calls, so a new call or retryRegistration resumes at the
     * last attempted step instead of starting over.
     */
    private RegistrationStep currentStep = RegistrationStep.REGISTRATION;


    public GatewayRegistrationPresenterImpl(Bus bus,
                                            DiscoverDevices discoverDevices,
                                            GetGatewayState gatewayState,
                                            AuthorizeGatewayConnection authorizeConnection,
                                            BetaStatusUpdater appInstaller,
                                            SentryHelper sentryHelper,
                                            RxUtils rxUtils) {
        super(rxUtils);
        this.discoverDevices = discoverDevices;
        this.gatewayState = gatewayState;
        this.authorizeConnection = authorizeConnection;
        this.appInstaller = appInstaller;
        this.sentryHelper = sentryHelper;
        this.bus = bus;
        this.busListener = this.createBusListener();
    }

    private Object createBusListener() {
        return new Object() {
            @Subscribe
            public void handleAuthorizeGatewayIdErrorEvent(AuthorizeGatewayIdErrorEvent e) {
                logger.info("GatewayRegistration - processLoginFlow: failed");
                // A failed login reruns LOGIN after the retry delay.
                scheduleRetry(RegistrationStep.LOGIN);
            }

            @Subscribe
            public void handleAuthorizeGatewayIdSuccessEvent(AuthorizeGatewayIdSuccessEvent e) {
                logger.info("GatewayRegistration - processLoginFlow: success");
                // On success the flow advances to plugin installation polling before the beta
                // status update is requested.
                performStep(RegistrationStep.PLUGIN_INSTALLATION);
                appInstaller.updateBetaStatus();
            }
        };
    }

    private void runScheduledStep(RegistrationStep stepToRetry) {
        performStep(stepToRetry);
    }

    /**
     * Stopping the executor drops any pending retry, and clearing registrationPending makes
     * retryRegistration a no-op.
     */
    private void completeRegistrationFlow() {
        shutdownExecutor();

        view().showGatewayRegistered();
        registrationPending = false;
    }

    /**
     * Both polling failures and the 60 second timeout arrive here; each is reported and polling
     * restarts after the retry delay.
     */
    private void onPluginInstallationError(Throwable e) {
        logger.error("GatewayRegistration - onErrorGatewayPluginInstallationStatusFlow", e);
        sentryHelper.captureExceptionWithMessage(e, "Error installing the gateway plugin");
        scheduleRetry(RegistrationStep.PLUGIN_INSTALLATION);
    }

    /**
     * If reading the serial number throws, including when device is null, the error goes to Sentry
     * and the serial number error is shown. The method then returns without updating currentStep
     * or scheduling a retry, so the chain stops until registerGateway is called again.
     */
    private void performStep(RegistrationStep step) {
        logger.info("GatewayRegistration - performRegistrationStep: " + step);
        String serialNumber;
        try {
            serialNumber = device.getSerialNumber();
        } catch (Exception e) {
            sentryHelper.captureExceptionWithMessage(e, "Error getting the gateway serial number");
            view().showSerialNumberError();
            return;
        }

        currentStep = step;
        // Each case only starts its step; the result comes later through the listener callbacks,
        // the bus subscriber for LOGIN, or the Rx subscription for PLUGIN_INSTALLATION.
        switch (step) {
            case REGISTRATION:
                registerGatewayUseCase.register(serialNumber, this);
                break;
            case APP_INSTALL_STATUS:
                installationStatusUseCase.getStatus(serialNumber, this);
                break;
            case LOGIN:
                authorizeConnection.invoke(CredentialsHolder.getUsername(), CredentialsHolder.getPassword());
                break;
            case PLUGIN_INSTALLATION:
                startPluginInstallationPolling(gatewayState.getState());
                break;
        }
    }

    /**
     * Retries run on the executor's thread. For example, a registration error at time zero cancels
     * any earlier pending retry and reruns REGISTRATION eight seconds later; cancel(true) also
     * interrupts a retry that is already running.
     */
    private void scheduleRetry(RegistrationStep stepToRetry) {
        if (scheduledRetry != null) {
            scheduledRetry.cancel(true);
        }
        scheduledRetry = executor.schedule(
                () -> this.runScheduledStep(stepToRetry),
                8,
                TimeUnit.SECONDS
        );
    }

    /**
     * The polling Single gets the async transformer from rxUtils and a 60 second timeout; its
     * disposable joins the inherited compositeDisposable.
     */
    private void startPluginInstallationPolling(Single<String> singlePluginPolling) {
        logger.info("GatewayRegistration - startGatewayPluginInstallationStatusFlow");
        compositeDisposable.add(
                singlePluginPolling
                        .compose(rxUtils.getAsyncSingleTransformer())
                        .timeout(60, TimeUnit.SECONDS)
                        .subscribe(
                                this::onPluginInstallationStatus,
                                this::onPluginInstallationError
                        )
        );
    }

    /**
     * In the foreground this stops retries and clears all pending flags. In the background it only
     * marks the load as deferred, and the next onResume performs it.
     */
    protected void showPluginPage() {
        if (foreground) {
            shutdownExecutor();

            view().showPluginPageLoading();
            registrationPending = false;
            loadingPending = false;
            pluginLoadDeferred = false;
        } else {
            logger.info("Will skip loading Plugin webpage since application is in background");
            pluginLoadDeferred = true;
        }
    }

    @Override
    protected T nullView() {
        // Returns a view whose methods do nothing; the cast is unchecked because T may be a
        // narrower view type.
        return (T) new GatewayRegistrationView.NoOpGatewayRegistrationView();
    }

    protected void onPluginInstallationStatus(String status) {
        logger.info("GatewayRegistration - processGatewayPluginInstallationStatusFlow: status = " + status);

        // Only the exact string INITIALIZED ends polling. Any other status, null included, reruns
        // PLUGIN_INSTALLATION after eight seconds, so the gateway is polled again and again until
        // it matches.
        if ("INITIALIZED".equals(status)) {
            shutdownExecutor();

            pluginManager.setNewlyRegistered(true);

            final UpnpDevice.DeviceModel model = UpnpDevice.DeviceModel.deviceModelFromString(device.getModelName());
            deviceModelStore.trackDeviceDiscovered(model);

            view().showPluginReady();
        } else {
            scheduleRetry(RegistrationStep.PLUGIN_INSTALLATION);
        }
    }

    protected void shutdownExecutor() {
        // Null until the first registerGateway call; shutdownNow interrupts a running retry and
        // drops scheduled ones.
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    public void retryRegistration() {
        if (registrationPending) {
            // Goes back through registerGateway, which rebuilds the executor and resumes at
            // currentStep.
            registerGateway(device.getSerialNumber());
        }
    }

    @Override
    public void stopTracking() {
        tracker.trackRegistration();
    }

    @Override
    public void registerBus() {
        bus.register(this.busListener);
    }

    @Override
    public void unregisterBus() {
        bus.unregister(this.busListener);
    }

    @Override
    public void onAppInstallationTriggerError() {
        // A failed trigger skips login and plugin polling and goes straight to the plugin page.
        showPluginPage();
    }

    @Override
    public void onAppInstallationTriggered() {
        tracker.trackRegistrationAuthenticate();
        performStep(GatewayRegistrationPresenterImpl.RegistrationStep.LOGIN);
    }

    @Override
    public void onApplicationAvailable(ApplicationStatus status) {
        tracker.trackTriggerPlugin();
        // The trigger's outcome comes back through onAppInstallationTriggered or
        // onAppInstallationTriggerError.
        triggerInstallationUseCase.trigger(device.getSerialNumber(), status, this);
    }

    @Override
    public void onApplicationInstallationStatusError() {
        tracker.trackRegistrationError();
        scheduleRetry(GatewayRegistrationPresenterImpl.RegistrationStep.APP_INSTALL_STATUS);
    }

    @Override
    public void onApplicationInstalled() {
        // An application that is already installed skips the trigger and goes to LOGIN, the same
        // as a successful trigger does.
        tracker.trackRegistrationAuthenticate();
        performStep(GatewayRegistrationPresenterImpl.RegistrationStep.LOGIN);
    }

    @Override
    public void onApplicationNotFound() {
        showPluginPage();
    }

    @Override
    public void onGatewayRegistered() {
        tracker.trackRegistrationRegister();
        tracker.trackInstallPlugin();
        performStep(GatewayRegistrationPresenterImpl.RegistrationStep.APP_INSTALL_STATUS);
    }

    @Override
    public void onGatewayRegisteredBeforeError() {
        tracker.trackRegistrationError();
        completeRegistrationFlow();

    }

    @Override
    public void onPause() {
        logger.debug("onPause()");
        this.foreground = false;
    }

    @Override
    public void onRegisterGatewayError() {
        scheduleRetry(RegistrationStep.REGISTRATION);
    }

    @Override
    public void onResume() {
        logger.debug("onResume()");
        foreground = true;
        if (pluginLoadDeferred) {
            logger.info("Resumed loading Plugin webpage since application is back in foreground");
            showPluginPage();
        }

        // Whenever the last attempted step is LOGIN, resuming sends the login request again,
        // whether or not an earlier attempt is still outstanding.
        if (currentStep == RegistrationStep.LOGIN) {
            authorizeConnection.invoke(CredentialsHolder.getUsername(), CredentialsHolder.getPassword());
        }
    }

    @Override
    public void registerGateway(String serialNumber) {
        // Each call looks the device up again, discards the old executor and its retries, and
        // resumes at currentStep, which stays REGISTRATION until another step has started.
        logger.info("GatewayRegistration - registerGateway: gatewayId = " + serialNumber);

        this.registrationPending = true;
        this.loadingPending = false;
        this.device = this.discoverDevices.getGateway(serialNumber);

        shutdownExecutor();
        executor = Executors.newSingleThreadScheduledExecutor();
        performStep(currentStep);
    }

    @Override
    public void unbindView() {
        // Cancels the three use cases and stops the executor before the parent unbinds the view.
        registerGatewayUseCase.cancel();
        installationStatusUseCase.cancel();
        triggerInstallationUseCase.cancel();
        shutdownExecutor();

        super.unbindView();
    }
}
