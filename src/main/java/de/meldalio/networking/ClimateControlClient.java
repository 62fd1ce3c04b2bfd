/*
 * Sends a setDeviceValue command that sets one device's manual mode value.
 */
package de.meldalio.networking;

import de.meldalio.networking.exceptions.BackendException;

import java.util.HashMap;

public class ClimateControlClient extends BaseClient {
    ClimateControlClient(MobileClient mobileClient) {
        super(mobileClient);
    }

    /**
     * The map has three entries, so a failed call reports SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR
     * unless the gateway reports no connection.
     */
    void startStopManualMode(String uuid, String mmValue) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", uuid);
        hashMap.put("command", "setDeviceValue");
        hashMap.put("value", mmValue);
        makeCall(hashMap, false);
    }
}
