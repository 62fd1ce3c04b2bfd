/*
 * Queries the fixed remote method "PS/getPlatformState" through GetState's shared call path and
 * returns the platform state as text.
 */
package de.meldalio.networking.rpc.state;

import com.bradero.client.AuthorizedConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlatformState extends GetState {
    private static final String GET_PLATFORM_STATE_COMMAND = "PS/getPlatformState";

    public GetPlatformState(AuthorizedConnection authorizedConnection) {
        super(authorizedConnection);
    }

    @Override // de.meldalio.networking.rpc.state.GetState
    public String getMethod() {
        return GET_PLATFORM_STATE_COMMAND;
    }

    @Override // de.meldalio.networking.rpc.state.GetState
    public String getState() throws ConnectorException, AuthException, JSONException {
        JSONObject executeCall = executeCall();
        // The result is read as an int and turned into text, so a result of 3 gives "3"; a
        // non-numeric result makes getInt throw JSONException. Without "result", the "error" text,
        // or else the word "error", is returned.
        return executeCall.has("result") ? String.valueOf(executeCall.getInt("result")) : executeCall.has("error") ? executeCall.getString("error") : "error";
    }
}
