/*
 * Contract mapping one device's JSON, room and type string to a Device.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.Device;

import org.json.JSONObject;

public interface DeviceFactory {
    Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType);
}
