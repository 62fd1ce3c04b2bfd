/*
 * Asks the remote side for an application's state: the method name is the stored partner id
 * followed by "getState", and the reply's "result" text, else its "error" text, else the word
 * "error", is returned.
 */
package de.meldalio.networking.rpc.state;

import com.bradero.client.AuthorizedConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplicationState extends GetState {
    private static final String GET_APPLICATION_STATUS = "getState";
    private String partnerId;

    public GetApplicationState(String str, AuthorizedConnection authorizedConnection) {
        super(authorizedConnection);
        this.partnerId = str;
    }

    @Override // de.meldalio.networking.rpc.state.GetState
    public String getMethod() {
        // No separator is added, so a partner id of "ab/" gives "ab/getState", and a null id gives
        // "nullgetState".
        return this.partnerId + "getState";
    }

    @Override // de.meldalio.networking.rpc.state.GetState
    public String getState() throws ConnectorException, AuthException, JSONException {
        JSONObject executeCall = executeCall();
        return executeCall.has("result") ? executeCall.getString("result") : executeCall.has("error") ? executeCall.getString("error") : "error";
    }
}
