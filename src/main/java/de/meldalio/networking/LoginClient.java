/*
 * Handles login and connection checks against the home gateway. authenticate logs in over remote
 * OAuth2, then lists the user's gateways and stores the serial of the single one found as the
 * gateway id on the shared MobileClient. The other methods either authorize a local or remote
 * connection or send a named command, and they report failures as BackendException.
 */
package de.meldalio.networking;

import com.google.gson.JsonElement;
import com.bradero.client.AuthorizedConnection;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.ServiceGateway;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.usecases.ListUserGateways;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LoginClient extends BaseClient {
	private final static Logger LOGGER = LoggerFactory.getLogger(LoginClient.class);

	LoginClient(MobileClient mobileClient) {
		super(mobileClient);
	}

	/**
	 * Returns true whenever it returns at all; login failures propagate from the OAuth2 call, and
	 * any failure while listing gateways becomes a gateway-not-possible GatewayException.
	 */
	public boolean authenticate(String user, String password) throws AuthException, GatewayException {
		this.mobileClient.createRemoteOAuth2().login(user, password);
		List<ServiceGateway> gatewayList;
		try {
			gatewayList = new ListUserGateways(mobileClient.getBackendRESTCaller()).invoke().blockingGet();
		} catch (Exception e) {
			LOGGER.error("error by getUserGateways", e);
			throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
		}

		// Exactly one gateway is accepted: none gives not-found, and two or more give not-unique.
		if (gatewayList == null || gatewayList.isEmpty())
			throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND);
		if (gatewayList.size() > 1)
			throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE);

		ServiceGateway serviceGateway = gatewayList.get(0);
		this.mobileClient.setGatewayId(serviceGateway.getHomebaseSerial());
		return true;
	}

	void checkIfBoxIsAvailable() throws BackendException {
		try {
			final JsonElement result = makeCall("getVersion");
			// The Gson result is reparsed as an org.json object through its text form so hasError
			// can inspect it.
			final JSONObject resultJSONObj = new JSONObject(result.toString());
			if (hasError(resultJSONObj)) {
				throw new BackendException(BackendError.SCOPE_BOX_NOT_REACHABLE);
			}
		} catch (GatewayException e) {
			throw new BackendException(e);
		} catch (JSONException | AuthException | ConnectorException e) {
			throw new BackendException(BackendError.SCOPE_BOX_NOT_REACHABLE, e);
		}
	}

	void checkUserAuthorized(String userName, String password, boolean useLocal) throws BackendException {
		AuthorizedConnection connection;
		// With useLocal, a null local connection makes the client switch to remote mode before
		// opening the remote connection.
		if (useLocal) {
			connection = this.mobileClient.getLocalGatewayConnection(userName, password, true);

			if (connection == null) {
				this.mobileClient.switchConnection(ServiceGatewayConnection.ConnectionType.REMOTE);
				connection = this.mobileClient.getRemoteGatewayConnection(userName, true);
			}
		} else {
			connection = this.mobileClient.getRemoteGatewayConnection(userName, true);
		}
		if (!connection.isAuthorized()) {
			try {
				connection.authorize();
			} catch (Exception e) {
				// A failed authorize is reported as hotspot_not_connected when there is no
				// internet connection, otherwise as an authentication connection error.
				if (!this.mobileClient.hasInternetConnection()) {
					throw new BackendException("hotspot_not_connected", e);
				}
				throw new BackendException(BackendError.SCOPE_AUTHENTICATION_CONNECTION_ERROR, e);
			}
		}
	}

	String getBoxState() throws BackendException {
		try {
			final JsonElement result = makeCall("getState");
			JSONObject jsonResult = new JSONObject(result.toString());
			if (hasError(jsonResult)) {
				throw new BackendException(BackendError.SCOPE_BOX_NOT_REACHABLE);
			}
			// A reply without a result string throws JSONException, which is reported as
			// box-not-reachable.
			return jsonResult.getString("result");
		} catch (GatewayException e) {
			throw new BackendException(e);
		} catch (JSONException | AuthException | ConnectorException e) {
			throw new BackendException(BackendError.SCOPE_BOX_NOT_REACHABLE, e);
		}
	}

}
