/*
 * Matches the type string against VehicleDevice.Type values and, when one fits, fills a
 * VehicleDevice with the inherited Gson path; any other type yields null.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.VehicleDevice;

import org.json.JSONObject;

public final class VehicleFactory extends AbstractDeviceFactory {

    /**
     * Returns true at the first value equal to deviceType and false after checking all of them.
     */
    private boolean isVehicleDevice(String deviceType) {
        for (VehicleDevice.Type type : VehicleDevice.Type.values()) {
            if (type.getValue().equals(deviceType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        return isVehicleDevice(deviceType)
                ? buildDevice(deviceJSON, roomUuid, roomName, deviceType, VehicleDevice.class)
                : null;
    }

}
