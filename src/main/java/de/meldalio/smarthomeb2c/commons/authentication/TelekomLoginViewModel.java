/*
 * Exchanges an authorization code through registerDevice off the main thread and publishes SUCCESS
 * or ERROR through one LiveData. login cancels any exchange still running before starting a new
 * one, so only the latest code's outcome is delivered, and onCleared cancels the one in progress.
 * Instances are only created through the nested factory, because the constructor is private.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import license.LicenseChecker;


import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.disposables.Disposable;

public class TelekomLoginViewModel extends ViewModel {

    enum LoginResult {
        SUCCESS, ERROR
    }

    private final LicenseChecker authRepository;
    private final LoggedInStore backendConfig;
    private final DeviceRepository sessionStore;
    private final FeatureCatalog configStore;
    private final SentryHelper sentryHelper;
    private final UserLoggedIn userLoggedIn;

    /**
     * Never reset, so it keeps the last outcome, which LiveData redelivers to a new observer such
     * as a recreated activity.
     */
    private final MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    /**
     * Handle of the exchange in progress; null until the first login.
     */
    private Disposable loginDisposable;

    private TelekomLoginViewModel(LicenseChecker authRepository,
                                  LoggedInStore backendConfig,
                                  DeviceRepository sessionStore,
                                  FeatureCatalog configStore,
                                  SentryHelper sentryHelper, UserLoggedIn userLoggedIn) {
        this.authRepository = authRepository;
        this.backendConfig = backendConfig;
        this.sessionStore = sessionStore;
        this.configStore = configStore;
        this.sentryHelper = sentryHelper;
        this.userLoggedIn = userLoggedIn;
    }

    private void onLoginSuccess() {
        loginResult.setValue(LoginResult.SUCCESS);
    }

    private void onLoginError(Throwable throwable) {
        // Config is cleared and the error reported before ERROR is set, so both are done before
        // the observing activity reacts and finishes.
        configStore.clearConfig();
        sentryHelper.captureExceptionWithMessage(throwable, "Telekom login error");
        loginResult.setValue(LoginResult.ERROR);
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    void login(String code) {
        // A still-running exchange is cancelled, so a repeated code cannot deliver two results.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        // The exchange runs on the io scheduler; both callbacks run on the main thread, where
        // setValue may be called.
        loginDisposable = authRepository.registerDevice(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
    }

    @Override protected void onCleared() {
        // Cancels a pending exchange so no result is set after the view model is cleared.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        super.onCleared();
    }

    /**
     * Holds the same dependencies as the view model and forwards them on each create call.
     */
    static class TelekomLoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final LicenseChecker authRepository;
        private final LoggedInStore backendConfig;
        private final DeviceRepository sessionStore;
        private final FeatureCatalog configStore;
        private final SentryHelper sentryHelper;
        private final UserLoggedIn userLoggedIn;

        TelekomLoginViewModelFactory(LicenseChecker authRepository,
                                     LoggedInStore backendConfig,
                                     DeviceRepository sessionStore,
                                     FeatureCatalog configStore,
                                     SentryHelper sentryHelper, UserLoggedIn userLoggedIn) {
            this.authRepository = authRepository;
            this.backendConfig = backendConfig;
            this.sessionStore = sessionStore;
            this.configStore = configStore;
            this.sentryHelper = sentryHelper;
            this.userLoggedIn = userLoggedIn;
        }

        /**
         * modelClass is ignored, so the factory must only be asked for TelekomLoginViewModel.
         */
        @NonNull @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new TelekomLoginViewModel(authRepository, backendConfig, sessionStore,
                  configStore, sentryHelper, userLoggedIn);
        }
    }
}
