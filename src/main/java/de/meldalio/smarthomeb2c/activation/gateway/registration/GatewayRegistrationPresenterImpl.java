/*
 * Drives gateway activation as a chain of steps: registration, application install status, login,
 * and plugin installation. registerGateway resolves the device, creates a fresh single-thread
 * scheduler and runs currentStep. Each use case reports back through a listener method here, which
 * either starts the next step or schedules the same step again DELAY_IN_SECONDS later. The login
 * result arrives on the Otto bus, so registerBus must be called before that step. The flow ends
 * when the gateway state reads "INITIALIZED"; a plugin page load is held back while paused and
 * done again on resume.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import ap.PluginState;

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
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter2;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.speedport.UpnpDevice;

import gp.LoginCoordinator;

import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.squareup.otto.Subscribe;

import oi.Logger2;

import oj.DeviceModelHandler;
import oj.ScreenTracker;

import qi.AuthorizationParams;

/**
 * Gateway activation presenter implementation. Uses the registerGateway use case to register the gateway and,
 * if needed, triggers the app installation on it.
 */
public class GatewayRegistrationPresenterImpl<T extends GatewayRegistrationView> extends BasePresenter2<T>
        implements GatewayRegistrationPresenter<T>, RegisterGateway.Listener,
        GetApplicationInstallationStatus.Listener, TriggerApplicationInstallation.Listener {

    private static final Logger2 logger = Logger2.e(GatewayRegistrationPresenterImpl.class);

    //Delay between each retry for a step
    private static final int DELAY_IN_SECONDS = 8;

    //Used on the status request timeout, if the status don't arrives after 60s a error is invoked
    private static final int STATUS_TIMEOUT_IN_SECONDS = 60;

    //Success status, if after the timeout or after a GET call sending an event the status is not "INITIALIZED" as expected this status will be handled as and error
    private static final String PLUGIN_INITIALIZED_STATUS = "INITIALIZED";

    /**
     * These fields are assigned outside the constructor; performRegistrationStep and the listener
     * callbacks dereference them, so they must be set before registerGateway is called.
     */
    PluginState pluginState;

    RegisterGateway registerGatewayUseCase;

    GetApplicationInstallationStatus applicationInstallationStatusUseCase;

    TriggerApplicationInstallation triggerApplicationInstallationUseCase;

    FeatureFlags featureFlags;

    DeviceModelHandler deviceModelHandler;

    protected ScreenTracker screenTracker;
    final protected DiscoverDevices discoverDevices;
    private final GetGatewayState gatewayStateUseCase;
    private final AuthorizeGatewayConnection authorizeGatewayConnection;
    private final LoginCoordinator loginCoordinator;
    private final SentryHelper sentryHelper;
    private final Bus eventBus;
    /**
     * Replaced on every registerGateway call, so all retries run on one background thread;
     * shutdownNow on it also drops any retry still waiting.
     */
    protected ScheduledExecutorService executor;
    /**
     * Holds only the most recent scheduled retry, so at most one retry is pending through this
     * field.
     */
    protected ScheduledFuture<?> pendingRetry;
    protected UpnpDevice gateway;
    /**
     * Set by registerGateway and cleared when the flow hands off to the already-registered screen
     * or the plugin page; retryRegistration does nothing while it is false.
     */
    protected boolean registering;
    protected boolean registrationFailed;

    private boolean inForeground = true;
    private boolean pluginPageSkipped = false;
    /**
     * Updated only after the serial number is read, so a later registerGateway call resumes at the
     * last started step rather than from REGISTRATION.
     */
    private GatewayRegistrationStep currentStep = GatewayRegistrationStep.REGISTRATION;
    private Object busSubscriber;

    /**
     * Normal order is REGISTRATION, APP_INSTALL_STATUS, LOGIN, PLUGIN_INSTALLATION; the
     * install-status callbacks can also jump straight to the plugin page.
     */
    private enum GatewayRegistrationStep {
        REGISTRATION,
        APP_INSTALL_STATUS,
        LOGIN,
        PLUGIN_INSTALLATION
    }

    public GatewayRegistrationPresenterImpl(Bus eventBus, DiscoverDevices discoverDevices,
                                     GetGatewayState gatewayStateUseCase, AuthorizeGatewayConnection authorizeGatewayConnection,
                                     LoginCoordinator loginCoordinator, SentryHelper sentryHelper, RxUtils rxUtils) {
        super(rxUtils);
        this.discoverDevices = discoverDevices;
        this.gatewayStateUseCase = gatewayStateUseCase;
        this.authorizeGatewayConnection = authorizeGatewayConnection;
        this.loginCoordinator = loginCoordinator;
        this.sentryHelper = sentryHelper;
        this.eventBus = eventBus;
        // Built once so registerBus and unregisterBus pass the same instance, which Otto needs to
        // match an unregister to its register.
        busSubscriber = createEventSubscriber();
    }

    @Override
    protected T nullView() {
        return (T) new GatewayRegistrationView.NullGatewayRegistrationView();
    }

    private Object createEventSubscriber() {
        return new Object() {

            @Subscribe
            public void handleAuthorizeGatewayIdErrorEvent(AuthorizeGatewayIdErrorEvent event) {
                logger.a("GatewayRegistration - processLoginFlow: failed");
                // A failed authorization repeats the LOGIN step after DELAY_IN_SECONDS, with no
                // retry limit in this class.
                scheduleStepRetry(GatewayRegistrationStep.LOGIN);
            }

            @Subscribe
            public void handleAuthorizeGatewayIdSuccessEvent(AuthorizeGatewayIdSuccessEvent event) {
                logger.a("GatewayRegistration - processLoginFlow: success");
                // The plugin status poll is started before loginCoordinator.c() runs.
                performRegistrationStep(GatewayRegistrationStep.PLUGIN_INSTALLATION);
                loginCoordinator.c();
            }
        };
    }

    /**
     * Common caller for a registration step, used by the scheduled retries
     */
    private void runRegistrationStep(GatewayRegistrationStep step) {
        performRegistrationStep(step);
    }

    /**
     * Handles the flow when a gateway was already registered
     */
    private void handleAlreadyRegistered() {
        // Cancels pending retries first so no scheduled step fires after this screen is shown.
        shutdownExecutor();
        view().la();
        registering = false;
    }

    /**
     * When an error on getting the status happens the retry method will continue checking for it
     */
    private void onPluginInstallationStatusError(Throwable e) {
        logger.b("GatewayRegistration - onErrorGatewayPluginInstallationStatusFlow", e);
        sentryHelper.f(e, "Error installing the gateway plugin");
        scheduleStepRetry(GatewayRegistrationStep.PLUGIN_INSTALLATION);
    }

    /**
     * Common method to perform a registration step. Will be used in the initial flow and on cases of error.
     * Stops if the gateway serial number can't be read.
     */
    private void performRegistrationStep(GatewayRegistrationStep step) {
        logger.a("GatewayRegistration - performRegistrationStep: " + step);
        String serialNumber;
        try {
            // A null gateway, for example when discovery found no device for the id, throws here
            // and ends in the same catch path.
            serialNumber = gateway.getSerialNumber();
        } catch (Exception e) {
            sentryHelper.f(e, "Error getting the gateway serial number");
            view().S();
            // No retry is scheduled and currentStep stays unchanged, so this branch stops the flow
            // until registerGateway is called again.
            return;
        }
        currentStep = step;
        switch (step) {
            case REGISTRATION:
                registerGatewayUseCase.register(serialNumber, this);
                break;
            case APP_INSTALL_STATUS:
                applicationInstallationStatusUseCase.getStatus(gateway.getSerialNumber(), this);
                break;
            case LOGIN:
                authorizeGatewayConnection.invoke(AuthorizationParams.b(), AuthorizationParams.a());
                break;
            case PLUGIN_INSTALLATION:
                // Each run asks for a new gateway state Single, so a retry re-reads the state
                // instead of reusing the old result.
                startPluginInstallationStatusFlow(gatewayStateUseCase.getState());
                break;
        }
    }

    /**
     * Stopping possibly ongoing task and retrying the same step after DELAY_IN_SECONDS seconds
     */
    private void scheduleStepRetry(GatewayRegistrationStep step) {
        // The running task is interrupted and replaced, so two error callbacks in quick succession
        // leave only one retry pending.
        final ScheduledFuture<?> pendingRequest = pendingRetry;
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }

        // When this runs from a retry, the step executes on the executor thread, not the caller's
        // thread.
        pendingRetry = executor.schedule(() -> runRegistrationStep(step), DELAY_IN_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Subscribes to the plugin installation status, failing after STATUS_TIMEOUT_IN_SECONDS seconds
     */
    private void startPluginInstallationStatusFlow(Single<String> pluginInstallationStatusUseCase) {
        logger.a("GatewayRegistration - startGatewayPluginInstallationStatusFlow");
        // Added to compositeDisposable so the presenter keeps the subscription. A status goes to
        // processPluginInstallationStatus, an error to onPluginInstallationStatusError. With the
        // 60 second limit and the 8 second delay, one failing cycle takes up to about 68 seconds.
        compositeDisposable.add(
                pluginInstallationStatusUseCase
                        .e(rxUtils.getAsyncSingleTransformer())
                        .G(STATUS_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                        .D(this::processPluginInstallationStatus, throwable -> onPluginInstallationStatusError(throwable)));
    }

    /**
     * Used to block the webpage load while the application is in background (or about to be)
     */
    protected void loadPluginWebpageIfForeground() {
        // Both branches keep pluginPageSkipped in step, so onResume loads the page at most once
        // after a skipped attempt.
        if (inForeground) {
            shutdownExecutor();
            view().b9();
            registering = false;
            pluginPageSkipped = false;
        } else {
            logger.a("Will skip loading Plugin webpage since application is in background");
            pluginPageSkipped = true;
        }
    }

    /**
     * Will finish the registration flow if the status has arrived and was successful
     */
    protected void processPluginInstallationStatus(String status) {
        logger.a("GatewayRegistration - processGatewayPluginInstallationStatusFlow: status = "  + status);
        // The constant is the receiver, so a null status does not throw and falls through to a
        // retry.
        if (PLUGIN_INITIALIZED_STATUS.equals(status)){
            // Stops pending retries before the success callbacks so a scheduled
            // PLUGIN_INSTALLATION run cannot start after completion.
            shutdownExecutor();
            pluginState.b(true);

            UpnpDevice.DeviceModel model = UpnpDevice.DeviceModel
                    .deviceModelFromString(gateway.getModelName());

            deviceModelHandler.a(model);

            view().D7();
        } else {

            //Status returned with any other string, handled like an error and keep retrying
            scheduleStepRetry(GatewayRegistrationStep.PLUGIN_INSTALLATION);
        }
    }

    /**
     * Shutdown the executor safely
     */
    protected void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * This method exposes the registerGateway to the fragment using this presenter
     */
    @Override
    public void registerGateway(String gatewayId) {
        logger.a("GatewayRegistration - registerGateway: gatewayId = " + gatewayId);
        // registrationFailed is reset here, and registering is set before the lookup, so it stays
        // true even when the serial number read below fails.
        registering = true;
        registrationFailed = false;
        gateway = discoverDevices.getGateway(gatewayId);
        // Shuts down the previous executor before creating a new one, so retries from an earlier
        // attempt cannot run alongside this one.
        shutdownExecutor();
        executor = Executors.newSingleThreadScheduledExecutor();
        performRegistrationStep(currentStep);
    }

    /**
     * This method exposes the retry register gateway to the fragment using this presenter
     */
    @Override
    public void retryRegistration() {
        if (registering) {
            // Passes the current gateway's serial number back as the id for a new lookup, and
            // starts again from currentStep.
            registerGateway(gateway.getSerialNumber());
        }
    }

    @Override
    public void onViewReady() {
        screenTracker.l();
    }

    @Override
    public void registerBus() {
        eventBus.register(busSubscriber);
    }

    @Override
    public void unregisterBus() {
        eventBus.unregister(busSubscriber);
    }

    @Override
    public void onAppInstallationTriggerError() {
        // A failed install trigger does not retry; the flow moves straight to the plugin page, as
        // it does when no application is found.
        loadPluginWebpageIfForeground();
    }

    @Override
    public void onAppInstallationTriggered() {
        screenTracker.h();
        // Both a triggered install and an already installed application lead to the same LOGIN
        // step.
        performRegistrationStep(GatewayRegistrationStep.LOGIN);
    }

    @Override
    public void onApplicationAvailable(ApplicationStatus applicationStatus) {
            screenTracker.Q();
        // The status from the availability check is handed to the trigger use case, whose result
        // comes back through onAppInstallationTriggered or onAppInstallationTriggerError.
        triggerApplicationInstallationUseCase.trigger(gateway.getSerialNumber(), applicationStatus, this);
    }

    @Override
    public void onApplicationInstallationStatusError() {
        screenTracker.e();
        scheduleStepRetry(GatewayRegistrationStep.APP_INSTALL_STATUS);
    }

    @Override
    public void onApplicationInstalled() {
        screenTracker.h();
        performRegistrationStep(GatewayRegistrationStep.LOGIN);
    }

    @Override
    public void onApplicationNotFound() {
        loadPluginWebpageIfForeground();
    }

    @Override
    public void onGatewayRegistered() {
        screenTracker.H();
        screenTracker.t();
        // A successful registration moves on to checking the application installation status.
        performRegistrationStep(GatewayRegistrationStep.APP_INSTALL_STATUS);
    }

    @Override
    public void onGatewayRegisteredBeforeError() {
        screenTracker.e();
        handleAlreadyRegistered();
    }

    @Override
    public void onPause() {
        logger.f("onPause()");
        // Only clears the flag; retries and status polling keep running while paused.
        inForeground = false;
    }

    @Override
    public void onRegisterGatewayError() {
        scheduleStepRetry(GatewayRegistrationStep.REGISTRATION);
    }

    @Override
    public void onResume() {
        logger.f("onResume()");
        inForeground = true;
        // Finishes a plugin page load that was skipped while paused; the call clears
        // pluginPageSkipped because inForeground is now true.
        if (pluginPageSkipped) {
            logger.a("Resumed loading Plugin webpage since application is back in foreground");
            loadPluginWebpageIfForeground();
        }
        // Each resume while the last started step is LOGIN sends a new authorization request,
        // whose result again arrives through the bus subscriber.
        if (currentStep == GatewayRegistrationStep.LOGIN) {
            authorizeGatewayConnection.invoke(AuthorizationParams.b(), AuthorizationParams.a());
        }
    }

    @Override
    public void unbindView() {
        // All three use cases are cancelled and the executor stopped before the base class unbinds
        // the view, so later callbacks and retries do not act on the removed view.
        registerGatewayUseCase.cancel();
        applicationInstallationStatusUseCase.cancel();
        triggerApplicationInstallationUseCase.cancel();
        shutdownExecutor();
        super.unbindView();
    }
}
