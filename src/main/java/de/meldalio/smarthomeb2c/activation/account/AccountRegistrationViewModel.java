/*
 * Drives account registration from an external user profile and reports progress through LiveData.
 * fetchProfile requests the profile by user id, and the received profile supplies the given and
 * family names that register sends to account creation together with the typed email and password.
 * When creation succeeds, the stored email and password are used to log in through the
 * authenticator, and the outcome becomes SUCCESS, NO_WIFI_CONNECTED or AUTHENTICATION_ERROR. The
 * view model is itself the listener for both use cases, and onCleared disposes the login and
 * cancels account creation.
 */
package de.meldalio.smarthomeb2c.activation.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradero.client.utils.StringUtils;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.CreateExternalUserProfileAccount;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.ExternalUserProfile;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetExternalUserProfile;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.authentication.Authenticator;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import analytics.AnalyticsTracker;

import io.reactivex.disposables.Disposable;

import tracking.RegistrationNavigator;

import connectivity.ConnectivityChecker;

class AccountRegistrationViewModel extends ViewModel implements GetExternalUserProfile.Listener, CreateExternalUserProfileAccount.Listener {
    private static final PasswordStrengthValidator VALIDATOR = new PasswordStrengthValidator();
    private final MutableLiveData<ExternalUserProfile> profile = new MutableLiveData<>();
    private final MutableLiveData<AccountState> accountState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emailValid = new MutableLiveData<>();
    private final GetExternalUserProfile getExternalUserProfile;
    private final CreateExternalUserProfileAccount createAccount;
    private final AnalyticsTracker analytics;
    private final RegistrationNavigator tracker;
    private final ConnectivityChecker connectivity;
    private final Authenticator authenticator;
    private final PreferencesProvider preferences;
    private final UserLoggedIn userLoggedIn;
    /**
     * Kept so a running login can be disposed when a new one starts or the view model is cleared.
     */
    private Disposable accountSubscription;
    private String userId;
    /**
     * email and password are stored by register and read again in onAccountCreated for the login.
     */
    private String email;
    private String password;

    AccountRegistrationViewModel(GetExternalUserProfile getExternalUserProfile,
                                 CreateExternalUserProfileAccount createAccount,
                                 AnalyticsTracker analytics,
                                 RegistrationNavigator tracker,
                                 ConnectivityChecker connectivity,
                                 Authenticator authenticator,
                                 PreferencesProvider preferences,
                                 UserLoggedIn userLoggedIn) {
        this.getExternalUserProfile = getExternalUserProfile;
        this.createAccount = createAccount;
        this.analytics = analytics;
        this.tracker = tracker;
        this.connectivity = connectivity;
        this.authenticator = authenticator;
        this.preferences = preferences;
        this.userLoggedIn = userLoggedIn;
    }

    /**
     * Any login failure becomes AUTHENTICATION_ERROR; the throwable is not inspected.
     */
    private void onAuthenticationError(Throwable throwable) throws Exception {
        this.accountState.setValue(AccountState.AUTHENTICATION_ERROR);
    }

    /**
     * Runs on the main thread, as set up in onAccountCreated; the user is marked logged in before
     * Wi-Fi picks SUCCESS or NO_WIFI_CONNECTED.
     */
    private void onLoginSucceeded() {
        this.userLoggedIn.onLoggedIn();
        if (this.connectivity.isWifiConnected()) {
            this.accountState.setValue(AccountState.SUCCESS);
        } else {
            this.accountState.setValue(AccountState.NO_WIFI_CONNECTED);
        }
    }

    LiveData<AccountState> getAccountState() {
        return accountState;
    }

    LiveData<Boolean> getEmailValid() {
        return emailValid;
    }

    LiveData<ExternalUserProfile> getProfile() {
        return this.profile;
    }

    /**
     * True only with a non-empty password and a username that passes the email check, e.g. a valid
     * address with an empty password gives false.
     */
    void validateInput(String username, String password) {
        this.emailValid.setValue(!StringUtils.isEmpty(password) && VALIDATOR.isValidEmail(username));
    }

    void register(String email, String password) {
        this.tracker.onRegisterStarted();

        // A weak password stops here, before errors are cleared or the email and password fields
        // are overwritten.
        if (!VALIDATOR.isValidPassword(password)) {
            this.tracker.onInvalidPassword();
            accountState.setValue(AccountState.INVALID_PASSWORD);
            return;
        }

        // setValue dispatches synchronously to active observers, so they see CLEAR_ERRORS and then
        // LOADING.
        this.accountState.setValue(AccountState.CLEAR_ERRORS);

        this.email = email;
        this.password = password;

        this.accountState.setValue(AccountState.LOADING);
        // The profile exists only after onExternalUserProfileReceived; if fetching failed or is
        // still pending, registration fails at once with REGISTRATION_ERROR.
        ExternalUserProfile profile = this.profile.getValue();
        if (profile != null) {
            this.createAccount.create(this.userId, profile.getGivenName(), profile.getFamilyName(), email, password, this);
        } else {
            this.accountState.setValue(AccountState.REGISTRATION_ERROR);
        }
    }

    void fetchProfile(String userId, String cercusToken) {
        // A null or empty id yields GET_PROFILE_ERROR and leaves the stored userId unchanged;
        // onProfileRequested is tracked in both cases.
        if (userId != null && !userId.isEmpty()) {
            this.userId = userId;
            this.getExternalUserProfile.getProfile(userId, cercusToken, this);
        } else {
            accountState.setValue(AccountState.GET_PROFILE_ERROR);
        }
        this.tracker.onProfileRequested();
    }

    @Override
    public void onAccountCreated() {
        this.tracker.onAccountCreated();

        this.analytics.trackAccountCreated();

        // Disposing an earlier login first keeps only one login subscription alive.
        if (this.accountSubscription != null) {
            this.accountSubscription.dispose();
        }

        // Login runs on the io scheduler and its callbacks on the main thread, where LiveData
        // setValue must be called.
        accountSubscription = authenticator.login(email, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSucceeded, this::onAuthenticationError);
    }

    @Override
    public void onAccountCreationError() {
        this.tracker.onAccountCreationError();
        this.accountState.setValue(AccountState.REGISTRATION_ERROR);
    }

    @Override
    protected void onCleared() {
        if (this.accountSubscription != null) {
            this.accountSubscription.dispose();
        }
        // Account creation is cancelled along with the login.
        this.createAccount.cancel();
        super.onCleared();
    }

    @Override
    public void onEmailAlreadyRegistered() {
        this.tracker.onEmailAlreadyRegistered();
        this.accountState.setValue(AccountState.ACCOUNT_ALREADY_REGISTERED);
    }

    @Override
    public void onExternalUserProfileError() {
        this.accountState.setValue(AccountState.GET_PROFILE_ERROR);
    }

    @Override
    public void onExternalUserProfileReceived(ExternalUserProfile profile) {
        this.profile.setValue(profile);
    }

    enum AccountState {
        SUCCESS, GET_PROFILE_ERROR, REGISTRATION_ERROR,
        AUTHENTICATION_ERROR, LOADING, INVALID_EMAIL,
        INVALID_PASSWORD, NO_WIFI_CONNECTED, ACCOUNT_ALREADY_REGISTERED,
        CLEAR_ERRORS
    }
}
