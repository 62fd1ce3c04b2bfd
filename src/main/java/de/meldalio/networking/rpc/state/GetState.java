/*
 * Base for state queries over an AuthorizedConnection: each subclass names the remote method in
 * getMethod() and reads the reply in getState(), using executeCall() to send the call and get the
 * reply back as a JSONObject.
 */
package de.meldalio.networking.rpc.state;

import com.google.gson.JsonElement;
import com.bradero.client.AuthorizedConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.RemoteMethod;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetState {
    static final String ERROR_JSON = "error";
    static final String RESULT_JSON = "result";
    protected final AuthorizedConnection connection;

    public abstract String getMethod();

    public abstract String getState() throws ConnectorException, AuthException, JSONException;

    GetState(AuthorizedConnection authorizedConnection) {
        this.connection = authorizedConnection;
    }

    JSONObject executeCall() throws ConnectorException, AuthException, JSONException {
        // The reply arrives as a Gson element and is moved into org.json by printing and reparsing
        // it; a reply that is not a JSON object makes the JSONObject constructor throw
        // JSONException, and a null reply raises ConnectorException "no result".
        JsonElement call = this.connection.call(new RemoteMethod(getMethod()));
        if (call != null) {
            return new JSONObject(call.toString());
        }
        throw new ConnectorException("no result");
    }
}
