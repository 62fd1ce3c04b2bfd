/*
 * Drives gateway activation with an activation code and reports progress as LiveData state, a
 * validity flag and a final result. setGateway picks a discovered UPnP device and stores the
 * activation code, which later steps need; discoverGateway starts the redeem call with a serial
 * number. The calls chain through listener callbacks on this view model: sendActivationCode sends
 * a code to the device, onActivationCodeSent enables the gateway application, and
 * onGatewayApplicationEnabled publishes the serial number and activation code as the result. Every
 * failure callback maps to one of the State values.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bradero.client.utils.StringUtils;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.UpnpDevice;

import session.SessionProvider;

import tracking.ScreenTracker;

public class GatewayActivationCodeViewModel extends ViewModel implements DeviceDefinition.Listener, SendGatewayActivationCode.Listener, EnableGatewayApplication.Listener {
    private final MutableLiveData<State> state = new MutableLiveData<>();
    private final MutableLiveData<ActivationResult> result = new MutableLiveData<>();
    private final MutableLiveData<Boolean> codeValid = new MutableLiveData<>();
    private final DiscoverDevices discoverDevices;
    private final DeviceDefinition gatewayConnection;
    private final SendGatewayActivationCode sendCode;
    private final EnableGatewayApplication enableApp;
    private final SessionProvider sessionProvider;
    private final ScreenTracker analytics;
    private final SentryHelper sentry;

    /**
     * Both are set by setGateway and read by the send, enable and result steps.
     */
    private String activationCode;
    private UpnpDevice device;

    /**
     * Private, so instances come from ViewModelFactory, which holds the same dependencies.
     */
    private GatewayActivationCodeViewModel(DiscoverDevices discoverDevices,
                                           DeviceDefinition gatewayConnection,
                                           SendGatewayActivationCode sendCode,
                                           EnableGatewayApplication enableApp,
                                           SessionProvider sessionProvider,
                                           ScreenTracker analytics,
                                           SentryHelper sentry) {
        this.discoverDevices = discoverDevices;
        this.gatewayConnection = gatewayConnection;
        this.sendCode = sendCode;
        this.enableApp = enableApp;
        this.sessionProvider = sessionProvider;
        this.analytics = analytics;
        this.sentry = sentry;
    }

    @Override
    public void onRedeemFailed() {
        this.analytics.trackActivationCodeInvalid();
        this.state.setValue(State.ACTIVATION_CODE_INVALID);
    }

    @Override
    public void sendActivationCode(String code) {
        this.analytics.trackSendActivationCode();
        // Needs a device from setGateway; with none, getURLBase throws NullPointerException. The
        // stored activation code and the received code are both sent, with the current session.
        this.sendCode.send(this.device.getURLBase(), this.activationCode, code, this.sessionProvider.getSession(), this);
    }

    @Override
    public void onRedeemError(Throwable throwable) {
        // Unlike the other failures, this one is logged and reported to Sentry before the generic
        // error state is set.
        this.sentry.log("onErrorRedeemActivationCode");
        this.sentry.captureException(throwable);
        this.state.setValue(State.GENERIC_ERROR);
    }

    @Override
    public void onCodeAlreadyRedeemed() {
        this.analytics.trackActivationCodeAlreadyUsed();
        this.state.setValue(State.ACTIVATION_CODE_ALREADY_USED);
    }

    LiveData<Boolean> getCodeValid() {
        return codeValid;
    }

    LiveData<ActivationResult> getResult() {
        return this.result;
    }

    LiveData<State> getState() {
        return this.state;
    }

    void validateActivationCode(CharSequence code) {
        // Valid only at exactly 22 characters, e.g. 21 or 23 characters give false; the emptiness
        // check runs first, so length is read only for non-empty input.
        this.codeValid.setValue(!StringUtils.isEmpty(code) && code.length() == 22);
    }

    void discoverGateway(String serialNumber) {
        this.analytics.trackActivationCodeSubmitted();
        // LOADING is set before redeem starts, so any state set by its callbacks follows it.
        this.state.setValue(State.LOADING);
        this.gatewayConnection.redeem(serialNumber, this);
    }

    void setGateway(String gatewayId, String activationCode) {
        // A gateway id unknown to discovery gives a null device and RETRY_GATEWAY_DISCOVERY; the
        // activation code is stored and the selection tracked either way.
        this.device = this.discoverDevices.getGateway(gatewayId);
        this.activationCode = activationCode;
        this.analytics.trackGatewaySelected();

        if (this.device == null) {
            this.state.setValue(State.RETRY_GATEWAY_DISCOVERY);
        }
    }

    @Override
    public void onActivationCodeSent() {
        this.analytics.trackActivationCodeSent();
        // Second step of the chain: uses the same device URL, activation code and session as the
        // send step.
        this.enableApp.enable(this.device.getURLBase(), this.activationCode, this.sessionProvider.getSession(), this);
    }

    @Override
    protected void onCleared() {
        // Cancels the redeem, send and enable requests before the base cleanup.
        this.gatewayConnection.cancel();
        this.sendCode.cancel();
        this.enableApp.cancel();
        super.onCleared();
    }

    @Override
    public void onConsoleOpenedError() {
        this.state.setValue(State.GENERIC_ERROR);
    }

    @Override
    public void onGatewayApplicationEnabled() {
        this.analytics.trackGatewayApplicationEnabled();
        // The result carries the device's serial number rather than the one passed to
        // discoverGateway.
        this.result.setValue(new ActivationResult(this.device.getSerialNumber(), this.activationCode));
    }

    @Override
    public void onGenericError() {
        this.state.setValue(State.GENERIC_ERROR);
    }

    @Override
    public void onInvalidActivationCode() {
        this.state.setValue(State.ACTIVATION_CODE_INVALID);
    }

    /**
     * A wrong gateway password is shown as a generic error, not as a state of its own.
     */
    @Override
    public void onInvalidGatewayPassword() {
        this.state.setValue(State.GENERIC_ERROR);
    }

    @Override
    public void onUsedActivationCode() {
        this.state.setValue(State.ACTIVATION_CODE_ALREADY_USED);
    }

    /**
     * Needed because the constructor is private; each create call builds a new view model from the
     * held dependencies and ignores modelClass, hence the unchecked cast.
     */
    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final DiscoverDevices discoverDevices;
        private final DeviceDefinition gatewayConnection;
        private final SendGatewayActivationCode sendCode;
        private final EnableGatewayApplication enableApp;
        private final SessionProvider sessionProvider;
        private final ScreenTracker analytics;
        private final SentryHelper sentry;

        ViewModelFactory(DiscoverDevices discoverDevices,
                         DeviceDefinition gatewayConnection,
                         SendGatewayActivationCode sendCode,
                         EnableGatewayApplication enableApp,
                         SessionProvider sessionProvider,
                         ScreenTracker analytics,
                         SentryHelper sentry) {
            this.discoverDevices = discoverDevices;
            this.gatewayConnection = gatewayConnection;
            this.sendCode = sendCode;
            this.enableApp = enableApp;
            this.sessionProvider = sessionProvider;
            this.analytics = analytics;
            this.sentry = sentry;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new GatewayActivationCodeViewModel(this.discoverDevices, this.gatewayConnection, this.sendCode, this.enableApp, this.sessionProvider, this.analytics, this.sentry);
        }
    }

    enum State {
        LOADING, ACTIVATION_CODE_INVALID, ACTIVATION_CODE_ALREADY_USED, RETRY_GATEWAY_DISCOVERY, GENERIC_ERROR
    }
}
