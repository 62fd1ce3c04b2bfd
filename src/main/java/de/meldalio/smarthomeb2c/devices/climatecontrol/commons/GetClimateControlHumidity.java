/*
 * Finds the humidity sensor that belongs to a climate-control device: among the repository's
 * air-humidity devices, the first that is a ClimateControlHumiditySensor and shares the device's
 * parent uuid. Returns null when none matches.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.devicemenu.DeviceRepository;

import java.util.List;

public class GetClimateControlHumidity {

    public static ClimateControlHumiditySensor findHumiditySensor(ClimateControlDevice acDevice,
                                                            DeviceRepository repository) {
        ClimateControlHumiditySensor humiditySensor = null;
        List<DeviceModel> filteredDevices =
                repository.getDevicesByType(DeviceType.AIR_HUMIDITY_SENSOR);
        // Repository order decides which sensor is returned when several share the same parent.
        for (DeviceModel humiditySensorModel:filteredDevices){
            if (isHumidityForClimateControl(humiditySensorModel, acDevice)){
                humiditySensor = (ClimateControlHumiditySensor) humiditySensorModel;
                break;
            }
        }
        return humiditySensor;
    }

    private static boolean isHumidityForClimateControl(
            DeviceModel model, ClimateControlDevice acDevice){
        // Each model must have a non-null parent uuid, since equals is called on it before the
        // type check runs.
        return model.getParentUuid().equals(acDevice.getParentUuid()) &&
                model instanceof ClimateControlHumiditySensor;
    }

}
