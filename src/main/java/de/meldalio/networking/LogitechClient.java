/*
 * Sends Harmony activity changes to the box as setDeviceValue commands addressed by uid.
 */
package de.meldalio.networking;

import de.meldalio.networking.exceptions.BackendException;

import java.util.HashMap;

class LogitechClient extends BaseClient {

	LogitechClient(MobileClient mobileClient) {
		super(mobileClient);
	}

	void updateHarmonyAvActivity(String id, String activity) throws BackendException {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", id);
		params.put("command", "setDeviceValue");
		params.put("value", activity);
		makeCall(params, false);
	}

	/**
	 * Sends the same command as the AV variant, but the value is a boolean flag instead of an
	 * activity string.
	 */
	void updateHarmonyNonAvActivity(String id, boolean active) throws BackendException {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", id);
		params.put("command", "setDeviceValue");
		params.put("value", active);
		makeCall(params, false);

	}
}
