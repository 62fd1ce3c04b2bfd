/*
 * Drives the username/password login screen: input validation, the remote login call, a lockout
 * countdown after refused attempts, and connectivity checks, all reported to the screen through
 * LiveData fields. login validates first, then either calls authorizeAsync off the main thread or
 * reports why no remote login is possible. The result comes back on the main thread to
 * onLoginSuccess or handleLoginError. When the error carries a delay, a one-second countdown
 * disables the form and, on completion, revalidates the values last stored by updateFormValidity.
 * All Rx subscriptions share one CompositeDisposable that is disposed in onCleared.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.core.ErrorConsumer;
import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;

import analytics.tracking.AuthenticationTracker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;

import com.bradero.client.exceptions.AuthException;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import connection.AuthProvider;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LoginViewModel
   extends ViewModel
   implements LifecycleObserver {

   private static final Logger LOGGER = LoggerFactory.getLogger(LoginViewModel.class);

   /**
    * Current state of the login process.
    */
   enum LoginState {
      LOGGING_IN, LOGIN_SUCCESS, LOGIN_FAILURE
   }

   /**
    * Validation error.
    */
   enum ValidationError {
      /**
       * VALID_CREDENTIALS is published on the same stream as the errors to signal that validation
       * passed.
       */
      EMPTY_USERNAME, EMPTY_PASSWORD, INVALID_USERNAME, VALID_CREDENTIALS
   }

   /**
    * Target to navigate to.
    */
   enum Destination {
      TELEKOM_LOGIN, USER_REGISTRATION
   }

   private static final CredentialValidator validator = new CredentialValidator();

   private final MutableLiveData<LoginState> loginState = new MutableLiveData<>();

   private final MutableLiveData<AuthException.Type> loginError = new MutableLiveData<>();

   private final MutableLiveData<ValidationError> validationErrors = new MutableLiveData<>();

   private final MutableLiveData<Destination> navigationTarget = new MutableLiveData<>();

   /**
    * Seconds left in the lockout; set to 0 once the countdown completes.
    */
   private final MutableLiveData<Long> tarpitCountdown = new MutableLiveData<>();

   private final MutableLiveData<Boolean> internetAvailable = new MutableLiveData<>();

   /**
    * Whether the form may be submitted; set to false on every countdown tick.
    */
   private final MutableLiveData<Boolean> formValid = new MutableLiveData<>();

   private final CompositeDisposable disposables = new CompositeDisposable();

   private final GatewayConnectionManager authRepository;

   private final NetworkManager networkManager;

   private final AuthenticationTracker featureFlags;

   /**
    * Chooses between the remote login and the offline checks in login; not final so
    * setUseRemoteLogin can change it.
    */
   private boolean useRemoteLogin;

   private final LoggedInStore appConfig;

   private final FeatureCatalog configStore;

   private final AuthProvider authProvider;

   private final DeviceRepository sessionStore;

   private final UserLoggedIn userLoggedIn;

   /**
    * Last input seen by updateFormValidity, reused when the countdown ends.
    */
   private String username;

   private String password;

   LoginViewModel(
       GatewayConnectionManager authRepository,
       NetworkManager networkManager,
       LoggedInStore appConfig,
       DeviceRepository sessionStore,
       FeatureCatalog configStore,
       AuthenticationTracker featureFlags,
       AuthProvider authProvider, UserLoggedIn userLoggedIn) {
      this.authRepository = authRepository;
      this.networkManager = networkManager;
      this.appConfig = appConfig;
      this.sessionStore = sessionStore;
      this.configStore = configStore;
      this.featureFlags = featureFlags;
      this.authProvider = authProvider;
      // Only a network state that is Boolean.TRUE enables the remote login; a null or false state
      // leaves it off until setUseRemoteLogin is called.
      useRemoteLogin = Boolean.TRUE == networkManager.getNetworkState().getValue();
      this.userLoggedIn = userLoggedIn;
   }

   /**
    * Logs just a fixed line without the throwable; handleLoginError does the actual error
    * handling.
    */
   private static void logLoginFailure(Throwable throwable) throws Exception {
      LOGGER.info("Login failed");
   }

   private void onCountdownFinished() throws Exception {
      // The countdown is reset to 0 first, then the form is re-enabled only if the stored username
      // and password pass full validation, which also publishes a ValidationError.
      tarpitCountdown.setValue(0L);
      boolean valid = validateCredentials(username, password);
      formValid.setValue(valid);
   }

   private void onCountdownTick(final long totalSeconds, final Long tick) throws Exception {
      // tick runs from 0 to totalSeconds - 1, so with totalSeconds 3 the screen shows 2, 1, 0; the
      // form stays disabled on each tick.
      long remainingTime = totalSeconds - tick - 1;
      tarpitCountdown.setValue(remainingTime);
      formValid.setValue(false);
   }

   private void performLogin(String username, String password) {
      // Both doOnSubscribe hooks sit above subscribeOn, so they run on the io thread as the
      // subscription starts, which is why onLoginStarted uses postValue; doOnError logs before the
      // error reaches handleLoginError on the main thread.
      disposables.add(
              authRepository.authorizeAsync(username, password)
                      .doOnSubscribe( d -> onLoginStarted(d))
                      .doOnSubscribe( d -> onLoginFinished(d))
                      .doOnError(LoginViewModel::logLoginFailure)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(() -> onLoginSuccess(), e -> handleLoginError(e)));
   }

   private void startTarpitCountdown(long miliseconds) {
      // Converts to whole seconds by truncation, e.g. 2500 ms gives 2; below 1000 ms the count is
      // 0, no tick is emitted and only the completion step runs.
      long seconds = TimeUnit.MILLISECONDS.toSeconds(miliseconds);
      // Emits 0 at once, then one value per second up to seconds - 1, completes after the last
      // one, and is disposed with the other subscriptions in onCleared.
      disposables.add(Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(this::onCountdownFinished)
                                .subscribe(tick -> onCountdownTick(seconds, tick), new ErrorConsumer()));
   }

   private boolean validateCredentials(String username, String password) {
      boolean isValid = true;
      // Each failed check overwrites the held ValidationError, so with both username and password
      // empty the value kept is EMPTY_PASSWORD.
      if (validator.isEmpty(username)) {
         validationErrors.setValue(ValidationError.EMPTY_USERNAME);
         isValid = false;
      }
      if (validator.isEmpty(password)) {
         validationErrors.setValue(ValidationError.EMPTY_PASSWORD);
         isValid = false;
      } else if (!validator.isValidUsername(username)) {
         validationErrors.setValue(ValidationError.INVALID_USERNAME);
         isValid = false;
      }
      if (isValid) {
         validationErrors.setValue(ValidationError.VALID_CREDENTIALS);
      } else {
         // Any failure is also reported to configStore; success publishes VALID_CREDENTIALS
         // instead.
         configStore.showValidationFailure();
      }
      return isValid;
   }

   private void handleLoginError(Throwable error) {
      // Errors that are not an AuthException are shown as a missing remote connection and start no
      // countdown.
      if (!(error instanceof AuthException)) {
         LOGGER.error("Unknown authentication error", error);
         loginState.setValue(LoginState.LOGIN_FAILURE);
         loginError.setValue(AuthException.Type.NO_REMOTE_CONNECTION);
         return;
      }
      AuthException authError = (AuthException) error;
      // The value is the gateway's delay in milliseconds ("Delay time [ms]"), as startTarpitCountdown takes it.
      int tarpitSeconds = authError.getTarpitSeconds();
      // A value of 0 or less starts no countdown, so the form stays enabled.
      if (tarpitSeconds > 0) {
         startTarpitCountdown(tarpitSeconds);
      }
      // A null message is passed on as the text "null", so showLoginError never receives null.
      String message = error.getMessage() == null ? "null" : error.getMessage();
      configStore.showLoginError(message);
      // loginState is set before loginError, so an observer of the state sees LOGIN_FAILURE while
      // the error type still holds its previous value.
      loginState.setValue(LoginState.LOGIN_FAILURE);
      loginError.setValue(authError.getType());
   }

   private void onLoginSuccess() {
      // Session and login bookkeeping run before LOGIN_SUCCESS is published, so observers reacting
      // to success find them done.
      userLoggedIn.onLoggedIn();
      configStore.clearError();
      sessionStore.saveSession();
      appConfig.markLoggedInAtLeastOnce();
      loginState.setValue(LoginState.LOGIN_SUCCESS);
   }

   private void onLoginStarted(Disposable disposable) throws Exception {
      loginState.postValue(LoginState.LOGGING_IN);
   }

   /**
    * Registered with doOnSubscribe, so it runs as the login request starts, on the same thread as
    * onLoginStarted.
    */
   private void onLoginFinished(Disposable disposable) throws Exception {
      sessionStore.hideProgress();
   }

   void login(String username, String password) {
      // Invalid input stops here without changing loginState.
      boolean isValid = validateCredentials(username, password);
      if (!isValid) {
         return;
      }
      if (useRemoteLogin) {
         performLogin(username, password);
      } else {
         // Without remote login, an offline AuthProvider is reported as NO_REMOTE_CONNECTION;
         // otherwise the screen is told there is no internet.
         if (authProvider.isOffline()) {
            loginError.setValue(AuthException.Type.NO_REMOTE_CONNECTION);
         } else {
            internetAvailable.setValue(false);
         }
      }
   }

   public void openRegistration(Context context, PackageManager packageManager) {
      Intent intent = new Intent(context, NoNewRegistrationActivity.class);
      // resolveActivity guards against starting an intent no activity can handle, which would
      // throw ActivityNotFoundException.
      if (intent.resolveActivity(packageManager) != null) {
         context.startActivity(intent);
      }
   }

   void checkConnectivity() {
      // Clears any error when internet is present; otherwise internetAvailable mirrors
      // authProvider.isOffline() and the error is set only in that offline case. useRemoteLogin is
      // left unchanged.
      boolean hasConnectivity = networkManager.hasInternet();
      if (hasConnectivity) {
         internetAvailable.setValue(true);
         loginError.setValue(null);
      } else {
         boolean offline = authProvider.isOffline();
         internetAvailable.setValue(offline);
         loginError.setValue(offline ? AuthException.Type.NO_REMOTE_CONNECTION : null);
      }
   }

   public void startTelekomLogin() {
      // The session is cleared before TELEKOM_LOGIN is published, so an observer navigating on it
      // finds the session already gone.
      sessionStore.clearSession();
      navigationTarget.setValue(Destination.TELEKOM_LOGIN);
   }

   LiveData<Long> getTarpitCountdown() {
      return tarpitCountdown;
   }

   LiveData<LoginState> getLoginState() {
      return loginState;
   }

   @Override protected void onCleared() {
      super.onCleared();
      // Disposes the login call and any running countdown so no callback writes to LiveData after
      // the ViewModel is cleared.
      disposables.dispose();
   }

   LiveData<Boolean> getInternetAvailable() {
      return internetAvailable;
   }

   LiveData<ValidationError> getValidationErrors() {
      return validationErrors;
   }

   /**
    * Called as the user types: stores the values for onCountdownFinished and sets formValid with a
    * lighter check that publishes no ValidationError and ignores the countdown, so during a
    * lockout the next tick sets it back to false.
    */
   void updateFormValidity(String username, String password) {
      this.username = username;
      this.password = password;
      boolean isValid = validator.isValidUsername(username) && validator.isNonEmpty(password);
      formValid.setValue(isValid);
   }

   LiveData<Boolean> getFormValid() {
      return formValid;
   }

   LiveData<AuthException.Type> getLoginError() {
      return loginError;
   }

   LiveData<Destination> getNavigationTarget() {
      return navigationTarget;
   }

   /**
    * Replaces the value derived from the network state in the constructor; read on each login
    * call.
    */
   public void setUseRemoteLogin(boolean useRemoteLogin) {
      this.useRemoteLogin = useRemoteLogin;
   }

}
