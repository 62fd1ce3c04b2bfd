/*
 * Produces a copy of a device model. Models that implement CloneableDevice copy themselves. Every
 * other model is matched on its getType() value, cast to the class that value maps to, and passed
 * to that class's copy constructor. How deep each copy goes therefore depends on that constructor.
 * A type value with no case raises MethodNotImplementedException.
 */
package app.device;

import com.bradero.client.exceptions.MethodNotImplementedException;

import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CurrentRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Rain24HoursSensor;
import de.meldalio.smarthome.android.data.remotecontrol.RainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;

import app.talvera.GustSensor;
import app.talvera.TalveRa;
import app.device.lifx.LifxCleanDevice;
import device.frost.FrostSensorDevice;

import shutter.ShutterControl;
import shutter.VenetianBlind;

/**
 * Holds no fields, so one instance can serve any number of callers.
 */
public class DeviceCopier {
    /**
     * Precondition: device is non-null. A null fails the instanceof test, and the following
     * getType() call then throws NullPointerException. Each case also relies on getType() agreeing
     * with the runtime class. If they disagree, the cast throws ClassCastException before any copy
     * is made.
     */
    public DeviceModel copy(DeviceModel device) {
        // The self-copy check runs first, so a CloneableDevice is copied by cloneDevice() even
        // when its type value also has a case below.
        if (device instanceof CloneableDevice) {
            // Raw cast: the bound T extends DeviceModel ensures the result fits the DeviceModel
            // return type.
            return ((CloneableDevice) device).cloneDevice();
        } else {
            // Maps each type value to one concrete class. For example, a PLUG device is cast to
            // Plug and returned as new Plug(device).
            switch (device.getType()) {
                case PLUG:
                    return new Plug((Plug) device);
                case THERMOSTAT:
                    return new Thermostat((Thermostat) device);
                // Both shutter types map to classes from the shutter package rather than the
                // remotecontrol package.
                case SHUTTER_CONTROL:
                    return new ShutterControl((ShutterControl) device);
                case VENETIAN_BLIND:
                    return new VenetianBlind((VenetianBlind) device);
                case DIMMER:
                    return new DimmerState((DimmerState) device);
                case CAMERA:
                    return new Camera((Camera) device);
                case BULB_DEVICE:
                    return new BulbState((BulbState) device);
                case SYLADEX_DEVICE:
                    return new Syladex((Syladex) device);
                // The two tunable-white values map to separate classes, so the colour variant is
                // never copied as a plain tunable-white bulb.
                case TUNABLE_WHITE_BULB:
                    return new TunableWhiteBulbState((TunableWhiteBulbState) device);
                case TUNABLE_WHITE_COLOR_BULB:
                    return new TunableWhiteBelnoVexState((TunableWhiteBelnoVexState) device);
                case JUNKERS_HOT_WATER_DEVICE:
                    return new JunkersHotWaterDevice((JunkersHotWaterDevice) device);
                case JUNKERS_HOT_CIRCUIT_DEVICE:
                    return new JunkersHotWaterState((JunkersHotWaterState) device);
                case CAMERA_SENSOR:
                    return new CameraSensorState((CameraSensorState) device);
                case SMOKE_DETECTOR:
                    return new SmokeDetector((SmokeDetector) device);
                case WATER_DETECTOR:
                    return new WaterDetectorState((WaterDetectorState) device);
                // FROST_SENSOR maps to FrostSensorDevice from the device.frost package.
                case FROST_SENSOR:
                    return new FrostSensorDevice((FrostSensorDevice) device);
                case WINDOW_CONTACT:
                    return new WindowContactState((WindowContactState) device);
                case MOTION_DETECTOR:
                    return new MotionDetector((MotionDetector) device);
                case DOOR_BIRD_TRIGGER:
                    return new DoorBirdTriggerState((DoorBirdTriggerState) device);
                case CARBON_MONOXIDE:
                    return new CarbonMonoxideSensorState((CarbonMonoxideSensorState) device);
                case TEMPERATURE:
                    return new TemperatureSensor((TemperatureSensor) device);
                case AIR_HUMIDITY_SENSOR:
                    return new AirHumiditySensor((AirHumiditySensor) device);
                case LIGHT_SENSOR:
                    return new LightSensor((LightSensor) device);
                case AIR_PRESSURE_SENSOR:
                    return new AirPressureSensor((AirPressureSensor) device);
                case JUNKERS_HOT_WATER_SENSOR:
                    return new JunkersHotWaterSensor((JunkersHotWaterSensor) device);
                // The type value and the class name differ here: WIND_SENSOR maps to TalveRa.
                case WIND_SENSOR:
                    return new TalveRa((TalveRa) device);
                case GUST_SENSOR:
                    return new GustSensor((GustSensor) device);
                case CO2_SENSOR:
                    return new Co2SensorState((Co2SensorState) device);
                case NOISE_SENSOR:
                    return new NoiseSensor((NoiseSensor) device);
                case RAIN_SENSOR:
                    return new RainSensor((RainSensor) device);
                case RAIN_SENSOR_CURRENT:
                    return new CurrentRainSensor((CurrentRainSensor) device);
                case RAIN_SENSOR_24HOURS:
                    return new Rain24HoursSensor((Rain24HoursSensor) device);
                case POWER_CONSUMPTION_SENSOR:
                    return new PowerConsumptionSensor((PowerConsumptionSensor) device);
                // REMOTE and GENERIC_KEY_DEVICE fall through to the same branch, so devices of
                // both types must be VirtualButton instances.
                case REMOTE:
                case GENERIC_KEY_DEVICE:
                    return new VirtualButton((VirtualButton) device);
                case SIRENE:
                    return new Siren((Siren) device);
                case LIFX_CLEAN:
                    return new LifxCleanDevice((LifxCleanDevice) device);
                // A new device type needs a case here unless its model implements CloneableDevice.
                // Without one, copying it throws, and the message names the type.
                default:
                    throw new MethodNotImplementedException("Device type not handled: " + device.getType());
            }
        }
    }
}
