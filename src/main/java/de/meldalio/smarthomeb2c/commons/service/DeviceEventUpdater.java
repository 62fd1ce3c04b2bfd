/*
 * Writes device event values to the database rather than to the in-memory registry. Each method
 * packs its arguments into a seven-argument UpdateDeviceValuesStatement, always with the device id
 * in the sixth position. It runs the statement through QueryManager.queryForInt and ignores the
 * returned int. Which position a value lands in differs from method to method, so the same slot
 * holds different data depending on the event.
 */
package de.meldalio.smarthomeb2c.commons.service;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import sqlstatements.UpdateDeviceValuesStatement;

@Deprecated
public class DeviceEventUpdater {

    private final QueryManager queryManager;

    DeviceEventUpdater(QueryManager queryManager) {
        this.queryManager = queryManager;
    }

    void updateDimmerDevice(String level, String deviceId) {
        UpdateDeviceValuesStatement updateDeviceValuesStatement = new UpdateDeviceValuesStatement(level, null, null, null, null, deviceId, null);
        queryManager.queryForInt(updateDeviceValuesStatement, true);
    }

    void updateDoorBirdTriggerSensor(String deviceId, String triggerName, String triggerValue) {
        UpdateDeviceValuesStatement updateDeviceValuesStatement = new UpdateDeviceValuesStatement(null, triggerName, triggerValue, null, null, deviceId, null);
        queryManager.queryForInt(updateDeviceValuesStatement, true);
    }

    void updateHueDevice(String hue, String saturation, String level, String deviceId) {
        UpdateDeviceValuesStatement updateDeviceValuesStatement = new UpdateDeviceValuesStatement(hue, saturation, level, null, null, deviceId, null);
        queryManager.queryForInt(updateDeviceValuesStatement, true);
    }

    void updateMultilevelDevice(String value, String deviceId) {
        UpdateDeviceValuesStatement updateDeviceValuesStatement = new UpdateDeviceValuesStatement(value, null, null, null, null, deviceId, null);
        queryManager.queryForInt(updateDeviceValuesStatement, true);
    }

    /**
     * Consumption and total go into the second and third positions here, whereas updatePowerSensor
     * puts its value and total into the first and second.
     */
    void updatePowerPlug(String consumption, String total, String deviceId) {
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(null, consumption, total, null, null, deviceId, null);
        queryManager.queryForInt(stmt, true);
    }

    void updatePowerSensor(String value, String total, String deviceId) {
        // The last position carries the device type as its enum ordinal in decimal (an ordinal of
        // 7 becomes "7"), so reordering DeviceType changes what is written.
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(value, total, null, null, null, deviceId, String.valueOf(DeviceType.POWER_CONSUMPTION_SENSOR.ordinal()));
        queryManager.queryForInt(stmt, true);
    }

    void updateSyladexDevice(String playing, String volume, String artist, String title, String deviceId) {
        // Volume stays a raw string here, whereas the cache updater rounds it to an int; there is
        // no station id argument.
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(playing, volume, null, artist, title, deviceId, String.valueOf(DeviceType.SYLADEX_DEVICE.ordinal()));
        queryManager.queryForInt(stmt, true);
    }

    /**
     * Takes the state as a string, whereas the cache version takes a boolean.
     */
    void updateStateDevice(String state, String deviceId) {
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(state, null, null, null, null, deviceId, null);
        queryManager.queryForInt(stmt, true);
    }

    void updateTunableWhiteColor(String hue, String saturation, String level, String deviceId) {
        // Level comes first, with hue and saturation third and fourth, which is a different order
        // from updateHueDevice.
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(level, null, hue, saturation, null, deviceId, null);
        queryManager.queryForInt(stmt, true);
    }

    void updateTunableWhiteTemperature(String temperature, String deviceId) {
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(null, temperature, null, null, null, deviceId, null);
        queryManager.queryForInt(stmt, true);
    }

    void updateTalveRa(String value, String deviceId1, String deviceId) {
        // deviceId1 is written into the second position as a value and is not used to find a
        // device.
        UpdateDeviceValuesStatement stmt = new UpdateDeviceValuesStatement(value, deviceId1, null, null, null, deviceId, null);
        queryManager.queryForInt(stmt, true);
    }
}
