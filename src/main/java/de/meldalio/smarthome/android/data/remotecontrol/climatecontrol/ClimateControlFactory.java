/*
 * Converts climate-control devices from the networking layer into app device models. fromDevice
 * routes each device by type. A CLIMATE_CONTROL device becomes a full ClimateControlDevice model
 * through convertModel. A device whose UUID starts with the prefix constant becomes a temperature
 * or humidity sensor model. Every other device yields null. convertModel copies the bean's fields,
 * turns the timer end from seconds into a Date, parses zone capabilities from JSON with Gson, and
 * resets a target temperature that lies out of range.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

public class ClimateControlFactory implements DeviceStateFactory {

  /**
   * This prefix is compared against the start of the device UUID, and the comparison is
   * case-sensitive.
   */
  private static final String TADO_PREFIX = "tado_acControl";

  @Override
  public DeviceModel fromDevice(Device device) {
    // getType() must not be null, because equals is called on it. The climate-control check runs
    // first, so a device with a prefixed UUID and this type still gets the full model.
    if (device.getType().equals(DeviceType.CLIMATE_CONTROL)) {
      // The cast assumes that every CLIMATE_CONTROL device is the networking ClimateControlDevice
      // bean. Any other class would throw ClassCastException.
      return convertModel((de.meldalio.networking.beans.ClimateControlDevice) device);
    } else if (isTadoDevice(device)) {
      // Only temperature and humidity types are mapped. A prefixed device of any other type falls
      // through to null.
      if (device.getType() == DeviceType.TEMPERATURE) {
        TemperatureSensor temperatureSensor = new ClimateControlTemperatureSensor();
        temperatureSensor.setValue(device.getValue());
        return temperatureSensor;
      } else if (device.getType() == DeviceType.AIR_HUMIDITY_SENSOR) {
        AirHumiditySensor humiditySensor = new ClimateControlHumiditySensor();
        humiditySensor.setHumidity(device.getHumidity());
        return humiditySensor;
      }
    }

    // Callers get null for unsupported devices and must check for it.
    return null;
  }

  /**
   * Builds this package's own ClimateControlDevice model from the networking bean that has the
   * same simple name.
   */
  private ClimateControlDevice convertModel(de.meldalio.networking.beans.ClimateControlDevice device) {

    final ClimateControlDevice model = new ClimateControlDevice();
    model.setAcState(device.getAcState());
    // Nullable fields are copied only when they are set, so the model keeps its own values for any
    // that are missing.
    if (device.getFanSpeed() != null) {
      model.setFanSpeed(device.getFanSpeed());
    }
    if (device.getOperationMode() != null) {
      model.setOperationMode(device.getOperationMode());
    }
    if (device.getTemperatureUnit() != null) {
      model.setTemperatureUnit(device.getTemperatureUnit());
    }
    model.setTargetTemperature(device.getTargetTemperature());
    if (device.getTerminationCondition() != null) {
      model.setTerminationCondition(device.getTerminationCondition());
    }
    model.setTerminationTimer(device.getTerminationTimer());
    // Only an all-digit string is parsed. It is read as seconds and scaled to milliseconds, so
    // "90" gives a Date 90000 ms after the epoch. A signed or decimal value leaves the end time
    // unset. A digit string too large for a long makes Long.valueOf throw NumberFormatException.
    if (device.getTimerEnd() != null && device.getTimerEnd().matches("^\\d+$")) {
      long timeStamp = Long.valueOf(device.getTimerEnd()) * 1000L;
      model.setEndTime(new Date(timeStamp));
    }
    String zoneCapString = device.getZoneCapabilities();
    // Zone capabilities arrive as a JSON object keyed by string. The range check below runs only
    // inside this branch, so without capabilities the target temperature is kept as sent.
    if (zoneCapString != null && !zoneCapString.isEmpty()) {
      final Gson gson = new Gson();
      // The parameterized type token tells Gson to build ZoneCapability values instead of generic
      // maps.
      final Type type =
          TypeToken.getParameterized(
              Map.class, String.class, ClimateControlDevice.ZoneCapability.class)
              .getType();
      Map<String, ClimateControlDevice.ZoneCapability> mapCap =
          gson.fromJson(device.getZoneCapabilities(), type);
      // A null parse result leaves the model's capabilities untouched.
      if (mapCap != null) {
        model.setZoneCapabilities(mapCap);
      }

      // Worked case: with a min of 16 and a max of 30, a target of 32 or 10 is replaced by 20.0. A
      // target of 16 or 30 is kept, because both bounds are inclusive.
      if (model.getOperationMode()
          != de.meldalio.networking.beans.ClimateControlDevice.OperationMode.UNDEFINED) {
        ClimateControlDevice.Temperatures targetTemperatureSettings =
            model.getTargetTemperatureSettings(model.getOperationMode());
        if (targetTemperatureSettings != null && targetTemperatureSettings.getCelsius() != null) {
          double targetTemperature = model.getTargetTemperature();
          // fall back to a default when the target lies outside the mode's allowed range
          if (targetTemperature < targetTemperatureSettings.getCelsius().getMin()
              || targetTemperature > targetTemperatureSettings.getCelsius().getMax()) {
            model.setTargetTemperature(20.0F);
          }
        }
      }
    }
    return model;
  }

  private boolean isTadoDevice(Device device) {

    String deviceId = device.getUuid();
    return deviceId != null && deviceId.startsWith(TADO_PREFIX);
  }
}
