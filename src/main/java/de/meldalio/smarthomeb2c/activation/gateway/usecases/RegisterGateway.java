/*
 * Registers a gateway with the backend through GatewayActivationApi and turns the outcome into one
 * of three listener callbacks. register subscribes to the api call on the io scheduler and
 * observes on the main thread. A completion means success. An error is logged, sent to Sentry and
 * mapped by HttpErrorHandler to an error code, and some "already registered" codes still count as
 * success or as a separate registered-before case.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorHandler;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.errors.HttpErrorResponse;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterGateway {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegisterGateway.class);

    private static final String HOME_BASE_ALREADY_REGISTERED = "HomebaseAlreadyRegistered";
    private static final String HOME_BASE_REGISTERED_IN_BACKEND = "HomebaseRegisteredInBackend";
    private static final String MPRM_GATEWAY_ALREADY_REGISTERED = "MprmGatewayAlreadyRegistered";

    private final SentryHelper sentryHelper;
    private final GatewayActivationApi api;
    /**
     * The handler is created here rather than injected, so every RegisterGateway has its own.
     */
    private final HttpErrorHandler httpErrorHandler = new HttpErrorHandler();

    /**
     * Subscription of the latest register call; register and cancel both dispose it.
     */
    private Disposable disposable;

    public RegisterGateway(GatewayActivationApi api, SentryHelper sentryHelper) {
        this.api = api;
        this.sentryHelper = sentryHelper;
    }

    private void handleRegisterGateway(Listener listener) {
        LOGGER.debug("Gateway registered successfully");

        listener.onGatewayRegistered();
    }

    private void handleRegisterGatewayError(Throwable error, Listener listener) {
        LOGGER.error("Gateway registration error: " + error.getMessage());
        sentryHelper.setUserId("Error registering the gateway!");
        sentryHelper.captureException(error);

        HttpErrorResponse errorResponse = httpErrorHandler.getHttpErrorResponse(error);

        // When the handler yields no response, no error code is available, so the generic failure
        // callback is used.
        if (errorResponse == null) {
            listener.onRegisterGatewayError();
        } else {
            // MPRM_GATEWAY_ALREADY_REGISTERED and HOME_BASE_REGISTERED_IN_BACKEND share the
            // registered-before callback, HOME_BASE_ALREADY_REGISTERED is treated like success,
            // and any other code ends in the generic error.
            switch (errorResponse.getErrorCode()) {
                case MPRM_GATEWAY_ALREADY_REGISTERED:
                case HOME_BASE_REGISTERED_IN_BACKEND:
                    listener.onGatewayRegisteredBeforeError();

                    break;

                case HOME_BASE_ALREADY_REGISTERED:
                    listener.onGatewayRegistered();
                    break;

                default:
                    listener.onRegisterGatewayError();
            }
        }
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void register(String gatewayId, Listener listener) {
        // Disposing the previous call first keeps an older registration from reaching the listener
        // after a new one starts.
        if (disposable != null) {
            disposable.dispose();
        }

        LOGGER.debug("registerGateway(): gatewayId = " + gatewayId);

        disposable = api.registerGateway(gatewayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> handleRegisterGateway(listener),
                error -> handleRegisterGatewayError(error, listener)
            );
    }

    public interface Listener {
        void onGatewayRegistered();

        void onGatewayRegisteredBeforeError();

        void onRegisterGatewayError();
    }
}
