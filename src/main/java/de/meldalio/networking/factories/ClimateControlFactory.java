/*
 * Builds a ClimateControlDevice through the shared Gson path when the type string matches one of
 * ClimateControlDevice.Type's values, and returns null for any other type.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.ClimateControlDevice;
import de.meldalio.networking.beans.Device;

import org.json.JSONObject;

public class ClimateControlFactory extends AbstractDeviceFactory {

    /**
     * Linear scan that stops at the first Type whose value equals the given string; no match gives
     * false.
     */
    private boolean isClimateControlDevice(String deviceType) {
        for (ClimateControlDevice.Type type : ClimateControlDevice.Type.values()) {
            if (type.getValue().equals(deviceType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        return isClimateControlDevice(deviceType)
                ? buildDevice(deviceJSON, roomUuid, roomName, deviceType, ClimateControlDevice.class)
                : null;
    }

}
