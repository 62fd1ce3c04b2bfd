/*
 * Applies incoming device events to the in-memory device registry. Most methods look a device up
 * by id, cast it to the state class the event targets, set the new values and store it again with
 * addDevice. A missing id ends the call silently, while an id that names a device of another class
 * makes the cast throw ClassCastException. updateMultilevelDevice and updateStateDevice choose the
 * setter from the device's type, and they hand dimmer and tunable-white levels on to
 * updateDimmerDevice and updateTunableWhiteColorBrightness. Room temperature is the only event
 * that also touches the second registry.
 */
package de.meldalio.smarthomeb2c.commons.service;

import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CurrentRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry2;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Rain24HoursSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.ValueContainer;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.exception.NotImplementedException;

import device.frost.FrostSensorDevice;
import shutter.ShutterDevice;
import app.talvera.AbstractTalveRa;

/**
 * Holds no state beyond its three collaborators, and its methods are package-private, so only
 * callers in this package can feed events into it.
 */
public class DeviceEventCacheUpdater {

    /**
     * Main registry, read and rewritten by every device updater here; updateRoomTemperature reads
     * a scene from it instead of a device.
     */
    private final DeviceRegistry cache;
    /**
     * Second registry, used only by updateRoomTemperature, which looks the room id up here as a
     * device.
     */
    private final DeviceRegistry2 remoteControlCache;
    /**
     * Used only for the volume emptiness check in updateSyladexDevice.
     */
    private final Utils utils;

    /**
     * Stores the collaborators as given with no checks, so a null registry shows up only as a
     * NullPointerException when an update method first uses it.
     */
    public DeviceEventCacheUpdater(DeviceRegistry cache, DeviceRegistry2 remoteControlCache, Utils utils) {
        this.cache = cache;
        this.remoteControlCache = remoteControlCache;
        this.utils = utils;
    }

    /**
     * Here value is the device id and isUpdate is the new cloud flag; the device is marked synced
     * and re-added so the registry holds the changed entry.
     */
    void updateCameraOn(String value, boolean isUpdate) {
        Camera camera = (Camera) cache.getDevice(value);
        if (camera != null) {
            camera.setCloudEnabled(isUpdate);
            camera.setSynced(true);

            cache.addDevice(camera);
        }
    }

    /**
     * Same lookup as updateCameraOn, but isUpdate sets the recording flag instead.
     */
    void updateCameraRecording(String value, boolean isUpdate) {

        Camera camera = (Camera) cache.getDevice(value);
        if (camera != null) {
            camera.setRecording(isUpdate);
            camera.setSynced(true);

            cache.addDevice(camera);
        }
    }

    /**
     * Stores the raw reading string without marking the device synced, unlike the camera and
     * dimmer updates.
     */
    void updateCoDevice(String value, String deviceId) {
        CarbonMonoxideSensorState coDevice = (CarbonMonoxideSensorState) cache.getDevice(deviceId);

        if (coDevice == null) return;

        coDevice.setValue(value);
        cache.addDevice(coDevice);
    }

    /**
     * value is the device id; online becomes the connection flag for any device type, so no cast
     * is needed.
     */
    void updateDeviceStatus(String value, boolean online) {
        DeviceModel deviceModel = cache.getDevice(value);

        if (deviceModel == null) return;

        deviceModel.setDeviceConnected(online);
        deviceModel.setSynced(true);
        cache.addDevice(deviceModel);
    }

    /**
     * A null level leaves the device untouched and unsaved; updateMultilevelDevice also routes
     * DIMMER events here.
     */
    void updateDimmerDevice(String level, String deviceId) {
        DimmerState dimmerDevice = (DimmerState) cache.getDevice(deviceId);

        if (dimmerDevice == null || level == null) return;

        dimmerDevice.setLevel(level);
        dimmerDevice.setSynced(true);

        cache.addDevice(dimmerDevice);
    }

    /**
     * Trigger time is set to 0 rather than taken from the event, and the device is not marked
     * synced.
     */
    void updateDoorBirdTriggerSensor(String deviceId, String triggerName, String triggerValue) {
        DoorBirdTriggerState donaDoorBirdTriggerSensor = (DoorBirdTriggerState) cache.getDevice(deviceId);

        if (donaDoorBirdTriggerSensor == null) return;

        donaDoorBirdTriggerSensor.setTriggerName(triggerName);
        donaDoorBirdTriggerSensor.setTriggerValue(triggerValue);
        donaDoorBirdTriggerSensor.setTriggerTime(0l);

        cache.addDevice(donaDoorBirdTriggerSensor);
    }

    /**
     * The level string goes through setFromString, so how it is parsed is decided by BulbState.
     */
    void updateHueDevice(String hue, String saturation, String level, String deviceId) {
        BulbState bulbState = (BulbState) cache.getDevice(deviceId);

        if (bulbState == null) return;

        bulbState.setHue(hue);
        bulbState.setSaturation(saturation);
        bulbState.setFromString(level);
        bulbState.setSynced(true);

        cache.addDevice(bulbState);
    }

    /**
     * The device must be a JunkersHotWaterState; JUNKERS_HOT_CIRCUIT_DEVICE multilevel events
     * reach the same setter.
     */
    void updateJunkersCircuitThermostat(String deviceId, String temperature) {
        JunkersHotWaterState waterState = (JunkersHotWaterState) cache.getDevice(deviceId);

        if (waterState == null) return;

        waterState.setTemperature(temperature);
        waterState.setSynced(true);

        cache.addDevice(waterState);
    }

    /**
     * value is the light reading and value2 the integer sensitivity; the synced flag is not
     * changed.
     */
    void updateLightSensor(String value, int value2, String deviceId) {
        LightSensor lightSensor = (LightSensor) cache.getDevice(deviceId);
        if (lightSensor == null) return;

        lightSensor.setValue(value);
        lightSensor.setSensitivity(value2);

        cache.addDevice(lightSensor);
    }

    void updateMultilevelDevice(String value, String deviceId) {
        DeviceModel deviceModel = cache.getDevice(deviceId);

        if (deviceModel == null) return;

        // This is set before the switch, so the fetched object is already marked synced even when
        // the default branch throws and addDevice is skipped.
        deviceModel.setSynced(true);

        switch (deviceModel.getType()) {
            case SHUTTER_CONTROL:
            case VENETIAN_BLIND: {
                ((ShutterDevice) deviceModel).setLevel(value);
                break;
            }
            // The delegate re-reads the device, sets it and adds it, and the addDevice below then
            // runs again; with a null value the delegate returns early, but the device is still
            // re-added here as synced.
            case DIMMER: {
                updateDimmerDevice(value, deviceId);
                break;
            }
            case TEMPERATURE: {
                ((TemperatureSensor) deviceModel).setValue(value);
                break;
            }
            case RAIN_SENSOR: {
                ((AbstractRainSensor) deviceModel).setDeviceValue(value);
                break;
            }
            case RAIN_SENSOR_CURRENT: {
                ((CurrentRainSensor) deviceModel).setDeviceValue(value);
                break;
            }
            case RAIN_SENSOR_24HOURS: {
                ((Rain24HoursSensor) deviceModel).setDeviceValue(value);
                break;
            }
            case CO2_SENSOR: {
                ((Co2SensorState) deviceModel).setValue(value);
                break;
            }
            case AIR_PRESSURE_SENSOR: {
                ((AirPressureSensor) deviceModel).setValue(value);
                break;
            }
            case AIR_HUMIDITY_SENSOR: {
                ((AirHumiditySensor) deviceModel).setHumidity(value);
                break;
            }
            case NOISE_SENSOR: {
                ((NoiseSensor) deviceModel).setValue(value);
                break;
            }
            // Delegated like DIMMER; the device must be a TunableWhiteBulbState or a
            // TunableWhiteBelnoVexState, or the delegate's cast fails.
            case TUNABLE_WHITE_BULB: {
                updateTunableWhiteColorBrightness(value, deviceId);
                break;
            }
            case WATER_DETECTOR: {
                ((WaterDetectorState) deviceModel).setValue(value);
                break;
            }
            case JUNKERS_HOT_WATER_SENSOR: {
                ((JunkersHotWaterSensor) deviceModel).setValue(value);
                break;
            }
            case JUNKERS_HOT_CIRCUIT_DEVICE: {
                ((JunkersHotWaterState) deviceModel).setTemperature(value);
                break;
            }
            // Types without a case still work if they implement ValueContainer; any other type
            // throws and skips the addDevice below.
            default: {
                if (deviceModel instanceof ValueContainer) {
                    ((ValueContainer) deviceModel).setValue(value);
                } else {
                    throw new NotImplementedException("Multilevel Not handled for device type: " + deviceModel.getType());
                }
            }
        }
        cache.addDevice(deviceModel);
    }

    /**
     * value is the current consumption and value2 the running total.
     */
    void updatePowerPlug(String value, String value2, String deviceId) {
        Plug plug = (Plug) cache.getDevice(deviceId);

        if (plug == null) return;

        plug.setConsumption(value);
        plug.setTotal(value2);
        plug.setSynced(true);

        cache.addDevice(plug);
    }

    /**
     * Same pairing as updatePowerPlug but for a standalone sensor, which is not marked synced.
     */
    void updatePowerSensor(String value, String value2, String deviceId) {
        PowerConsumptionSensor powerConsumptionSensor = (PowerConsumptionSensor) cache.getDevice(deviceId);

        if (powerConsumptionSensor == null) return;

        powerConsumptionSensor.setValue(value);
        powerConsumptionSensor.setTotal(value2);

        cache.addDevice(powerConsumptionSensor);
    }

    /**
     * Each registry is updated on its own, so a room present in only one of them is still changed
     * there; neither object is passed back through addDevice.
     */
    void updateRoomTemperature(String roomId, String temperature) {
        RoomModel room = cache.getScene(roomId);
        if (room != null) {
            room.setTemperature(temperature);
        }
        Room2 roomModel = remoteControlCache.getDevice(roomId);
        if (roomModel != null) {
            roomModel.setTemperature(temperature);
        }
    }

    /**
     * Each null argument leaves its field unchanged; the rest are applied before the device is
     * marked synced and saved.
     */
    void updateSyladexDevice(String playing, String volume, String artist, String title, String deviceId, String stationId) {
        Syladex syladex = (Syladex) cache.getDevice(deviceId);

        if (syladex == null) return;

        if (playing != null) {
            // Only the exact string "1" means playing; "0", "true" or any other non-null text sets
            // it to false.
            syladex.setPlaying(playing.equals("1"));
        }
        if (!utils.getStringUtils().isEmpty(volume)) {
            // volume may arrive as a decimal string; unparsable values fall back to 0
            try {
                // Rounds to the nearest whole number, so "42.6" and "42.5" both become 43, while a
                // non-numeric string such as "loud" takes the fallback.
                syladex.setVolume((int) Math.round(Double.parseDouble(volume)));
            } catch (NullPointerException | NumberFormatException e) {
                syladex.setVolume(0);
            }
        }
        if (artist != null) {
            syladex.setCurrentArtist(artist);
        }
        if (title != null) {
            syladex.setCurrentTitle(title);
        }
        if(stationId != null) {
            syladex.setTuneInStationId(stationId);
        }
        syladex.setSynced(true);

        cache.addDevice(syladex);
    }

    /**
     * Applies a boolean event by device type; of these types only PLUG, JUNKERS_HOT_WATER_DEVICE
     * and SIRENE are also marked synced.
     */
    void updateStateDevice(boolean value, String deviceId) {
        DeviceModel deviceModel = cache.getDevice(deviceId);

        if (deviceModel == null) return;

        switch (deviceModel.getType()) {
            case MOTION_DETECTOR: {
                ((MotionDetector) deviceModel).setMotionDetected(value);
                break;
            }
            case PLUG: {
                Plug plug = (Plug) deviceModel;
                plug.setOn(value);
                plug.setSynced(true);
                break;
            }
            case SMOKE_DETECTOR: {
                ((SmokeDetector) deviceModel).setSmokeDetected(value);
                break;
            }
            case WINDOW_CONTACT: {
                ((WindowContactState) deviceModel).setOpen(value);
                break;
            }
            case JUNKERS_HOT_WATER_DEVICE: {
                JunkersHotWaterDevice hotWaterDevice = (JunkersHotWaterDevice) deviceModel;
                hotWaterDevice.setLoad(value);
                hotWaterDevice.setSynced(true);
                break;
            }
            case SIRENE: {
                Siren siren = (Siren) deviceModel;
                siren.setActive(value);
                siren.setSynced(true);
                break;
            }
            case FROST_SENSOR: {
                ((FrostSensorDevice) deviceModel).setFrostDetected(value);
                break;
            }
            // Unlisted types throw before addDevice, so the cache entry is not saved again.
            default: {
                throw new NotImplementedException("Binary state Not handled for device type: " + deviceModel.getType());
            }
        }

        cache.addDevice(deviceModel);
    }

    /**
     * The device must be a Thermostat; the temperature string is stored as given.
     */
    void updateThermostat(String deviceId, String temperature) {
        Thermostat thermostat = (Thermostat) cache.getDevice(deviceId);

        if (thermostat == null) return;

        thermostat.setTemperature(temperature);
        thermostat.setSynced(true);

        cache.addDevice(thermostat);
    }

    /**
     * Same steps as updateHueDevice but on TunableWhiteBelnoVexState, whose level is also set
     * through setFromString.
     */
    void updateTunableWhiteColor(String hue, String saturation, String level, String deviceId) {
        TunableWhiteBelnoVexState bulbState = (TunableWhiteBelnoVexState) cache.getDevice(deviceId);

        if (bulbState == null) return;

        bulbState.setHue(hue);
        bulbState.setSaturation(saturation);
        bulbState.setFromString(level);
        bulbState.setSynced(true);

        cache.addDevice(bulbState);
    }

    /**
     * Any device that is not a TunableWhiteBulbState is cast to TunableWhiteBelnoVexState, so any
     * other type throws ClassCastException.
     */
    void updateTunableWhiteColorBrightness(String level, String deviceId) {
        DeviceModel deviceModel = cache.getDevice(deviceId);

        if (deviceModel == null || level == null) return;

        if (deviceModel instanceof TunableWhiteBulbState) {
            ((TunableWhiteBulbState) deviceModel).setFromString(level);
        } else {
            ((TunableWhiteBelnoVexState) deviceModel).setFromString(level);
        }
        deviceModel.setSynced(true);

        cache.addDevice(deviceModel);
    }

    /**
     * Only TunableWhiteBelnoVexState gets the colour mode; a device of another type is still
     * marked synced and re-added without any other change.
     */
    void updateTunableWhiteColorMode(String mode, String deviceId) {
        DeviceModel deviceModel = cache.getDevice(deviceId);

        if (deviceModel == null || mode == null) return;
        if (deviceModel instanceof TunableWhiteBelnoVexState) {
            ((TunableWhiteBelnoVexState) deviceModel).setColorMode(mode);
        }
        deviceModel.setSynced(true);

        cache.addDevice(deviceModel);
    }

    /**
     * Same two-class dispatch as updateTunableWhiteColorBrightness, but it sets the colour
     * temperature.
     */
    void updateTunableWhiteTemperature(String temperature, String deviceId) {
        DeviceModel deviceModel = cache.getDevice(deviceId);

        if (deviceModel == null || temperature == null) return;
        if (deviceModel instanceof TunableWhiteBulbState) {
            ((TunableWhiteBulbState) deviceModel).setColorTemperature(temperature);
        } else {
            ((TunableWhiteBelnoVexState) deviceModel).setColorTemperature(temperature);
        }
        deviceModel.setSynced(true);

        cache.addDevice(deviceModel);
    }

    /**
     * value becomes the wind level and value2 the wind direction; the synced flag is left as it
     * is.
     */
    void updateTalveRa(String value, String value2, String deviceId) {
        AbstractTalveRa sensor = (AbstractTalveRa) cache.getDevice(deviceId);
        if (sensor == null) return;

        sensor.setWindLevel(value);
        sensor.setWindDirection(value2);

        cache.addDevice(sensor);
    }
}
