/*
 * Turns smart-home devices into two things for display: a drawable resource id chosen from a
 * device type string plus a rule state string, and a single float reading taken from a device
 * model. mapDeviceType either returns a fixed icon for the type or passes the state to a per-type
 * helper that picks between paired icons, with a fallback for unrecognised states. readDeviceValue
 * dispatches on the model's type enum, casts to the matching sensor class and parses its string
 * value, logging at debug level and returning 0 when parsing fails. The rule editor used for
 * brightness comes in through the constructor, while the status styles used for mower icons are
 * assigned afterwards by field injection.
 */
package app.devices.values;

import analytics.RuleEditor;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.ValueContainer;
import garden.device.MowerDevice;
import app.lightsensor.LuxSensor;
import app.resources.DrawableIds;
import app.status2.StatusStyles;
import app.devices.wrapper.DeviceWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceValueMapper {

    /**
     * Used only to log parse failures at debug level, so bad readings are otherwise silent.
     */
    private static final Logger log = LoggerFactory.getLogger(DeviceValueMapper.class);
    /**
     * Left unset by the constructor and filled in by DeviceValueMapperMembersInjector; it must be
     * in place before a "mower" type is mapped, since mowerStateId calls it.
     */
    StatusStyles converter;
    /**
     * Consulted only by readBrightness to turn a light sensor's sensitivity into a percentage.
     */
    private final RuleEditor levelConverter;

    public DeviceValueMapper(RuleEditor levelConverter) {
        this.levelConverter = levelConverter;
    }

    /**
     * A null type throws NullPointerException from the String switch. Helpers that use switch on
     * state also throw on a null state, while the ones built on "...".equals(state) treat null as
     * their fallback case.
     */
    public int mapDeviceType(String type, String state) {
        switch (type) {
            case "light" -> {
                return DrawableIds.light;
            }
            // All three bulb variants share one on/off icon pair.
            case "tw_bulb_device", "bulb_device", "tw_color_bulb_device" -> {
                return bulbStateId(state);
            }
            case "dimmer" -> {
                return dimmerStateId(state);
            }
            case "plug" -> {
                return plugStateId(state);
            }
            case "light_switch_type" -> {
                return lightSwitchStateId(state);
            }
            case "window" -> {
                return windowStateId(state);
            }
            case "blind" -> {
                return blindStateId(state);
            }
            case "co_sensor" -> {
                return carbonMonoxideStateId(state);
            }
            case "smart_meter" -> {
                return DrawableIds.smartMeter;
            }
            case "smoke" -> {
                return smokeStateId(state);
            }
            case "water" -> {
                return waterStateId(state);
            }
            case "temperature" -> {
                return DrawableIds.temperature;
            }
            case "gust_sensor" -> {
                return DrawableIds.gustSensor;
            }
            case "humidity" -> {
                return DrawableIds.humidity;
            }
            case "co2_sensor" -> {
                return DrawableIds.co2Sensor;
            }
            case "camera_sensor" -> {
                return DrawableIds.motionDetected;
            }
            case "player" -> {
                return playerStateId(state);
            }
            case "noise" -> {
                return DrawableIds.noiseSensor;
            }
            case "hot_water_sensor" -> {
                return DrawableIds.hotWaterSensor;
            }
            case "doorbell_button" -> {
                return DrawableIds.doorbellButton;
            }
            case "hot_water_device" -> {
                return hotWaterBoostStateId(state);
            }
            case "wind_sensor" -> {
                return DrawableIds.talveRa;
            }
            case "camera_device" -> {
                return cameraStateId(state);
            }
            case "coffee_system_device" -> {
                return DrawableIds.coffeeSystem;
            }
            case "washing_machine_device" -> {
                return DrawableIds.washingMachine;
            }
            case "frost_sensor" -> {
                return frostStateId(state);
            }
            case "tumble_dryer_device" -> {
                return DrawableIds.dryer;
            }
            case "air_pressure" -> {
                return DrawableIds.airPressure;
            }
            case "dishwasher_device" -> {
                return DrawableIds.dishwasher;
            }
            case "wash_dryer_device" -> {
                return DrawableIds.dryer;
            }
            // The current, 24-hour and plain rain types all share one icon and ignore the state.
            case "rain_current", "rain_sensor", "rain_24h" -> {
                return DrawableIds.rainSensor;
            }
            case "motion" -> {
                return motionStateId(state);
            }
            case "mower" -> {
                return mowerStateId(state);
            }
        }
        // Any type not listed, including an empty string, falls through to 0.
        return 0;
    }

    /**
     * Icons come from the injected status styles for the matching mower state; any other state,
     * such as a pause state, maps to the ERROR icon.
     */
    private int mowerStateId(String state) {
        return switch (state) {
            case "mower_rule_state_charging" -> converter.getIconRes(MowerDevice.MowerState.CHARGING);
            case "mower_rule_state_search_base" -> converter.getIconRes(MowerDevice.MowerState.SEARCH_BASE);
            case "mower_rule_state_mowing" -> converter.getIconRes(MowerDevice.MowerState.MOWING);
            default -> converter.getIconRes(MowerDevice.MowerState.ERROR);
        };
    }

    /**
     * An unknown state shows the same icon as the explicit normal state.
     */
    private int carbonMonoxideStateId(String state) {
        return switch (state) {
            case "automation_trigger_carbon_monoxide_warning_state" -> DrawableIds.carbonMonoxideWarning;
            case "automation_trigger_carbon_monoxide_alarm_state" -> DrawableIds.carbonMonoxideAlarm;
            case "automation_trigger_carbon_monoxide_normal_state" -> DrawableIds.carbonMonoxideNormal;
            default -> DrawableIds.carbonMonoxideNormal;
        };
    }

    /**
     * Only the exact on-state string gives plugOn; anything else, null included, gives plugOff.
     */
    private int plugStateId(String state) {
        return "automation_trigger_plug_on_state".equals(state) ? DrawableIds.plugOn : DrawableIds.plugOff;
    }

    /**
     * Tilted counts as open, and an unrecognised state also shows the open icon; only the closed
     * state shows windowClosed.
     */
    private int windowStateId(String state) {
        return switch (state) {
            case "automation_trigger_window_contact_open_state" -> DrawableIds.windowOpen;
            case "automation_trigger_window_contact_tilted_state" -> DrawableIds.windowOpen;
            case "automation_trigger_window_contact_closed_state" -> DrawableIds.windowClosed;
            default -> DrawableIds.windowOpen;
        };
    }

    /**
     * Unrecognised states show motionDetected, the same as the motion state.
     */
    private int motionStateId(String state) {
        return switch (state) {
            case "automation_trigger_motion_detector_motion_state" -> DrawableIds.motionDetected;
            case "automation_trigger_motion_detector_no_motion_state" -> DrawableIds.noMotion;
            default -> DrawableIds.motionDetected;
        };
    }

    private int playerStateId(String state) {
        return "automation_trigger_sound_off_state".equals(state)
                ? DrawableIds.soundOff
                : DrawableIds.soundOn;
    }

    private int cameraStateId(String state) {
        // On and off share the default icon; only recording has its own
        return switch (state) {
            case "automation_trigger_camera_recording_state" ->
                    DrawableIds.cameraRecording;
            default -> DrawableIds.camera;
        };
    }

    /**
     * Wetness and dry both show noWater, while an unrecognised state shows waterDetected.
     */
    private int waterStateId(String state) {
        return switch (state) {
            case "automation_trigger_water_detector_water_state" ->
                    DrawableIds.waterDetected;
            case "automation_trigger_water_detector_wetness_state" ->
                    DrawableIds.noWater;
            case "automation_trigger_water_detector_dry_state" ->
                    DrawableIds.noWater;
            default -> DrawableIds.waterDetected;
        };
    }

    /**
     * Only the exact on-state string gives the boost-on icon; null or anything else gives
     * boost-off.
     */
    private int hotWaterBoostStateId(String state) {
        return "automation_trigger_hotwaterboost_on_state".equals(state)
                ? DrawableIds.hotWaterBoostOn
                : DrawableIds.hotWaterBoostOff;
    }

    /**
     * An unrecognised state shows the no-smoke icon.
     */
    private int smokeStateId(String state) {
        return switch (state) {
            case "automation_trigger_smoke_detector_smoke_state" -> DrawableIds.smokeDetected;
            case "automation_trigger_smoke_detector_no_smoke_state" -> DrawableIds.noSmoke;
            default -> DrawableIds.noSmoke;
        };
    }

    /**
     * Any state other than the light-off string, null included, shows lightOn.
     */
    private int lightSwitchStateId(String state) {
        return "automation_trigger_light_off_state".equals(state)
                ? DrawableIds.lightOff
                : DrawableIds.lightOn;
    }

    /**
     * Uses the same light-off test and the same icons as lightSwitchStateId.
     */
    private int dimmerStateId(String state) {
        return "automation_trigger_light_off_state".equals(state)
                ? DrawableIds.lightOff
                : DrawableIds.lightOn;
    }

    /**
     * Only the ready state string shows frostReady; null or any other value shows frostNotReady.
     */
    private int frostStateId(String state) {
        return "frost_sensor_rule_state_ready".equals(state)
                ? DrawableIds.frostReady
                : DrawableIds.frostNotReady;
    }

    /**
     * Bulbs read the same light-off state string as switches and dimmers but use bulb-specific
     * icons.
     */
    private int bulbStateId(String state) {
        return "automation_trigger_light_off_state".equals(state)
                ? DrawableIds.bulbOff
                : DrawableIds.bulbOn;
    }

    /**
     * Any state other than the closed string, null included, shows the shutter as open.
     */
    private int blindStateId(String state) {
        return "automation_trigger_shutter_closed_state".equals(state)
                ? DrawableIds.shutterClosed
                : DrawableIds.shutterOpen;
    }

    /**
     * Read device value.
     */
    public float readDeviceValue(DeviceModel device) {
        // Each case casts to the class that matches the reported type, so a model whose class
        // disagrees with its type throws ClassCastException here.
        switch (device.getType()) {
            case AIR_HUMIDITY_SENSOR -> {
                return readAirHumidity((AirHumiditySensor) device);
            }
            case TEMPERATURE -> {
                return readTemperature((TemperatureSensor) device);
            }
            case LIGHT_SENSOR -> {
                return readBrightness((LightSensor) device);
            }
            case AIR_PRESSURE_SENSOR -> {
                return readAirPressure((AirPressureSensor) device);
            }
            case CO2_SENSOR -> {
                return readCo2((Co2SensorState) device);
            }
            case JUNKERS_HOT_WATER_SENSOR -> {
                return readJunkersSensor((JunkersHotWaterSensor) device);
            }
            // The three rain types share one abstract class and read getDeviceValue rather than
            // getValue.
            case RAIN_SENSOR_24HOURS, RAIN_SENSOR_CURRENT, RAIN_SENSOR -> {
                return readRain((AbstractRainSensor) device);
            }
            case NOISE_SENSOR -> {
                return readNoise((NoiseSensor) device);
            }
            case TUNABLE_WHITE_COLOR_BULB -> {
                return readTunableWhite((TunableWhiteBelnoVexState) device);
            }
            case POWER_CONSUMPTION_SENSOR -> {
                return readPowerConsumption((PowerConsumptionSensor) device);
            }
            case LUX_SENSOR -> {
                // The device must be a DeviceWrapper that wraps a LuxSensor; this path has no try
                // block, so a failing cast or null is not caught here.
                return (float) ((LuxSensor) ((DeviceWrapper) device).getWrappedDevice()).getValue();
            }
            default -> {
                // Any other type that implements ValueContainer is parsed generically; otherwise
                // control falls through to 0.
                if (device instanceof ValueContainer) {
                    return readSensorValue((ValueContainer) device);
                }
            }

        }
        return 0f;
    }

    /**
     * Returns the level as is, with no parsing or rounding.
     */
    private float readTunableWhite(TunableWhiteBelnoVexState tunableWhiteBulb) {
        return tunableWhiteBulb.getLevel();
    }
    /**
     * Parsed without rounding, so "21.5" gives 21.5; a null or non-numeric string gives 0 because
     * Float.parseFloat throws NullPointerException or NumberFormatException.
     */
    private float readTemperature(TemperatureSensor temperatureSensor) {
        try {
            return Float.parseFloat(temperatureSensor.getValue());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse temperature");
            return 0;
        }
    }

    private float readCo2(Co2SensorState co2Sensor) {
        try {
            // Math.round returns an int that is widened back to float, so "412.6" becomes 413.0.
            return Math.round(Float.parseFloat(co2Sensor.getValue()));
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value CO2Sensor");
            return 0;
        }
    }

    private float readNoise(NoiseSensor noiseSensor) {
        try {
            // Rounded the same way as CO2, so "54.5" becomes 55.0.
            return Math.round(Float.parseFloat(noiseSensor.getValue()));
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value NoiseSensor");
            return 0;
        }
    }

    private float readRain(AbstractRainSensor rainSensor) {
        try {
            // Not rounded, so fractional rainfall such as "0.3" stays 0.3.
            return Float.parseFloat(rainSensor.getDeviceValue());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value RainSensor");
            return 0;
        }
    }

    private float readAirPressure(AirPressureSensor airHumiditySensor) {
        try {
            // Rounded to a whole number, so "1013.4" becomes 1013.0.
            return Math.round(Float.parseFloat(airHumiditySensor.getValue()));
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value AirPressureSensor");
            return 0;
        }
    }

    private float readAirHumidity(AirHumiditySensor airHumiditySensor) {
        try {
            // Reads getHumidity rather than getValue and rounds it, so "45.5" becomes 46.0.
            return Math.round(Float.parseFloat(airHumiditySensor.getHumidity()));
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value AirHumidity");
            return 0;
        }
    }

    private float readSensorValue(ValueContainer valueContainer) {
        try {
            // On failure the catch only logs, and control falls through to the return 0 below.
            return Float.parseFloat(valueContainer.getValue());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse sensor value");
        }
        return 0;
    }

    private float readJunkersSensor(JunkersHotWaterSensor junkersHotWaterSensor) {
        try {
            // Not rounded, unlike CO2, noise, pressure and humidity.
            return Float.parseFloat(junkersHotWaterSensor.getValue());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse device value JunkersSensor");
            return 0;
        }
    }

    private float readPowerConsumption(PowerConsumptionSensor powerConsumptionSensor) {
        try {
            return Float.parseFloat(powerConsumptionSensor.getValue());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse power consumption");
            return 0;
        }
    }

    private float readBrightness(LightSensor lightSensor) {
        try {
            // Any NumberFormatException or NullPointerException raised by the sensitivity or the
            // conversion yields 0.
            return levelConverter.toPercent(lightSensor.getSensitivity());
        } catch (NumberFormatException | NullPointerException nfe) {
            log.debug("Failed to parse brightness");
            return 0;
        }
    }


}
