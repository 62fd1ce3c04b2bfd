/*
 * Turns a gateway set-parameters call into a lazy Single<String> result code and routes codes and
 * errors to a Listener. getSetGatewayParamsSingle makes the call through the network manager when
 * subscribed and reduces the XML reply to one string. handleSetGatewayParamsResult maps that
 * string to a Listener callback, and handleSetGatewayParamsError logs a failure and reports
 * onGenericError. cancel disposes whatever subscription is held in disposable.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.DeviceV2NetworkManager;
import de.meldalio.speedport.SpeedportError;
import de.meldalio.speedport.requests.ResponseXML;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SetGatewayParameters {

    /**
     * Returned when the reply carries no fault, whether or not it has a set-parameter body.
     */
    static final String NO_RESULT = "NoResult";

    private static final String GENERIC_ERROR = "Error";
    private static final String ENTER_PASSWORD = "9038";
    private static final String CONSOLE_OPENED_ERROR = "9801";

    private static final Logger LOGGER = LoggerFactory.getLogger(SetGatewayParameters.class);

    private final DeviceV2NetworkManager manager;
    private final SentryHelper sentryHelper;

    protected Disposable disposable;

    SetGatewayParameters(DeviceV2NetworkManager manager, SentryHelper sentryHelper) {
        this.manager = manager;
        this.sentryHelper = sentryHelper;
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    Single<String> getSetGatewayParamsSingle(String gatewayId, String password, HashMap<String, String> params) {
        // fromCallable defers the network call until subscription and repeats it on each
        // subscribe; an exception thrown inside arrives as the Single's error instead of a value.
        return Single.fromCallable(() -> {
            ResponseXML responseXML = manager.setParametersRx(gatewayId, password, params);
            // A null reply is passed to sentryHelper.captureMessage and yields the code of
            // SpeedportError.GenericError.
            if (responseXML == null) {
                SpeedportError sportError = SpeedportError.GenericError;
                sentryHelper.captureMessage(sportError.code());
                return sportError.code();
            }
            ResponseXML.SetParameterValueResponse setParameterValueResponse = responseXML.body.setParameterValueResponse;
            ResponseXML.Fault fault = responseXML.body.fault;
            if (setParameterValueResponse == null && fault == null) {
                return NO_RESULT;
            }
            // A fault wins over a body: a non-empty fault code is returned as is, while a null or
            // empty one becomes GENERIC_ERROR; both cases go to sentryHelper.captureMessage.
            if (fault != null) {
                String faultCode = fault.detail.faultCode;
                if (faultCode != null && !faultCode.isEmpty()) {
                    sentryHelper.captureMessage("Error set gateway params " + faultCode);
                    return faultCode;
                }
                sentryHelper.captureMessage(SpeedportError.GenericError.code());
                return GENERIC_ERROR;
            }
            return NO_RESULT;
        });
    }

    void handleSetGatewayParamsError(Throwable throwable, Listener listener) {
        LOGGER.error("Set gateway params error = " + throwable.getMessage());
        listener.onGenericError();
    }

    void handleSetGatewayParamsResult(String message, Listener listener) {
        // The message must be non-null, since a switch on a null String throws
        // NullPointerException; any code other than the two constants, including NO_RESULT, ends
        // in onGenericError.
        switch (message) {
            case CONSOLE_OPENED_ERROR:
                listener.onConsoleOpenedError();
                break;
            case ENTER_PASSWORD:
                listener.onInvalidGatewayPassword();
                break;
            default:
                listener.onGenericError();
        }
    }

    interface Listener {
        void onGenericError();
        void onInvalidGatewayPassword();
        void onConsoleOpenedError();
    }

}
