/*
 * Sends gateway commands for the feature clients and turns the JSON replies into results or
 * BackendExceptions. makeCall and makeCalls wrap a command map or a list of maps in a remote
 * method call on the shared MobileClient's current gateway connection. They parse the reply with
 * org.json and first reject a plugin that reports it is not yet initialized. They then test for
 * errors and map each failure to a BackendError scope. The low-level makeCall retries once on the
 * other connection type when the connector suggests it, and subclasses reach the gateway through
 * the shared mobileClient field.
 */
package de.meldalio.networking;

import com.google.gson.JsonElement;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.RemoteMethod;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import logging.LogHelper;

class BaseClient {

    /**
     * Gateway error code that makeCall and makeCalls map to the no-connection scope instead of a
     * plugin-call scope.
     */
    private static final int NOT_CONNECTED = -32032;
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseClient.class);
    /**
     * Used only to log full response bodies, kept apart from LOGGER.
     */
    private static final Logger SENSITIVE_LOGGER = LogHelper.getLogger(BaseClient.class);

    protected MobileClient mobileClient;

    BaseClient(MobileClient mobileClient) {
        this.mobileClient = mobileClient;
    }

    /**
     * A ConnectorException counts as a timeout only when it has a cause whose message is exactly
     * "timeout"; a null cause or any other message is treated as a connection failure.
     */
    private boolean causeIsTimeout(ConnectorException e) {
        Throwable cause = e.getCause();
        return cause != null && "timeout".equals(cause.getMessage());
    }

    /**
     * Reads error.code as a long. A reply without an error object or without a code yields -1, so
     * a reply flagged only by result false is reported with code -1.
     */
    private long getErrorCode(JSONObject jsonResponse) throws JSONException {
        if (jsonResponse.has("error")) {
            JSONObject error = jsonResponse.getJSONObject("error");
            if (error.has("code")) {
                return error.getLong("code");
            }
        }
        return -1;
    }

    /**
     * The result may be an object, or an array whose first element is the object. For example
     * {"result":[{"state":"Not Yet Initialized"}]} throws, because the state match ignores case.
     * Non-object first elements, empty arrays and missing states pass silently.
     */
    private void handlePluginNotInitialized(JSONObject jsonResponse) throws BackendException, JSONException {
        if (jsonResponse != null && jsonResponse.has("result")) {
            JSONObject jsonResultObject = jsonResponse.optJSONObject("result");
            if (jsonResultObject == null) {
                JSONArray jsonResultArray = jsonResponse.optJSONArray("result");
                if (jsonResultArray != null && jsonResultArray.length() > 0) {
                    jsonResultObject = jsonResultArray.optJSONObject(0);
                }
            }
            if (jsonResultObject != null
                    && jsonResultObject.has("state")
                    && "not yet initialized".equalsIgnoreCase(jsonResultObject.getString("state"))) {
                throw new BackendException("not yet initialized");
            }
        }
    }

    /**
     * Returns true when an error member exists or when result is the boolean false. For an object
     * result, a state listed in HANDLED_ERRORS throws instead of returning, with the first element
     * of the nested result array as the message when it can be read. Other states, and results of
     * any other type, count as success.
     */
    protected boolean hasError(JSONObject jsonResponse) throws BackendException {
        if (jsonResponse.has("error")) {
            return true;
        }

        if (jsonResponse.has("result")) {
            try {
                Object jsonResultObject = jsonResponse.get("result");
                if (jsonResultObject instanceof Boolean) {
                    // handle plugin call result value: true or false
                    return !jsonResponse.getBoolean("result");
                } else if (jsonResultObject instanceof JSONObject) {
                    // handle plugin call json result: {"result": [testResult], "state":"ok"}
                    JSONObject resultObject = jsonResponse.getJSONObject("result");
                    if (resultObject.has("state")) {
                        String state = resultObject.getString("state");
                        if (NetworkingConstants.HANDLED_ERRORS.contains(state)) {
                            String message;
                            try {
                                // message from first result (the actual error which should be shown)
                                message = resultObject.getJSONArray("result").get(0).toString();
                                throw new BackendException(state, message);
                            } catch (JSONException | IndexOutOfBoundsException | NullPointerException e) {
                                // Reached when the nested result array is missing, empty or not an
                                // array; the state alone still becomes the exception.
                                LOGGER.debug("Error message not available for exception: ", e);
                                throw new BackendException(state);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A result that cannot be read as the type its instanceof check found is treated
                // as an error.
                LOGGER.debug("error while parsing result state. result has Error", e);
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one command map through executeCommand. The error scope depends on the code and the
     * map. For example, a map holding only the command key, sent with isCurrentPlugin false and
     * failing with code -1, gives SCOPE_PLUGIN_REQUEST, while a map with extra parameters gives
     * SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR.
     */
    JSONObject makeCall(Map<String, Object> parameterHashMap, boolean isCurrentPlugin) throws BackendException {
        try {
            JSONObject jsonResponse;
            System.currentTimeMillis();
            JsonElement jsonElement = makeCall("executeCommand", parameterHashMap);
            // A null element becomes the text "null", which fails to parse and is reported as
            // "cannot make call".
            jsonResponse = new JSONObject(String.valueOf(jsonElement));
            SENSITIVE_LOGGER.debug(jsonResponse.toString());
            // Checked before hasError, so an uninitialized plugin is reported as such even when
            // the reply also carries an error.
            handlePluginNotInitialized(jsonResponse);

            if (hasError(jsonResponse)) {
                long errorCode = getErrorCode(jsonResponse);
                if (errorCode == NOT_CONNECTED) {
                    throw new BackendException(errorCode, BackendError.SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED);
                } else if (isCurrentPlugin) {
                    throw new BackendException(errorCode, BackendError.SCOPE_CURRENT_PLUGIN_CALL_ERROR);
                } else if(parameterHashMap.size() > 1) {
                    throw new BackendException(errorCode, BackendError.SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR);
                } else {
                    throw new BackendException(errorCode, BackendError.SCOPE_PLUGIN_REQUEST);
                }
            }
            return jsonResponse;
        } catch (AuthException
                | JSONException e) {
            throw new BackendException("cannot make call", e);
        } catch (GatewayException e) {
            throw new BackendException(e);
        } catch (ConnectorException e) {
            // A timed-out connector is reported as a failed plugin call. Every other connector
            // failure, including one already retried in the low-level makeCall, is reported as a
            // missing home box connection.
            if (causeIsTimeout(e)) {
                throw new BackendException(BackendError.SCOPE_CURRENT_PLUGIN_CALL_ERROR, e);
            }
            throw new BackendException(BackendError.SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED, e);
        }
    }

    /**
     * Batch counterpart of makeCall that uses executeCommands with a list of command maps. The
     * same checks and scopes apply, with the list length in place of the map size, so a one-map
     * list that fails maps to SCOPE_PLUGIN_REQUEST.
     */
    JSONObject makeCalls(List<Map<String, Object>> parameterHashMapList, boolean isCurrentPlugin) throws BackendException {
        try {
            JSONObject jsonResponse;
            JsonElement jsonElement = makeCall("executeCommands", parameterHashMapList);
            jsonResponse = new JSONObject(jsonElement.toString());
            SENSITIVE_LOGGER.debug(jsonResponse.toString());

            handlePluginNotInitialized(jsonResponse);

            if (hasError(jsonResponse)) {
                long errorCode = getErrorCode(jsonResponse);
                if (errorCode == NOT_CONNECTED) {
                    throw new BackendException(errorCode, BackendError.SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED);
                } else if (isCurrentPlugin) {
                    throw new BackendException(getErrorCode(jsonResponse), BackendError.SCOPE_CURRENT_PLUGIN_CALL_ERROR);
                } else if(parameterHashMapList.size() > 1) {
                    throw new BackendException(getErrorCode(jsonResponse), BackendError.SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR);
                } else {
                    throw new BackendException(getErrorCode(jsonResponse), BackendError.SCOPE_PLUGIN_REQUEST);
                }
            }

            return jsonResponse;
        } catch (AuthException | JSONException e) {
            throw new BackendException("cannot make calls", e);
        } catch (GatewayException e) {
            throw new BackendException(e);
        } catch (ConnectorException e) {
            if (causeIsTimeout(e)) {
                // Unlike makeCall, a timeout here carries the plain message "timeout" rather than
                // a BackendError scope.
                throw new BackendException("timeout", e);
            }
            throw new BackendException(BackendError.SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED, e);
        }
    }

    /**
     * Builds a RemoteMethod from the prefixed command and its parameters and calls it on the
     * connection that is current at entry. On a ConnectorException it walks the suggested
     * remedies. The first CHANGE_CONNECTION remedy leads to at most one retry, and a failure of
     * that retry propagates to the caller.
     */
    JsonElement makeCall(String command, Object... params) throws GatewayException, AuthException, ConnectorException {
        ServiceGatewayConnection prevConnection = mobileClient.getGatewayConnection();
        RemoteMethod request = new RemoteMethod("SMHM/" + command, params);
        try {
            return prevConnection.call(request);
        } catch (ConnectorException e) {
            // if suggested, switch between local and remote connection and retry the call once
            ServiceGatewayConnection currentConnection = mobileClient.getGatewayConnection();
            for (ConnectorException.Remedy remedy : e.getRemedies()) {
                switch (remedy) {
                    case CHANGE_CONNECTION: {
                        // A switch is attempted only when the connection is still the one that
                        // failed. If another connection has replaced it, the call is simply
                        // retried on that one.
                        if (prevConnection == currentConnection) {
                            ServiceGatewayConnection.ConnectionType prevType = prevConnection.getConnectionType();
                            ServiceGatewayConnection.ConnectionType currentType = currentConnection.getConnectionType();
                            if (prevType == currentType) {
                                // Picks the opposite type: LOCAL, or REMOTE when the connection
                                // already is LOCAL.
                                ServiceGatewayConnection.ConnectionType newType = ServiceGatewayConnection.ConnectionType.LOCAL;
                                if (newType == currentType) {
                                    newType = ServiceGatewayConnection.ConnectionType.REMOTE;
                                }
                                LOGGER.info("switching connection to " + newType.name());
                                if (mobileClient.switchConnection(newType)) {
                                    LOGGER.info("retrying call");
                                } else {
                                    LOGGER.info("switch failed");
                                    // This break leaves only the switch statement, so the loop
                                    // goes on to any further remedy; if there is no other
                                    // CHANGE_CONNECTION, the original exception is rethrown.
                                    break;
                                }
                            }
                        }
                        return mobileClient.getGatewayConnection().call(request);
                    }
                }
            }
            // Reached when no remedy led to a retry.
            throw e;
        }
    }

}
