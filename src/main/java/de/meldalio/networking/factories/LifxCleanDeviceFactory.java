/*
 * Accepts only the exact text of DeviceType.LIFX_CLEAN and builds a plain Device bean for it, with
 * no subclass-specific fields; every other type string yields null.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;

import org.json.JSONObject;

public class LifxCleanDeviceFactory extends AbstractDeviceFactory {

    private boolean isLifxCleanDevice(String deviceType) {
        return DeviceType.LIFX_CLEAN.getText().equals(deviceType);
    }

    @Override
    public Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        return isLifxCleanDevice(deviceType)
                ? buildDevice(deviceJSON, roomUuid, roomName, deviceType, Device.class)
                : null;
    }

}
