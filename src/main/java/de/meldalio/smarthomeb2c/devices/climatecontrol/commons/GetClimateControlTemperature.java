/*
 * Finds the temperature sensor that belongs to a climate-control device: among the repository's
 * TEMPERATURE devices, the first that is a ClimateControlTemperatureSensor and shares the device's
 * parent uuid. Returns null when none matches.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlTemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.devicemenu.DeviceRepository;

import java.util.List;

public class GetClimateControlTemperature {

    public static ClimateControlTemperatureSensor findTemperatureSensor(ClimateControlDevice acDevice,
                                                            DeviceRepository repository) {
        ClimateControlTemperatureSensor temperatureSensor = null;
        List<DeviceModel> filteredDevices =
                repository.getDevicesByType(DeviceType.TEMPERATURE);
        // Repository order decides which sensor is returned when several share the same parent.
        for (DeviceModel temperatureModel:filteredDevices){
            if (isTemperatureForClimateControl(temperatureModel, acDevice)){
                temperatureSensor = (ClimateControlTemperatureSensor) temperatureModel;
                break;
            }
        }
        return temperatureSensor;
    }

    private static boolean isTemperatureForClimateControl(
            DeviceModel model, ClimateControlDevice acDevice){
        // Each model must have a non-null parent uuid, since equals is called on it before the
        // type check runs.
        return model.getParentUuid().equals(acDevice.getParentUuid()) &&
                model instanceof ClimateControlTemperatureSensor;
    }

}
