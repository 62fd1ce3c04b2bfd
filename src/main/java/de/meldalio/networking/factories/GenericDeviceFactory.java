/*
 * Falls back to a map-backed GenericDevice for any type string DeviceType recognises; a string
 * that maps to DeviceType.UNKNOWN yields null.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.GenericDevice;
import de.meldalio.networking.enums.DeviceType;

import org.json.JSONObject;

public final class GenericDeviceFactory extends AbstractDeviceFactory {

    @Override
    public GenericDevice fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        return DeviceType.getEnumFromString(deviceType) == DeviceType.UNKNOWN
                ? null
                : buildGenericDevice(deviceJSON, roomUuid, roomName, deviceType);
    }

}
