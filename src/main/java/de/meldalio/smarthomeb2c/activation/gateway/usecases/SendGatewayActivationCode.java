/*
 * Writes a user's activation code to the gateway by setting the activation code path from
 * ActivationPaths through the parameter single inherited from SetGatewayParameters. The request
 * runs on the io scheduler, times out after 60 seconds and reports on the main thread. The reply
 * string is sorted into success, invalid code, used code, or the base class's shared handling.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import app.activation.ActivationPaths;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.speedport.DeviceV2NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendGatewayActivationCode extends SetGatewayParameters {
    private static final Logger LOGGER = LoggerFactory.getLogger(SendGatewayActivationCode.class);

    /**
     * Fault codes the gateway returns for a rejected code and for an already used code; they are
     * matched as exact strings.
     */
    private static final String INVALID_ACTIVATION_CODE = "9039";
    private static final String USED_ACTIVATION_CODE = "9040";

    SendGatewayActivationCode(DeviceV2NetworkManager manager, SentryHelper sentryHelper) {
        super(manager, sentryHelper);
    }

    private void handleActivationCodeSent(String fault, Listener listener) {
        LOGGER.debug("Send gateway activation code result = " + fault);

        // The switch is case-sensitive, unlike the equalsIgnoreCase check in
        // EnableGatewayApplication, so only the exact "NoResult" counts as success here.
        switch (fault) {
            case "NoResult":
                listener.onActivationCodeSent();

                break;

            case INVALID_ACTIVATION_CODE:
                listener.onInvalidActivationCode();

                break;

            case USED_ACTIVATION_CODE:
                listener.onUsedActivationCode();

                break;

            default:
                handleSetGatewayParamsResult(fault, listener);

                break;
        }
    }

    public void send(
            final String serialNumber,
            final String sessionId,
            final String activationCode,
            final ActivationPaths activationParams,
            final Listener listener
    ) {
        // Disposing the previous send stops its callbacks before a new code is submitted.
        if (disposable != null) {
            disposable.dispose();
        }

        // One-entry map from the activation code path to the code itself.
        HashMap<String, String> requestParams = new HashMap<String, String>() {{
            put(activationParams.getActivationCodePath(), activationCode);
        }};

        LOGGER.debug("sendGatewayActivationCode()");

        disposable = getSetGatewayParamsSingle(serialNumber, sessionId, requestParams)
                .timeout(60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fault -> handleActivationCodeSent(fault, listener),
                        error -> handleSetGatewayParamsError(error, listener));
    }

    public interface Listener extends SetGatewayParameters.Listener {
        void onActivationCodeSent();

        void onInvalidActivationCode();

        void onUsedActivationCode();
    }
}
