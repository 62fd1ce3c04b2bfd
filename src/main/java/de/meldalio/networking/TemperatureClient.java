/*
 * Sends temperature settings to the gateway: default level temperatures, a device's target
 * temperature, a hot-water device value and a room temperature. Each method puts a command name
 * and its arguments in a map, passes it to makeCall and ignores the reply, so only an exception
 * from makeCall signals failure.
 */
package de.meldalio.networking;

import de.meldalio.networking.exceptions.BackendException;

import java.util.HashMap;

class TemperatureClient extends BaseClient {
	TemperatureClient(MobileClient r) {
		super(r);
	}

	void setDefaultTemperatures(String name, float temperature) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setDefaultTemperature");
		params.put("heatingLevel", name);
		params.put("value", temperature);
		makeCall(params, false);
	}

	void setDeviceTemperature(String uid, float temperature)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setTargetTemperature");
		// The single uid goes out as a one-element array under uids, while the other setters send
		// one id or name directly.
		params.put("uids", new Object[]{uid});
		params.put("targetTemperature", temperature);
		makeCall(params, false);
	}

	/**
	 * The temperature is sent as the generic value of setDeviceValue under the device uid, not
	 * through setTargetTemperature.
	 */
	void setJunkersHotWaterDeviceTemperature(String uid, float temperature)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setDeviceValue");
		params.put("uid", uid);
		params.put("value", temperature);
		makeCall(params, false);
	}

	void setRoomTemperature(String name, float temperature)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setRoomTemperature");
		params.put("room", name);
		params.put("level", temperature);
		makeCall(params, false);
	}
}
