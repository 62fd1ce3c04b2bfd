/*
 * Recognises garden devices by comparing the type string with each GardenDevice.Type value and, on
 * a match, fills a GardenDevice through the inherited Gson path; otherwise returns null.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.GardenDevice;

import org.json.JSONObject;

public class GardenFactory extends AbstractDeviceFactory {

    /**
     * Stops at the first matching value; no match gives false.
     */
    private boolean isGardenDevice(String deviceType) {
        for (GardenDevice.Type type : GardenDevice.Type.values()) {
            if (type.getValue().equals(deviceType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        return isGardenDevice(deviceType)
                ? buildDevice(deviceJSON, roomUuid, roomName, deviceType, GardenDevice.class)
                : null;
    }

}
