/*
 * Drives gateway login, authorization, connection-mode switching and logout, building on
 * BaseTaskService. Credentials are written to the static CredentialsHolder before any
 * authorization call, so reauthorizeFromStorage can replay them later. Most public methods return
 * cold Rx Completable or Observable values that wrap private blocking steps. Nothing runs until
 * the caller subscribes, and the caller picks the scheduler. setConnectionMode and
 * startConnectorAsync subscribe themselves on the io scheduler and discard the result.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bradero.client.AuthorizedConnection;
import com.bradero.client.ServiceGatewayConnection;
import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.alarm.AlarmController;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.exception.HotspotNotConnectedException;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.notification2.NotificationRepository;
import app.usecase.SharedUseCaseExecutor;
import app.gateway.auth.CredentialsHolder;
import app.gateway.auth.GatewayAuthorizer;
import app.gateway.auth.GatewayAuthorizerImpl;
import authorization.AuthorizeGatewayUseCase;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GatewayConnectionManager extends BaseTaskService {
    private static final Logger logger = LoggerFactory.getLogger(GatewayConnectionManager.class);

    private final PreferencesProvider preferences;
    private final MobileClient mobileClient;
    /**
     * A use case around the same GatewayAuthorizerImpl that is stored in connector, so authorize
     * and startConnector act on one authorizer object.
     */
    private final AuthorizeGatewayUseCase gatewayAuthorizer;
    private final NotificationRepository sessionCleaner;
    private final LocalGatewayAccess localGatewayAccess;
    private final SentryHelper sentryHelper;
    private final PushRegistrationManager pushMessagingService;
    private final AlarmController alarmService;
    private final GatewayAuthorizer connector;
    private final UserLoggedIn userLoggedIn;

    GatewayConnectionManager(PreferencesProvider preferences,
                             Context context,
                             NetworkingFacade networkingFacade,
                             Bus eventBus,
                             NetworkManager networkManager,
                             Lazy<DashboardLoader> asyncTaskProvider,
                             GatewayAuthorizerImpl gatewayAuthorizer,
                             Utils utils,
                             MobileClient mobileClient,
                             NotificationRepository sessionCleaner,
                             LocalGatewayAccess localGatewayAccess,
                             SentryHelper sentryHelper,
                             PushRegistrationManager pushMessagingService,
                             AlarmController alarmService,
                             UserLoggedIn userLoggedIn) {
        super(context, networkingFacade, eventBus, networkManager, asyncTaskProvider, utils);
        this.preferences = preferences;
        this.mobileClient = mobileClient;
        // Runs on the shared executor singleton rather than on an injected one.
        this.gatewayAuthorizer = new AuthorizeGatewayUseCase(SharedUseCaseExecutor.getInstance(), gatewayAuthorizer);
        this.sessionCleaner = sessionCleaner;
        this.localGatewayAccess = localGatewayAccess;
        this.sentryHelper = sentryHelper;
        this.pushMessagingService = pushMessagingService;
        this.alarmService = alarmService;
        connector = gatewayAuthorizer;
        this.userLoggedIn = userLoggedIn;
    }

    /**
     * Credentials are stored before the facade call, so they stay in CredentialsHolder even if
     * authorization throws.
     */
    private void authorizeGateway(String username, String password) throws Exception {
        CredentialsHolder.setUsername(username);
        CredentialsHolder.setPassword(password);
        networkingFacade.authorizeServiceGatewayConnection(username, password);
    }

    /**
     * Starts discovery, then blocks 5 s before fetching the IP; an interrupt keeps the flag set
     * and returns false without fetching.
     */
    private Boolean waitForConnection() throws Exception {
        localGatewayAccess.startLocalDiscovery();
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        localGatewayAccess.fetchLocalIp();
        // Blocks until the reachability stream emits. If the stream completes without a value,
        // blockingFirst throws NoSuchElementException.
        return localGatewayAccess.getLocalReachability().blockingFirst();
    }

    /**
     * Always returns true; the value exists only so the step can be wrapped in fromCallable.
     */
    private Boolean confirmConnection() throws Exception {
        localGatewayAccess.fetchLocalIp();
        return true;
    }

    /**
     * Cases: no app id signals a backend error. Messaging mode without internet signals
     * HotspotNotConnectedException. Otherwise the facade checks authorization, with the local flag
     * true only in LOCAL mode. The trailing onComplete also runs after an error, but a
     * Completable.create emitter drops it once terminated.
     */
    private void checkUserAuthorized(CompletableEmitter emitter) throws Exception{
        String gatewayId = preferences.getAppId();
        if (gatewayId == null) {
            logger.info("gateway id is null");
            emitter.onError(new BackendException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE));
        } else {
            // Blocks the subscribing thread until the current connection mode is emitted.
            LocalGatewayAccess.ConnectionMode connectionMode = localGatewayAccess.getConnectionMode().blockingFirst();
            if(LocalGatewayAccess.ConnectionMode.MESSAGING == connectionMode && !networkManager.hasInternet()) {
                emitter.onError(new HotspotNotConnectedException());
            } else {
                String localIp = localGatewayAccess.getLocalIp();
                networkingFacade.checkUserAuthorized(gatewayId, localIp, LocalGatewayAccess.ConnectionMode.LOCAL == connectionMode);

                // Fire-and-forget refresh of the local IP on the io scheduler; completion of this
                // Completable does not wait for it.
                Observable.fromCallable(this::confirmConnection).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
            }
        }

        emitter.onComplete();
    }

    private void authorizeGatewayWithId(String gatewayId) throws Exception{
        // Passes an empty first argument and the gatewayId parameter second, followed by the
        // stored app id and the current local IP.
        networkingFacade.authorizeServiceGatewayConnection("", gatewayId, preferences.getAppId(), localGatewayAccess.getLocalIp());
    }

    /**
     * Local state is cleared before the logout command is sent. A BackendException from that
     * command is only reported, so resetSession still runs. Any other exception propagates and
     * skips resetSession.
     */
    private Boolean performLogout() throws Exception{
        sentryHelper.clearContext();

        preferences.clearAll();
        alarmService.reset();
        userLoggedIn.clear();

        pushMessagingService.unregister();

        try {
            networkingFacade.sendLogoutCommand();
        } catch (BackendException exc) {
            sentryHelper.captureMessage("Logout exception (ignored) " + exc.getMessage());
        }

        resetSession();

        return true;
    }

    private void switchConnection(LocalGatewayAccess.ConnectionMode connectionMode, CompletableEmitter emitter) throws Exception{
        // LOCAL maps to LOCAL; every other mode maps to REMOTE.
        mobileClient.switchConnection(connectionMode == LocalGatewayAccess.ConnectionMode.LOCAL ? ServiceGatewayConnection.ConnectionType.LOCAL : ServiceGatewayConnection.ConnectionType.REMOTE);
        AuthorizedConnection authorizedConnection = mobileClient.getServiceGatewayConnection();

        // The mode is recorded in localGatewayAccess only when the switched connection is
        // authorized. On failure the recorded mode stays unchanged, although the client switch has
        // already been made.
        if(authorizedConnection != null && authorizedConnection.isAuthorized()) {
            localGatewayAccess.setConnectionMode(connectionMode);
            emitter.onComplete();
        } else {
            emitter.onError(new Exception("Gateway connection not authorized"));
        }
    }

    private void login() throws Exception{
        networkingFacade.sendLoginCommand();
    }

    /**
     * No-op subscriber callbacks for setConnectionMode, so a failed switch is silently discarded.
     */
    private static void doNothing() throws Exception{}
    private static void ignoreError(Throwable e) throws Exception{}

    private void resetSession() {
        CredentialsHolder.setUsername(null);
        CredentialsHolder.setPassword(null);
        // The preferences are cleared first, then the hide_grouping_alert key is removed by name
        // in a separate call.
        preferences.clear();
        preferences.remove("hide_grouping_alert");

        localGatewayAccess.clearLocalState();

        mobileClient.logout();
        mobileClient.resetAllValues();
        mobileClient.getConnectionFactory().getAuthorizedConnection().logout();
        mobileClient.setGatewayId(null);
        mobileClient.resetServiceGatewayConnection();
        sessionCleaner.clearStore();
        mobileClient.getPersistentTokenStorage().deleteAllTokens();
    }

    /**
     * No-op success and logging error callbacks for startConnectorAsync.
     */
    private static void ignoreResult() throws Exception {}
    private static void logConnectionError(Throwable e) throws Exception {
        logger.info("cannot check connection", e);
    }



    public void reauthorizeFromStorage() {
        // Skips only when both values are empty. If just one is set, authorize still runs with the
        // other empty or null.
        if (TextUtils.isEmpty(CredentialsHolder.getUsername()) && TextUtils.isEmpty(CredentialsHolder.getPassword())) {
            return;
        }
        authorize(CredentialsHolder.getUsername(), CredentialsHolder.getPassword());
    }

    /**
     * Copies the client's gateway id into preferences, even when it is null.
     */
    public void syncGatewayId() {
        String gatewayId = mobileClient.getGatewayId();
        preferences.setGatewayId(gatewayId);
    }

    /**
     * true selects LOCAL and false selects MESSAGING. The switch runs on the io scheduler, and the
     * caller is not told whether it succeeded.
     */
    @SuppressLint("CheckResult")
    public void setConnectionMode(boolean isLocal) {
        switchConnectionAsync(isLocal ? LocalGatewayAccess.ConnectionMode.LOCAL : LocalGatewayAccess.ConnectionMode.MESSAGING)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(GatewayConnectionManager::doNothing, GatewayConnectionManager::ignoreError);
    }

    /**
     * Stores the credentials, then starts the use case; cancelAuthorization cancels that same use
     * case.
     */
    public void authorize(String username, String password) {
        CredentialsHolder.setUsername(username);
        CredentialsHolder.setPassword(password);

        gatewayAuthorizer.execute(username, password);
    }

    public void cancelAuthorization() {
        gatewayAuthorizer.cancel();
    }

    /**
     * Runs the authorization check on the caller's thread; startConnectorAsync runs it on the io
     * scheduler and logs failures.
     */
    public void startConnector() {
        connector.checkUserAuthorization();
    }

    @SuppressLint("CheckResult")
    public void startConnectorAsync() {
        Completable.fromAction(connector::checkUserAuthorization)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(GatewayConnectionManager::ignoreResult, GatewayConnectionManager::logConnectionError);
    }


    /**
     * The credentials are stored when the Completable is subscribed, not when this method is
     * called.
     */
    public Completable authorizeAsync(String username, String password) {
        return Completable.fromAction(() -> authorizeGateway(username, password));
    }

    public Observable<Boolean> waitForConnectionAsync() {
        return Observable.fromCallable(this::waitForConnection);
    }

    /**
     * Uses create so that checkUserAuthorized can decide itself between error and completion.
     */
    public Completable checkUserAuthorizedAsync() {
        return Completable.create(this::checkUserAuthorized);
    }

    public Completable authorizeGatewayAsync(String gatewayId) {
        return Completable.fromAction(() -> authorizeGatewayWithId(gatewayId));
    }

    /**
     * Emits true once logout and the session reset finish.
     */
    public Observable<Boolean> logoutAsync() {
        return Observable.fromCallable(this::performLogout);
    }

    public Completable switchConnectionAsync(LocalGatewayAccess.ConnectionMode connectionMode) {
        return Completable.create(emitter -> switchConnection(connectionMode, emitter));
    }

    public Completable loginAsync() {
        return Completable.fromAction(() -> login());
    }
}
