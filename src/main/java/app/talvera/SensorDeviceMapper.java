/*
 * Turns a networking Device into a sensor model: WIND_SENSOR becomes a TalveRa and GUST_SENSOR
 * becomes a GustSensor, each with the device's wind direction and level copied in.
 */
package app.talvera;

import de.meldalio.networking.beans.Device;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public class SensorDeviceMapper implements DeviceStateFactory {
    private AbstractTalveRa createSensor(Device device) {
        switch (device.getType()) {
            case WIND_SENSOR:
                return copyDeviceState(device, new TalveRa());
            case GUST_SENSOR:
                return copyDeviceState(device, new GustSensor());
        }
        // Any other device type yields null, which fromDevice returns as it is.
        return null;
    }

    private AbstractTalveRa copyDeviceState(Device device, AbstractTalveRa talveRa) {
        talveRa.setWindDirection(device.getWindDirection());
        talveRa.setWindLevel(device.getWindLevel());
        return talveRa;
    }


    @Override
    public DeviceModel fromDevice(Device device) {
        return createSensor(device);
    }
}
