/*
 * Maps climate-control enum values to Android string resource ids and formats temperatures for
 * display. Values without their own label get a fallback: the undefined label for mode and fan
 * speed, 0 for durations, and the default label for termination conditions. The view model and the
 * dialogs both rely on these mappings for their text.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import app.resources.ResourceIds2;

import de.meldalio.networking.beans.ClimateControlDevice;

public class Translations {

    /**
     * Any mode not listed, including UNDEFINED, yields the undefined label; a null mode throws,
     * because switching on a null enum raises a NullPointerException.
     */
    public static int translate(ClimateControlDevice.OperationMode operationMode) {
        switch (operationMode) {
            case AUTO:
                return ResourceIds2.climate_control_mode_auto;
            case COOL:
                return ResourceIds2.climate_control_mode_cool;
            case DRY:
                return ResourceIds2.climate_control_mode_dry;
            case FAN:
                return ResourceIds2.climate_control_mode_fan;
            case HEAT:
                return ResourceIds2.climate_control_mode_heat;
            default:
                return ResourceIds2.climate_control_undefined;
        }
    }

    /**
     * Formats in the default locale: for example, 1234.56 gives "1,234.6" in an English locale,
     * and 21.0 gives "21.0".
     */
    public static String translateTemperature(final double temperature) {
        return String.format(ClimateControlConstants.TEMPERATURE_FORMAT, temperature);
    }

    /**
     * Any speed not listed yields the undefined label; a null speed throws on the switch, just as
     * in the mode mapping.
     */
    public static int translate(ClimateControlDevice.FanSpeed speed) {
        switch (speed) {
            case AUTO:
                return ResourceIds2.climate_control_fan_speed_auto;
            case HIGH:
                return ResourceIds2.climate_control_fan_speed_high;
            case LOW:
                return ResourceIds2.climate_control_fan_speed_low;
            case MIDDLE:
                return ResourceIds2.climate_control_fan_speed_middle;
            default:
                return ResourceIds2.climate_control_undefined;
        }
    }

    /**
     * Labels depend on both unit and amount: minutes 15, 30 and 45, hours 1, 2, 3 and 6, plus the
     * two open-ended settings. For example, MINUTES with time 30 yields the 30-minute label, while
     * HOURS with time 4 falls through to 0. Null input, or any other setting, also yields 0,
     * meaning there is no label.
     */
    public static int translate(de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice.Duration duration) {
        if (duration != null) {
            switch (duration.getSetting()) {
                case MINUTES:
                    switch (duration.getTime()) {
                        case 15:
                            return ResourceIds2.climate_control_duration_15_minutes;
                        case 30:
                            return ResourceIds2.climate_control_duration_30_minutes;
                        case 45:
                            return ResourceIds2.climate_control_duration_45_minutes;
                    }
                    // other minute values have no label
                    return 0;
                case HOURS:
                    switch (duration.getTime()) {
                        case 1:
                            return ResourceIds2.climate_control_duration_1_hour;
                        case 2:
                            return ResourceIds2.climate_control_duration_2_hours;
                        case 3:
                            return ResourceIds2.climate_control_duration_3_hours;
                        case 6:
                            return ResourceIds2.climate_control_duration_6_hours;
                    }
                    // Covers unlisted hour values.
                    return 0;
                case UNTIL_AUTO_CHANGE:
                    return ResourceIds2.climate_control_duration_until_auto_change;
                case UNTIL_MANUAL_END:
                    return ResourceIds2.climate_control_duration_until_manual_end;
                default:
                    return 0;
            }
        }
        return 0;
    }


    /**
     * Only MANUAL and the mode-based condition have their own labels; every other value, and null,
     * gets the default termination label.
     */
    public static int translate(ClimateControlDevice.TerminationCondition terminationCondition) {
        if (terminationCondition != null) {
            switch (terminationCondition) {
                case MANUAL:
                    return ResourceIds2.climate_control_termination_manual;
                case TADO_MODE:
                    return ResourceIds2.climate_control_termination_tado_mode;
                default:
                    return ResourceIds2.climate_control_termination_default;

            }
        }

        return ResourceIds2.climate_control_termination_default;
    }
    
}
