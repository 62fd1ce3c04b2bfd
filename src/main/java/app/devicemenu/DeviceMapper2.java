/*
 * Turns a networking Device bean into the DeviceModel that the remote-control screens show.
 * convert first offers the device to each DeviceStateFactory from RemoteControlComponent and keeps
 * the first non-null result. Only when no factory returns a model does convertByType switch on the
 * device type, where a per-type builder creates the matching state object and copies that type's
 * own fields. Both paths end in applyCommonFields, which stamps name, room, ids, connection,
 * battery, vendor and the synced flag onto the model. Appliance types and unrecognised types yield
 * null, the latter with an error log, so callers must handle a null result.
 */
package app.devicemenu;

import android.text.TextUtils;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.beans.SharedDevice;
import de.meldalio.networking.json.WaterDetectorJson;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CurrentRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;
import de.meldalio.smarthome.android.data.remotecontrol.DoorDeviceState;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Rain24HoursSensor;
import de.meldalio.smarthome.android.data.remotecontrol.RainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlComponent;
import de.meldalio.smarthome.android.data.remotecontrol.Siren;
import de.meldalio.smarthome.android.data.remotecontrol.SmappeeDevice;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthome.android.data.remotecontrol.TamperKeypadDevice;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;

import shutter.ShutterControl;
import shutter.ShutterDevice;
import shutter.VenetianBlind;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.automation10.Device2;
import app.devices.wrapper.BelnovioWrapper;
import app.devices.wrapper.DeviceWrapper;
import de.meldalio.networking.enums.DeviceType;
import app.resources.StringResources;

class DeviceMapper2 {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceMapper2.class);
    /**
     * The factory set is fetched once, when the mapper is built, through a fresh component;
     * convert walks it in the set's own iteration order on every call.
     */
    private final Set<DeviceStateFactory> factories = RemoteControlComponent.createComponent().getDeviceStateFactories();
    /**
     * Used only to replace the "SYSTEM" room name with a localised name in applyCommonFields.
     */
    private final StringResources resources;

    DeviceMapper2(StringResources resources) {
        this.resources = resources;
    }

    /**
     * Only the temperature is copied; any other thermostat field keeps the value its constructor
     * gives it.
     */
    private static Thermostat createThermostat(Device device) {
        final Thermostat thermostat = new Thermostat();
        thermostat.setTemperature(device.getTemperature());

        return thermostat;
    }

    /**
     * Brightness arrives as a string and is parsed by setFromString, while colour temperature and
     * its minimum and maximum are copied as they come.
     */
    private static TunableWhiteBulbState createTunableWhiteBulb(Device device) {
        final TunableWhiteBulbState tunableWhiteBulbState = new TunableWhiteBulbState();
        tunableWhiteBulbState.setFromString(device.getBrightness());
        tunableWhiteBulbState.setColorTemperature(device.getColorTemperature());
        tunableWhiteBulbState.setColorTemperatureMax(device.getColorTemperatureMax());
        tunableWhiteBulbState.setColorTemperatureMin(device.getColorTemperatureMin());

        return tunableWhiteBulbState;
    }

    /**
     * Colour-capable variant: besides the tunable-white fields it copies hue, saturation and
     * colour mode, so the state can describe either a white or a coloured setting.
     */
    private static TunableWhiteBelnoVexState createTunableWhiteBelnoVex(Device device) {
        final TunableWhiteBelnoVexState tunableWhiteBelnoVexState = new TunableWhiteBelnoVexState();
        tunableWhiteBelnoVexState.setHue(device.getHue());
        tunableWhiteBelnoVexState.setSaturation(device.getSaturation());
        tunableWhiteBelnoVexState.setFromString(device.getBrightness());
        tunableWhiteBelnoVexState.setColorTemperature(device.getColorTemperature());
        tunableWhiteBelnoVexState.setColorMode(device.getColorMode());
        tunableWhiteBelnoVexState.setColorTemperatureMax(device.getColorTemperatureMax());
        tunableWhiteBelnoVexState.setColorTemperatureMin(device.getColorTemperatureMin());

        return tunableWhiteBelnoVexState;
    }

    /**
     * The reading is always copied, but the low and high thresholds and the list of values come
     * only from a non-null value range; without one they stay at the state's defaults.
     */
    private static WaterDetectorState createWaterDetector(Device device) {
        final WaterDetectorState waterDetectorState = new WaterDetectorState();
        waterDetectorState.setValue(device.getValue());

        final WaterDetectorJson.ValueRange valueRange = device.getValueRange();
        if (valueRange != null) {
            waterDetectorState.setThresholdLow(valueRange.getMinValue());
            waterDetectorState.setThresholdHigh(valueRange.getMaxValue());
            waterDetectorState.setValues(valueRange.getValues());
        }
        return waterDetectorState;
    }

    private static WindowContactState createWindowContact(Device device) {
        final WindowContactState windowContactState = new WindowContactState();
        // The device's generic state flag is read here as "window open".
        windowContactState.setOpen(device.isState());

        return windowContactState;
    }

    /**
     * Picks a builder by device type. A case that builds a model breaks out to applyCommonFields
     * at the end; the appliance cases and the default return null before it, so no common fields
     * are set and no model is produced for them.
     */
    private DeviceModel convertByType(Device device) {
        DeviceModel deviceModel;
        switch (device.getType()) {
            case LIGHT_SENSOR:
                deviceModel = createLightSensor(device);
                break;
            case THERMOSTAT:
                deviceModel = createThermostat(device);
                break;
            case PLUG:
                deviceModel = createPlug(device);
                break;
            case WINDOW_CONTACT:
                deviceModel = createWindowContact(device);
                break;
            case SMOKE_DETECTOR:
                deviceModel = createSmokeDetector(device);
                break;
            case MOTION_DETECTOR:
                deviceModel = createMotionDetector(device);
                break;
            case WATER_DETECTOR:
                deviceModel = createWaterDetector(device);
                break;
            case DIMMER:
                deviceModel = createDimmer(device);
                break;
            case SHUTTER_CONTROL:
                // Shutter control and venetian blind share one builder; each case hands in a fresh
                // instance of its own subclass, and only the level is copied.
                deviceModel = createShutter(new ShutterControl(), device);
                break;
            case VENETIAN_BLIND:
                deviceModel = createShutter(new VenetianBlind(), device);
                break;
            case CAMERA:
                deviceModel = createCamera(device);
                break;
            case SIRENE:
                deviceModel = createSirene(device);
                break;
            case AIR_HUMIDITY_SENSOR:
                deviceModel = createAirHumiditySensor(device);
                break;
            case BULB_DEVICE:
                deviceModel = createBulb(device);
                break;
            case TUNABLE_WHITE_BULB:
                deviceModel = createTunableWhiteBulb(device);
                break;
            case TUNABLE_WHITE_COLOR_BULB:
                deviceModel = createTunableWhiteBelnoVex(device);
                break;
            case THERMAL_CONTROL:
                deviceModel = createThermalControl(device);
                break;
            case NOISE_SENSOR:
                deviceModel = createNoiseSensor(device);
                break;
            case CO2_SENSOR:
                deviceModel = createCo2Sensor(device);
                break;
            case TEMPERATURE:
                deviceModel = createTemperatureSensor(device);
                break;
            case AIR_PRESSURE_SENSOR:
                deviceModel = createAirPressureSensor(device);
                break;
            case POWER_CONSUMPTION_SENSOR:
                deviceModel = createPowerConsumption(device);
                break;
            case RAIN_SENSOR:
            // All three rain types go to the same builder, which switches on the type again to
            // choose the concrete sensor class.
            case RAIN_SENSOR_24HOURS:
            case RAIN_SENSOR_CURRENT:
                deviceModel = createRainSensor(device);
                break;
            case CARBON_MONOXIDE:
                deviceModel = createCarbonMonoxide(device);
                break;
            case REMOTE:
            // Both remote and generic key devices become a VirtualButton built from the
            // switch-button trigger fields.
            case GENERIC_KEY_DEVICE:
                deviceModel = createRemote(device);
                break;
            case SMAPPEE_DEVICE:
                deviceModel = createSmappeeDevice(device);
                break;
            // These appliance types return null silently: unlike the default branch, nothing is
            // logged for them.
            case DISHWASHER:
            case TUMBLE_DRYER:
            case WASH_DRYER:
            case WASHING_MACHINE:
            case OVEN:
            case HOOD:
            case FRIDGE:
            case FREEZER:
            case FRIDGE_FREEZER:
            case HOB:
            case WINE_STORAGE:
                return null;
            case DOOR_BIRD_TRIGGER:
                deviceModel = createDoorBirdTrigger(device);
                break;
            case CAMERA_SENSOR:
                deviceModel = createCameraSensor(device);
                break;
            case JUNKERS_HOT_WATER_DEVICE:
                deviceModel = createJunkersHotWaterDevice(device);
                break;
            case JUNKERS_HOT_WATER_SENSOR:
                deviceModel = createJunkersHotWaterSensor(device);
                break;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                deviceModel = createJunkersHotCircuitDevice(device);
                break;
            case TAMPER_KEYPAD_DEVICE:
                // The keypad takes no type-specific fields; only the common fields below describe
                // it.
                deviceModel = createTamperKeypad();
                break;
            case DOOR_DEVICE:
                deviceModel = createDoorDevice(device);
                break;
            case LIGHT_SWITCH:
            case ROXXTER_BELNOVIO:
            case LUX_SENSOR:
                // The shared definitions read these (SharedDeviceFactory); one they could not read falls to default.
                if (device instanceof SharedDevice) {
                    Device2 shared = ((SharedDevice) device).getSharedDevice();
                    // Of the three types, ROXXTER_BELNOVIO gets its own wrapper class; light
                    // switches and lux sensors share the generic DeviceWrapper.
                    deviceModel = DeviceType.ROXXTER_BELNOVIO == device.getType() ? new BelnovioWrapper(shared) : new DeviceWrapper(shared);
                    break;
                }
            // Reached by any type not listed above and, because the break sits inside the if, by
            // the three shared types when the device is not a SharedDevice.
            default:
                logUnparsed(device);
                return null;
        }

        // Every model built by a case in the switch passes through here, so each one gets the same
        // identity, room and status fields.
        return applyCommonFields(deviceModel, device);
    }

    /**
     * Mutates the given model in place and returns that same instance; convert also calls it on
     * factory results and ignores the return value.
     */
    private DeviceModel applyCommonFields(DeviceModel deviceModel, Device device) {
        // A missing name becomes an empty string, so the model's name is never null: a device
        // named null is shown as "".
        deviceModel.setName(device.getDeviceName() != null ? device.getDeviceName() : "");
        deviceModel.setRoomId(device.getRoomUuid());
        deviceModel.setUuid(device.getUuid());
        deviceModel.setParentUuid(device.getParentUuid());
        deviceModel.setDeviceConnected(device.isStatus());
        deviceModel.setBatteryLow(device.isBatteryLow());
        deviceModel.setVendor(device.getVendor());
        // Parent UUID is assigned a second time with the same value, so the result matches the
        // earlier assignment.
        deviceModel.setParentUuid(device.getParentUuid());

        final String roomName = device.getRoomName();
        // The literal room name "SYSTEM" is swapped for the localised system name; any other
        // value, including null, is used unchanged, e.g. "Kitchen" stays "Kitchen".
        deviceModel.setRoomName("SYSTEM".equals(roomName) ? resources.getSystemName() : roomName);
        deviceModel.setSetupConfigUid(device.getSetupConfigUid());
        // Every model leaving the mapper is marked synced, whichever path built it.
        deviceModel.setSynced(true);
        return deviceModel;
    }

    /**
     * Shared by the unknown-type branch and by factory failures in convert, so the same device can
     * be logged more than once in one call.
     */
    private void logUnparsed(Device device) {
        LOG.error("Device {} not parsed for type: {}", device.getUuid(), device.getType());

    }

    /**
     * Copies both the temperature and the humidity reading.
     */
    private static de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor createAirHumiditySensor(Device device) {
        final de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor sensor = new de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor();
        sensor.setTemperature(device.getTemperature());
        sensor.setHumidity(device.getHumidity());
        return sensor;
    }

    private static de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor createAirPressureSensor(Device device) {
        final de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor sensor = new de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor();
        sensor.setValue(device.getValue());
        return sensor;
    }

    /**
     * Colour is taken as hue and saturation, and brightness is parsed from its string form.
     */
    private static BulbState createBulb(Device device) {
        final BulbState bulbState = new BulbState();
        bulbState.setHue(device.getHue());
        bulbState.setSaturation(device.getSaturation());
        bulbState.setFromString(device.getBrightness());
        return bulbState;
    }

    /**
     * Copies the camera's capabilities, stream addresses and credentials. Several getters feed two
     * setters each, as the inline comments explain, so changing one getter's mapping also changes
     * the paired field.
     */
    private static Camera createCamera(Device device) {
        final Camera camera = new Camera();
        camera.setStatus(device.isStatus());
        camera.setRecording(device.isCameraRecording());
        camera.setStreamingQuality(device.getStreamingQuality());
        camera.setStreamUrl(device.getStreamingUrl());
        camera.setFolderName(device.getFolderName());
        camera.setSnapshotUrl(device.getStreamingQuality()); // the recording and streaming jobs read the quality and the recordings folder
        camera.setLocalIp(device.getFolderName()); // under these names, as DashboardSync.updateCameras keeps them
        camera.setRecordingSupported(device.isRecordingSupported());
        camera.setLiveView(device.isSupportsStreaming());
        camera.setConnected(device.isSupportsStreaming()); // a recording starts only for a camera available by isConnected (CamerasStateStore), as DashboardSync.updateCameras sets it
        camera.setCameraOn(device.isCameraOn());
        camera.setCloudEnabled(device.isCameraOn()); // a proxied camera streams only while switched on (canStream), as DashboardSync.updateCameras and camera events keep it
        camera.setSupportsRtspStreaming(device.getSupportsRtspStreaming());
        camera.setNightVision(device.getSupportsRtspStreaming()); // the recording, streaming and cloud-login jobs pick an RTSP camera by isNightVision
        camera.setSmartCamera(device.isSmartCamera());
        camera.setProxied(device.isSmartCamera()); // the smart camera's recordings, thumbnails and streams go through the gateway
        camera.setSmartCameraLiveViewLink(device.getSmartCameraLiveViewLink());
        camera.setUsername(device.getSmartCameraLiveViewLink()); // the details page opens a smart camera's live view in its vendor's app by this link
        camera.setSmartCameraLiveStreamingDashUrl(device.getSmartCameraLiveStreamingDashUrl());
        camera.setSmartCameraLiveStreamingHlsUrl(device.getSmartCameraLiveStreamingHlsUrl());
        camera.setLogitechAccessoryId(device.getLogitechAccessoryId());
        camera.setLogitechApiKey(device.getLogitechApiKey());
        camera.setWebRtcAuthToken(device.getWebRtcAuthToken());

        return camera;
    }

    /**
     * Copies the last trigger's name, time and value together with the list of trigger types the
     * sensor offers.
     */
    private static DeviceModel createCameraSensor(Device device) {
        final CameraSensorState cameraSensorState = new CameraSensorState();
        cameraSensorState.setTriggerName(device.getCameraSensorTriggerName());
        cameraSensorState.setTriggerTime(device.getCameraSensorTriggerTime());
        cameraSensorState.setTriggerValue(device.getCameraSensorTriggerValue());
        cameraSensorState.setTriggerTypeList(device.getCameraSensorTriggerTypeList());

        return cameraSensorState;
    }

    private static CarbonMonoxideSensorState createCarbonMonoxide(Device device) {
        final CarbonMonoxideSensorState monoxideSensorState = new CarbonMonoxideSensorState();
        monoxideSensorState.setValue(device.getValue());
        return monoxideSensorState;

    }

    private static Co2SensorState createCo2Sensor(Device device) {
        final Co2SensorState co2SensorState = new Co2SensorState();
        co2SensorState.setValue(device.getValue());
        return co2SensorState;

    }

    /**
     * Takes an instance built by the caller so that one builder serves both shutter subclasses;
     * the same object is returned with its level set.
     */
    private static ShutterDevice createShutter(ShutterDevice shutter, Device device) {
        shutter.setLevel(device.getLevel());
        return shutter;
    }

    /**
     * A dimmer's whole type-specific state is its level.
     */
    private static DimmerState createDimmer(Device device) {
        final DimmerState dimmerState = new DimmerState();
        dimmerState.setLevel(device.getLevel());
        return dimmerState;
    }

    /**
     * Copies the name, value and time of the last trigger event.
     */
    private static DeviceModel createDoorBirdTrigger(Device device) {
        final DoorBirdTriggerState triggerState = new DoorBirdTriggerState();
        triggerState.setTriggerName(device.getDoorBirdTriggerName());
        triggerState.setTriggerValue(device.getDoorBirdTriggerValue());
        triggerState.setTriggerTime(device.getDoorBirdTriggerTime());
        return triggerState;
    }

    /**
     * Copies both the raw value and the open flag, the latter read from the generic state flag.
     */
    private DeviceModel createDoorDevice(Device device) {
        final DoorDeviceState deviceState = new DoorDeviceState();
        deviceState.setValue(device.getValue());
        deviceState.setOpen(device.isState());
        return deviceState;
    }

    /**
     * Only the load flag is copied for the hot water device.
     */
    private static DeviceModel createJunkersHotWaterDevice(Device device) {
        final JunkersHotWaterDevice waterDevice = new JunkersHotWaterDevice();
        waterDevice.setLoad(device.isLoad());
        return waterDevice;
    }

    /**
     * The hot circuit type is modelled by JunkersHotWaterState and copies only the temperature.
     */
    private static DeviceModel createJunkersHotCircuitDevice(Device device) {
        final JunkersHotWaterState waterState = new JunkersHotWaterState();
        waterState.setTemperature(device.getTemperature());
        return waterState;
    }

    private static DeviceModel createJunkersHotWaterSensor(Device device) {
        final JunkersHotWaterSensor waterSensor = new JunkersHotWaterSensor();
        waterSensor.setValue(device.getValue());
        return waterSensor;
    }

    /**
     * Built without reading the device; the common fields are the model's only data.
     */
    private static DeviceModel createTamperKeypad() {
        return new TamperKeypadDevice();
    }

    private static LightSensor createLightSensor(Device device) {
        final LightSensor lightSensor = new LightSensor();
        lightSensor.setValue(device.getValue());
        lightSensor.setSensitivity(device.getSensitivity());

        return lightSensor;
    }

    /**
     * The generic state flag means motion was detected; the part-of-camera flag marks a detector
     * belonging to a camera.
     */
    private static MotionDetector createMotionDetector(Device device) {
        final MotionDetector motionDetector = new MotionDetector();
        motionDetector.setPartOfCamera(device.isMotionPartOfCamera());
        motionDetector.setMotionDetected(device.isState());

        return motionDetector;
    }

    private static NoiseSensor createNoiseSensor(Device device) {
        final NoiseSensor noiseSensor = new NoiseSensor();
        noiseSensor.setValue(device.getValue());
        return noiseSensor;
    }

    /**
     * The generic state flag is read as on or off, alongside the current consumption and the
     * running total.
     */
    private static Plug createPlug(Device device) {
        final Plug plug = new Plug();
        plug.setOn(device.isState());
        plug.setConsumption(device.getConsumption());
        plug.setTotal(device.getTotal());

        return plug;
    }

    private static PowerConsumptionSensor createPowerConsumption(Device device) {

        final PowerConsumptionSensor powerConsumptionSensor = new PowerConsumptionSensor();
        powerConsumptionSensor.setValue(device.getValue());
        // The total comes from getTotalPowerConsumption, not the getTotal that the plug builder
        // reads.
        powerConsumptionSensor.setTotal(device.getTotalPowerConsumption());
        return powerConsumptionSensor;
    }

    /**
     * Picks the concrete sensor by type and then stores the reading through the shared base class.
     * For example, RAIN_SENSOR_24HOURS yields Rain24HoursSensor, RAIN_SENSOR_CURRENT yields
     * CurrentRainSensor, and RAIN_SENSOR or any other type falls to the plain RainSensor.
     */
    private static AbstractRainSensor createRainSensor(Device device) {
        final AbstractRainSensor rainSensor;
        switch (device.getType()) {
            case RAIN_SENSOR_24HOURS:
                rainSensor = new Rain24HoursSensor();
                break;
            case RAIN_SENSOR_CURRENT:
                rainSensor = new CurrentRainSensor();
                break;
            default:
                rainSensor = new RainSensor();
                break;
        }
        rainSensor.setDeviceValue(device.getValue());
        return rainSensor;
    }

    /**
     * Builds a virtual button from the device's order, layout and last switch-button trigger; the
     * trigger time also sets lastUpdated.
     */
    private static VirtualButton createRemote(Device device) {
        final VirtualButton button = new VirtualButton();
        // The order id is stored as text, so an order of 2 becomes "2".
        button.setOrderId(String.valueOf(device.getOrderId()));
        final String functionalName = device.getFunctionalName();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the device
        // name: a functional name of "" with device name "Hall remote" yields "Hall remote".
        button.setFunctionalName((TextUtils.isEmpty(functionalName)) ? device.getDeviceName() : functionalName);
        button.setLayout(device.getLayout());
        button.setTriggerName(device.getSwitchButtonTriggerName());
        button.setTriggerTime(device.getSwitchButtonTriggerTime());
        button.setLastUpdated(device.getSwitchButtonTriggerTime()); // the remote's tile tells when a button was last pressed
        button.setTriggerValue(device.getSwitchButtonTriggerValue());
        button.setTriggerTypes(device.getSwitchButtonTriggerTypes());
        button.setOrderId(String.valueOf(device.getOrderId()));
        return button;

    }

    private static Siren createSirene(Device device) {
        final Siren siren = new Siren();
        siren.setActive(device.isState());
        return siren;
    }

    /**
     * Copies the annual consumption and the format used to display it.
     */
    private static DeviceModel createSmappeeDevice(Device device) {
        final SmappeeDevice smappeeDevice = new SmappeeDevice();
        smappeeDevice.setAnnualConsumption(device.getAnualConsumption());
        smappeeDevice.setAnnualConsumptionFormat(device.getAnualConsumptionFormat());

        return smappeeDevice;
    }

    /**
     * The generic state flag is read as "smoke detected".
     */
    private static SmokeDetector createSmokeDetector(Device device) {
        final SmokeDetector smokeDetector = new SmokeDetector();
        smokeDetector.setSmokeDetected(device.isState());
        return smokeDetector;
    }

    /**
     * Only the temperature reading is copied, through setValue.
     */
    private static TemperatureSensor createTemperatureSensor(Device device) {
        final TemperatureSensor temperatureSensor = new TemperatureSensor();
        temperatureSensor.setValue(device.getValue());

        return temperatureSensor;
    }

    /**
     * Copies the heating-cost savings, their unit, the saving mode, the savings link and the
     * temperature.
     */
    private static ThermalControl createThermalControl(Device device) {
        final ThermalControl thermalControl = new ThermalControl();
        thermalControl.setHeatingCostSavings(device.getHeatingCostSavings());
        thermalControl.setSavingMode(device.getSavingMode());
        thermalControl.setSavingsUrl(device.getSavingsUrl());
        thermalControl.setTemperature(device.getTemperature());
        thermalControl.setHeatingCostSavingsUnit(device.getHeatingCostSavingsUnit());

        return thermalControl;
    }

    /**
     * Entry point. A factory that returns null declines the device and the next one is asked. The
     * first non-null model gets the common fields and is returned at once, so later factories and
     * the type switch are skipped. The result can be null when neither path produces a model.
     */
    public DeviceModel convert(Device device) {
        for (DeviceStateFactory factory : factories) {
            try {
                final DeviceModel test = factory.fromDevice(device);
                if (test != null) {
                    applyCommonFields(test, device);
                    return test;
                }
            } catch (Exception e) {
                logUnparsed(device);
            }
        }

        // Reached when every factory returned null or threw; the device type then decides the
        // model.
        return convertByType(device);
    }
}
