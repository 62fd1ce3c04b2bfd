/*
 * Delegates creation to DeviceFactory2 instead of the inherited Gson path, so setBaseFields is not
 * applied here; room uuid, room name and type are passed straight through.
 */
package de.meldalio.networking.factories;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.SharedDevice;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.automation10.DeviceFactory2;
import app.automation10.Device2;

/**
 * Hands the device JSON to DeviceFactory2 and wraps its result in a SharedDevice.
 */
public final class SharedDeviceFactory extends AbstractDeviceFactory {

    private static final Logger LOG = LoggerFactory.getLogger(SharedDeviceFactory.class);

    @Override
    public Device fromJson(JSONObject deviceJSON, String roomUuid, String roomName, String deviceType) {
        try {
            final Device2 adopteeDevice = DeviceFactory2.INSTANCE.createDevice(deviceJSON.toString(), roomUuid,
                    roomName, deviceType);
            if (adopteeDevice != null) {
                return new SharedDevice(adopteeDevice);
            }
        } catch (final Exception e) {
            // Any exception from the JSON conversion or from DeviceFactory2 is logged with the
            // type string and ends in the null return below, as does a null result.
            LOG.error("Error while deserializing " + deviceType, e);
        }
        return null;
    }
}
