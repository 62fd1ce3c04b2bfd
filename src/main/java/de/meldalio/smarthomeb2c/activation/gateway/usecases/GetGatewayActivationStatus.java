/*
 * Reads the gateway's activation status from the device and maps it to one listener callback.
 * getStatus builds an Observable that calls the manager's getSmarthomeStatusRx with the status
 * path from ActivationPaths. It reduces the XML reply to one string, which is the first
 * parameter's value, a fault code, or "Error". GatewayStatuses.fromString then picks the callback
 * on the main thread. Only one request is live at a time, because getStatus and cancel both
 * dispose the stored subscription.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import app.activation.ActivationPaths;

import status.GatewayStatuses;

import de.meldalio.speedport.DeviceV2NetworkManager;
import de.meldalio.speedport.requests.ResponseXML;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetGatewayActivationStatus {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetGatewayActivationStatus.class);

    /**
     * Sentinel returned whenever the reply holds neither a usable fault nor a parameter value; it
     * is passed to GatewayStatuses.fromString like any other status.
     */
    private static final String ERROR = "Error";

    private final DeviceV2NetworkManager manager;

    /**
     * Subscription of the latest getStatus call; cancel disposes it but does not clear the field.
     */
    private Disposable disposable;

    GetGatewayActivationStatus(DeviceV2NetworkManager manager) {
        this.manager = manager;
    }

    private void handleGatewayStatus(String status, Listener listener) {
        LOGGER.debug("Gateway activation status = " + status);

        // The status string may be an installation status value or a fault code, depending on
        // which branch of getGatewayStatusObservable produced it.
        switch (GatewayStatuses.fromString(status)) {
            case ERROR:
                listener.onGatewayStatusError();

                break;

            case FAULT:
                // The raw string is handed on so the listener can see which fault code was
                // reported.
                listener.onGatewayFault(status);

                break;

            case ENABLED:
                listener.onGatewayEnabled();

                break;

            case ACTIVE:
                listener.onGatewayActive();

                break;

            case DISABLED:
                listener.onGatewayDisabled();

            default:
                break;
        }

    }

    private void handleGatewayStatusError(Throwable error, Listener listener) {
        // Errors here include the 60-second timeout and anything thrown by the manager call inside
        // fromCallable.
        LOGGER.error("Gateway activation status error = " + error.getMessage(), error);

        listener.onGatewayStatusError();
    }

    private String getGatewayStatusFaultCode(ResponseXML.Fault fault) {
        // Without a fault detail there is no code to report, so the ERROR sentinel is returned
        // instead.
        if (fault != null && fault.detail != null) {
            String faultCode = fault.detail.faultCode;
            LOGGER.debug(
                    "getGatewayActivationStatus(): fault = "
                            + faultCode
            );

            return faultCode;
        }

        return ERROR;
    }

    private String getGatewayInstallationStatus(List<ResponseXML.ParameterValueStruct> parameters) {
        if (parameters != null && !parameters.isEmpty()) {
            // Only the first entry of the list is read, and any further entries are ignored.
            String installationStatus = parameters.get(0).value;
            LOGGER.debug(
                    "getGatewayActivationStatus(): installationStatus = "
                            + installationStatus
            );

            return installationStatus;
        }

        return ERROR;
    }

    private Observable<String> getGatewayStatusObservable(
            String serialNumber,
            String sessionId,
            String statusPath
    ) {
        // fromCallable defers the device request until subscription, so it runs on the io
        // scheduler chosen in getStatus. RxJava rejects null emissions, so a null value read from
        // the reply reaches the error handler rather than the status switch.
        return Observable.fromCallable(() -> {
            LOGGER.debug(
                    "getGatewayActivationStatus(): url = "
                            + serialNumber
            );

            ResponseXML response = manager.getSmarthomeStatusRx(serialNumber, sessionId, statusPath);

            if (response != null && response.body != null) {
                // A reply without a parameter-values response is treated as a fault reply;
                // otherwise the parameter list is read, even when a fault is also present.
                if (response.body.getParameterValuesResponse == null) {
                    return getGatewayStatusFaultCode(response.body.fault);
                } else {
                    return getGatewayInstallationStatus(response.body.getParameterValuesResponse.parameterList);
                }
            }

            // A null response or a null body also yields the ERROR sentinel.
            return ERROR;
        });
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void getStatus(
            final String serialNumber,
            final String sessionId,
            final ActivationPaths activationPaths,
            final Listener listener
    ) {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = getGatewayStatusObservable(serialNumber, sessionId, activationPaths.getStatusPath())
                .timeout(60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        status -> handleGatewayStatus(status, listener),
                        error -> handleGatewayStatusError(error, listener)
                );
    }

    public interface Listener {
        void onGatewayStatusError();

        void onGatewayFault(String fault);

        void onGatewayEnabled();

        void onGatewayDisabled();

        void onGatewayActive();
    }
}
