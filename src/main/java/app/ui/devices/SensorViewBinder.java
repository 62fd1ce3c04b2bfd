package app.ui.devices;

import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringResources;

import deviceactions.DeviceActionListener;

import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.Co2SensorState;
import de.meldalio.smarthome.android.data.remotecontrol.CarbonMonoxideSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterSensor;
import de.meldalio.smarthome.android.data.remotecontrol.NoiseSensor;
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor;
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector;
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;
import de.meldalio.smarthome.android.data.remotecontrol.AirPressureSensor;
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState;
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState;
import de.meldalio.smarthome.android.data.remotecontrol.LightSensor;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Binds one sensor card: the device type picks the icon, value text, content description and click
 * target. Disconnected devices get a dimmed icon and the "unavailable" text.
 */
public class SensorViewBinder {

    /**
     * Empty until the injector replaces it, so unknown types show nothing if injection has not
     * run.
     */
    Set<DeviceBinder<DisplayState>> bindings = Collections.emptySet();

    private Utils utils;
    private CustomFontTextView valueView;
    private ImageView iconView;
    private View rootView;

    private DeviceModel device;

    public SensorViewBinder(CustomFontTextView valueView, ImageView iconView, View rootView, Utils utils) {
        this.valueView = valueView;
        this.iconView = iconView;
        this.rootView = rootView;
        this.utils = utils;
        // Injection runs after the fields are set, and it fills only the bindings set.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
    }

    public void bind(DeviceGroup deviceGroup, DeviceModel deviceModel, DeviceActionListener listener) {

        this.device = deviceModel;
        // This is the default description. Air pressure and the injected bindings overwrite it
        // later in this call.
        rootView.setContentDescription(utils.getSensorHelper().getDescriptionForType(device.getType()));

        // Each case casts the device to the class matching its type. A type that does not match
        // its class throws ClassCastException.
        switch (deviceModel.getType()) {
            case POWER_CONSUMPTION_SENSOR:
                bindPowerConsumption();
                break;

            case CARBON_MONOXIDE:
                bindCarbonMonoxide();
                break;

            case RAIN_SENSOR:
            case RAIN_SENSOR_CURRENT:
            case RAIN_SENSOR_24HOURS:
                bindRain();
                break;

            case AIR_PRESSURE_SENSOR:
                bindAirPressure();
                break;

            case TEMPERATURE:
                bindTemperature();
                break;

            case CO2_SENSOR:
                bindCo2();
                break;

            case NOISE_SENSOR:
                bindNoise();
                break;

            case WINDOW_CONTACT:
                bindWindow();
                break;

            case MOTION_DETECTOR:
                bindMotion();
                break;

            case AIR_HUMIDITY_SENSOR:
                bindHumidity();
                break;

            case WATER_DETECTOR:
                bindWater();
                break;

            case SMOKE_DETECTOR:
                bindSmoke();
                break;

            case LIGHT_SENSOR:
                bindLightSensor();
                break;

            case JUNKERS_HOT_WATER_SENSOR:
                bindJunkersHotWater();
                break;

            // Every binding is asked in turn and each non-null result is applied. If more than one
            // matches, the last in set iteration order wins.
            default:
                for (DeviceBinder<DisplayState> binding : bindings) {
                    DisplayState displayState = binding.bind(deviceModel, rootView.getContext());
                    if (displayState != null) {
                        bindState(displayState);
                    }
                }
                break;
        }

        // Set again on every bind, so a recycled card never keeps the previous device's click
        // target.
        this.rootView.setOnClickListener(v -> onItemClick(listener, deviceGroup, deviceModel, v));
    }

    /**
     * Humidity is rounded and bucketed. Below 40 is low and above 60 is high, so 40 through 60
     * inclusive is normal. For example, 39.6 rounds to 40 and counts as normal.
     */
    private void bindHumidity() {
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            // Shown when the reading is missing or cannot be parsed.
            String humidityText = "- %";

            AirHumiditySensor deviceAirHumiditySensor = (AirHumiditySensor) device;

            // The sensor may report the literal text "null" instead of a null value. Both are
            // treated as no reading.
            if (deviceAirHumiditySensor.getHumidity() != null && !"null".equals(deviceAirHumiditySensor.getHumidity())) {

                try {
                    float updatedHumidityValue = Float.parseFloat(deviceAirHumiditySensor.getHumidity());
                    int rounded = Math.round(updatedHumidityValue);
                    if (rounded < 40.0f) {
                        iconView.setImageResource(DrawableIds.ic_humidity_low);
                    } else if (rounded > 60.0f) {
                        iconView.setImageResource(DrawableIds.ic_humidity_high);
                    } else {
                        iconView.setImageResource(DrawableIds.ic_humidity_normal);
                    }
                    humidityText = rounded + " %";

                } catch (NumberFormatException | NullPointerException e) {
                    // The log message names Thermostat although this path parses humidity.
                    utils.getSentryHelper().logException(e, "Failed to parse device value Thermostat");
                    iconView.setImageResource(DrawableIds.ic_humidity_normal);
                }
            } else {
                iconView.setImageResource(DrawableIds.ic_humidity_normal);
            }

            this.valueView.setText(humidityText);
        } else {
            iconView.setImageResource(DrawableIds.ic_humidity_normal);
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }


    private void bindAirPressure() {

        // Replaces the generic description set in bind.
        rootView.setContentDescription(this.valueView.getContext().getString(StringIds.s_o_description_air_pressure));
        iconView.setImageResource(DrawableIds.ic_air_pressure);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String value = ((AirPressureSensor) device).getValue();
            // The value is rounded to whole hPa. For example, "1013.6" shows as 1014.
            int intValue = 0;

            try {
                float fl = Float.parseFloat(value);
                intValue = Math.round(fl);
                this.valueView.setText(String.format(Locale.getDefault(), "%d %s", intValue, this.valueView.getContext().getString(StringIds.unit_air_pressure_hpa)));
            } catch (NullPointerException | NumberFormatException e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value AirPressureSensor");
                this.valueView.setText(String.format(Locale.getDefault(), "-- %s", this.valueView.getContext().getString(StringIds.unit_air_pressure_hpa)));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }

    }

    /**
     * The helper maps the raw value to both the icon and the text, so the value is not parsed
     * here.
     */
    private void bindCarbonMonoxide() {

        if (device.isDeviceConnected()) {

            iconView.setAlpha(1.0f);
            String value = ((CarbonMonoxideSensorState) device).getValue();
            iconView.setImageResource(utils.getSensorHelper().getIconForValue(value));
            this.valueView.setText(utils.getSensorHelper().getTextForValue(value));
        } else {
            iconView.setImageResource(DrawableIds.ic_carbon_monoxide_unavailable);
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));

        }
    }

    /**
     * The default icon is set first. It switches to the high icon only at 1000 ppm or more, after
     * rounding, so 999.5 counts as high.
     */
    private void bindCo2() {
        iconView.setImageResource(DrawableIds.ic_co2);
        Co2SensorState deviceCO2SensorState = (Co2SensorState) device;

        if (deviceCO2SensorState.isDeviceConnected()) {

            iconView.setAlpha(1.0f);
            String value = deviceCO2SensorState.getValue();
            int intValue = 0;

            try {
                float fl = Float.parseFloat(value);
                intValue = Math.round(fl);
                this.valueView.setText(String.format(Locale.getDefault(), "%d %s", intValue, this.valueView.getContext().getString(StringIds.unit_co2_ppm)));
                if (intValue >= 1000) {
                    iconView.setImageResource(DrawableIds.ic_co2_high);
                }
            } catch (NumberFormatException | NullPointerException e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value CO2Sensor");
                // The placeholder here has two spaces before the unit, unlike the other sensors.
                this.valueView.setText(String.format(Locale.getDefault(), "--  %s", this.valueView
                        .getContext()
                        .getString(StringIds.unit_co2_ppm)));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }

    /**
     * Above 40 degrees the hot icon is shown, and 40 exactly is not hot.
     */
    private void bindJunkersHotWater() {
        JunkersHotWaterSensor junkersHotWaterSensor = (JunkersHotWaterSensor) device;
        if (junkersHotWaterSensor.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String value = junkersHotWaterSensor.getValue();

            try {
                float floatValue = Float.parseFloat(value);
                if (floatValue > 40f) {
                    iconView.setImageResource(DrawableIds.ic_hot_water_hot);
                } else {
                    iconView.setImageResource(DrawableIds.ic_hot_water);
                }
            } catch (NumberFormatException | NullPointerException e) {
                // On a parse failure the icon keeps whatever the view held before.
                utils.getSentryHelper().logException(e, "Failed to format temperature unit");
            } finally {
                // Runs even when parsing fails, so the raw value is always handed to the
                // formatter.
                this.valueView.setText(String.format(Locale.getDefault(), "%s %s", this.valueView.getContext().getString(StringIds.unit_temperature), utils.getUnitUtils().formatStringValue(value)));

            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
            iconView.setImageResource(DrawableIds.ic_hot_water);
        }

    }

    /**
     * Levels are rounded to 1 to 3. A parse failure leaves -1, which shows as low.
     */
    private void bindLightSensor() {
        LightSensor sensor = (LightSensor) device;

        if (sensor.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            int lightLevel = -1;

            try {
                lightLevel = (int) Math.round(Double.parseDouble(sensor.getValue()));
            } catch (NumberFormatException | NullPointerException e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value LightSensor");
            }

            if (lightLevel == 3) {
                iconView.setImageResource(DrawableIds.ic_light_high);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_light_high));
            } else if (lightLevel == 2) {
                iconView.setImageResource(DrawableIds.ic_light_middle);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_light_middle));
            } else if (lightLevel <= 1) {
                iconView.setImageResource(DrawableIds.ic_light_low);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_light_low));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(valueView.getContext().getString(StringIds.status_text_device_unavailable));
            iconView.setImageResource(DrawableIds.ic_light_unavailable);
        }
    }

    private void bindMotion() {
        MotionDetector sensor = (MotionDetector) device;

        if (sensor.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            if (sensor.getMotionDetected()) {
                iconView.setImageResource(DrawableIds.ic_motion_detected);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_motion_detected));
            } else {
                iconView.setImageResource(DrawableIds.ic_no_motion);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_no_motion_detected));
            }
        } else {
            // Motion uses alpha 0.24 where most sensors use 0.25.
            iconView.setAlpha(0.24f);
            valueView.setText(valueView.getContext().getString(StringIds.status_text_device_unavailable));
            iconView.setImageResource(DrawableIds.ic_no_motion);
        }
    }

    private void bindNoise() {
        iconView.setImageResource(DrawableIds.ic_noise);

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String value = ((NoiseSensor) device).getValue();
            int intValue = 0;

            try {
                float fl = Float.parseFloat(value);
                intValue = Math.round(fl);
                this.valueView.setText(String.format(Locale.getDefault(), "%d %s", intValue, this.valueView.getContext().getString(StringIds.unit_noise_decibel)));
            } catch (Exception e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value NoiseSensor");
                this.valueView.setText(String.format(Locale.getDefault(), "-- %s", this.valueView.getContext().getString(StringIds.unit_noise_decibel)));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }

    /**
     * The icon comes from the raw string before parsing, so it is set even when parsing fails.
     */
    private void bindPowerConsumption() {
        PowerConsumptionSensor powerConsumptionSensor = (PowerConsumptionSensor) device;
        if (powerConsumptionSensor.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            String value = powerConsumptionSensor.getValue();
            this.iconView.setImageResource(utils.getSensorHelper().getIconForState(value));

            // Zero shows with no decimals and any other value with exactly one. For example, 0.0
            // shows as "0" and 12.34 as "12.3", grouped by the default locale.
            double floatValue;
            try {
                floatValue = Double.parseDouble(value);
                NumberFormat numberFormat = NumberFormat.getInstance();
                if (floatValue == 0.0) {
                    numberFormat.setMaximumFractionDigits(0);
                } else {
                    numberFormat.setMinimumFractionDigits(1);
                    numberFormat.setMaximumFractionDigits(1);
                }
                String formattedValueString = numberFormat.format(floatValue);
                this.valueView.setText(String.format(Locale.getDefault(), "%s %s", formattedValueString, this
                        .valueView
                        .getContext()
                        .getString(StringIds.unit_power_watt)));
            } catch (Exception e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value from PowerConsumption");
                this.valueView.setText(String.format(Locale.getDefault(), "- - %s", this.valueView
                        .getContext()
                        .getString(StringIds.unit_power_watt)));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
            this.iconView.setImageResource(DrawableIds.ic_power_consumption_unavailable);
        }
    }

    private void bindRain() {

        if (this.device.isDeviceConnected()) {

            iconView.setAlpha(1.0f);
            AbstractRainSensor rainSensor = (AbstractRainSensor) this.device;
            String rainValue = rainSensor.getDeviceValue();
            // Stays -1 when parsing fails, which falls through to the dry icon.
            float rainFallValueMm = -1.0f;
            String rainforValue;

            try {
                rainFallValueMm = Float.parseFloat(rainValue);
                // The unit text comes from the sensor's situation key, not from the fixed mm
                // string used on failure.
                rainforValue = this.utils.getNumberFormatter().format(rainFallValueMm) + " " + StringResources.getStringByResourceName(rainSensor.getSituationKey());
            } catch (Exception e) {
                utils.getSentryHelper().logException(e, "Failed to parse device value for RainSensor");
                rainforValue = "-- " + this.valueView.getContext().getString(StringIds.unit_rain_mm);
            }

            valueView.setText(rainforValue);

            // Rainfall  - set icon based on rainfall amount
            if (rainFallValueMm >= 0.1 && rainFallValueMm < 2.5) {
                // upto 2,5mm light rain
                iconView.setImageResource(DrawableIds.ic_rain_light);

            } else if (rainFallValueMm >= 2.5 && rainFallValueMm < 7.5) {
                // this is moderate rain
                iconView.setImageResource(DrawableIds.ic_rain_moderate);

            } else if (rainFallValueMm >= 7.5) {
                // over 7.5 heavy rain
                iconView.setImageResource(DrawableIds.ic_rain_heavy);

            } else {
                // dry weather
                iconView.setImageResource(DrawableIds.ic_rain_none);
            }

        } else {
            iconView.setImageResource(DrawableIds.ic_rain_none);
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }

    /**
     * Applies a state produced by an injected binding. The icon is set whether or not the device
     * is connected.
     */
    private void bindState(DisplayState displayState) {

        rootView.setContentDescription(valueView.getContext().getString(displayState.getContentDescription()));

        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String stateText = displayState.getStateText();
            // A null state text falls back to the binding's default text resource.
            if (stateText != null) {
                valueView.setText(stateText);
            } else {
                valueView.setText(displayState.getDefaultStateText());
            }
        } else {
            iconView.setAlpha(0.24f);
            valueView.setText(valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
        iconView.setImageResource(displayState.getIcon());
    }


    private void bindSmoke() {
        SmokeDetector sensor = (SmokeDetector) device;

        if (sensor.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            if (sensor.getSmokeDetected()) {
                iconView.setImageResource(DrawableIds.ic_smoke_detected);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_smoke_detected));
            } else {
                iconView.setImageResource(DrawableIds.ic_no_smoke);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_no_smoke_detected));
            }
        } else {
            iconView.setImageResource(DrawableIds.ic_no_smoke);
            iconView.setAlpha(0.25f);
            valueView.setText(valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }


    private void bindTemperature() {
        iconView.setImageResource(DrawableIds.ic_temperature);
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            String value = ((TemperatureSensor) device).getValue();

            this.valueView.setText(String.format(Locale.getDefault(), "%s %s", this.valueView.getContext().getString(StringIds.unit_temperature), utils.getUnitUtils().formatStringValue(value)));
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }

    private void bindWater() {

        if (this.device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);

            final WaterDetectorState waterDetector = (WaterDetectorState) this.device;
            final WaterDetectorState.WaterDetectorValue currentState = waterDetector.getWaterDetectorState();

            // Any state not listed leaves the icon and text unchanged. A null state throws
            // NullPointerException.
            switch (currentState) {

                case WET:
                    iconView.setImageResource(DrawableIds.ic_water_wet);
                    valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_water_level_wet));
                    break;
                case HUMID:
                    iconView.setImageResource(DrawableIds.ic_water_humid);
                    valueView.setText(valueView.getContext().getResources().getString(StringIds.state_water_level_humid));
                    break;
                case DRY:
                    iconView.setImageResource(DrawableIds.ic_water_dry);
                    valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_water_level_dry));
                    break;
                case FROST:
                    iconView.setImageResource(DrawableIds.ic_water_frost);
                    valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_water_level_frost));
                    break;
                default:
                    break;
            }

        } else {

            iconView.setImageResource(DrawableIds.ic_water_dry);
            iconView.setAlpha(0.25f);
            valueView.setText(this.valueView.getContext().getString(StringIds.status_text_device_unavailable));
        }
    }

    private void bindWindow() {
        if (device.isDeviceConnected()) {
            iconView.setAlpha(1.0f);
            WindowContactState sensor = (WindowContactState) device;
            if (sensor.isOpen()) {
                iconView.setImageResource(DrawableIds.ic_window_open);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_windows_open));
            } else {
                iconView.setImageResource(DrawableIds.ic_window_closed);
                valueView.setText(valueView.getContext().getResources().getString(StringIds.situation_windows_closed));
            }
        } else {
            iconView.setAlpha(0.25f);
            valueView.setText(valueView.getContext().getString(StringIds.status_text_device_unavailable));
            iconView.setImageResource(DrawableIds.ic_window_closed);
        }
    }

    /**
     * The click passes the device's index in the group's sorted list. A device not in the list
     * gives -1.
     */
    private static void onItemClick(DeviceActionListener listener, DeviceGroup deviceGroup, DeviceModel deviceModel, View unused) {
        listener.selectDevice(deviceGroup, deviceGroup.getSortedDevices().indexOf(deviceModel));
    }
}
