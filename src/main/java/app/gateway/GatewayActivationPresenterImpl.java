/*
 * Drives the gateway activation screen through a chain of asynchronous use cases and acts as the
 * listener for each of them. startActivation looks up the discovered gateway and shows a layout
 * for its model. submitPassword then queries the gateway status. A disabled gateway starts the
 * code chain: the activation code is fetched, then sent to the gateway, then the application is
 * enabled, and finally success is shown. An active or enabled gateway goes straight to success.
 * The callbacks read the gateway, password and code stored by the two entry calls, so
 * startActivation must run before submitPassword.
 */
package app.gateway;

import app.activation.ActivationParamsSelector;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.GetGatewayActivationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetGatewayActivationCode;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.UpnpDevice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GatewayActivationPresenterImpl extends BasePresenter<GatewayActivationView> implements GatewayActivationPresenter,
        GetGatewayActivationStatus.Listener, GetGatewayActivationCode.Listener, EnableGatewayApplication.Listener, SendGatewayActivationCode.Listener {

    private static final Logger log = LoggerFactory.getLogger(GatewayActivationPresenterImpl.class);

    private final DiscoverDevices discoverDevices;
    private final GetGatewayActivationCode activationCodeUseCase;
    private final GetGatewayActivationStatus gatewayStatusUseCase;
    private final SendGatewayActivationCode sendActivationCodeUseCase;
    private final EnableGatewayApplication enableApplicationUseCase;
    /**
     * Supplies the activation params sent with every gateway request. Its operator can be switched
     * mid-flow, which changes the params read afterwards.
     */
    private final ActivationParamsSelector requestIdProvider;
    private final ActivationTracker activationTracker;
    private final GatewayEventTracker gatewayTracker;
    private final SentryHelper sentryHelper;

    /**
     * Set by startActivation and submitPassword and read by the later callbacks. The gateway stays
     * null until startActivation finds one.
     */
    private UpnpDevice gateway;
    private String activationCode;
    private String password;
    /**
     * Set to true on the first 9005 fault and never cleared in this class, so the operator-switch
     * retry runs at most once per presenter.
     */
    private boolean operatorSwitched;

    public GatewayActivationPresenterImpl(DiscoverDevices discoverDevices,
                                          GetGatewayActivationCode activationCodeUseCase,
                                          GetGatewayActivationStatus gatewayStatusUseCase,
                                          EnableGatewayApplication enableApplicationUseCase,
                                          SendGatewayActivationCode sendActivationCodeUseCase,
                                          ActivationParamsSelector requestIdProvider,
                                          GatewayEventTracker gatewayTracker,
                                          ActivationTracker activationTracker,
                                          SentryHelper sentryHelper) {
        this.discoverDevices = discoverDevices;
        this.activationCodeUseCase = activationCodeUseCase;
        this.gatewayStatusUseCase = gatewayStatusUseCase;
        this.sendActivationCodeUseCase = sendActivationCodeUseCase;
        this.enableApplicationUseCase = enableApplicationUseCase;
        this.requestIdProvider = requestIdProvider;
        this.gatewayTracker = gatewayTracker;
        this.activationTracker = activationTracker;
        this.sentryHelper = sentryHelper;
    }

    @Override
    protected GatewayActivationView nullView() {
        return new GatewayActivationView.NullGatewayActivationView();
    }

    /**
     * The code is stored before the lookup so requestActivationCode can use it later. An unknown
     * gateway id throws IllegalArgumentException and leaves gateway null.
     */
    @Override
    public void startActivation(String gatewayId, String code) {
        this.activationCode = code;
        this.gateway = discoverDevices.getGateway(gatewayId);
        if (this.gateway == null) {
            throw new IllegalArgumentException("Missing gateway");
        }
        // Several model values share one layout. Values without a case fall to the default branch
        // and show the unknown-model layout.
        UpnpDevice.DeviceModel deviceModel = UpnpDevice.DeviceModel.deviceModelFromString(this.gateway.getModelName());
        switch (deviceModel) {
            case SPEED_PORT_PRO:
            case SPEED_PORT_PRO_PLUS:
            case SPEED_PORT_PRO_PLUS_GAMING_EDITION:
                view().showProModel();
                break;
            case SPEED_PORT_SMART_4A:
            case SPEED_PORT_SMART_4B:
                view().showSmart4Model();
                break;
            case SPEED_PORT_SMART_4_PLUS:
                view().showSmart4PlusModel();
                break;
            default:
                view().showUnknownModel();
                break;
        }
        view().showGatewayId(gatewayId);
        // One tracker receives the raw model name, the other receives the parsed model value.
        activationTracker.trackGatewayFound(this.gateway.getModelName());
        gatewayTracker.trackDeviceConnected(deviceModel);
    }

    /**
     * Needs the gateway set by startActivation; if it is null, getURLBase() throws
     * NullPointerException. The password is kept for the later send, enable and success steps, and
     * the status result arrives through this presenter's listener callbacks.
     */
    @Override
    public void submitPassword(String password) {
        this.password = password;
        view().showProgress();
        activationTracker.trackFoundNext();
        log.debug("FoundSpeedPortSmart - User is authorized, getting gateway status");
        gatewayStatusUseCase.getStatus(gateway.getURLBase(), password, requestIdProvider.getActivationParams(), this);
    }

    @Override
    public void onPasswordTextChanged(CharSequence text) {
        // The submit button is enabled only for non-empty text. Any edit also clears a previous
        // input error.
        view().setButtonEnabled(text.length() > 0);
        view().resetInputError();
    }

    @Override
    public void onActivationCodeError(Throwable error) {
        sentryHelper.setUserId("onErrorGatewayActivationCode");
        sentryHelper.captureException(error);
        view().hideProgress();
        view().showGenericError();
    }

    @Override
    public void onActivationCodeNotFound() {
        view().hideProgress();
        view().showCodeNotFound(gateway.getSerialNumber(), password);
    }

    /**
     * The fetched code is what gets sent to the gateway, not the code passed to startActivation.
     */
    @Override
    public void onActivationCodeReceived(String code) {
        sendActivationCodeUseCase.send(gateway.getURLBase(), password, code, requestIdProvider.getActivationParams(), this);
    }

    /**
     * Once the code is accepted, the application is enabled. onGatewayApplicationEnabled then
     * shows success.
     */
    @Override
    public void onActivationCodeSent() {
        activationTracker.trackSendCode();
        enableApplicationUseCase.enable(gateway.getURLBase(), password, requestIdProvider.getActivationParams(), this);
    }

    @Override
    public void onConsoleOpenedError() {
        activationTracker.trackSpeedportConsoleOpen();
        view().hideProgress();
        view().showConsoleError();
    }

    /**
     * Both the active and enabled statuses skip the code chain and show success at once. Only the
     * active status is tracked.
     */
    @Override
    public void onGatewayActive() {
        activationTracker.trackRegistrationStatus("Active");
        showActivatedGateway();
    }

    @Override
    public void onGatewayApplicationEnabled() {
        activationTracker.trackRegistrationEnable();
        view().hideProgress();
        view().showActivationSuccess(gateway.getSerialNumber(), password);
    }

    @Override
    public void onGatewayDisabled() {
        // Starts the code chain: requestActivationCode, then onActivationCodeReceived,
        // onActivationCodeSent and onGatewayApplicationEnabled.
        requestActivationCode();
    }

    @Override
    public void onGatewayEnabled() {
        showActivatedGateway();
    }

    @Override
    public void onGatewayFault(String code) {
        // Progress is hidden first, so every branch except the retry ends with the progress
        // indicator off.
        view().hideProgress();
        // Fault codes as reported by the gateway
        switch (code) {
            case "9038":
                activationTracker.trackWrongPassword();
                view().showInvalidPassword();
                break;
            case "9005":
                log.debug("Invalid activation params!");
                // On this fault the operator is switched and the status check repeats once with new
                // params; progress is shown again during the retry.
                if (operatorSwitched) {
                    view().showGenericError();
                    break;
                }
                // The flag is set before the retry call, so a second 9005 fault takes the
                // generic-error branch. setOperator must run before getActivationParams so the
                // retry sends the new params.
                operatorSwitched = true;
                view().showProgress();
                requestIdProvider.setOperator("Bradero");
                gatewayStatusUseCase.getStatus(gateway.getURLBase(), password, requestIdProvider.getActivationParams(), this);
                break;
            case "9039":
                view().showCodeNotFound(gateway.getSerialNumber(), password);
                break;
            case "9040":
                view().showUsedActivationCode();
                break;
            case "9801":
                activationTracker.trackSpeedportConsoleOpen();
                view().showConsoleError();
                break;
            // Any fault code not listed above ends here.
            default:
                view().showGenericError();
                break;
        }
    }

    @Override
    public void onGatewayStatusError() {
        activationTracker.trackRegistrationStatus("Error");
        view().showGenericError();
    }

    @Override
    public void onGenericError() {
        view().showGenericError();
    }

    @Override
    public void onInvalidActivationCode() {
        view().hideProgress();
        view().showInvalidActivationCode();
    }

    @Override
    public void onInvalidGatewayPassword() {
        activationTracker.trackWrongPassword();
        view().hideProgress();
        view().showInvalidPassword();
    }

    @Override
    public void onUsedActivationCode() {
        view().hideProgress();
        view().showUsedActivationCode();
    }

    /**
     * Cancels the four activation use cases before the base class detaches the view.
     * discoverDevices is not cancelled here.
     */
    @Override
    public void unbindView() {
        if (gatewayStatusUseCase != null) {
            gatewayStatusUseCase.cancel();
        }
        if (enableApplicationUseCase != null) {
            enableApplicationUseCase.cancel();
        }
        if (sendActivationCodeUseCase != null) {
            sendActivationCodeUseCase.cancel();
        }
        activationCodeUseCase.cancel();
        super.unbindView();
    }

    /**
     * Shared success path for an already active or enabled gateway. It makes the same view calls
     * as onGatewayApplicationEnabled.
     */
    private void showActivatedGateway() {
        view().hideProgress();
        view().showActivationSuccess(gateway.getSerialNumber(), password);
    }

    /**
     * Uses the code stored by startActivation. The result comes back through this presenter's
     * listener callbacks.
     */
    private void requestActivationCode() {
        activationCodeUseCase.getCode(activationCode, this);
    }
}
