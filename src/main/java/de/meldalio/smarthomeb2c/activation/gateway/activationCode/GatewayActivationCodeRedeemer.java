package de.meldalio.smarthomeb2c.activation.gateway.activationCode;


import io.reactivex.android.schedulers.AndroidSchedulers;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorHandler;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorResponse;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls the activation API to redeem a code and turns the outcome into RedeemCallback calls on the
 * main thread.
 */
public final class GatewayActivationCodeRedeemer {

  private static final Logger LOG = LoggerFactory.getLogger(GatewayActivationCodeRedeemer.class);
  private final HttpErrorHandler errorHandler = new HttpErrorHandler();
  private final GatewayActivationApi api;
  private Disposable disposable;

  GatewayActivationCodeRedeemer(GatewayActivationApi api) {
    this.api = api;
  }

  private void onRedeemFailure(Throwable error, RedeemCallback callback) {
    LOG.error("Redeem activation code error = " + error.getMessage());

    HttpErrorResponse response = errorHandler.getHttpErrorResponse(error);

    // A null response means the error was not an HTTP error response, so it is reported as a
    // generic redeem error.
    if (response != null) {

      String errco = response.getErrorCode();

      switch (errco) {

        case "VoucherInvalid":
          callback.onInvalidCode();
          break;

        case "VoucherAlreadyInUse":
          callback.onAlreadyUsed();
          break;

        default:
          // Any error code other than the two voucher codes is a generic redeem error.
          callback.onRedeemError(error);
      }
    } else {
      callback.onRedeemError(error);
    }
  }

  private void onRedeemSuccess(String activationCode, RedeemCallback callback) {
    LOG.debug("Redeemed successfully the activation code");
    callback.onRedeemed(activationCode);
  }

  private void runOnSuccess(String activationCode, RedeemCallback callback) throws Exception {
    onRedeemSuccess(activationCode, callback);
  }

  private void runOnError(RedeemCallback callback, Throwable throwable) throws Exception {
    onRedeemFailure(throwable, callback);
  }

  void dispose() {
    if (disposable != null) {
      disposable.dispose();
    }
  }

  public void redeem(String activationCode, RedeemCallback callback) {
    // Only one redeem runs at a time; a new submit cancels the one still running.
    if (disposable != null) {
      disposable.dispose();
    }

    LOG.debug("redeemActivationCode()");

    RedeemActivationCodeRequest request = new RedeemActivationCodeRequest(activationCode);

    disposable = api.redeemActivationCode(activationCode, request)
        .C(Ni.a_2.c())
        .t(AndroidSchedulers.mainThread())
        .A(
            () -> runOnSuccess(activationCode, callback),
            (throwable) -> runOnError(callback, throwable)
        );
  }

  public interface RedeemCallback {

    void onAlreadyUsed();

    void onInvalidCode();

    void onRedeemError(Throwable throwable);

    void onRedeemed(String activationCode);

  }
}
