/*
 * Sends commands to a gateway plugin and turns its replies into Maybe or Completable results. Each
 * call merges the fixed locale parameter, the command name and the caller's parameters into one
 * map. That map goes through BundleCaller as the only argument of SMHM/executeCommand. A reply
 * whose state is not "ok" becomes a B2CPluginException error. An ok reply is parsed with Gson into
 * the requested type, or completes empty when it has no result or Void was requested.
 */
package de.meldalio.smarthome.gwcomm.bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper für die Aufrufe an das B2C-Plugin.
 */
public class B2CPluginCaller {

    private static final String SUCCESS_STATE = "ok";
    private static final Logger LOGGER = LoggerFactory.getLogger(B2CPluginCaller.class);

    /**
     * Parameters sent with every command; filled once in the constructor and only copied
     * afterwards.
     */
    private final Map<String, String> generalParameters = new HashMap<>(2);
    private final Gson gson = new Gson();

    private final BundleCaller bundleCaller;

    public B2CPluginCaller(BundleCaller bundleCaller) {
        this.bundleCaller = bundleCaller;
        generalParameters.put("locale", "en");
    }

    public Completable call(String command) {
        // Passing Void.class makes the filter drop any result, so the Completable reports only
        // success or the plugin error.
        return Completable.fromMaybe(call(command, Void.class));
    }

    public <T> Maybe<T> call(String command, Class<T> clazz) {
        return call(command, Collections.emptyMap(), clazz);
    }

    public Completable call(String command, Map<String, Object> parameters) {
        return Completable.fromMaybe(call(command, parameters, Void.class));
    }

    public <T> Maybe<T> call(String command, Map<String, Object> parameters, Class<T> clazz) {
        // Order decides precedence: the caller's parameters are added last, so a caller key
        // "locale" or "command" overwrites the earlier value.
        Map<String, Object> allParameters = new HashMap<>(generalParameters);
        allParameters.put("command", command);
        allParameters.putAll(parameters);
        return bundleCaller.call("SMHM", "executeCommand", CallResult.class, allParameters)
                .filter(check -> {
                    // A null state also fails here; throwing inside filter turns the Maybe into an
                    // error instead of an empty result.
                    if (!SUCCESS_STATE.equals(check.state)) {
                        throw new B2CPluginException(check.state + " " + check.result);
                    }
                    // For example, state "ok" with a null result, or any Void request, completes
                    // empty without calling Gson.
                    return check.result != null && clazz != Void.class;
                })
                .map(r -> gson.fromJson(r.result, clazz))
                .doOnError(t -> LOGGER.info("B2CPlugin-Call {} failed", command, t));
    }

    /**
     * Reply shape; state decides success and result carries the raw JSON that is handed to Gson.
     */
    private static class CallResult {
        private String command;
        private String state;
        private JsonElement result;
    }
}
