/*
 * Fetches an unused activation code for a client id and reports it through a Listener. The call
 * runs on the io scheduler and answers on the Android main thread. A new getCode disposes a
 * request still running, and cancel disposes the last one. Failures are split by the backend error
 * code that HttpErrorHandler extracts: the two no-code codes become not found, and everything else
 * becomes a generic error.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorHandler;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorResponse;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class GetGatewayActivationCode {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetGatewayActivationCode.class);
    /**
     * Both constants are compared exactly against the error code parsed from the HTTP error.
     */
    private static final String NO_VALID_ACTIVATION_CODE_FOUND = "NoValidActivationCodeFound";
    private static final String NO_UNUSED_ACTIVATION_CODE_FOUND = "NoUnusedActivationCodeFound";

    private final HttpErrorHandler httpErrorHandler = new HttpErrorHandler();

    private final GatewayActivationApi api;
    private Disposable disposable;

    public GetGatewayActivationCode(GatewayActivationApi api) {
        this.api = api;
    }

    private void handleActivationCode(ActivationCodeResponse activationCodeResponse, Listener listener) {
        LOGGER.debug("Gateway activation code = " + activationCodeResponse.getActivationCode());
        // The code string is passed on as is, so a reply without the key gives the listener null.
        listener.onActivationCodeReceived(activationCodeResponse.getActivationCode());
    }

    private void handleActivationCodeError(Throwable throwable, Listener listener) {
        LOGGER.error("Gateway activation code error = " + throwable.getMessage());
        // A null result is passed on as a generic error carrying the original throwable.
        HttpErrorResponse errorResponse = httpErrorHandler.getHttpErrorResponse(throwable);
        if (errorResponse == null) {
            listener.onActivationCodeError(throwable);
        } else {
            switch (errorResponse.getErrorCode()) {
                case NO_VALID_ACTIVATION_CODE_FOUND:
                case NO_UNUSED_ACTIVATION_CODE_FOUND:
                    listener.onActivationCodeNotFound();
                    break;
                default:
                    listener.onActivationCodeError(throwable);
                    break;
            }
        }
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void getCode(String clientId, final Listener listener) {
        // Disposing first keeps an earlier reply from reaching the listener after a newer request
        // has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = api.getActivationCode(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activationCodeResponse -> handleActivationCode(activationCodeResponse, listener),
                        throwable -> handleActivationCodeError(throwable, listener));
    }

    public interface Listener {
        void onActivationCodeNotFound();

        void onActivationCodeError(Throwable throwable);

        void onActivationCodeReceived(String activationCode);
    }
}
