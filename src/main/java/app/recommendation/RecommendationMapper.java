/*
 * Turns recommendation data into the view items and cards shown for devices and sensors. For
 * actuators, applyDeviceState writes the recommended constant value into the DeviceModel itself.
 * Only after that does the DeviceItemFactory build a DeviceListItem, whose icon, icon resource and
 * label are copied out, so the passed device stays changed. For sensors, a switch on the device
 * type picks a pair of helpers, one returning a drawable id and one a subtitle, which read either
 * the constant value or the lower and upper bounds. Item devices take their icon from the
 * finishState icon name and their text from a resource-name token.
 */
package app.recommendation;

import app.command.FeatureQueries;
import app.command.Item;

import analytics.HomeStateManager;
import analytics.RuleEditor;

import icons.SensorValueType;

import app.automation2.DrawableResolver;

import app.device.item.ItemDevice;
import app.device2.DeviceViewItem;
import app.remote.scene.DeviceItemFactory;
import app.remote.scene.DeviceListItem;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;
import app.resources.StringResources;

import shutter.ShutterDevice;

import com.bradero.client.utils.StringUtils;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationDevice;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

import garden.device.ActionState;
import garden.device.IrrigationDevice;

import app.items.DeviceCard;

import java.util.Locale;

public class RecommendationMapper {

    /**
     * Source of icons chosen from a number: the consumption, level, rounded level and CO2 icons.
     */
    private final DeviceUiHelper valueFormatter;
    /**
     * Builds the DeviceListItem that the device path copies icon and label from; it reads the
     * device only after applyDeviceState has changed it.
     */
    private final DeviceItemFactory stateMapper;
    /**
     * Resolves plain and formatted strings by ResourceIds2 id for the sensor subtitles and the
     * default card text.
     */
    private final StringResources stringResolver;
    /**
     * Maps an icon name to a drawable id; used only on the item-device path.
     */
    private final DrawableResolver valueConverter;
    /**
     * Supplies the number format and the percent conversion, used only by the light sensor text.
     */
    private final RuleEditor stateExtractor;
    /**
     * Looks up the icon name of an Item's finishState property for item devices.
     */
    private final SensorValueType propertyMapper;
    /**
     * Queried with the item-device type text to get the state and option tokens used as item
     * texts.
     */
    private final HomeStateManager itemSource;

    public RecommendationMapper(
            DeviceUiHelper valueFormatter,
            DeviceItemFactory stateMapper,
            StringResources stringResolver,
            DrawableResolver valueConverter,
            RuleEditor stateExtractor,
            SensorValueType propertyMapper,
            HomeStateManager itemSource) {
        this.valueFormatter = valueFormatter;
        this.stateMapper = stateMapper;
        this.stringResolver = stringResolver;
        this.valueConverter = valueConverter;
        this.stateExtractor = stateExtractor;
        this.propertyMapper = propertyMapper;
        this.itemSource = itemSource;
    }

    private int noiseTypeId() {
        return DrawableIds.noise_sensor;
    }

    /**
     * Both bounds are cut to int with intValue, which drops the fraction toward zero: 40.7 to 65.2
     * shows as 40 to 65. If getLowerValue or getUpperValue returns null, the chained call throws
     * NullPointerException, and the same holds for every bound-reading helper below.
     */
    private String noiseValueText(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return stringResolver.getFormattedString(ResourceIds2.noise_range, min, max);
    }

    /**
     * Only the upper bound picks the icon, passed as the decimal string of the truncated value: an
     * upper bound of 1500.9 becomes "1500".
     */
    private int powerConsumptionTypeId(RecommendationSensor sensor) {
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return valueFormatter.getConsumptionIcon(String.valueOf(max));
    }

    /**
     * Same truncation as the noise text, so 0.5 to 99.9 reads as 0 to 99.
     */
    private String powerConsumptionValueText(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return stringResolver.getFormattedString(ResourceIds2.power_consumption_range, min, max);
    }

    /**
     * Shared by all three rain sensor types in both switches.
     */
    private int rainTypeId() {
        return DrawableIds.rain_sensor;
    }

    /**
     * Unlike the noise and wind texts, the bounds stay floats, so 0.5 to 2.5 keeps its fractions;
     * how they print depends on the rain_range format.
     */
    private String rainValueText(RecommendationSensor sensor) {
        float min = sensor.getLowerValue().getDoubleValue().floatValue();
        float max = sensor.getUpperValue().getDoubleValue().floatValue();
        return stringResolver.getFormattedString(ResourceIds2.rain_range, min, max);
    }

    /**
     * true selects the alarm icon and false the idle one; smokeStateText makes the same split, so
     * icon and text agree.
     */
    private int smokeTypeId(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue() ? DrawableIds.smoke_detector_alarm : DrawableIds.smoke_detector_idle;
    }

    private String smokeStateText(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue()
                ? stringResolver.getString(ResourceIds2.smoke_detected)
                : stringResolver.getString(ResourceIds2.smoke_not_detected);
    }

    private int gardenMoistureTypeId() {
        return DrawableIds.soil_moisture_sensor;
    }

    /**
     * Card variant: createSensorCard uses this soil_moisture_card_range text, while
     * createSensorItem uses gardenMoistureAltLabel; both pass float bounds.
     */
    private String gardenMoistureRangeLabel(RecommendationSensor sensor) {
        float min = sensor.getLowerValue().getDoubleValue().floatValue();
        float max = sensor.getUpperValue().getDoubleValue().floatValue();
        return stringResolver.getFormattedString(ResourceIds2.soil_moisture_card_range, min, max);
    }

    /**
     * View-item variant with its own soil_moisture_item_range resource and the same float bounds.
     */
    private String gardenMoistureAltLabel(RecommendationSensor sensor) {
        float min = sensor.getLowerValue().getDoubleValue().floatValue();
        float max = sensor.getUpperValue().getDoubleValue().floatValue();
        return stringResolver.getFormattedString(ResourceIds2.soil_moisture_item_range, min, max);
    }

    private int temperatureTypeId() {
        return DrawableIds.temperature_sensor;
    }

    private String temperatureText(RecommendationSensor sensor) {
        // The bounds are passed as floats and keep their fractional part.
        float min = sensor.getLowerValue().getDoubleValue().floatValue();
        float max = sensor.getUpperValue().getDoubleValue().floatValue();
        return stringResolver.getFormattedString(ResourceIds2.temperature_range, min, max);
    }

    private int washingMachineTypeId() {
        return DrawableIds.washing_machine;
    }

    private String washingMachineText() {
        return stringResolver.getString(ResourceIds2.washing_machine_state);
    }

    /**
     * Values 1 and 2 share the alarm icon, and every other value, including 0 and negatives, gets
     * the idle icon. waterStateText gives 1 and 2 separate texts, so a new value needs a case in
     * both switches.
     */
    private int waterTypeId(RecommendationSensor sensor) {
        switch (sensor.getConstValue().getIntegerValue()) {
            case 1:
            case 2:
                return DrawableIds.water_detector_alarm;
            default:
                return DrawableIds.water_detector_idle;
        }
    }

    private String waterStateText(RecommendationSensor sensor) {
        switch (sensor.getConstValue().getIntegerValue()) {
            case 1:
                return stringResolver.getString(ResourceIds2.water_state_one);
            case 2:
                return stringResolver.getString(ResourceIds2.water_state_two);
            default:
                return stringResolver.getString(ResourceIds2.water_state_default);
        }
    }

    private int windTypeId() {
        return DrawableIds.wind_sensor;
    }

    /**
     * Shared by the GUST_SENSOR and WIND_SENSOR cases; the bounds are truncated to int, so 3.9 to
     * 12.4 shows as 3 to 12.
     */
    private String windRangeText(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return stringResolver.getFormattedString(ResourceIds2.wind_range, min, max);
    }

    /**
     * true selects the active icon and false the inactive one, matching windowContactText.
     */
    private int windowContactTypeId(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue() ? DrawableIds.window_contact_active : DrawableIds.window_contact_inactive;
    }

    private String windowContactText(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue()
                ? stringResolver.getString(ResourceIds2.window_contact_active)
                : stringResolver.getString(ResourceIds2.window_contact_inactive);
    }

    /**
     * The icon level depends on the upper bound alone, truncated to int, while airHumidityText
     * shows both bounds.
     */
    private int airHumidityTypeId(RecommendationSensor sensor) {
        int value = sensor.getUpperValue().getDoubleValue().intValue();
        return valueFormatter.getLevelIcon(value);
    }

    /**
     * Writes the recommended constant value into the device in place, so it must run before a list
     * item is built from that device. The device type chooses both the cast and the ConstValue
     * getter, and a device whose class does not match its reported type throws ClassCastException.
     * Types without a case leave the device unchanged.
     */
    private void applyDeviceState(DeviceModel device, RecommendationDevice data) {
        switch (device.getType()) {
            case PLUG: {
                boolean isOn = data.getConstValue().getBooleanValue();
                ((Plug) device).setOn(isOn);
                break;
            }
            // Only a proxied camera that has a camera value gets live view set, from a
            // case-insensitive match of "ON", with recording switched off. A proxied camera
            // without a value, and any camera that is not proxied, gets recording switched on and
            // live view left as it was.
            case CAMERA: {
                Camera cam = (Camera) device;
                if (cam.isProxied()) {
                    ConstValue.CameraValueEnum value = data.getConstValue().getCameraValue();
                    if (value != null) {
                        cam.setLiveView(value.getValue().equalsIgnoreCase("ON"));
                        cam.setRecording(false);
                    } else {
                        cam.setRecording(true);
                    }
                } else {
                    cam.setRecording(true);
                }
                break;
            }
            case SHUTTER_CONTROL:
            // Both blind types go through ShutterDevice, and the integer level is passed as a
            // string: 75 becomes "75".
            case VENETIAN_BLIND: {
                int level = data.getConstValue().getIntegerValue();
                ((ShutterDevice) device).setLevel(String.valueOf(level));
                break;
            }
            case DIMMER: {
                int level = data.getConstValue().getIntegerValue();
                ((DimmerState) device).setLevel(String.valueOf(level));
                break;
            }
            case BULB_DEVICE: {
                // Brightness is truncated to int for the level, while saturation and hue are
                // passed in their String.valueOf form.
                HSBValue hsb = data.getConstValue().getHsbValue();
                BulbState bulb = (BulbState) device;
                bulb.setLevel(hsb.getBrightness().intValue());
                bulb.setSaturation(String.valueOf(hsb.getSaturation()));
                bulb.setHue(String.valueOf(hsb.getHue()));
                break;
            }
            case TUNABLE_WHITE_BULB: {
                // Tunable white bulbs read a TWValue instead: brightness becomes the level and the
                // colour temperature is passed as a string.
                TWValue tw = data.getConstValue().getTwValue();
                TunableWhiteBulbState bulb = (TunableWhiteBulbState) device;
                bulb.setLevel(tw.getBrightness().intValue());
                bulb.setColorTemperature(String.valueOf(tw.getColorTemperature()));
                break;
            }
            case TUNABLE_WHITE_COLOR_BULB: {
                // Handled like BULB_DEVICE, reading the HSB value, but on the
                // TunableWhiteBelnoVexState class.
                HSBValue hsb = data.getConstValue().getHsbValue();
                TunableWhiteBelnoVexState bulb = (TunableWhiteBelnoVexState) device;
                bulb.setLevel(hsb.getBrightness().intValue());
                bulb.setSaturation(String.valueOf(hsb.getSaturation()));
                bulb.setHue(String.valueOf(hsb.getHue()));
                break;
            }
            case GARDEN_IRRIGATION: {
                // The string value is turned into an ActionState by ActionState.parse before it is
                // set.
                String action = data.getConstValue().getStringValue();
                ((IrrigationDevice) device).setAction(ActionState.parse(action));
                break;
            }
            case SYLADEX_DEVICE: {
                PlayerValue value = data.getConstValue().getPlayerValue();
                final Syladex syladex = (Syladex) device;
                // Only NEXT, PLAY and PAUSE, matched exactly and case-sensitively, set a control;
                // any other value leaves the control as it was.
                if (value.getControl() != null) {
                    switch (value.getControl().getValue()) {
                        case "NEXT":
                            syladex.setControl(Syladex.PlaybackControl.NEXT);
                            break;
                        case "PLAY":
                            syladex.setControl(Syladex.PlaybackControl.PLAY);
                            break;
                        case "PAUSE":
                            syladex.setControl(Syladex.PlaybackControl.PAUSE);
                            break;
                        default:
                            break;
                    }
                }
                // a sound overrides any playback control set above
                if (value.getSound() != null) {
                    syladex.setSoundId(value.getSound());
                    syladex.setControl(Syladex.PlaybackControl.SOUND);
                }
                // A volume turns on the change-volume flag and sets the level truncated to int;
                // without a volume, neither is touched.
                if (value.getVolume() != null) {
                    syladex.setChangeVolume(true);
                    syladex.setVolume(value.getVolume().intValue());
                }
            }
        }
    }

    /**
     * Bounds are truncated to int, so 45.8 to 60.1 reads as 45 to 60.
     */
    private String airHumidityText(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return stringResolver.getFormattedString(ResourceIds2.air_humidity_range, min, max);
    }

    /**
     * Item devices ignore the recommendation data. The icon name of the finishState property is
     * turned into a drawable id and set through setCount, as the other sensor icons are.
     */
    private void fillItemState(ItemDevice device, DeviceViewItem item) {
        Item openesItem = device.getDevice();

        // The icon comes from the item's finishState property; the subtitle is looked up by
        // resource name (the state token) from the item action definition.
        item.setCount(valueConverter.resolveDrawableId(propertyMapper.getIconName(openesItem, "type:finishState")));

        // The token comes from whatever entry itemSource.findAny returns for the item-device type
        // text, not from this particular device, and the static resource-name lookup turns it into
        // text.
        item.setSubtitle(StringResources.getStringByResourceName(
                itemSource.findAny(DeviceType.ITEM_DEVICE.getText())
                        .getStateTokenFor(FeatureQueries.getFinishState().getKey())));
    }

    private int cameraSensorTypeId() {
        return DrawableIds.camera_sensor;
    }

    private String cameraSensorText() {
        return stringResolver.getString(ResourceIds2.camera_sensor_state);
    }

    private String vehicleDisturbedText() {
        return stringResolver.getString(ResourceIds2.vehicle_disturbed);
    }

    /**
     * Shared by all three vehicle sensor types; only the subtitle differs between them.
     */
    private int vehicleTypeId() {
        return DrawableIds.vehicle_sensor;
    }

    private String vehicleHarshTowingText() {
        return stringResolver.getString(ResourceIds2.vehicle_harsh_towing);
    }

    private String vehicleConnectorText() {
        return stringResolver.getString(ResourceIds2.vehicle_connector_unplugged);
    }

    /**
     * The match is exact and case-sensitive, and any other string falls to the idle icon. A null
     * state makes the string switch throw NullPointerException.
     */
    private int carbonMonoxideTypeId(RecommendationSensor sensor) {
        String state = sensor.getConstValue().getStringValue();
        switch(state) {
            case "automation_trigger_carbon_monoxide_alarm_state":
                return DrawableIds.carbon_monoxide_alarm;
            case "warning":
                return DrawableIds.carbon_monoxide_warning;
            default:
                return DrawableIds.carbon_monoxide_idle;
        }
    }

    /**
     * Same three-way split as carbonMonoxideTypeId, so icon and text stay in step.
     */
    private String carbonMonoxideText(RecommendationSensor sensor) {
        String state = sensor.getConstValue().getStringValue();
        switch(state) {
            case "automation_trigger_carbon_monoxide_alarm_state":
                return stringResolver.getString(ResourceIds2.carbon_monoxide_alarm);
            case "warning":
                return stringResolver.getString(ResourceIds2.carbon_monoxide_warning);
            default:
                return stringResolver.getString(ResourceIds2.carbon_monoxide_idle);
        }
    }

    /**
     * The CO2 icon depends on the upper bound alone, truncated to int; co2Text shows both bounds.
     */
    private int co2TypeId(RecommendationSensor sensor) {
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return valueFormatter.getCo2Icon(max);
    }

    private String co2Text(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return stringResolver.getFormattedString(ResourceIds2.co2_range, min, max);
    }

    private int coffeeMachineTypeId() {
        return DrawableIds.coffee_machine;
    }

    private String coffeeMachineText() {
        return stringResolver.getString(ResourceIds2.coffee_machine_state);
    }

    /**
     * Used only by the default branch of createSensorCard.
     */
    private int defaultTypeId() {
        return DrawableIds.default_device;
    }

    /**
     * Paired with defaultTypeId in that same fallback branch.
     */
    private String defaultText() {
        return stringResolver.getString(ResourceIds2.default_device_state);
    }

    private int dishwasherTypeId() {
        return DrawableIds.dishwasher;
    }

    private String dishwasherText() {
        return stringResolver.getString(ResourceIds2.dishwasher_state);
    }

    private int doorBirdTypeId() {
        return DrawableIds.door_bird;
    }

    private String doorBirdText() {
        return stringResolver.getString(ResourceIds2.door_bird_state);
    }

    /**
     * Shared by WASH_DRYER and TUMBLE_DRYER.
     */
    private int dryerTypeId() {
        return DrawableIds.dryer;
    }

    private String dryerText() {
        return stringResolver.getString(ResourceIds2.dryer_state);
    }

    /**
     * Both truncated bounds go to getRoundedLevelIcon, unlike the humidity, CO2 and power icons,
     * which use the upper bound only.
     */
    private int lightSensorTypeId(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        return valueFormatter.getRoundedLevelIcon(min, max);
    }

    /**
     * Each truncated bound is converted with stateExtractor.toPercent and printed with the format
     * pattern stateExtractor gives for this sensor type, in the default locale, so decimal
     * separators follow the device language. The percent sign is appended once after the
     * light_range resource is filled, so it follows the whole range, not each bound.
     */
    private String lightSensorText(RecommendationSensor sensor) {
        int min = sensor.getLowerValue().getDoubleValue().intValue();
        int max = sensor.getUpperValue().getDoubleValue().intValue();
        String from = String.format(Locale.getDefault(),
                                    stateExtractor.getFormat(sensor.getType()),
                                    stateExtractor.toPercent(min));
        String to = String.format(Locale.getDefault(),
                                  stateExtractor.getFormat(sensor.getType()),
                                  stateExtractor.toPercent(max));
        return stringResolver.getFormattedString(ResourceIds2.light_range, from, to).concat("%");
    }

    private int motionTypeId(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue() ? DrawableIds.motion_detected : DrawableIds.motion_idle;
    }

    private String motionText(RecommendationSensor sensor) {
        return sensor.getConstValue().getBooleanValue()
                ? stringResolver.getString(ResourceIds2.motion_detected)
                : stringResolver.getString(ResourceIds2.motion_not_detected);
    }

    /**
     * Irrigation devices with a non-empty functional name are labelled by that name; all other
     * devices, and irrigation devices without one, use the device name. applyDeviceState changes
     * the device before the factory reads it, so the icon, icon resource and display label reflect
     * the recommended state.
     */
    public DeviceViewItem createDeviceItem(DeviceModel device, RecommendationDevice data) {
        String label = (device instanceof IrrigationDevice && StringUtils.isNotEmpty(((IrrigationDevice) device).getFunctionalName()))
                ? ((IrrigationDevice) device).getFunctionalName()
                : device.getName();
        DeviceViewItem viewItem = new DeviceViewItem(device.getUuid(), device.getRoomId(), label);
        applyDeviceState(device, data);
        DeviceListItem item = stateMapper.create(device);
        // Both the icon object and the icon resource id are copied here, while createDeviceCard
        // keeps only one of them.
        viewItem.setIcon(item.getIcon());
        viewItem.setCount(item.getIconRes());
        viewItem.setSubtitle(item.getDisplayLabel());
        return viewItem;
    }

    /**
     * Sensor items keep the device's own name. A type with no case here gets neither icon nor
     * subtitle, unlike createSensorCard, which falls back to a default icon and text.
     */
    public DeviceViewItem createSensorItem(DeviceModel device, RecommendationSensor data) {
        DeviceViewItem viewItem = new DeviceViewItem(device.getUuid(), device.getRoomId(), device.getName());
        switch (device.getType()) {
            case MOTION_DETECTOR:
                viewItem.setCount(motionTypeId(data));
                viewItem.setSubtitle(motionText(data));
                break;
            case WINDOW_CONTACT:
                viewItem.setCount(windowContactTypeId(data));
                viewItem.setSubtitle(windowContactText(data));
                break;
            case SMOKE_DETECTOR:
                viewItem.setCount(smokeTypeId(data));
                viewItem.setSubtitle(smokeStateText(data));
                break;
            case WATER_DETECTOR:
                viewItem.setCount(waterTypeId(data));
                viewItem.setSubtitle(waterStateText(data));
                break;
            case CARBON_MONOXIDE:
                viewItem.setCount(carbonMonoxideTypeId(data));
                viewItem.setSubtitle(carbonMonoxideText(data));
                break;
            case CAMERA_SENSOR:
                viewItem.setCount(cameraSensorTypeId());
                viewItem.setSubtitle(cameraSensorText());
                break;
            case TEMPERATURE:
                viewItem.setCount(temperatureTypeId());
                viewItem.setSubtitle(temperatureText(data));
                break;
            case LIGHT_SENSOR:
                viewItem.setCount(lightSensorTypeId(data));
                viewItem.setSubtitle(lightSensorText(data));
                break;
            case AIR_HUMIDITY_SENSOR:
                viewItem.setCount(airHumidityTypeId(data));
                viewItem.setSubtitle(airHumidityText(data));
                break;
            case NOISE_SENSOR:
                viewItem.setCount(noiseTypeId());
                viewItem.setSubtitle(noiseValueText(data));
                break;
            case CO2_SENSOR:
                viewItem.setCount(co2TypeId(data));
                viewItem.setSubtitle(co2Text(data));
                break;
            case POWER_CONSUMPTION_SENSOR:
                viewItem.setCount(powerConsumptionTypeId(data));
                viewItem.setSubtitle(powerConsumptionValueText(data));
                break;
            case GUST_SENSOR:
            case WIND_SENSOR:
                viewItem.setCount(windTypeId());
                viewItem.setSubtitle(windRangeText(data));
                break;
            case RAIN_SENSOR_24HOURS:
            case RAIN_SENSOR:
            case RAIN_SENSOR_CURRENT:
                viewItem.setCount(rainTypeId());
                viewItem.setSubtitle(rainValueText(data));
                break;
            case DOOR_BIRD_TRIGGER:
                viewItem.setCount(doorBirdTypeId());
                viewItem.setSubtitle(doorBirdText());
                break;
            case DISHWASHER:
                viewItem.setCount(dishwasherTypeId());
                viewItem.setSubtitle(dishwasherText());
                break;
            case WASHING_MACHINE:
                viewItem.setCount(washingMachineTypeId());
                viewItem.setSubtitle(washingMachineText());
                break;
            case COFFEE_MACHINE:
                viewItem.setCount(coffeeMachineTypeId());
                viewItem.setSubtitle(coffeeMachineText());
                break;
            case WASH_DRYER:
            case TUMBLE_DRYER:
                viewItem.setCount(dryerTypeId());
                viewItem.setSubtitle(dryerText());
                break;
            case VEHICLE_SENSOR_HARSH_TOWING_SENSOR:
                viewItem.setCount(vehicleTypeId());
                viewItem.setSubtitle(vehicleHarshTowingText());
                break;
            case VEHICLE_SENSOR_DISTURBED:
                viewItem.setCount(vehicleTypeId());
                viewItem.setSubtitle(vehicleDisturbedText());
                break;
            case VEHICLE_SENSOR_CONNECTOR_UNPLUGGED:
                viewItem.setCount(vehicleTypeId());
                viewItem.setSubtitle(vehicleConnectorText());
                break;
            // ITEM_DEVICE has a case only in this switch; the cast requires the device to be an
            // ItemDevice, and the recommendation data is not used.
            case ITEM_DEVICE:
                fillItemState((ItemDevice) device, viewItem);
                break;
            case GARDEN_SENSOR_SOIL_MOISTURE:
                viewItem.setCount(gardenMoistureTypeId());
                // The view item uses the item-range label, while the card uses
                // gardenMoistureRangeLabel.
                viewItem.setSubtitle(gardenMoistureAltLabel(data));
                break;
        }
        return viewItem;
    }

    /**
     * Runs applyDeviceState first, so the card shows the recommended state and the device stays
     * changed afterwards. A non-null Icon object wins; otherwise the card gets the icon resource
     * id.
     */
    public DeviceCard createDeviceCard(DeviceModel device, RecommendationDevice data) {
        applyDeviceState(device, data);
        DeviceListItem item = stateMapper.create(device);
        if (item.getIcon() != null) {
            return new DeviceCard(device.getUuid(), device.getName(), item.getDisplayLabel(), item.getIcon());
        }
        return new DeviceCard(device.getUuid(), device.getName(), item.getDisplayLabel(), item.getIconRes());
    }

    /**
     * Uses the same helper pairs as createSensorItem but returns a finished card per type, with
     * the text placed before the icon in the DeviceCard arguments.
     */
    public DeviceCard createSensorCard(DeviceModel device, RecommendationSensor data) {
        switch (device.getType()) {
            case MOTION_DETECTOR:
                return new DeviceCard(device.getUuid(), device.getName(), motionText(data), motionTypeId(data));
            case WINDOW_CONTACT:
                return new DeviceCard(device.getUuid(), device.getName(), windowContactText(data), windowContactTypeId(data));
            case SMOKE_DETECTOR:
                return new DeviceCard(device.getUuid(), device.getName(), smokeStateText(data), smokeTypeId(data));
            case WATER_DETECTOR:
                return new DeviceCard(device.getUuid(), device.getName(), waterStateText(data), waterTypeId(data));
            case CARBON_MONOXIDE:
                return new DeviceCard(device.getUuid(), device.getName(), carbonMonoxideText(data), carbonMonoxideTypeId(data));
            case CAMERA_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), cameraSensorText(), cameraSensorTypeId());
            case TEMPERATURE:
                return new DeviceCard(device.getUuid(), device.getName(), temperatureText(data), temperatureTypeId());
            case LIGHT_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), lightSensorText(data), lightSensorTypeId(data));
            case AIR_HUMIDITY_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), airHumidityText(data), airHumidityTypeId(data));
            case NOISE_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), noiseValueText(data), noiseTypeId());
            case CO2_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), co2Text(data), co2TypeId(data));
            case POWER_CONSUMPTION_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), powerConsumptionValueText(data), powerConsumptionTypeId(data));
            case GUST_SENSOR:
            case WIND_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), windRangeText(data), windTypeId());
            case RAIN_SENSOR_24HOURS:
            case RAIN_SENSOR:
            case RAIN_SENSOR_CURRENT:
                return new DeviceCard(device.getUuid(), device.getName(), rainValueText(data), rainTypeId());
            case DOOR_BIRD_TRIGGER:
                return new DeviceCard(device.getUuid(), device.getName(), doorBirdText(), doorBirdTypeId());
            case DISHWASHER:
                return new DeviceCard(device.getUuid(), device.getName(), dishwasherText(), dishwasherTypeId());
            case WASHING_MACHINE:
                return new DeviceCard(device.getUuid(), device.getName(), washingMachineText(), washingMachineTypeId());
            case COFFEE_MACHINE:
                return new DeviceCard(device.getUuid(), device.getName(), coffeeMachineText(), coffeeMachineTypeId());
            case WASH_DRYER:
            case TUMBLE_DRYER:
                return new DeviceCard(device.getUuid(), device.getName(), dryerText(), dryerTypeId());
            case VEHICLE_SENSOR_HARSH_TOWING_SENSOR:
                return new DeviceCard(device.getUuid(), device.getName(), vehicleHarshTowingText(), vehicleTypeId());
            case VEHICLE_SENSOR_DISTURBED:
                return new DeviceCard(device.getUuid(), device.getName(), vehicleDisturbedText(), vehicleTypeId());
            case VEHICLE_SENSOR_CONNECTOR_UNPLUGGED:
                return new DeviceCard(device.getUuid(), device.getName(), vehicleConnectorText(), vehicleTypeId());
            case GARDEN_SENSOR_SOIL_MOISTURE:
                return new DeviceCard(device.getUuid(), device.getName(), gardenMoistureRangeLabel(data), gardenMoistureTypeId());
            // Unlisted types, ITEM_DEVICE among them, get the default device text and icon; item
            // cards come from createItemCard instead.
            default:
                return new DeviceCard(device.getUuid(), device.getName(), defaultText(), defaultTypeId());
        }
    }

    /**
     * Needs no recommendation data; the card reflects only the item's finishState icon and the
     * option token.
     */
    public DeviceCard createItemCard(ItemDevice device) {
        Item openesItem = device.getDevice();
        // Unlike fillItemState, the card text uses the option token rather than the state
        // token.
        String stateText = StringResources.getStringByResourceName(
                itemSource.findAny(DeviceType.ITEM_DEVICE.getText())
                        .getOptionTokenFor(FeatureQueries.getFinishState().getKey()));
        // Same icon lookup as fillItemState, so an item's view item and card show the same icon.
        int resourceId = valueConverter.resolveDrawableId(propertyMapper.getIconName(openesItem, "type:finishState"));
        return new DeviceCard(device.getUuid(), device.getName(), stateText, resourceId);
    }
}
