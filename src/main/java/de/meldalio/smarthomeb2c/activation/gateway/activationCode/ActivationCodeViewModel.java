/*
 * Drives the activation code screen through a chain of asynchronous steps. First the entered code
 * is redeemed with the backend, then it is sent to the discovered gateway device, then the gateway
 * application is enabled. Finally the device's serial number and the password are published as
 * activatedGateway. Each step reports back through the listener interfaces this class implements,
 * and each failure becomes a ViewState on state. setGateway must run before a redeem succeeds,
 * because later steps read device and gatewayPassword. The nested factory builds instances from
 * the injected use cases.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.bradero.client.utils.StringUtils;

import app.activation.ActivationParamsSelector;
import analytics.tracking.ActivationTracker;
import gateway.GatewayInformation;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.UpnpDevice;

public class ActivationCodeViewModel extends ViewModel implements
    GatewayActivationCodeRedeemer.RedeemCallback,
    SendGatewayActivationCode.Listener, EnableGatewayApplication.Listener {

  /**
   * Only LOADING and outcomes other than success are posted here; success travels through
   * activatedGateway instead.
   */
  private final MutableLiveData<ViewState> state = new MutableLiveData<>();
  private final MutableLiveData<GatewayInformation> activatedGateway = new MutableLiveData<>();
  private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
  private final DiscoverDevices discoverDevices;
  private final GatewayActivationCodeRedeemer redeemer;
  private final SendGatewayActivationCode sendCode;
  private final EnableGatewayApplication enableGateway;
  /**
   * Null until setGateway finds the gateway; the send and enable steps read its base URL.
   */
  private UpnpDevice device;
  private String gatewayPassword;

  private final ActivationParamsSelector activationParamsSelector;
  private final ActivationTracker tracker;
  private final SentryHelper sentryHelper;
  
  /**
   * Private, so instances come only from the nested factory.
   */
  private ActivationCodeViewModel(DiscoverDevices discoverDevices,
      GatewayActivationCodeRedeemer redeemer,
      SendGatewayActivationCode sendCode,
      EnableGatewayApplication enableGateway,
      ActivationParamsSelector activationParamsSelector,
      ActivationTracker tracker,
      SentryHelper sentryHelper) {
    this.discoverDevices = discoverDevices;
    this.redeemer = redeemer;
    this.sendCode = sendCode;
    this.enableGateway = enableGateway;
    this.activationParamsSelector = activationParamsSelector;
    this.tracker = tracker;
    this.sentryHelper = sentryHelper;
  }

  LiveData<Boolean> getSubmitEnabled() {
    return submitEnabled;
  }

  LiveData<GatewayInformation> getActivatedGateway() {
    return activatedGateway;
  }

  LiveData<ActivationCodeViewModel.ViewState> getState() {
    return state;
  }

  /**
   * For example, null or empty text posts false, 21 characters post false, exactly 22 post true
   * and 23 post false again.
   */
  void updateSubmitEnabled(CharSequence text) {
    // A complete activation code is exactly 22 characters long
    submitEnabled.setValue(!StringUtils.isEmpty(text) && text.length() == 22);
  }

  void submitCode(String activationCode) {
    tracker.trackCodeNext();
    // LOADING is posted before the request starts, so progress is visible while the redeem is in
    // flight.
    state.setValue(ViewState.LOADING);
    redeemer.redeem(activationCode, this);
  }

  void setGateway(String serialNumber, String password) {
    // A null lookup result posts RETRY_GATEWAY_DISCOVERY; a found device posts nothing, and the
    // screen simply waits for input.
    device = discoverDevices.getGateway(serialNumber);
    gatewayPassword = password;
    tracker.trackCode();
    if (device == null) {
      state.setValue(ViewState.RETRY_GATEWAY_DISCOVERY);
    }
  }

  @Override
  public void onAlreadyUsed() {
    tracker.trackVoucherAlreadyInUse();
    state.setValue(ViewState.ACTIVATION_CODE_ALREADY_USED);
  }

  @Override
  public void onInvalidCode() {
    tracker.trackVoucherInvalid();
    state.setValue(ViewState.ACTIVATION_CODE_INVALID);
  }

  @Override
  public void onRedeemError(Throwable throwable) {
    sentryHelper.setUserId("onErrorRedeemActivationCode");
    // The throwable is captured before the state changes, so the report exists even if no observer
    // is active.
    sentryHelper.captureException(throwable);
    state.setValue(ViewState.GENERIC_ERROR);
  }

  @Override
  public void onRedeemed(String activationCode) {
    tracker.trackCodeSuccess();
    // Second step: the redeemed code goes to the gateway at the device's base URL with the stored
    // password; success returns in onActivationCodeSent.
    sendCode.send(device.getURLBase(), gatewayPassword, activationCode, activationParamsSelector.getActivationParams(), this);
  }

  @Override
  public void onActivationCodeSent() {
    tracker.trackSendCode();
    // Third step: enabling the gateway application, whose success arrives in
    // onGatewayApplicationEnabled.
    enableGateway.enable(device.getURLBase(), gatewayPassword, activationParamsSelector.getActivationParams(), this);
  }

  @Override
  protected void onCleared() {
    // All three use cases are cancelled so none can call back into this view model after it is
    // cleared.
    redeemer.dispose();
    sendCode.cancel();
    enableGateway.cancel();

    super.onCleared();
  }

  @Override
  public void onConsoleOpenedError() {
    state.setValue(ViewState.GENERIC_ERROR);
  }

  @Override
  public void onGatewayApplicationEnabled() {
    tracker.trackRegistrationEnable();
    // Uses the serial number reported by the discovered device, not the string passed to
    // setGateway.
    activatedGateway.setValue(new GatewayInformation(device.getSerialNumber(), gatewayPassword));
  }

  @Override
  public void onGenericError() {
    state.setValue(ViewState.GENERIC_ERROR);
  }

  /**
   * Rejections from the gateway side reuse the same states as the backend's redeem rejections.
   */
  @Override
  public void onInvalidActivationCode() {
    state.setValue(ViewState.ACTIVATION_CODE_INVALID);
  }

  /**
   * A wrong gateway password surfaces to the user as a generic error, not as a code error.
   */
  @Override
  public void onInvalidGatewayPassword() {
    state.setValue(ViewState.GENERIC_ERROR);
  }

  @Override
  public void onUsedActivationCode() {
    state.setValue(ViewState.ACTIVATION_CODE_ALREADY_USED);
  }

  /**
   * Each error state shows a message. RETRY_GATEWAY_DISCOVERY sends the user back to the gateway
   * search.
   */
  enum ViewState {
    LOADING, ACTIVATION_CODE_INVALID, ACTIVATION_CODE_ALREADY_USED, RETRY_GATEWAY_DISCOVERY, GENERIC_ERROR
  }

  public static class ActivationCodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final DiscoverDevices discoverDevices;
    private final GatewayActivationCodeRedeemer redeemer;
    private final SendGatewayActivationCode sendCode;
    private final EnableGatewayApplication enableGateway;

    private final ActivationParamsSelector activationParamsSelector;
    private final ActivationTracker tracker;
    private final SentryHelper sentryHelper;

    ActivationCodeViewModelFactory(DiscoverDevices discoverDevices,
        GatewayActivationCodeRedeemer redeemer,
        SendGatewayActivationCode sendCode,
        EnableGatewayApplication enableGateway,
        ActivationParamsSelector activationParamsSelector,
        ActivationTracker tracker,
        SentryHelper sentryHelper) {

      this.discoverDevices = discoverDevices;
      this.redeemer = redeemer;
      this.sendCode = sendCode;
      this.enableGateway = enableGateway;
      this.activationParamsSelector = activationParamsSelector;
      this.tracker = tracker;
      this.sentryHelper = sentryHelper;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is ignored and an ActivationCodeViewModel is always built, so callers must
      // request that class for the cast to hold.
      return (T) new ActivationCodeViewModel(discoverDevices, redeemer, sendCode, enableGateway,
          activationParamsSelector, tracker, sentryHelper);
    }
  }
}
