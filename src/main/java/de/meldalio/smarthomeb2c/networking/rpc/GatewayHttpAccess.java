/*
 * Sends an HTTP-style request through an authorized RPC connection: the method name, path and a
 * JSON accept header go into a parameter map, which is passed to the remote method
 * "smarthome.rest/proxy". The reply's result object carries the proxied Status and Body, and a 200
 * body string is parsed into the caller's class with one shared Gson instance.
 */
package de.meldalio.smarthomeb2c.networking.rpc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bradero.client.AuthorizedConnection;
import com.bradero.client.types.RemoteMethod;

import de.meldalio.networking.exceptions.BackendException;

import java.util.HashMap;
import java.util.Map;

class GatewayHttpAccess {

    /**
     * Only GET exists; its name() string is what the proxy receives as the method.
     */
    enum Method {GET}

    private final Gson gson = new Gson();
    private final AuthorizedConnection connection;

    GatewayHttpAccess(AuthorizedConnection connection) {
        this.connection = connection;
    }

    private Map<String, Object> createParameters(final String method, final String path) {
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("method", method);
        parameters.put("path", path);
        // Headers travel as a nested map under the "headers" key, not as top-level parameters.
        final Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        parameters.put("headers", headers);
        return parameters;
    }

    // Sends the request through the gateway's REST proxy; any failure, including a non-200 status, is wrapped.
    <T> T accessGateway(final Class<T> clazz, final Method method, final String path) throws BackendException {
        final Map<String, Object> parameters = createParameters(method.name(), path);
        final RemoteMethod objectRemoteMethod = new RemoteMethod("smarthome.rest/proxy", parameters);
        try {
            final JsonObject submit = connection.call(objectRemoteMethod).getAsJsonObject();
            final JsonObject jsonObject = submit.getAsJsonObject("result");
            final int status = jsonObject.getAsJsonPrimitive("Status").getAsInt();
            if (200 == status) {
                final String body = jsonObject.getAsJsonPrimitive("Body").getAsString();
                return gson.fromJson(body, clazz);
            } else {
                throw new BackendException(status);
            }
        } catch (Exception e) {
            throw new BackendException("call to backend failed", e);
        }
    }
}
