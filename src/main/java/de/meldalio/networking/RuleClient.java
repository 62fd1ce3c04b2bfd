/*
 * Switches a single rule on or off through the activateRule gateway call, and turns an error reply
 * or any caught exception into BackendException.
 */
package de.meldalio.networking;

import com.google.gson.JsonElement;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class RuleClient extends BaseClient {
	RuleClient(MobileClient r) {
		super(r);
	}

	/**
	 * Sends the rule id and the desired state as positional arguments. On a gateway error, the
	 * backend error text is added to the message only when the exception's own message is empty;
	 * otherwise the fixed text alone is used.
	 */
	void setRuleStatus(String id, boolean initialActivate)
			throws BackendException {
		try {
			JsonElement element = makeCall("activateRule", id,
					Boolean.valueOf(initialActivate));
			JSONObject jo = new JSONObject(element.toString());
			if (hasError(jo)) {
				throw new BackendException("JSON has error: " + jo);
			}
		} catch (JSONException | AuthException | ConnectorException ex) {
			throw new BackendException("cannot set rule status", ex);
		} catch (GatewayException e) {
			throw new BackendException(Utils.isEmpty(e.getMessage()) ? "cannot set rule status " + e.getBackendError() : "cannot set rule status", e);
		}
	}
}
