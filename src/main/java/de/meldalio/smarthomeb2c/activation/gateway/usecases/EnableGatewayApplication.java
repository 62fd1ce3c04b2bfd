/*
 * Turns on the gateway application by setting one gateway parameter, the enable path from
 * ActivationPaths, to "true" through the request single inherited from SetGatewayParameters. The
 * call runs on the io scheduler, times out after 60 seconds and reports back on the Android main
 * thread. A "NoResult" reply means success, and anything else goes to the inherited result and
 * error handlers.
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

public class EnableGatewayApplication extends SetGatewayParameters {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnableGatewayApplication.class);

    EnableGatewayApplication(
            DeviceV2NetworkManager manager,
            SentryHelper sentryHelper
    ) {
        super(manager, sentryHelper);
    }

    private void handleGatewayApplicationEnabled(String fault, Listener listener) {
        LOGGER.debug("Enable gateway application result = " + fault);

        // The comparison ignores case, so "noresult" also counts as success; every other fault
        // string is left to the base class.
        if ("NoResult".equalsIgnoreCase(fault)) {
            listener.onGatewayApplicationEnabled();
        } else {
            handleSetGatewayParamsResult(fault, listener);
        }
    }

    public void enable(
            final String serialNumber,
            final String sessionId,
            final ActivationPaths activationParams,
            final Listener listener
    ) {
        // Disposing the earlier subscription stops its callbacks, so a listener only hears about
        // the latest enable request.
        if (disposable != null) {
            disposable.dispose();
        }

        LOGGER.debug("enableGatewayApplication()");

        HashMap<String, String> requestParams = new HashMap<String, String>() {{
            put(activationParams.getEnablePath(), "true");
        }};

        // A reply that takes longer than 60 seconds ends in a TimeoutException, which is passed to
        // the error handler.
        disposable = getSetGatewayParamsSingle(serialNumber, sessionId, requestParams)
                .timeout(60L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fault -> handleGatewayApplicationEnabled(fault, listener),
                        error -> handleSetGatewayParamsError(error, listener));
    }

    public interface Listener extends SetGatewayParameters.Listener {
        void onGatewayApplicationEnabled();
    }
}
