/*
 * Drives the start screen through login, authorization, license login and dashboard loading, and
 * turns failures and dialog button presses into view calls. The public contract methods start Rx
 * chains on the gateway manager, and each chain is added to compositeDisposable. Each chain's
 * success or error handler starts the next step: authorize leads to checkUserAuthorized, then
 * loginAsync, then loadDashboardInfo and onDashboardInfoReceived. startupState records the current
 * step through subscribe-time hooks; refreshState, onResume and onCheckUserAuthorizedSuccess read
 * it to decide whether to start a step again. Credentials, retry counters, the pending gateway id,
 * the start intent and the pause flags are mutable fields shared between these methods.
 */
package app.startscreen;

import resources.ResourceIds;

import app.di2.GatewayConnectionChecker;

import app.core.ErrorConsumer;

import app.analytics2.UserPropertyRecorder;

import android.content.Intent;
import android.text.TextUtils;

import license.LicenseChecker;

import com.bradero.client.LocalServiceGatewayConnection;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerFederationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerProduct;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfo;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.GetClientInfo;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.exception.HotspotNotConnectedException;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

import app.notification2.NotificationRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import download.StartupHelper;

import gateway2.AsyncSource;

import connection.GatewayConnectionMonitor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import logging.LogHelper;

public class StartScreenPresenter extends RxPresenter<StartScreenView>
        implements StartScreenContract {

    /**
     * HELPER_LOG is used only for the dashboard info debug line; every other message goes through
     * LOG.
     */
    private static final Logger LOG = LoggerFactory.getLogger(StartScreenPresenter.class);
    private static final Logger HELPER_LOG = LogHelper.getLogger(StartScreenPresenter.class);

    /**
     * Asked only whether internet is available.
     */
    private final NetworkManager networkManager;
    /**
     * Same type as networkManager but asked only whether the local connection is unavailable;
     * together the two form the test "internet or a usable local connection".
     */
    private final NetworkManager connectionChecker;
    private final GatewayConnectionManager gatewayAccess;
    private final StartupHelper startupHelper;
    private final DashboardSync dashboardRepository;
    private final NotificationRepository gatewaySelector;
    private final Utils appUtils;
    private final PreferencesProvider preferences;
    private final ConfigStrings accountSession;
    private final MobileClient mobileClient;
    private final CheckPlatformError platformErrorChecker;
    private final PluginStatusChecker gatewayInfoProvider;
    private final CheckCustomerProduct customerProductChecker;
    private final AsyncSource<String> localGatewayDiscovery;
    private final PushRegistrationManager pushMessaging;
    private final GatewayConnectionMonitor gatewayConnection;
    private final GatewayConnectionChecker gatewayListFilter;
    private final UserLoggedIn loginState;
    private final CheckCustomerFederationStatus federationStatusCheck;
    private final FeatureFlags featureFlags;
    private final LicenseChecker licenseChecker;
    private final GetClientInfo clientInfoProvider;
    private final MoEngageTracker analyticsTracker;
    private final UserPropertyRecorder analyticsSetter;

    /**
     * Current step of the flow, written only through setStartupState. Success paths leave the last
     * subscribed step set. FINISHED comes only from an error in a tracked Completable, a failed
     * dashboard request or the end of a logout.
     */
    private StartupState startupState;
    private Intent startIntent;

    /**
     * Enables automatic re-authorization in onAuthorizationError. Only onUserLoggedIn sets it to
     * true; loginWithCredentials and onAuthorizeSuccess set it back to false.
     */
    private boolean retryAllowed;
    /**
     * Counts automatic retries. checkUserAuthorized resets it to 0, and onAuthorizationError
     * allows at most 3.
     */
    private int authorizationRetries;
    /**
     * Credentials replayed on retry. Only onUserLoggedIn sets them, so they may be null.
     */
    private String loginUser;
    private String loginPassword;
    /**
     * Starts true, so a dashboard result that arrives before any onPause finishes at once.
     */
    private boolean resumed = true;
    /**
     * Set when dashboard info arrives while paused; finishDashboardLoad clears it.
     */
    private boolean dashboardPending = false;

    /**
     * Gateway id for device registration; initialize treats null or empty as missing and logs out
     * instead.
     */
    private String pendingGatewayId;

    /**
     * Package-private, so code outside the package builds it through StartScreenPresenterFactory.
     * appUtils is dereferenced in the super call, so a null appUtils throws before any field is
     * assigned. Every other argument is stored as given, without checks.
     */
    StartScreenPresenter(NetworkManager networkManager,
                         NetworkManager connectionChecker,
                         GatewayConnectionManager gatewayAccess,
                         StartupHelper startupHelper,
                         DashboardSync dashboardRepository,
                         NotificationRepository gatewaySelector,
                         CheckPlatformError platformErrorChecker,
                         Utils appUtils,
                         PreferencesProvider preferences,
                         ConfigStrings accountSession,
                         MobileClient mobileClient,
                         PluginStatusChecker gatewayInfoProvider,
                         CheckCustomerProduct customerProductChecker,
                         AsyncSource<String> localGatewayDiscovery,
                         PushRegistrationManager pushMessaging,
                         GatewayConnectionMonitor gatewayConnection,
                         GatewayConnectionChecker gatewayListFilter,
                         UserLoggedIn loginState,
                         CheckCustomerFederationStatus federationStatusCheck,
                         FeatureFlags featureFlags,
                         LicenseChecker licenseChecker,
                         GetClientInfo clientInfoProvider,
                         MoEngageTracker analyticsTracker,
                         UserPropertyRecorder analyticsSetter) {
        super(appUtils.getRxUtils());
        this.networkManager = networkManager;
        this.connectionChecker = connectionChecker;
        this.gatewayAccess = gatewayAccess;
        this.startupHelper = startupHelper;
        this.dashboardRepository = dashboardRepository;
        this.gatewaySelector = gatewaySelector;
        this.appUtils = appUtils;
        this.preferences = preferences;
        this.accountSession = accountSession;
        this.mobileClient = mobileClient;
        this.platformErrorChecker = platformErrorChecker;
        this.gatewayInfoProvider = gatewayInfoProvider;
        this.customerProductChecker = customerProductChecker;
        this.localGatewayDiscovery = localGatewayDiscovery;
        this.pushMessaging = pushMessaging;
        this.gatewayConnection = gatewayConnection;
        this.gatewayListFilter = gatewayListFilter;
        this.loginState = loginState;
        this.federationStatusCheck = federationStatusCheck;
        this.featureFlags = featureFlags;
        this.licenseChecker = licenseChecker;
        this.clientInfoProvider = clientInfoProvider;
        this.analyticsTracker = analyticsTracker;
        this.analyticsSetter = analyticsSetter;
    }

    /**
     * Runs after a switch to local access succeeds; the connection monitor is told it is connected
     * before the dashboard request starts.
     */
    private void onSwitchGatewaySuccess() {
        LOG.debug("Refactoring - handleSwitchGatewayConnectionSuccess()");
        gatewayConnection.onConnected();
        // Start flow to get dashboard info
        loadDashboardInfo();
    }

    /**
     * doOnSubscribe hook of the logout chain; the Disposable is not used, only the change to
     * LOGGING_OUT.
     */
    private void onLogoutStarted(final Disposable d) throws Exception {
        setStartupState(StartupState.LOGGING_OUT);
    }

    /**
     * doOnTerminate hook, so FINISHED is set whether the logout completes or fails.
     */
    private void onLogoutFinished() throws Exception {
        setStartupState(StartupState.FINISHED);
    }

    /**
     * The emitted Boolean is ignored. The action runs once for each value logoutAsync emits, and
     * not at all if the chain ends without emitting.
     */
    private static void runAction(final ThrowingAction action, final Boolean b) throws Exception {
        action.invoke();
    }

    /**
     * Error consumer of the logout chain. The follow-up action is then skipped silently, while
     * doOnTerminate still sets FINISHED.
     */
    private static void ignoreError(final Throwable e) throws Exception {
        /* Method intentionally left blank. */
    }

    /**
     * Success handler of the device registration chain. It passes null email and password to
     * onUserLoggedIn, which stores them as the retry credentials and authorizes with them.
     */
    private void onTelekomLoginSuccess() throws Exception {
        LOG.info("Telekom login successful");
        onUserLoggedIn(null, null);
    }

    /**
     * Every registration failure maps to error code 2 on the view; the throwable is neither logged
     * nor reported.
     */
    private void onDeviceRegistrationError(final Throwable e) throws Exception {
        view().showErrorCode(2);
    }

    /**
     * Used through doOnError in discoverLocalGateways. It reports the failure, and the error then
     * continues to the ErrorConsumer subscriber.
     */
    private void onDiscoveryError(final Throwable error) throws Exception {
        appUtils.getSentryHelper().captureExceptionWithMessage(error, "Error while discovering local gateways");
    }

    /**
     * When verifyGatewayIds returns true, the view shows the connection-not-established backend
     * error instead of the list; otherwise it receives the ids.
     */
    private void onGatewaysDiscovered(final ArrayList gatewayIds) throws Exception {
        if (gatewayListFilter.verifyGatewayIds(gatewayIds)) {
            view().showBackendError(BackendError.SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED);
        } else {
            view().showGateways(gatewayIds);
        }
    }

    /**
     * doOnSubscribe hook used by stateTransformer; it records the step at subscription time,
     * before any result arrives.
     */
    private void onStateStarted(final StartupState state, final Disposable d) throws Exception {
        setStartupState(state);
    }

    /**
     * An error in any state-tracked Completable sets FINISHED, and that state later makes
     * refreshState and onResume run checkUserAuthorized again.
     */
    private void onStateError(final Throwable error) throws Exception {
        setStartupState(StartupState.FINISHED);
    }

    /**
     * Subscribing sets the given state and an error sets FINISHED; success leaves the given state
     * in place.
     */
    private CompletableSource applyStateCompletable(final StartupState state,
                                                    final Completable completable) {
        return completable
                .doOnSubscribe(d -> onStateStarted(state, d))
                .doOnError(err -> onStateError(err));
    }

    /**
     * Single counterpart of onStateStarted, fixed to GETTING_DASHBOARD_INFO because only
     * loadDashboardInfo uses dashboardTransformer.
     */
    private void onDashboardLoading(final Disposable d) throws Exception {
        setStartupState(StartupState.GETTING_DASHBOARD_INFO);
    }

    /**
     * Runs through doOnError before the subscriber's onPluginCallError, so FINISHED is already set
     * when the error is shown.
     */
    private void onDashboardFailed(final Throwable error) throws Exception {
        setStartupState(StartupState.FINISHED);
    }

    /**
     * Raw Single types force the casts on the lambda parameters. Apart from the two hooks, the
     * Single passes through unchanged.
     */
    private SingleSource applyStateSingle(final Single completable) {
        return completable
                .doOnSubscribe(d -> onDashboardLoading((Disposable) d))
                .doOnError(error -> onDashboardFailed((Throwable) error));
    }

    /**
     * Only the email and the customer id of the received info reach the view.
     */
    private void onCustomerInfoReceived(final CustomerInfo customerInfo) throws Exception {
        LOG.debug("Received customer id: {}", customerInfo.getCustomerId());
        view().showCustomerInfo(customerInfo.getEmail(), customerInfo.getCustomerId());
    }

    private void onCustomerInfoError(final Throwable e) throws Exception {
        view().startActivationFlow(null);
    }

    /**
     * The received plugin status is not inspected. Success here, and failure in the next handler,
     * both start the activation flow without an intent.
     */
    private void onGatewayInfoReceived(final PluginStatusChecker.PluginStatus pluginStatus) throws Exception {
        view().startActivationFlow(null);
    }

    private void onGatewayInfoError(final Throwable e) throws Exception {
        view().startActivationFlow(null);
    }

    /**
     * Subscribes the registration chain. It is reached only through startDeviceRegistration, after
     * the logout chain emits.
     */
    private void registerDevice() {
        compositeDisposable.add(createRegistrationSubscription());
    }

    /**
     * Follow-up action of logout, shown only after logoutAsync emits.
     */
    private void showLoginScreen() {
        view().showLoginPrompt();
    }

    /**
     * Reached from onDashboardInfoReceived while resumed, or from onResume when a result was held
     * back during a pause.
     */
    private void finishDashboardLoad() {
        view().hideLoading();
        dashboardPending = false;
    }

    /**
     * Logs out first and registers the device only once logoutAsync emits a value.
     */
    private void startDeviceRegistration() {
        runWithStateTracking(this::registerDevice);
    }

    private void openExtraScreen() {
        view().showExtraMenu();
    }

    /**
     * Negative button. Codes 11 and 5 run the authorization check again directly. Codes 6, 12, 38,
     * 40, 41, 42, 46 and 47 run it again only when hasInternet is true, and otherwise show
     * no-internet. Codes 4 and 36 reload the dashboard, 8 and 39 log out manually, and 29 checks
     * the network and then discovers local gateways again. Other codes do nothing. These checks
     * use hasInternet alone, without the local-connection alternative used elsewhere.
     */
    private void handleNegativeButton(final int requestCodeToBeLogged) {
        if (requestCodeToBeLogged == 11) {
            checkUserAuthorized();
        } else if (requestCodeToBeLogged == 4
                || requestCodeToBeLogged == 36) {
            loadDashboardInfo();
        } else if (requestCodeToBeLogged == 8) {
            logout(true);
        } else if (requestCodeToBeLogged == 12
                || requestCodeToBeLogged == 40
                || requestCodeToBeLogged == 41
                || requestCodeToBeLogged == 42
                || requestCodeToBeLogged == 46
                || requestCodeToBeLogged == 47
                || requestCodeToBeLogged == 38) {
            if (networkManager.hasInternet()) {
                checkUserAuthorized();
            } else {
                view().showNoInternet();
            }
        } else if (requestCodeToBeLogged == 5) {
            checkUserAuthorized();
        } else if (requestCodeToBeLogged == 6) {
            if (networkManager.hasInternet()) {
                checkUserAuthorized();
            } else {
                view().showNoInternet();
            }
        } else if (requestCodeToBeLogged == 29) {
            // checkNetwork is called synchronously, before the discovery subscription starts.
            gatewayListFilter.checkNetwork();
            discoverLocalGateways();
        } else if (requestCodeToBeLogged == 39) {
            logout(true);
        }
    }

    /**
     * Neutral button: for codes 11, 12, 38, 40, 41, 42, 46 and 47 it waits for a gateway
     * connection and switches to local access when one is reachable. Other codes do nothing.
     */
    private void handleNeutralButton(final int requestCodeToBeLogged) {
        if (requestCodeToBeLogged == 11
                || requestCodeToBeLogged == 12
                || requestCodeToBeLogged == 40
                || requestCodeToBeLogged == 41
                || requestCodeToBeLogged == 42
                || requestCodeToBeLogged == 46
                || requestCodeToBeLogged == 47
                || requestCodeToBeLogged == 38) {
            final Observable<Boolean> task = gatewayAccess.waitForConnectionAsync();

            // A false result only shows the unreachable dialog. An error goes through
            // onGatewayUnreachable, which also marks the connection unreachable in the monitor.
            compositeDisposable.add(
                    task.compose(rxUtils.getAsyncObservableTransformer())
                            .subscribe(this::onGatewayReachabilityChecked, this::onGatewayUnreachable));
        }
    }

    /**
     * Positive button. Code 3 logs out and shows the loading screen. Codes 4, 5, 6, 11, 29, 36,
     * 38, 46 and 50 log out manually. Code 8 opens help. Codes 1 and 43 clear the active dialog
     * and run the authorization check again when internet or a local connection exists. Codes 39,
     * 44 and 45 switch to the local gateway.
     */
    private void handlePositiveButton(final int requestCodeToBeLogged) {
        if (requestCodeToBeLogged == 3) {
            logout(true);
            // logout only subscribes its chain, so the loading screen appears now and the login
            // prompt only after logoutAsync emits.
            view().showLoadingScreen();
        } else if (requestCodeToBeLogged == 11) {
            // Open login screen
            logout(true);
        } else if (requestCodeToBeLogged == 4
                || requestCodeToBeLogged == 5
                || requestCodeToBeLogged == 46
                || requestCodeToBeLogged == 6
                || requestCodeToBeLogged == 36
                || requestCodeToBeLogged == 50
                || requestCodeToBeLogged == 29
                || requestCodeToBeLogged == 38) {
            logout(true);
        } else if (requestCodeToBeLogged == 8) {
            // The help link is a preference string looked up by resource id, with #quest8
            // appended; a stored value U opens U#quest8.
            final String url = appUtils.getPreferences().getString(ResourceIds.PLAY_STORE_URL);
            view().openHelpUrl(url + "#quest8");
        } else if (requestCodeToBeLogged == 1
                || requestCodeToBeLogged == 43) {
            // The application-wide active dialog is cleared before the connectivity test,
            // whichever branch follows.
            BraderoApplication.getInstance().setActiveDialog(null);
            if (networkManager.hasInternet() || !connectionChecker.isLocalConnectionUnavailable()) {
                checkUserAuthorized();
            } else {
                final StartScreenView screen = view();
                // Only this branch checks view() for null; a null view is reported as a message
                // rather than shown.
                if (screen != null) {
                    screen.showNoInternet();
                } else {
                    appUtils.getSentryHelper().captureMessage("view is null");
                }
            }

        } else if (requestCodeToBeLogged == 39
                || requestCodeToBeLogged == 44
                || requestCodeToBeLogged == 45) {
            switchToLocalGateway();
        }
    }

    /**
     * The only writer of startupState, so every state change is logged at debug level here.
     */
    private void setStartupState(final StartupState state) {
        startupState = state;
        LOG.debug("Refactoring - setStartupState(): {}", state);
    }

    /**
     * Success continues in onSwitchGatewaySuccess, which loads the dashboard; a failure is
     * reported and shown as a switch error.
     */
    private void switchToLocalGateway() {
        compositeDisposable.add(
                gatewayAccess.switchConnectionAsync(LocalGatewayAccess.ConnectionMode.LOCAL)
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .subscribe(this::onSwitchGatewaySuccess, this::onGatewaySwitchError));
    }

    /**
     * Logs out, then runs the action for each value logoutAsync emits. LOGGING_OUT is set on
     * subscribe and FINISHED on completion or error. Errors are dropped, so the action is skipped.
     * logout and startDeviceRegistration use it.
     */
    private void runWithStateTracking(final ThrowingAction action) {
        compositeDisposable.add(
                gatewayAccess.logoutAsync()
                        .doOnSubscribe(this::onLogoutStarted)
                        .doOnTerminate(this::onLogoutFinished)
                        .compose(rxUtils.getAsyncObservableTransformer())
                        .subscribe(s -> runAction(action, s), StartScreenPresenter::ignoreError));
    }

    /**
     * The same key and value go to both analytics recorders.
     */
    private void trackHeatingEnabled(final boolean heatingEnabled) {
        analyticsTracker.setBooleanAttribute("heatingEnabled", heatingEnabled);
        analyticsSetter.setUserProperty("heatingEnabled", heatingEnabled);
    }

    /**
     * Registers against pendingGatewayId; initialize reaches this point only when that id is
     * non-empty.
     */
    private Disposable createRegistrationSubscription() {
        return licenseChecker.registerDevice(pendingGatewayId)
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(this::onTelekomLoginSuccess, this::onDeviceRegistrationError);
    }

    /**
     * true maps to "freemium" and false to "premium". For example, a product config whose
     * isFreemium() is true records freemium in both recorders.
     */
    private void trackProductUsed(final boolean premiumAndFreeStrategyEnabled) {
        final String productUsed = premiumAndFreeStrategyEnabled ? "freemium" : "premium";

        analyticsTracker.setStringAttribute("productUsed", productUsed);
        analyticsSetter.setUserProperty("productUsed", productUsed);
    }

    /**
     * Sets STARTED synchronously, then AUTHORIZING once the chain is subscribed. Errors go to
     * onAuthorizationError, which may call back here for a retry.
     */
    private void authorize(final String email, final String password) {
        setStartupState(StartupState.STARTED);

        compositeDisposable.add(
                gatewayAccess.authorizeAsync(email, password)
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .compose(stateTransformer(StartupState.AUTHORIZING))
                        .subscribe(this::onAuthorizeSuccess, this::onAuthorizationError));
    }

    /**
     * The use case returns its own Disposable, which is only added to compositeDisposable; no
     * result is handled here.
     */
    private void checkFederationStatus() {
        compositeDisposable.add(federationStatusCheck.invoke());
    }

    /**
     * Resets the retry counter, so after each check the retries in onAuthorizationError count from
     * zero. Its errors share onAuthorizationError with authorize.
     */
    private void checkUserAuthorized() {
        // Initialize authorizationRetries counter
        authorizationRetries = 0;

        compositeDisposable.add(
                gatewayAccess.checkUserAuthorizedAsync()
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .compose(stateTransformer(StartupState.CHECKING_USER_AUTHORIZED))
                        .subscribe(this::onCheckUserAuthorizedSuccess, this::onAuthorizationError));
    }

    /**
     * This method tries to discover the gateways in the local network.
     */
    private void discoverLocalGateways() {
        LOG.debug("Refactoring - discoverLocalGateways()");

        // map(ArrayList::new) gives onGatewaysDiscovered a new ArrayList for each emitted result;
        // doOnError reports the failure before ErrorConsumer receives it.
        compositeDisposable.add(
                localGatewayDiscovery.fetchList()
                        .compose(rxUtils.getAsyncObservableTransformer())
                        .map(ArrayList::new)
                        .doOnError(this::onDiscoveryError)
                        .subscribe(this::onGatewaysDiscovered, new ErrorConsumer()));
    }

    /**
     * Subscribes the dashboard request and schedules a room list sync right away, without waiting
     * for the request to finish.
     */
    private void loadDashboardInfo() {
        compositeDisposable.add(
                dashboardRepository.fetchDashboardSingle()
                        .compose(rxUtils.getAsyncSingleTransformer())
                        .compose(dashboardTransformer())
                        .subscribe(this::onDashboardInfoReceived, this::onPluginCallError));

        dashboardRepository.scheduleSync(TaskType.GET_ROOM_LIST, true);
    }

    /**
     * Extracts the BackendError enum value from the given Throwable, if it is either a GatewayException or a
     * BackendException.
     * Returns null otherwise
     *
     * @param throwable An exception that might be GatewayException or BackendException.
     * @return The backendError enum value or null
     */
    private BackendError extractBackendError(final Throwable throwable) {
        if (throwable instanceof BackendException) {
            return ((BackendException) throwable).getBackendError();
        }
        if (throwable instanceof GatewayException) {
            return ((GatewayException) throwable).getBackendError();
        }
        // Errors of other types are reported here as well, so in onAuthorizationError they reach
        // the reporter twice.
        appUtils.getSentryHelper().captureExceptionWithMessage(throwable, "Non Backend / Gateway exception");
        return null;
    }

    private void fetchClientInfo() {
        compositeDisposable.add(clientInfoProvider.invoke());
    }

    /**
     * Wraps applyStateCompletable as a transformer so it can be applied with compose.
     */
    private CompletableTransformer stateTransformer(final StartupState state) {
        return completable -> applyStateCompletable(state, completable);
    }

    private <T> SingleTransformer<T, T> dashboardTransformer() {
        return single -> applyStateSingle(single);
    }

    /**
     * Handles failures of both authorize and checkUserAuthorized, and reports every error first. A
     * hotspot failure shows no-internet, a backend error selects a branch, and any other error
     * shows the generic error.
     */
    private void onAuthorizationError(final Throwable e) {
        appUtils.getSentryHelper().captureExceptionWithMessage(e, "Authorization error");
        if (e instanceof HotspotNotConnectedException) {
            view().showNoInternet();
            return;
        }
        final BackendError backendError = extractBackendError(e);
        if (backendError != null) {
            LOG.debug("Refactoring - Backend error during authorization: {}", backendError, e);

            switch (backendError) {
                case SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE:
                    if (networkManager.hasInternet()) {
                        // Worked example: with retryAllowed true and the counter at 0, the first
                        // three errors run authorize again with the stored credentials (counter 1,
                        // 2, 3), and the fourth shows the retry dialog. The break inside the if
                        // leaves the switch before the dialog call.
                        if (authorizationRetries < 3 && retryAllowed) {
                            authorizationRetries++;
                            LOG.debug("Refactoring - retrying {}, backendError = {}", authorizationRetries, backendError);
                            authorize(loginUser, loginPassword);
                            break;
                        }
                        view().showRetryDialog();
                    } else {
                        view().showNoInternet();
                    }
                    break;
                case SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND:
                    // This error looks up the customer id instead of showing an error dialog.
                    fetchCustomerId();
                    break;
                default:
                    view().showGenericError();
                    break;
            }
        } else {
            LOG.debug("Refactoring - Unknown error during authorization", e);
            view().showGenericError();
        }
    }

    /**
     * syncGatewayId runs before checkUserAuthorized starts, and push registration is requested
     * after it.
     */
    private void onAuthorizeSuccess() {
        // Reset retry mode
        loginState.onLoggedIn();
        retryAllowed = false;
        LOG.debug("Refactoring - handleAuthorizeSuccess()");
        gatewayAccess.syncGatewayId();
        checkUserAuthorized();
        pushMessaging.registerIfIdle();
    }

    /**
     * Error path of the neutral-button wait for a connection.
     */
    private void onGatewayUnreachable(final Throwable throwable) {
        gatewayConnection.onUnreachable();
        LOG.debug("Gateway IP not reachable", throwable);
        view().showGatewayUnreachable();
    }

    private void onGatewayReachabilityChecked(final boolean reachable) {
        if (reachable) {
            switchToLocalGateway();
        } else {
            view().showGatewayUnreachable();
        }
    }

    /**
     * Marks the user logged in and starts the license login, whose success loads the dashboard.
     * The login is skipped only if startupState is already TRIGGER_LICENSE_VERSION, the state that
     * chain sets on subscribe. startupHelper.start runs immediately in both cases, without waiting
     * for the login.
     */
    private void onCheckUserAuthorizedSuccess() {
        LOG.debug("Refactoring - handleCheckUserAuthorizedSuccess()");
        loginState.onLoggedIn();
        pushMessaging.registerIfIdle();
        if (startupState != StartupState.TRIGGER_LICENSE_VERSION) {
            compositeDisposable.add(
                    gatewayAccess
                            .loginAsync()
                            .compose(rxUtils.getAsyncCompletableTransformer())
                            .compose(stateTransformer(StartupState.TRIGGER_LICENSE_VERSION))
                            .subscribe(this::loadDashboardInfo, this::onPluginCallError));
        }
        startupHelper.start();
    }

    /**
     * Optional fields are tracked only when non-null; the boxed heating flag is unboxed only after
     * its null check.
     */
    private void onDashboardInfoReceived(final DashboardInfo dashboardInfo) {
        if (dashboardInfo.getProductConfig() != null) {
            trackProductUsed(dashboardInfo.getProductConfig().isFreemium());
        }

        if (dashboardInfo.getHeatingControllerEnabled() != null) {
            trackHeatingEnabled(dashboardInfo.getHeatingControllerEnabled());
        }

        fetchClientInfo();
        checkFederationStatus();

        HELPER_LOG.debug("Refactoring - handleGetDashboardInfoFlow(): dashboardInfo = {}", dashboardInfo);

        // Reset compatibility mode
        preferences.putInt("compatibility_preference", 0);

        dashboardRepository.clearCaches();

        dashboardRepository.applyDashboardInfo(true, dashboardInfo);

        // The loaded flag is stored only after clearCaches and applyDashboardInfo have run.
        preferences.putBoolean("pref_dashboard_info_loaded", true);

        // Reset retry login
        loginState.onLoggedIn();

        // While paused, finishing is deferred until onResume
        if (resumed) {
            finishDashboardLoad();
        } else {
            dashboardPending = true;
        }
    }

    /**
     * Looks up the customer id for the session pid. It is reached only from the
     * user-gateway-not-found authorization error.
     */
    private void fetchCustomerId() {
        compositeDisposable.add(
                customerProductChecker.getCustomerId(accountSession.getPid())
                        .compose(rxUtils.getAsyncSingleTransformer())
                        .subscribe(this::onCustomerInfoReceived, this::onCustomerInfoError));
    }

    /**
     * Error handler for the license login and the dashboard request. For a BackendException,
     * plugin code -32601 fetches gateway info, a known platform error shows the plugin error, and
     * on a non-local connection a non-null backend error is shown. Every other case, including
     * errors that are not BackendExceptions, ends in showGenericError.
     */
    private void onPluginCallError(final Throwable e) {
        if (e instanceof BackendException) {
            final BackendException be = (BackendException) e;
            final BackendError backendError = be.getBackendError();
            final long pluginErrorCode = be.getPluginErrorCode();
            final int errorCode = be.getErrorCode();

            LOG.debug("Refactoring - handlePluginCallError(): backendError = {}, pluginErrorCode = {}, errorCode = {}",
                    backendError, pluginErrorCode, errorCode);
            appUtils.getSentryHelper().captureExceptionWithMessage(e, "Backend plugin call error");
            if (pluginErrorCode == -32601) {
                // JSON_RPC_METHOD_NOT_FOUND_EXCEPTION
                appUtils.getSentryHelper().captureExceptionWithMessage(e, "Plugin missing error -32601");
                fetchGatewayInfo();
                return;
            } else if (platformErrorChecker.isKnownBackendError(e)) {
                view().showPluginError();
                return;
            } else if (!(mobileClient.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection)) {
                if (backendError != null) {
                    view().showBackendError(backendError);
                    return;
                }
            }
        } else {
            appUtils.getSentryHelper().captureExceptionWithMessage(e, "Unknown plugin call error");
        }
        view().showGenericError();
    }

    private void fetchGatewayInfo() {
        final String appId = preferences.getAppId();
        // Without an app id no status query is made, and the activation flow starts at once.
        if (appId == null) {
            view().startActivationFlow(null);
            return;
        }

        compositeDisposable.add(
                gatewayInfoProvider.getPluginStatus(appId)
                        .compose(rxUtils.getAsyncSingleTransformer())
                        .subscribe(this::onGatewayInfoReceived, this::onGatewayInfoError));
    }

    /**
     * With the migration feature flag on, the alternative login screen replaces registration. It
     * is reached only when initialize runs for a widget launch by a user who is not logged in.
     */
    private void showRegistrationOrLogin() {
        if (featureFlags.is("Migration.TLogin.insteadOf.registration")) {
            view().showTelekomLogin();
        } else {
            view().showRegistrationScreen();
        }
    }

    /**
     * Reports the error and shows the switch error; startupState is left unchanged.
     */
    private void onGatewaySwitchError(final Throwable e) {
        appUtils.getSentryHelper().captureExceptionWithMessage(e, "Error while switching the gateway connection");
        view().showGatewaySwitchError();
    }

    /**
     * Tracks the logout event only when logoutManually is true. In both cases the login prompt
     * appears only after logoutAsync emits.
     */
    @Override
    public void logout(final boolean logoutManually) {
        if (logoutManually) {
            appUtils.getTracker().trackEvent("logout:logoutByUserFromErrorManager");
        }
        runWithStateTracking(this::showLoginScreen);
    }

    /**
     * Branches are tried in order: the registration request, then the registration extra, then an
     * existing login, then a widget launch, then the plain login prompt. Example:
     * startRegistration true with a null or empty pendingGatewayId logs out without tracking, even
     * for a logged-in user.
     */
    @Override
    public void initialize(final boolean startRegistration, final boolean hasRegistrationExtra, final boolean widgetCaller) {
        setStartupState(StartupState.NOT_STARTED);

        if (startRegistration) {
            if (!TextUtils.isEmpty(pendingGatewayId)) {
                startDeviceRegistration();
            } else {
                // No gateway ID found, log out
                logout(false);
            }
        } else if (hasRegistrationExtra) {
            LOG.debug("StartScreenPresenter - Has account registration extra, starting activation flow");
            // Passes whatever setStartIntent stored earlier, or null if it was never called.
            view().startActivationFlow(startIntent);
        } else if (loginState.isLoggedIn()) {
            view().showSplashScreen();
            // A logged-in user without an app id goes to activation before any connectivity test.
            if (preferences.getAppId() == null) {
                LOG.debug("StartScreenPresenter - Logged in but no gateway ID, starting activation flow");
                view().startActivationFlow(null);
            } else if (networkManager.hasInternet() || !connectionChecker.isLocalConnectionUnavailable()) {
                checkUserAuthorized();
            } else {
                // Handle no internet case here
                view().showNoInternet();
            }
        } else if (widgetCaller) {
            showRegistrationOrLogin();
        } else {
            // Show the login screen
            view().showLoginPrompt();
        }
    }

    @Override
    public void refreshState(boolean isStartUpActivity) {
        if (networkManager.hasInternet() || !connectionChecker.isLocalConnectionUnavailable()) {
            if (startupState == StartupState.STARTED || startupState == StartupState.FINISHED) {
                checkUserAuthorized();
            }
        } else {
            view().showNoInternet();
        }

        appUtils.getWidgetUtils().updateBigWidgets();
        appUtils.getWidgetUtils().updateSmallWidgets();
    }

    /**
     * Every method is empty, so calls on this view have no effect.
     */
    @Override
    protected StartScreenView nullView() {
        return new StartScreenView() {
            @Override
            public void showExtraMenu() {
            }

            @Override
            public void showSplashScreen() {
            }

            @Override
            public void showLoadingScreen() {
            }

            @Override
            public void showPluginError() {
            }

            @Override
            public void showBackendError(BackendError backendError) {
            }

            @Override
            public void showGenericError() {
            }

            @Override
            public void showGatewayUnreachable() {
            }

            @Override
            public void showGatewaySwitchError() {
            }

            @Override
            public void showLoginPrompt() {
            }

            @Override
            public void showRetryDialog() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void openHelpUrl(String url) {

            }

            @Override
            public void showTelekomLogin() {
            }

            @Override
            public void showRegistrationScreen() {
            }

            @Override
            public void startActivationFlow(Intent startIntent) {
            }

            @Override
            public void showGateways(ArrayList<String> gatewayIds) {
            }

            @Override
            public void showErrorCode(int errorCodeToBeLogged) {
            }

            @Override
            public void showNoInternet() {
            }

            @Override
            public void showCustomerInfo(String email, String customerId) {
            }
        };
    }

    /**
     * A null email or password logs out without tracking. Otherwise it authorizes with retries
     * disabled, and the credentials are not copied into loginUser or loginPassword.
     */
    @Override
    public void loginWithCredentials(final String email,
                                     final String password) {
        if (email == null || password == null) {
            logout(false);
            return;
        }
        retryAllowed = false;
        authorize(email, password);
    }

    @Override
    public void setPendingGatewayId(String deviceId) {
        // Read by the registration branch of initialize and by createRegistrationSubscription, so
        // it must be set before initialize for registration to start.
        pendingGatewayId = deviceId;
    }

    @Override
    public void selectLocalBox(final String gatewayId) {
        LOG.debug("Refactoring - onLocalBoxSelected(): gatewayId = {}", gatewayId);
        // The chosen id is set on the mobile client before the gateway check and the switch to
        // local access.
        mobileClient.setGatewayId(gatewayId);
        gatewaySelector.checkGateway();
        switchToLocalGateway();
    }

    @Override
    public void onGatewayActivated() {
        LOG.debug("Refactoring - onGatewayActivated()");
        checkUserAuthorized();
    }

    @Override
    public void onDialogButtonClicked(final int requestCodeToBeLogged,
                                      final GenericDialogListener.ButtonType buttonType) {
        // EXTRA_BUTTON opens the extra menu for any request code; an unlisted button type does
        // nothing.
        switch (buttonType) {
            case POSITIVE_BUTTON:
                handlePositiveButton(requestCodeToBeLogged);
                break;
            case NEUTRAL_BUTTON:
                handleNeutralButton(requestCodeToBeLogged);
                break;
            case NEGATIVE_BUTTON:
                handleNegativeButton(requestCodeToBeLogged);
                break;
            case EXTRA_BUTTON:
                openExtraScreen();
                break;
            default:
        }
    }

    @Override
    public void setStartIntent(final Intent startIntent) {
        this.startIntent = startIntent;
    }

    @Override
    public void onPause() {
        // While paused, onDashboardInfoReceived holds a dashboard result back instead of hiding
        // the loading view.
        resumed = false;
    }

    @Override
    public void onResume() {
        // A flow that ended in FINISHED restarts with the authorization check; a dashboard result
        // held back during the pause is then released.
        if (startupState == StartupState.FINISHED) {
            checkUserAuthorized();
        }

        resumed = true;

        // The dashboard may have been loaded while paused
        if (dashboardPending) {
            finishDashboardLoad();
        }
    }

    @Override
    public void checkLocalAccess() {
        LOG.debug("Refactoring - Local access check user authorized()");

        checkUserAuthorized();
    }

    @Override
    public void onUserLoggedIn(final String email,
                               final String password) {
        LOG.debug("Refactoring - onUserLoggedIn(): authorizeRx()");

        // Stores the credentials for retries in onAuthorizationError and enables retrying before
        // authorizing. Null values, as sent after device registration, are stored as given.
        retryAllowed = true;
        loginUser = email;
        loginPassword = password;
        authorize(email, password);
    }

    @Override
    public void retry() {
        // Runs the authorization check again, which also resets the retry counter.
        checkUserAuthorized();
    }

    /**
     * Follow-up action run after logout emits; invoke declares no checked exceptions.
     */
    private interface ThrowingAction {
        void invoke();
    }
}
