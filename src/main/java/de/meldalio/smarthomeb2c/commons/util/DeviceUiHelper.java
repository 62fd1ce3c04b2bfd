/*
 * Turns device types and readings into the icons, string resources, labels and bitmaps that the
 * remote-control screens show, and builds toggle commands for devices. createAction is the main
 * path. It first asks each injected mapper for a command, then falls back to a type switch that
 * copies the device through the cache manager and flips its state. Light toggles read the last
 * values the user chose from the shared recent-values store; each reader sets the store's key just
 * before it reads. Several methods log parse failures through the Sentry helper and return a
 * default instead of throwing. The type-list methods build a new mutable list on each call.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.heating.ConfigStore;
import app.heating.HeatingProfileManager;
import app.remote.scene.DeviceMapper2;
import app.device.model.AlarmDevice;
import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.StringIds;
import resources.BuildInfo;
import resources.IconResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Base64;

import androidx.core.graphics.ColorUtils;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.Device2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.ValueContainer;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DeviceUiHelper {
    /**
     * Receives the exceptions that helper methods catch and replace with default results.
     */
    private final SentryHelper sentryHelper;
    private final ConfigStore settingsStore;
    /**
     * Resolves the string resources for wind directions and sensor names.
     */
    private final Context context;
    /**
     * Only its cache manager is used here, to make the copies that createAction edits.
     */
    private final Utils remoteControlFactory;
    /**
     * Supplies the default temperatures under the keys "OFF" and "ON" used by the thermostat and
     * hot-circuit toggles.
     */
    private final HeatingProfileManager temperatureConverter;
    /**
     * Recent-values store that this class keys through setKey before each getRecentValues call.
     */
    private final RecentValuesStore detailStore;
    /**
     * Mappers asked in turn by findHandledDevice; the first non-null model wins, so with several
     * matches the result depends on the set's iteration order.
     */
    private final Set<DeviceMapper2> actionHandlers;

    /**
     * Resolves icon resources from type text for findIconResource.
     */
    private final IconRepository iconRepository;

    public DeviceUiHelper(SentryHelper sentryHelper, ConfigStore settingsStore, Context context, Utils remoteControlFactory, HeatingProfileManager temperatureConverter, RecentValuesStore detailStore, Set<DeviceMapper2> actionHandlers, IconRepository iconRepository) {
        this.sentryHelper = sentryHelper;
        this.settingsStore = settingsStore;
        this.context = context;
        this.remoteControlFactory = remoteControlFactory;
        this.temperatureConverter = temperatureConverter;
        this.detailStore = detailStore;
        this.actionHandlers = actionHandlers;
        this.iconRepository = iconRepository;
    }

    /**
     * Returns the first non-null mapper result, or null when the set is empty or no mapper handles
     * the device; createAction then uses its own type switch.
     */
    private DeviceModel findHandledDevice(DeviceModel device) {
        Iterator<DeviceMapper2> it = actionHandlers.iterator();
        while (it.hasNext()) {
            DeviceModel action = it.next().map(device);
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    /**
     * Brightness to send when toggling a dimmer. Any level above 0 means on, so "0" turns it off.
     * Otherwise the first non-negative entry stored under the device type is restored; a missing
     * or empty list, a list of only negative entries, or a read failure gives "100".
     */
    private String getReverseBulbBrightness(int value, String deviceType) {
        if (value > 0) {
            return "0";
        }
        // The key must be set first, because getRecentValues takes no argument and reads whatever
        // key is current.
        detailStore.setKey(deviceType);
        JSONArray jsonArray = detailStore.getRecentValues();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return "100";
        }
        try {
            int length = jsonArray.length();
            // Example: a stored list [-1, 40, 70] skips -1 and returns "40".
            for (int i = 0; i < length; i = i + 1) {
                // getInt throws JSONException for an entry that is not a number, which ends the
                // search in the catch below.
                int optInt = jsonArray.getInt(i);
                if (optInt >= 0) {
                    return String.valueOf(optInt);
                }
            }
            return "100";
        } catch (JSONException | NullPointerException e) {
            this.sentryHelper.captureExceptionWithMessage(e, "cannot determine reverse bulb brightness");
            return "100";
        }
    }

    /**
     * Reads the last colour chosen for a colour bulb from the entry stored under id plus
     * "BelnoVexDetailDialog". The first entry must be "colour:brightness", with the colour as an
     * Android colour int. Hue comes out in degrees, saturation is scaled from 0..1 to 0..100, and
     * the brightness part replaces the default 100 as it is.
     */
    private float[] getBelnoVexHsv(String id) {
        // Hue -1 marks that no usable value was stored; createAction compares hue against -1
        // before applying anything.
        float[] hsv = new float[]{-1.0f, -1.0f, 100.0f};
        this.detailStore.setKey(id + "BelnoVexDetailDialog");
        JSONArray jsonArray = this.detailStore.getRecentValues();
        // isNull(0) is also true for an empty array, so an empty list keeps the defaults.
        if (!(jsonArray == null || jsonArray.isNull(0))) {
            try {
                String[] values = jsonArray.getString(0).split(":");
                // An entry without a colon splits into one part and keeps the defaults.
                if (values.length > 1) {
                    Color.colorToHSV(Integer.parseInt(values[0]), hsv);
                    hsv[1] = hsv[1] * 100.0f;
                    hsv[2] = (float) Integer.parseInt(values[1]);
                }
            } catch (Exception e) {
                this.sentryHelper.captureExceptionWithMessage(e, "Failed to parse json color bulb details");
            }
        }
        return hsv;
    }

    /**
     * Returns {colour temperature, brightness} for toggling a tunable white bulb. A bulb that is
     * on gets {50, 0}, which turns it off. An off bulb gets its stored values, or {50, 100} when
     * nothing usable is stored.
     */
    private int[] getTunableWhiteValues(int value, String deviceType) {
        int[] values = new int[]{50, 100};
        if (value > 0) {
            return new int[]{50, 0};
        }
        this.detailStore.setKey(deviceType + "TunableWhiteDetailDialog");
        JSONArray jsonArray = this.detailStore.getRecentValues();
        if (!(jsonArray == null || jsonArray.isNull(0))) {
            try {
                String[] split = jsonArray.getString(0).split(":");
                // The entry needs at least three colon-separated parts and the first is ignored,
                // e.g. "x:30:75" gives temperature 30 and brightness 75.
                if (split.length > 2) {
                    values[0] = Integer.parseInt(split[1]);
                    values[1] = Integer.parseInt(split[2]);
                }
            } catch (Exception e) {
                this.sentryHelper.captureExceptionWithMessage(e, "cannot reverse tunable white value");
            }
        }
        return values;
    }

    /**
     * The five light types plus CAMERA and SYLADEX_DEVICE; this is getSirenCapableTypes without
     * SIRENE.
     */
    public List<DeviceType> getDimmerTypes() {
        List<DeviceType> jurisdiction = new ArrayList<>();
        jurisdiction.add(DeviceType.DIMMER);
        jurisdiction.add(DeviceType.BULB_DEVICE);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_BULB);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_COLOR_BULB);
        jurisdiction.add(DeviceType.LIGHT_SWITCH);
        jurisdiction.add(DeviceType.CAMERA);
        jurisdiction.add(DeviceType.SYLADEX_DEVICE);
        return jurisdiction;
    }

    /**
     * A null state and any value without its own case fall back to the dry icon.
     */
    public int getHumidityIcon(WaterDetectorState.WaterDetectorValue state) {
        if (state == null) {
            return IconResources.icWaterDetectorDry;
        }
        switch (state) {

            case HUMID:
                return IconResources.icWaterDetectorHumid;
            case DRY:
                return IconResources.icWaterDetectorDry;
            case WET:
                return IconResources.icWaterDetectorWet;
            case FROST:
                return IconResources.icWaterDetectorFrost;
            default:
                return IconResources.icWaterDetectorDry;
        }
    }

    /**
     * Same mapping as getHumidityIcon, to string resources, with the same dry fallback.
     */
    public int getHumidityLabel(WaterDetectorState.WaterDetectorValue state) {
        if (state == null) {
            return BuildInfo.waterDetectorDry;
        }
        switch (state) {

            case HUMID:
                return BuildInfo.waterDetectorHumid;
            case DRY:
                return BuildInfo.waterDetectorDry;
            case WET:
                return BuildInfo.waterDetectorWet;
            case FROST:
                return BuildInfo.waterDetectorFrost;
            default:
                return BuildInfo.waterDetectorDry;
        }
    }

    /**
     * The text is parsed as degrees and rounded to whole degrees, e.g. "44.6" becomes 45
     * (north-east) and "359.6" becomes 360 (north). Exactly 0 or 360, 90, 180 and 270 give the
     * four main directions; the open ranges between them give the diagonals.
     */
    public String getWindDirectionLabel(String windDirectionAngle) {
        int angle = -1;
        try {
            angle = Math.round(Float.parseFloat(windDirectionAngle));
        } catch (Exception e) {
            this.sentryHelper.captureExceptionWithMessage(e, "Failed to parse angle of Wind Direction");
        }
        if (angle == 0 || angle == 360) {
            return this.context.getString(BuildInfo.windDirectionNorth);
        }
        if (angle > 0 && angle < 90) {
            return this.context.getString(BuildInfo.windDirectionNorthEast);
        }
        if (angle == 90) {
            return this.context.getString(BuildInfo.windDirectionEast);
        }
        if (angle > 90 && angle < 180) {
            return this.context.getString(BuildInfo.windDirectionSouthEast);
        }
        if (angle == 180) {
            return this.context.getString(BuildInfo.windDirectionSouth);
        }
        if (angle > 180 && angle < 270) {
            return this.context.getString(BuildInfo.windDirectionSouthWest);
        }
        if (angle == 270) {
            return this.context.getString(BuildInfo.windDirectionWest);
        }
        // Reached for negative angles and angles above 360; only 271 to 359 gets past here to
        // north-west.
        if (angle <= 270 || angle >= 360) {
            return "";
        }
        return this.context.getString(BuildInfo.windDirectionNorthWest);
    }

    public int getOnOffIcon(boolean on) {
        if (on) {
            return IconResources.icStateOn;
        }
        return IconResources.icStateOff;
    }

    public int getOnOffText(boolean on) {
        if (on) {
            return BuildInfo.stateOn;
        }
        return BuildInfo.stateOff;
    }

    /**
     * Only light, Syladex, plug and shutter types count here, unlike the wider string list in
     * isControllableType.
     */
    public boolean isControllable(DeviceType deviceType) {
        return isLightDevice(deviceType) || isSyladexDevice(deviceType) || isPlug(deviceType) || isShutterControl(deviceType);
    }

    /**
     * Accepts only window and door contacts; getContactTypes is wider and also lists motion
     * detectors and camera sensors.
     */
    public boolean isContactSensor(DeviceType deviceType) {
        if (DeviceType.WINDOW_CONTACT == deviceType || DeviceType.DOOR_DEVICE == deviceType) {
            return true;
        }
        return false;
    }

    /**
     * The same five light types that head getDimmerTypes.
     */
    public boolean isLightDevice(DeviceType deviceType) {
        return deviceType == DeviceType.DIMMER || deviceType == DeviceType.BULB_DEVICE || deviceType == DeviceType.TUNABLE_WHITE_BULB || deviceType == DeviceType.TUNABLE_WHITE_COLOR_BULB || deviceType == DeviceType.LIGHT_SWITCH;
    }

    public boolean isSyladexDevice(DeviceType deviceType) {
        return deviceType == DeviceType.SYLADEX_DEVICE;
    }

    public boolean isPlug(DeviceType deviceType) {
        return deviceType == DeviceType.PLUG;
    }

    public boolean isRainSensor(Device2 device) {
        return device.getType() == DeviceType.RAIN_SENSOR || device.getType() == DeviceType.RAIN_SENSOR_CURRENT || device.getType() == DeviceType.RAIN_SENSOR_24HOURS;
    }

    /**
     * Besides the listed types, any device that is a ValueContainer counts as a sensor whatever
     * its type.
     */
    public boolean isSensor(Device2 device) {
        return device.getType() == DeviceType.WINDOW_CONTACT || device.getType() == DeviceType.SMOKE_DETECTOR || device.getType() == DeviceType.MOTION_DETECTOR || device.getType() == DeviceType.WATER_DETECTOR || device.getType() == DeviceType.LIGHT_SENSOR || device.getType() == DeviceType.AIR_HUMIDITY_SENSOR || device.getType() == DeviceType.TEMPERATURE || device.getType() == DeviceType.GENERIC_SENSOR || device.getType() == DeviceType.AIR_PRESSURE_SENSOR || device.getType() == DeviceType.NOISE_SENSOR || device.getType() == DeviceType.CO2_SENSOR || device.getType() == DeviceType.POWER_CONSUMPTION_SENSOR || device.getType() == DeviceType.WIND_SENSOR || device.getType() == DeviceType.GUST_SENSOR || device.getType() == DeviceType.RAIN_SENSOR || device.getType() == DeviceType.RAIN_SENSOR_CURRENT || device.getType() == DeviceType.RAIN_SENSOR_24HOURS || device.getType() == DeviceType.JUNKERS_HOT_WATER_SENSOR || device.getType() == DeviceType.CARBON_MONOXIDE || device.getType() == DeviceType.CAMERA_SENSOR || (device instanceof ValueContainer);
    }

    public boolean isShutterControl(DeviceType deviceType) {
        return deviceType == DeviceType.SHUTTER_CONTROL;
    }

    /**
     * Compares the raw type string with each type's getText(), so matching is exact and
     * case-sensitive, and type must not be null because equals is called on it. Unlike
     * isControllable it accepts venetian blinds, hot-water devices and cameras, but not
     * LIGHT_SWITCH.
     */
    public boolean isControllableType(String type) {
        return type.equals(DeviceType.SHUTTER_CONTROL.getText()) || type.equals(DeviceType.VENETIAN_BLIND.getText()) || type.equals(DeviceType.DIMMER.getText()) || type.equals(DeviceType.BULB_DEVICE.getText()) || type.equals(DeviceType.TUNABLE_WHITE_BULB.getText()) || type.equals(DeviceType.TUNABLE_WHITE_COLOR_BULB.getText()) || type.equals(DeviceType.SYLADEX_DEVICE.getText()) || type.equals(DeviceType.PLUG.getText()) || type.equals(DeviceType.JUNKERS_HOT_WATER_DEVICE.getText()) || type.equals(DeviceType.CAMERA.getText());
    }

    /**
     * True only for wind and gust sensors.
     */
    public boolean isTalveRa(Device2 device) {
        return device.getType() == DeviceType.WIND_SENSOR || device.getType() == DeviceType.GUST_SENSOR;
    }

    /**
     * Flag 0 is Base64.DEFAULT. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException; bytes that are not an image make BitmapFactory return null.
     */
    public Bitmap decodeBase64Bitmap(String base64) throws IllegalArgumentException {
        byte[] voicePushRequestBytes = Base64.decode(base64, 0);
        return BitmapFactory.decodeByteArray(voicePushRequestBytes, 0, voicePushRequestBytes.length);
    }

    // Builds a copy of the device set to the opposite of its current state.
    public DeviceModel createAction(DeviceModel device) {
        // Injected mappers take precedence over every built-in case below.
        DeviceModel action = findHandledDevice(device);
        if (action != null) {
            return action;
        }
        // Each branch edits the object returned by the cache manager's copy, not the passed
        // device, and casts it to the state class for its type; a model whose class does not fit
        // its type throws ClassCastException.
        switch (device.getType()) {
            case DIMMER:
                DimmerState dimmer = (DimmerState) this.remoteControlFactory.getCacheManager().copy(device);
                // The new level comes from the current integer level and the dimmer history stored
                // under the type name.
                dimmer.setLevel(getReverseBulbBrightness(dimmer.getLevelInt(), dimmer.getType().toString()));
                return dimmer;
            case TUNABLE_WHITE_BULB:
                TunableWhiteBulbState tunableWhiteBulb = (TunableWhiteBulbState) this.remoteControlFactory.getCacheManager().copy(device);
                // Index 0 becomes the colour temperature and index 1 the brightness string.
                int[] values = getTunableWhiteValues(tunableWhiteBulb.getLevel(), tunableWhiteBulb.getType().toString());
                tunableWhiteBulb.setColorTemperature(String.valueOf(values[0]));
                tunableWhiteBulb.setFromString(String.valueOf(values[1]));
                return tunableWhiteBulb;
            case PLUG:
                Plug plug = (Plug) this.remoteControlFactory.getCacheManager().copy(device);
                plug.setOn(!plug.isOn());
                return plug;
            case CAMERA:
                Camera camera = (Camera) this.remoteControlFactory.getCacheManager().copy(device);
                // A camera that is not controllable comes back as an unchanged copy. A pending
                // camera is reset to not pending and inactive instead of being flipped.
                if (camera.isControllable()) {
                    if (camera.isPending()) {
                        camera.setPending(false);
                        camera.setActive(false);
                    } else {
                        camera.setActive(!camera.isActive());
                    }
                }
                return camera;
            case BULB_DEVICE:
                BulbState bulb = (BulbState) this.remoteControlFactory.getCacheManager().copy(device);
                // A nonzero brightness turns the bulb off. Turning it on always uses 100; the
                // stored brightness from getBelnoVexHsv is not applied.
                if (bulb.getLevel() != 0) {
                    bulb.setFromString("0");
                } else {
                    bulb.setFromString("100");
                    // The stored colour is looked up by type name, so all bulbs of this type share
                    // one saved colour. Hue and saturation are applied only when a hue was found.
                    float[] values2 = getBelnoVexHsv(bulb.getType().toString());
                    if (values2[0] != -1.0f) {
                        bulb.setHue(String.valueOf(values2[0]));
                        bulb.setSaturation(String.valueOf(values2[1]));
                    }
                }
                return bulb;
            case TUNABLE_WHITE_COLOR_BULB:
                // Same on/off and colour logic as BULB_DEVICE, with its own state class.
                TunableWhiteBelnoVexState ywBulb = (TunableWhiteBelnoVexState) this.remoteControlFactory.getCacheManager().copy(device);
                if (ywBulb.getLevel() != 0) {
                    ywBulb.setFromString("0");
                } else {
                    ywBulb.setFromString("100");
                    float[] values3 = getBelnoVexHsv(ywBulb.getType().toString());
                    if (values3[0] != -1.0f) {
                        ywBulb.setHue(String.valueOf(values3[0]));
                        ywBulb.setSaturation(String.valueOf(values3[1]));
                    }
                }
                return ywBulb;
            case THERMOSTAT:
                Thermostat thermostat = (Thermostat) this.remoteControlFactory.getCacheManager().copy(device);
                // If OFF gave 5 and ON gave 21, a reading of 5 or lower becomes 21 and a reading
                // of 18 becomes 5; the value is set as a string.
                float minTemp = this.temperatureConverter.getDefaultTemperature("OFF");
                float maxTemp = this.temperatureConverter.getDefaultTemperature("ON");
                if (thermostat.getTemperatureValue() <= minTemp) {
                    thermostat.setTemperature(String.valueOf(maxTemp));
                } else {
                    thermostat.setTemperature(String.valueOf(minTemp));
                }
                return thermostat;
            case JUNKERS_HOT_WATER_DEVICE:
                JunkersHotWaterDevice water = (JunkersHotWaterDevice) this.remoteControlFactory.getCacheManager().copy(device);
                // Flips the load flag of the copy.
                water.setLoad(!water.getLoad());
                return water;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                JunkersHotWaterState circuit = (JunkersHotWaterState) this.remoteControlFactory.getCacheManager().copy(device);
                // Same OFF/ON switch as the thermostat, applied to the hot-circuit temperature.
                float min = this.temperatureConverter.getDefaultTemperature("OFF");
                float max = this.temperatureConverter.getDefaultTemperature("ON");
                if (circuit.getTemperatureValue() <= min) {
                    circuit.setTemperature(String.valueOf(max));
                } else {
                    circuit.setTemperature(String.valueOf(min));
                }
                return circuit;
            default:
                // Types without a case that implement Actionable build their own opposite; all
                // others come back as a plain copy with no change.
                if (device instanceof Actionable) {
                    return ((Actionable) device).createOppositeAction();
                }
                return this.remoteControlFactory.getCacheManager().copy(device);
        }
    }

    /**
     * Up to 40 is low, 41 to 60 medium, above 60 high; e.g. 50 gives the medium icon.
     */
    public int getLevelIcon(int alignment) {
        if (alignment <= 40) {
            return IconResources.icLevelLow;
        }
        return alignment <= 60 ? IconResources.icLevelMedium : IconResources.icLevelHigh;
    }

    /**
     * Light types, SIRENE, CAMERA and SYLADEX_DEVICE.
     */
    public List<DeviceType> getSirenCapableTypes() {
        List<DeviceType> jurisdiction = new ArrayList<>();
        jurisdiction.add(DeviceType.DIMMER);
        jurisdiction.add(DeviceType.BULB_DEVICE);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_BULB);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_COLOR_BULB);
        jurisdiction.add(DeviceType.LIGHT_SWITCH);
        jurisdiction.add(DeviceType.SIRENE);
        jurisdiction.add(DeviceType.CAMERA);
        jurisdiction.add(DeviceType.SYLADEX_DEVICE);
        return jurisdiction;
    }

    // Maps both 0..255 values to percent steps of 20; the level never lags the upper bound by more than one step.
    public Integer getRoundedLevelIcon(int green, int red) {
        int greenPercentage = Math.round((((float) green) / 255.0f) * 100.0f);
        int redInPercent = Math.round((((float) red) / 255.0f) * 100.0f);
        // The red percent is rounded up to a step of 20: 30 percent gives 2, 40 gives 2, 41 gives
        // 3.
        int boundary = redInPercent / 20;
        if (redInPercent % 20 != 0) {
            boundary = boundary + 1;
        }
        // The green step is rounded down plus one, so 0 to 19 percent gives 1 and 100 percent
        // (green 255) gives 6, which has no case and returns null.
        int green2 = (greenPercentage / 20) + 1;
        // Example: green 128 and red 255 give 50 and 100 percent, so steps 3 and 5; the gap of 2
        // lifts green to 4, the high icon.
        if (boundary - green2 > 1) {
            green2 = boundary - 1;
        }
        switch (green2) {

            case 1:
                return IconResources.icRoundedLevelLow;
            case 2:
                return IconResources.icRoundedLevelLow;
            case 3:
                return IconResources.icRoundedLevelMedium;
            case 4:
                return IconResources.icRoundedLevelHigh;
            case 5:
                return IconResources.icRoundedLevelHigh;
            default:
                return null;
        }
    }

    /**
     * AlarmLevel.fromString turns the text into a level. Warning and emergency have their own
     * icons; every other level shows the no-alarm icon.
     */
    public Integer getAlarmStateIcon(String state) {
        switch (AlarmDevice.AlarmLevel.fromString(state)) {

            case WARNING:
                return IconResources.icAlarmWarning;
            case EMERGENCY:
                return IconResources.icAlarmEmergency;
            case NO_ALARM:
                return IconResources.icAlarmNone;
            default:
                return IconResources.icAlarmNone;
        }
    }

    /**
     * Text counterpart of getAlarmStateIcon, with the same fallback.
     */
    public Integer getAlarmStateText(String state) {
        switch (AlarmDevice.AlarmLevel.fromString(state)) {

            case WARNING:
                return BuildInfo.alarmWarning;
            case EMERGENCY:
                return BuildInfo.alarmEmergency;
            case NO_ALARM:
                return BuildInfo.alarmNone;
            default:
                return BuildInfo.alarmNone;
        }
    }

    /**
     * Light types, SIRENE and SYLADEX_DEVICE; unlike getSirenCapableTypes it leaves out CAMERA.
     */
    public List<DeviceType> getCommandableTypes() {
        List<DeviceType> jurisdiction = new ArrayList<>();
        jurisdiction.add(DeviceType.DIMMER);
        jurisdiction.add(DeviceType.BULB_DEVICE);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_BULB);
        jurisdiction.add(DeviceType.TUNABLE_WHITE_COLOR_BULB);
        jurisdiction.add(DeviceType.LIGHT_SWITCH);
        jurisdiction.add(DeviceType.SIRENE);
        jurisdiction.add(DeviceType.SYLADEX_DEVICE);
        return jurisdiction;
    }

    /**
     * Water, frost, smoke and carbon-monoxide detectors.
     */
    public List<DeviceType> getWaterAlertTypes() {
        List<DeviceType> jurisdiction = new ArrayList<>();
        jurisdiction.add(DeviceType.WATER_DETECTOR);
        jurisdiction.add(DeviceType.FROST_SENSOR);
        jurisdiction.add(DeviceType.SMOKE_DETECTOR);
        jurisdiction.add(DeviceType.CARBON_MONOXIDE);
        return jurisdiction;
    }

    /**
     * 1000 lux still counts as low; only values above it show the high icon.
     */
    public int getLuminanceIcon(int lux) {
        return lux <= 1000 ? IconResources.icLuminanceLow : IconResources.icLuminanceHigh;
    }

    // Tints the base icon with the color built from hue and saturation, then draws the overlay on top.
    public Bitmap createColorIcon(Context ctx, String hue, String saturation) {
        // Parse errors are not caught here; a non-numeric hue or saturation throws
        // NumberFormatException. A null value counts as 0.
        float batVal;
        float lqiVal = 0.0f;
        if (hue != null) {
            batVal = Float.parseFloat(hue);
        } else {
            batVal = 0.0f;
        }
        if (saturation != null) {
            // saturation is read on a 0..100 scale and mapped to 0..1 saturation. "120" and "80" give
            // hue 120, saturation 0.8, lightness 0.5.
            lqiVal = Float.parseFloat(saturation) / 100.0f;
        }
        int number = ColorUtils.HSLToColor(new float[]{batVal, lqiVal, 0.5f});
        Bitmap batteryLevelIcon = BitmapFactory.decodeResource(ctx.getResources(), IconResources.icTintedBase);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha from the drawn image and replaces its colour with the
        // tint, so only the icon's shape is coloured.
        paint.setColorFilter(new PorterDuffColorFilter(number, PorterDuff.Mode.SRC_IN));
        // The copy drops the last pixel column and row; the overlay below is cut the same way so
        // the two line up.
        Bitmap bitmap = Bitmap.createBitmap(batteryLevelIcon, 0, 0, batteryLevelIcon.getWidth() - 1, batteryLevelIcon.getHeight() - 1);
        Canvas battery = new Canvas(bitmap);
        // The bitmap is drawn onto its own canvas through the tint paint, which recolours it in
        // place.
        battery.drawBitmap(bitmap, new Matrix(), paint);
        Bitmap number2 = BitmapFactory.decodeResource(ctx.getResources(), IconResources.icTintedOverlay);
        Bitmap isDrawOpaque = Bitmap.createBitmap(number2, 0, 0, number2.getWidth() - 1, number2.getHeight() - 1);
        // The overlay is drawn with no paint, so it keeps its own colours on top of the tint.
        battery.drawBitmap(isDrawOpaque, new Matrix(), null);
        return bitmap;
    }

    /**
     * Tints the base icon with the white of the given colour temperature, from warm (low values)
     * to cold (high values), and draws the overlay on top. The text value is read first; if it is
     * missing or not a number, the int value is used.
     */
    public Bitmap createBitmap(Context ctx, String colorTemperature, int colorTemperatureInt) {
        float temperature = colorTemperatureInt;
        if (colorTemperature != null) {
            try {
                temperature = Float.parseFloat(colorTemperature);
            } catch (NumberFormatException e) {
                temperature = colorTemperatureInt;
            }
        }
        // Values up to 100 are a percentage of the warm-to-cold range; larger ones are Kelvin,
        // placed between 2700 K (warm) and 6500 K (cold).
        float fraction = temperature <= 100.0f ? temperature / 100.0f : (temperature - 2700.0f) / (6500.0f - 2700.0f);
        // Clamping to 0..1: "50" and "4600" both give 0.5, "2000" gives 0 (warmest), and 101, read
        // as Kelvin, also gives 0.
        fraction = Math.max(0.0f, Math.min(1.0f, fraction));
        // Fraction 0 is the warm orange colour and 1 the cool blue-white one; values between are
        // blended channel by channel.
        int color = ColorUtils.blendARGB(Color.rgb(255, 180, 107), Color.rgb(220, 230, 255), fraction);
        Bitmap base = BitmapFactory.decodeResource(ctx.getResources(), IconResources.icTintedBase);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // Cutting, tinting and overlay work as in createColorIcon.
        Bitmap bitmap = Bitmap.createBitmap(base, 0, 0, base.getWidth() - 1, base.getHeight() - 1);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        Bitmap overlay = BitmapFactory.decodeResource(ctx.getResources(), IconResources.icTintedOverlay);
        canvas.drawBitmap(Bitmap.createBitmap(overlay, 0, 0, overlay.getWidth() - 1, overlay.getHeight() - 1), new Matrix(), null);
        return bitmap;
    }

    /**
     * 1000 ppm or more shows the high CO2 icon, as the sensor tile does.
     */
    public int getCo2Icon(int ppm) {
        return ppm >= 1000 ? DrawableIds.ic_co2_high : DrawableIds.ic_co2;
    }

    /**
     * At least 900 is high, 100 up to below 900 is medium, anything lower is low; e.g. "250.5"
     * gives medium. Null or non-numeric text is logged and shows the low icon.
     */
    public int getConsumptionIcon(String power) {
        try {
            float consumption = Float.parseFloat(power);
            if (consumption >= 900.0f) {
                return IconResources.icConsumptionHigh;
            }
            if (consumption >= 100.0f) {
                return IconResources.icConsumptionMedium;
            }
            return IconResources.icConsumptionLow;
        } catch (Exception e) {
            this.sentryHelper.captureExceptionWithMessage(e, "Failed to parse power value for Smappee ConsumptionIcon");
            return IconResources.icConsumptionLow;
        }
    }

    /**
     * The three rain types share one general rain name here; every other type goes through
     * getDeviceNameRes.
     */
    public String getSensorName(DeviceType type) {
        switch (type) {

            case RAIN_SENSOR:
            case RAIN_SENSOR_CURRENT:
            case RAIN_SENSOR_24HOURS:
                return this.context.getString(BuildInfo.sensorNameRain);
            default:
                return this.context.getString(getDeviceNameRes(type));
        }
    }

    /**
     * A null type throws NullPointerException at the switch. Types without a case, such as
     * DOOR_DEVICE or LIGHT_SWITCH, get the default name.
     */
    public int getDeviceNameRes(DeviceType type) {
        switch (type) {
            case DIMMER:
                return BuildInfo.deviceNameDimmer;
            case COFFEE_MACHINE:
                return BuildInfo.deviceNameCoffeeMachine;
            case DISHWASHER:
                return BuildInfo.deviceNameDishwasher;
            case DOOR_BIRD_TRIGGER:
                return BuildInfo.deviceNameDoorBirdTrigger;
            case FREEZER:
                return BuildInfo.deviceNameFreezer;
            case FRIDGE_FREEZER:
                return BuildInfo.deviceNameFridgeFreezer;
            case FRIDGE:
                return BuildInfo.deviceNameFridge;
            case HOB:
                return BuildInfo.deviceNameHob;
            case HOOD:
                return BuildInfo.deviceNameHood;
            case OVEN:
                return BuildInfo.deviceNameOven;
            case SIRENE:
                return BuildInfo.deviceNameSirene;
            case BULB_DEVICE:
                return BuildInfo.deviceNameBulb;
            case TUNABLE_WHITE_BULB:
                return BuildInfo.deviceNameTunableWhiteBulb;
            case TUNABLE_WHITE_COLOR_BULB:
                return BuildInfo.deviceNameTunableWhiteBelnoVex;
            case THERMOSTAT:
                return BuildInfo.deviceNameThermostat;
            case JUNKERS_HOT_CIRCUIT_DEVICE:
                return BuildInfo.deviceNameJunkersHotCircuit;
            case JUNKERS_HOT_WATER_DEVICE:
                return BuildInfo.deviceNameJunkersHotWater;
            case JUNKERS_HOT_WATER_SENSOR:
                return BuildInfo.deviceNameJunkersHotWaterSensor;
            case THERMAL_CONTROL:
                return BuildInfo.deviceNameThermalControl;
            case WATER_DETECTOR:
                return BuildInfo.deviceNameWaterDetector;
            case SMOKE_DETECTOR:
                return BuildInfo.deviceNameSmokeDetector;
            case LIGHT_SENSOR:
                return BuildInfo.deviceNameLightSensor;
            case MOTION_DETECTOR:
                return BuildInfo.deviceNameMotionDetector;
            case AIR_HUMIDITY_SENSOR:
                return BuildInfo.deviceNameAirHumidity;
            case TEMPERATURE:
                return BuildInfo.deviceNameTemperature;
            case NOISE_SENSOR:
                return BuildInfo.deviceNameNoise;
            case AIR_PRESSURE_SENSOR:
                return BuildInfo.deviceNameAirPressure;
            case POWER_CONSUMPTION_SENSOR:
                return BuildInfo.deviceNamePowerConsumption;
            case WIND_SENSOR:
                return BuildInfo.deviceNameWind;
            case GUST_SENSOR:
                return BuildInfo.deviceNameGust;
            case CO2_SENSOR:
                return BuildInfo.deviceNameCo2;
            case PLUG:
                return BuildInfo.deviceNamePlug;
            case RAIN_SENSOR:
                return BuildInfo.deviceNameRain;
            case RAIN_SENSOR_CURRENT:
                return BuildInfo.deviceNameRainCurrent;
            case RAIN_SENSOR_24HOURS:
                return BuildInfo.deviceNameRain24Hours;
            case SHUTTER_CONTROL:
                return BuildInfo.deviceNameShutterControl;
            case CARBON_MONOXIDE:
                return BuildInfo.deviceNameCarbonMonoxide;
            case TUMBLE_DRYER:
                return BuildInfo.deviceNameTumbleDryer;
            case WASH_DRYER:
                return BuildInfo.deviceNameWashDryer;
            case WASHING_MACHINE:
                return BuildInfo.deviceNameWashingMachine;
            case SYLADEX_DEVICE:
                return BuildInfo.deviceNameSyladex;
            case SMAPPEE_DEVICE:
                return BuildInfo.deviceNameSmappee;
            case WINDOW_CONTACT:
                return BuildInfo.deviceNameWindowContact;
            case VENETIAN_BLIND:
                return BuildInfo.deviceNameVenetianBlind;
            case VEHICLE:
                return BuildInfo.deviceNameVehicle;
            case CAMERA:
                return BuildInfo.deviceNameCamera;
            case CAMERA_SENSOR:
                return BuildInfo.deviceNameCameraSensor;
            case WINE_STORAGE:
                return BuildInfo.deviceNameWineStorage;
            case REMOTE:
                return BuildInfo.deviceNameRemote;
            case TAMPER_KEYPAD_DEVICE:
                return BuildInfo.deviceNameTamperKeypad;
            default:
                return BuildInfo.deviceNameDefault;
        }
    }

    /**
     * Only the exact, case-sensitive text "DOORBELL" shows ringing; null or any other value shows
     * idle.
     */
    public Integer getDoorbellIcon(String lastDoorbellTriggerState) {
        if ("DOORBELL".equals(lastDoorbellTriggerState)) {
            return IconResources.icDoorbellRinging;
        }
        return IconResources.icDoorbellIdle;
    }

    /**
     * Same matching rule as getDoorbellIcon, for the text resource.
     */
    public Integer getDoorbellText(String lastDoorbellTriggerState) {
        if ("DOORBELL".equals(lastDoorbellTriggerState)) {
            return BuildInfo.doorbellRinging;
        }
        return BuildInfo.doorbellIdle;
    }

    public int getToggleIcon(boolean on) {
        if (on) {
            return IconResources.icToggleOn;
        }
        return IconResources.icToggleOff;
    }

    public int getToggleText(boolean on) {
        if (on) {
            return BuildInfo.toggleOn;
        }
        return BuildInfo.toggleOff;
    }

    public Integer findIconResource(String type) {
        return this.iconRepository.getIconResId(type);
    }

    /**
     * Motion detectors, window contacts, camera sensors and door devices; wider than
     * isContactSensor, which accepts only windows and doors.
     */
    public List<DeviceType> getContactTypes() {
        List<DeviceType> jurisdiction = new ArrayList<>();
        jurisdiction.add(DeviceType.MOTION_DETECTOR);
        jurisdiction.add(DeviceType.WINDOW_CONTACT);
        jurisdiction.add(DeviceType.CAMERA_SENSOR);
        jurisdiction.add(DeviceType.DOOR_DEVICE);
        return jurisdiction;
    }

    public int getOpenCloseIcon(boolean on) {
        if (on) {
            return IconResources.icOpenCloseActive;
        }
        return IconResources.icOpenCloseInactive;
    }

    public int getOpenCloseText(boolean on) {
        if (on) {
            return BuildInfo.openCloseActive;
        }
        return BuildInfo.openCloseInactive;
    }

    public int getMotionText(boolean motionDetected) {
        return motionDetected ? StringIds.situation_motion_detected : StringIds.situation_no_motion_detected;
    }

    public int getMotionIcon(boolean motionDetected) {
        return motionDetected ? DrawableIds.ic_motion_detected : DrawableIds.ic_no_motion;
    }

    public int getSmokeText(boolean smokeDetected) {
        return smokeDetected ? StringIds.situation_smoke_detected : StringIds.situation_no_smoke_detected;
    }

    public int getSmokeIcon(boolean smokeDetected) {
        return smokeDetected ? DrawableIds.ic_smoke_detected : DrawableIds.ic_no_smoke;
    }

    public int getWindowContactText(boolean open) {
        return open ? StringIds.situation_windows_open : StringIds.situation_windows_closed;
    }

    public int getWindowContactIcon(boolean open) {
        return open ? DrawableIds.ic_window_open : DrawableIds.ic_window_closed;
    }

    /** "alarm" and "warning" (in any case) pick those states; any other value is idle. */
    public Integer getCarbonMonoxideText(String value) {
        if ("alarm".equalsIgnoreCase(value)) {
            return ResourceIds2.carbon_monoxide_alarm;
        }
        return "warning".equalsIgnoreCase(value) ? ResourceIds2.carbon_monoxide_warning : ResourceIds2.carbon_monoxide_idle;
    }

    /**
     * Same rules as getCarbonMonoxideText; a null value matches neither word and gives the idle
     * icon.
     */
    public int getCarbonMonoxideIcon(String value) {
        if ("alarm".equalsIgnoreCase(value)) {
            return DrawableIds.carbon_monoxide_alarm;
        }
        return "warning".equalsIgnoreCase(value) ? DrawableIds.carbon_monoxide_warning : DrawableIds.carbon_monoxide_idle;
    }
}
