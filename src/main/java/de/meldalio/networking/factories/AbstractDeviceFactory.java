/*
 * Turns one device's JSON object and its room into a device bean. buildDevice lets Gson fill a
 * typed bean, while buildGenericDevice parses the JSON into a raw map and copies a few keys onto a
 * GenericDevice. Both paths end in setBaseFields, which overwrites type, status, low battery and
 * room data from the raw JSON and the arguments. Subclasses decide which type strings they accept
 * and which path they take.
 */
package de.meldalio.networking.factories;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.GenericDevice;
import de.meldalio.networking.enums.DeviceType;

import java.util.Map;

import org.json.JSONObject;

abstract class AbstractDeviceFactory implements DeviceFactory {

    /**
     * Every type this Gson reads goes through IgnoreParseErrorsTypeAdapterFactory, so a value that
     * fails to convert is logged and dropped instead of aborting the whole device.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new IgnoreParseErrorsTypeAdapterFactory())
            .create();

    /**
     * Runs after Gson has filled the bean, so these values override whatever Gson set for type,
     * status, low battery, room name and room uuid.
     */
    private void setBaseFields(Device device, JSONObject deviceJSON, String deviceType, String roomUuid, String roomName) {
        device.setType(DeviceType.getEnumFromString(deviceType));

        // getString throws JSONException when "status" is missing; the device counts as up for
        // "online" or "unknown", so "offline" gives false.
        String jsonStatus = deviceJSON.getString("status");
        device.setStatus("online".equals(jsonStatus) || ("unknown".equals(jsonStatus)));
        device.setBatteryLow("ON".equals(deviceJSON.optString("batteryLow"))); // "ON"/"OFF", as DeviceMapper reads it
        if (device.getDeviceName() == null) {
            device.setDeviceName("(no name)");
        }

        device.setRoomName(roomName);
        device.setRoomUuid(roomUuid);
    }

    private void setGenericFields(GenericDevice device, Map<String, Object> propertiesMap) {
        device.setParentUuid(toStringOrNull(propertiesMap.get("parent_uuid")));
        device.setSetupConfigUid(toStringOrNull(propertiesMap.get("setupConfigUid")));
        device.setDeviceName(toStringOrNull(propertiesMap.get("name")));
        device.setUuid(String.valueOf(propertiesMap.get("uuid")));
    }

    /**
     * Gson's untyped map reads every JSON number as a Double, so a numeric value 5 comes out here
     * as the string "5.0"; an absent key stays null.
     */
    private String toStringOrNull(Object value) {
        return value != null ? String.valueOf(value) : null;
    }

    <T extends Device> T buildDevice(JSONObject deviceJSON,
                                     String roomUuid,
                                     String roomName,
                                     String deviceType,
                                     Class<T> deviceClass) {
        T device = gson.fromJson(deviceJSON.toString(), deviceClass);
        setBaseFields(device, deviceJSON, deviceType, roomUuid, roomName);
        return device;
    }

    GenericDevice buildGenericDevice(JSONObject deviceJSON,
                                     String roomUuid,
                                     String roomName,
                                     String deviceType) {
        Map propertiesMap = gson.fromJson(deviceJSON.toString(), Map.class);
        GenericDevice device = new GenericDevice(propertiesMap);
        // Must run before setBaseFields: this may set a null name from the map, and setBaseFields
        // then replaces a null name with "(no name)"; in the other order the placeholder would be
        // overwritten.
        setGenericFields(device, propertiesMap);
        setBaseFields(device, deviceJSON, deviceType, roomUuid, roomName);
        return device;
    }

}
