/*
 * Drives a login screen by validating typed credentials, running the login through an
 * Authenticator and publishing screen state through LiveData fields the view observes. A login
 * click first passes input validation, then either starts an RxJava login chain or runs a
 * connectivity check that sets an error or a no-internet flag. A failure that carries tarpit
 * seconds starts a countdown that keeps credentialsValid false until it ends, then recomputes it
 * from the credentials last stored by setCredentials. All subscriptions go into one
 * CompositeDisposable that onCleared disposes, and the entry points write LiveData with setValue,
 * so they must be called on the main thread.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;

import session.SessionStore;

import login.LoginNavigator;

import com.bradero.client.exceptions.AuthException;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import registration.RegistrationNavigator;

import connectivity.ConnectivityChecker;

import login.AnalyticsTracker;



class CredentialsScreenViewModel extends ViewModel implements LifecycleObserver {
    private static final Logger LOG = LoggerFactory.getLogger(CredentialsScreenViewModel.class);

    /**
     * Supplies the emptiness and format checks used by isInputValid and setCredentials.
     */
    private static final CredentialsValidator VALIDATOR = new CredentialsValidator();
    private final MutableLiveData<AuthState> authState = new MutableLiveData<>();
    private final MutableLiveData<AuthException.Type> authErrorType = new MutableLiveData<>();
    private final MutableLiveData<CredentialsState> credentialsState = new MutableLiveData<>();
    private final MutableLiveData<FlowState> flowState = new MutableLiveData<>();
    /**
     * Seconds left before login is allowed again; set to 0 when the countdown ends.
     */
    private final MutableLiveData<Long> tarpitCountdown = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasInternet = new MutableLiveData<>();
    private final MutableLiveData<Boolean> credentialsValid = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last values passed to setCredentials, read again when the tarpit ends; null until
     * setCredentials runs.
     */
    private String username;
    private String password;
    private final Authenticator authenticator;
    private final NetworkManager networkManager;
    private final SessionStore sessionStore;
    private final AnalyticsTracker analyticsTracker;
    private final LoginNavigator loginNavigator;
    private final RegistrationNavigator registrationNavigator;
    private final ConnectivityChecker connectivityChecker;
    /**
     * Decides whether onLoginClicked may authenticate; starts from the network state and changes
     * only through setRemoteLoginEnabled.
     */
    private boolean remoteLoginEnabled;
    private final UserLoggedIn userLoggedIn;


    CredentialsScreenViewModel (
            Authenticator authenticator,
            NetworkManager networkManager,
            SessionStore sessionStore,
            AnalyticsTracker analyticsTracker,
            LoginNavigator loginNavigator,
            RegistrationNavigator registrationNavigator,
            ConnectivityChecker connectivityChecker,
            UserLoggedIn userLoggedIn) {

        this.authenticator = authenticator;
        this.networkManager = networkManager;
        this.sessionStore = sessionStore;
        this.analyticsTracker = analyticsTracker;
        this.loginNavigator = loginNavigator;
        this.registrationNavigator = registrationNavigator;
        this.connectivityChecker = connectivityChecker;

        // Only a TRUE network state enables remote login; a null or false value leaves it off.
        this.remoteLoginEnabled = Boolean.TRUE == networkManager.getNetworkState().getValue();
        this.userLoggedIn = userLoggedIn;
    }

    public void setRemoteLoginEnabled(boolean remoteLoginEnabled) {
        this.remoteLoginEnabled = remoteLoginEnabled;
    }

    /**
     * Invalid input only gets the states isInputValid sets. With valid input, a remote-enabled
     * screen logs in; otherwise a device with connectivity gets NO_REMOTE_CONNECTION and one
     * without gets hasInternet false.
     */
    void onLoginClicked(String userName, String password) {
        if (this.isInputValid(userName, password)) {
            if (this.remoteLoginEnabled) {
                this.authenticate(userName, password);
            } else if (this.connectivityChecker.isConnected()) {
                this.authErrorType.setValue(AuthException.Type.NO_REMOTE_CONNECTION);
            } else {
                this.hasInternet.setValue(false);
            }
        }
    }

    void checkInternet() {
        // With internet the error is cleared; without it, a connected device is still reported as
        // having internet but gets NO_REMOTE_CONNECTION, and an unconnected one gets false with a
        // null error.
        if (this.networkManager.hasInternet()) {
            this.hasInternet.setValue(true);
            this.authErrorType.setValue(null);
        } else {
            boolean isConnected = this.connectivityChecker.isConnected();
            this.hasInternet.setValue(isConnected);
            AuthException.Type val = null;
            if (isConnected) {
                val = AuthException.Type.NO_REMOTE_CONNECTION;
            }

            this.authErrorType.setValue(val);
        }
    }

    public void onTelekomLoginClicked() {
        this.analyticsTracker.trackTelekomLoginClicked();
        this.flowState.setValue(FlowState.TELEKOM_LOGIN);
    }

    public void onRegisterClicked() {
        // Navigation runs before the tracking call and the flow state change.
        this.registrationNavigator.navigateToRegistration();
        this.analyticsTracker.trackRegisterClicked();
        this.flowState.setValue(FlowState.USER_REGISTRATION);
    }

    private void authenticate(String userName, String password) {
        // The chain's subscription is kept in disposables so onCleared stops a login still in
        // flight; its final call receives onLoginSucceeded and handleLoginError as the two
        // outcomes.
        this.disposables.add(this.authenticator.login(userName, password).l((disposable) -> this.onLoggingIn(disposable)).l((disposable) -> this.onLoginProceed(disposable)).j((throwable) -> logLoginFailure(throwable)).D(Schedulers.io()).u(AndroidSchedulers.mainThread()).B(() -> this.onLoginSucceeded(), (throwable) -> this.handleLoginError(throwable)));
    }

    private void onLoggingIn(Disposable disposable) throws Exception {
        // postValue, unlike setValue, may be called off the main thread, so this works on whatever
        // thread the chain calls it from.
        this.authState.postValue(AuthState.LOGGING_IN);
    }

    private void onLoginProceed(Disposable disposable) throws Exception {
        this.analyticsTracker.trackLoginStarted();
    }

    private static void logLoginFailure(Throwable throwable) throws Exception {
        LOG.info("Login failed");
    }

    // Ticks once per second so the remaining tarpit time can be shown while login stays blocked.
    private void startTarpit(long tarpitSeconds) {
        long tarpitMilliSeconds = TimeUnit.MILLISECONDS.toSeconds(tarpitSeconds);
        // intervalRange emits 0 up to count minus 1 starting at once, then completes, which
        // triggers onTarpitFinished; holding it in disposables lets onCleared stop it.
        this.disposables.add(
                Observable.intervalRange(0L, tarpitMilliSeconds, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> this.onTarpitFinished())
                        .subscribe((timeRemaining) -> this.onTarpitTick(tarpitMilliSeconds, timeRemaining))
        );
    }

    private void onTarpitFinished() throws Exception {
        this.tarpitCountdown.setValue(0L);
        // Rechecks the credentials last stored by setCredentials; this also updates
        // credentialsState and may call onInvalidInput.
        this.credentialsValid.setValue(this.isInputValid(this.username, this.password));
    }

    private void onTarpitTick(long tarpitMilliSeconds, Long timeRemaining) throws Exception {
        // With a count of 3, ticks 0, 1 and 2 give 2, 1 and 0, so the last tick shows zero.
        long countdown = tarpitMilliSeconds - timeRemaining - 1L;
        this.tarpitCountdown.setValue(countdown);
        // Forcing false on each tick overrides any setCredentials result while the countdown runs.
        this.credentialsValid.setValue(false);
    }

    /**
     * Each failing check overwrites credentialsState, so the last one wins: with both fields empty
     * the state ends as EMPTY_PASSWORD. The username format is checked only when the password is
     * not empty, and invalid input also calls loginNavigator.onInvalidInput.
     */
    private boolean isInputValid(String userName, String password) {
        boolean isInputValid = true;
        if (VALIDATOR.isEmpty(userName)) {
            isInputValid = false;
            this.credentialsState.setValue(CredentialsState.EMPTY_USERNAME);
        }

        if (VALIDATOR.isEmpty(password)) {
            isInputValid = false;
            this.credentialsState.setValue(CredentialsState.EMPTY_PASSWORD);
        } else if (!VALIDATOR.isValidUsername(userName)) {
            isInputValid = false;
            this.credentialsState.setValue(CredentialsState.INVALID_USERNAME);
        }

        if (isInputValid) {
            this.credentialsState.setValue(CredentialsState.VALID_CREDENTIALS);
        } else {
            this.loginNavigator.onInvalidInput();
        }

        return isInputValid;
    }

    private void onLoginSucceeded() {
        // The hook, navigator, analytics and session store are all notified first, so authState
        // observers see LOGIN_SUCCESS only after the session store has recorded the login.
        this.userLoggedIn.onLoggedIn();
        this.loginNavigator.onLoginSucceeded();
        this.analyticsTracker.trackLoginSucceeded();
        this.sessionStore.onLoggedIn();
        this.authState.setValue(AuthState.LOGIN_SUCCESS);
    }

    private void handleLoginError(Throwable throwable) {
        // Errors other than AuthException are treated as connection problems: logged, then
        // LOGIN_FAILURE with NO_REMOTE_CONNECTION.
        if (!(throwable instanceof AuthException)) {
            LOG.error("Unknown authentication error", throwable);
            this.authState.setValue(AuthState.LOGIN_FAILURE);
            this.authErrorType.setValue(AuthException.Type.NO_REMOTE_CONNECTION);
        } else {
            AuthException authException = (AuthException)throwable;
            int tarpitSeconds = authException.getTarpitSeconds();
            // Zero or negative tarpit seconds start no countdown.
            if (tarpitSeconds > 0) {
                this.startTarpit((long)tarpitSeconds);
            }

            LoginNavigator navigator = this.loginNavigator;
            String message = throwable.getMessage();
            if (message == null) {
                // The navigator receives the text "null" rather than a null reference.
                message = "null";
            }

            navigator.onLoginFailed(message);
            // authState is set before authErrorType, so an observer of both sees the failure
            // before its type.
            this.authState.setValue(AuthState.LOGIN_FAILURE);
            this.authErrorType.setValue(authException.getType());
        }
    }

    LiveData<Long> getTarpitCountdown() {
        return this.tarpitCountdown;
    }

    LiveData<AuthState> getAuthState() {
        return this.authState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops a pending login chain and any running tarpit countdown.
        this.disposables.dispose();
    }

    LiveData<Boolean> getHasInternet() {
        return this.hasInternet;
    }

    LiveData<CredentialsState> getCredentialsState() {
        return this.credentialsState;
    }

    void setCredentials(String userName, String password) {
        this.username = userName;
        this.password = password;
        // Both fields must pass the format checks; the result is recomputed on each call and
        // overridden by tarpit ticks while a countdown runs.
        this.credentialsValid.setValue(VALIDATOR.isValidUsername(userName) && VALIDATOR.isValidPassword(password));
    }

    LiveData<Boolean> getCredentialsValid() {
        return this.credentialsValid;
    }

    LiveData<AuthException.Type> getAuthErrorType() {
        return this.authErrorType;
    }

    LiveData<FlowState> getFlowState() {
        return this.flowState;
    }



    /**
     * Set when the user leaves the credentials form for another flow.
     */
    static enum FlowState {
        TELEKOM_LOGIN,
        USER_REGISTRATION;

        private FlowState() {
        }
    }

    /**
     * Outcome of the latest isInputValid call.
     */
    static enum CredentialsState {
        EMPTY_USERNAME,
        EMPTY_PASSWORD,
        INVALID_USERNAME,
        VALID_CREDENTIALS;

        private CredentialsState() {
        }
    }

    /**
     * Progress of a login attempt started by authenticate.
     */
    static enum AuthState {
        LOGGING_IN,
        LOGIN_SUCCESS,
        LOGIN_FAILURE;

        private AuthState() {
        }
    }
}
