/*
 * Models an air conditioner whose power, mode, fan speed, target temperature, termination and
 * duration can be edited and turned into a stored action. A map of zone capabilities, keyed by
 * mode name, decides which modes exist and, per mode, which fan speeds and temperature range
 * apply; the constructor starts from a built-in COOL and HEAT map. getAction packs the current
 * settings into a ClimateControlAction JSON string, leaving out values the current mode does not
 * support, and setAction reads such a string back into the fields. The is...Editable methods
 * derive from the termination condition, power state and mode which controls a user may change.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import app.device.CloneableDevice;
import app.device.RemoteControllable;

import de.meldalio.networking.beans.ClimateControlDevice.FanSpeed;
import de.meldalio.networking.beans.ClimateControlDevice.OperationMode;
import de.meldalio.networking.beans.ClimateControlDevice.TemperatureUnit;
import de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClimateControlDevice extends DeviceModel implements Actionable, RemoteControllable, CloneableDevice<ClimateControlDevice> {

    /**
     * Used when the starting mode has no Celsius range to take the minimum from.
     */
    static final float DEFAULT_TARGET_TEMPERATURE_CELSIUS = 20;
    /**
     * Modes in which fan speed and target temperature are not editable, see isFanSpeedEditable and
     * isTargetTemperatureEditable.
     */
    private static List<OperationMode> DISABLE_MODES = Arrays.asList(OperationMode.AUTO, OperationMode.DRY, OperationMode.FAN);

    /**
     * Each field is volatile, so single reads and writes are seen across threads, but groups of
     * fields are not updated atomically and a reader may see a mix of old and new settings.
     */
    private volatile boolean acState;
    private volatile TemperatureUnit temperatureUnit;
    private volatile OperationMode operationMode;
    private volatile TerminationCondition terminationCondition;
    private volatile int terminationTimer;
    private volatile float targetTemperature;
    private volatile FanSpeed fanSpeed;
    private volatile Duration duration;
    /**
     * Keys are mode names; getOperationModeOptions turns them back with OperationMode.valueOf, so
     * each key must equal a constant's name or that call throws.
     */
    private volatile Map<String, ZoneCapability> zoneCapabilities;

    private volatile Date endTime;

    public ClimateControlDevice() {
        duration = Duration.AUTO;
        terminationCondition = TerminationCondition.STOP;
        temperatureUnit = TemperatureUnit.CELSIUS;
        zoneCapabilities = getDefaultZoneCapabilities();
        // The default map holds COOL and HEAT in a HashMap, whose iteration order is unspecified,
        // so the starting mode is whichever key comes first.
        operationMode = getOperationModeOptions().get(0);

        // The default capabilities set no fan speeds, so this yields null and fanSpeed starts as
        // UNDEFINED.
        List<FanSpeed> fanSpeedOptions = getFanSpeedOptions(operationMode);
        if (fanSpeedOptions != null && !fanSpeedOptions.isEmpty())
            fanSpeed = fanSpeedOptions.get(0);
        else
            fanSpeed = FanSpeed.UNDEFINED;

        // With the default map both modes have a Celsius range of 16 to 30, so the starting target
        // is 16.
        Temperatures targetTemperatureSettings = getTargetTemperatureSettings(operationMode);
        if (targetTemperatureSettings != null && Temperatures.extractCelsius(targetTemperatureSettings) != null) {
            targetTemperature = (float) CelsiusTemperature.extractMin(Temperatures.extractCelsius(targetTemperatureSettings));
        } else {
            targetTemperature = DEFAULT_TARGET_TEMPERATURE_CELSIUS;
        }

    }

    /**
     * Each mode gets its own CelsiusTemperature and Temperatures objects, so changing one mode's
     * range leaves the other unchanged; the HashMap is returned unwrapped, unlike maps passed to
     * setZoneCapabilities.
     */
    private static Map<String, ZoneCapability> getDefaultZoneCapabilities() {

        CelsiusTemperature scoolTemp = new CelsiusTemperature();
        scoolTemp.setMin(16.);
        scoolTemp.setMax(30.);
        scoolTemp.setStep(1.);

        CelsiusTemperature sheatTemp = new CelsiusTemperature();
        sheatTemp.setMin(16.);
        sheatTemp.setMax(30.);
        sheatTemp.setStep(1.);

        Temperatures coolTemp = new Temperatures();
        coolTemp.setCelsius(scoolTemp);

        Temperatures heatTemp = new Temperatures();
        heatTemp.setCelsius(sheatTemp);

        ZoneCapability coolCapability = new ZoneCapability();
        coolCapability.setTemperatures(coolTemp);

        ZoneCapability heatCapability = new ZoneCapability();
        heatCapability.setTemperatures(heatTemp);

        Map<String, ZoneCapability> defaultCapabilities = new HashMap<>();
        defaultCapabilities.put(OperationMode.COOL.toString(), coolCapability);
        defaultCapabilities.put(OperationMode.HEAT.toString(), heatCapability);
        return defaultCapabilities;
    }

    /**
     * A null termination condition also counts as enabled, since only STOP disables editing.
     */
    private boolean isEnabled() {
        return terminationCondition != TerminationCondition.STOP;
    }

    private boolean isNotDisableMode() {
        return !DISABLE_MODES.contains(getOperationMode());
    }

    public boolean getAcState() {
        return acState;
    }

    public String getActionName() {
        return getName();
    }

    /**
     * Drops values the current mode cannot use so the JSON omits them. With the default map and
     * mode COOL, the mode has temperatures but no fan speeds, so the action carries COOL and 16
     * with a null fan speed; with mode UNDEFINED, which has no entry there, mode, fan speed and
     * temperature are all null.
     */
    public ClimateControlAction getClimateControlAction() {
        OperationMode activeOperationMode = operationMode != OperationMode.UNDEFINED ? operationMode : null;
        FanSpeed activeFanSpeed = getFanSpeedOptions(operationMode) != null && fanSpeed != FanSpeed.UNDEFINED ? fanSpeed : null;
        Float activeTargetTemperature = getTargetTemperatureSettings(operationMode) != null ? targetTemperature : null;
        return new ClimateControlAction(activeOperationMode, activeTargetTemperature, terminationCondition, acState, activeFanSpeed, terminationTimer);
    }

    public Duration getDuration() {
        return duration;
    }

    /**
     * Options follow enum declaration order, MANUAL first and HOUR_04 last.
     */
    public Duration[] getDurationOptions() {
        return Duration.values();
    }

    public Date getEndTime() {
        return endTime;
    }

    public FanSpeed getFanSpeed() {
        return fanSpeed;
    }

    /**
     * Returns null when the mode has no capability entry or its entry lists no fan speeds; a null
     * mode throws NullPointerException from toString.
     */
    public List<FanSpeed> getFanSpeedOptions(OperationMode operationMode) {
        ZoneCapability zoneCapability = zoneCapabilities.get(operationMode.toString());
        return zoneCapability != null ? zoneCapability.getFanSpeeds() : null;
    }

    public OperationMode getOperationMode() {
        return operationMode;
    }

    /**
     * Builds a new list on each call in the map's iteration order; an empty capability map, as set
     * by setZoneCapabilities(null), gives an empty list.
     */
    public List<OperationMode> getOperationModeOptions() {
        List<OperationMode> operationModes = new ArrayList<>();
        for (String operationMode : zoneCapabilities.keySet()) {
            operationModes.add(OperationMode.valueOf(operationMode));
        }
        return operationModes;
    }

    public float getTargetTemperature() {
        return targetTemperature;
    }

    /**
     * Returns null when the mode has no capability entry, which getClimateControlAction reads as
     * the mode taking no target temperature.
     */
    public Temperatures getTargetTemperatureSettings(OperationMode operationMode) {
        ZoneCapability zoneCapability = zoneCapabilities.get(operationMode.toString());
        return zoneCapability != null ? zoneCapability.getTemperatures() : null;
    }

    public TerminationCondition getTerminationCondition() {
        return terminationCondition;
    }

    public int getTerminationTimer() {
        return terminationTimer;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.CLIMATE_CONTROL;
    }

    @Override
    public boolean isAvailableAsAction() {
        return true;
    }

    /**
     * Duration and mode need power on as well as a non-STOP termination condition; power alone
     * needs only the latter.
     */
    public boolean isDurationEditable() {
        return isEnabled() && acState;
    }

    /**
     * Fan speed and target temperature further require a mode outside AUTO, DRY and FAN.
     */
    public boolean isFanSpeedEditable() {
        return isEnabled() && acState && isNotDisableMode();
    }

    public boolean isInManualMode() {
        return terminationCondition != TerminationCondition.STOP;
    }

    public boolean isModeEditable() {
        return isEnabled() && acState;
    }

    public boolean isPowerEditable() {
        return isEnabled();
    }

    @Override
    public boolean isRemoteControllable() {
        return true;
    }

    public boolean isTargetTemperatureEditable() {
        return isEnabled() && acState && isNotDisableMode();
    }

    public void setAcState(boolean acState) {
        this.acState = acState;
    }

    @Override
    public void setAction(Object action) {
        ClimateControlAction climateControlAction = null;
        // The action is turned into text with String.valueOf and parsed as ClimateControlAction
        // JSON; a null action or text that fails to parse leaves every field unchanged.
        if (action != null) {
            climateControlAction = ClimateControlAction.fromString(String.valueOf(action));
        }

        if (climateControlAction != null) {
            // The termination condition is copied even when absent from the JSON, so it may become
            // null.
            terminationCondition = climateControlAction.getTerminationCondition();
            // Missing fan speed and mode become UNDEFINED, keeping these fields non-null for
            // getFanSpeedOptions and getTargetTemperatureSettings, which call toString on the
            // mode.
            fanSpeed = climateControlAction.getFanSpeed() != null ? climateControlAction.getFanSpeed() : FanSpeed.UNDEFINED;
            operationMode = climateControlAction.getOperationMode() != null ? climateControlAction.getOperationMode() : OperationMode.UNDEFINED;
            // A missing target temperature or timer keeps the current value, whereas a missing
            // power state turns the device off because getAcState reads null as false.
            if (climateControlAction.getTargetTemperature() != null) {
                targetTemperature = climateControlAction.getTargetTemperature();
            }
            acState = climateControlAction.getAcState();
            if (climateControlAction.getTerminationTimer() != null) {
                terminationTimer = climateControlAction.getTerminationTimer();
            }

        }
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setFanSpeed(FanSpeed fanSpeed) {
        // Null is stored as UNDEFINED so the field never holds null through this setter.
        this.fanSpeed = fanSpeed == null ? FanSpeed.UNDEFINED : fanSpeed;
    }

    public void setOperationMode(OperationMode operationMode) {
        // Null is stored as UNDEFINED because the capability lookups call toString on this field.
        this.operationMode = operationMode == null ? OperationMode.UNDEFINED : operationMode;
    }

    public void setTargetTemperature(float targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTerminationCondition(TerminationCondition terminationCondition) {
        this.terminationCondition = terminationCondition;
    }

    public void setTerminationTimer(int terminationTimer) {
        this.terminationTimer = terminationTimer;
    }

    /**
     * The unmodifiable wrapper is a read-only view over the caller's map, not a copy, so later
     * changes the caller makes to that map still show through; null becomes an empty map.
     */
    void setZoneCapabilities(Map<String, ZoneCapability> zoneCapabilities) {
        if (zoneCapabilities != null) {
            this.zoneCapabilities = Collections.unmodifiableMap(zoneCapabilities);
        } else {
            this.zoneCapabilities = Collections.emptyMap();
        }
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        return false;
    }

    @Override
    public String toString() {
        return "ClimateControlDevice{" +
                "acState=" + acState +
                ", temperatureUnit=" + temperatureUnit +
                ", operationMode=" + operationMode +
                ", terminationCondition=" + terminationCondition +
                ", terminationTimer=" + terminationTimer +
                ", targetTemperature=" + targetTemperature +
                ", fanSpeed=" + fanSpeed +
                '}' + super.toString();
    }

    @Override
    public ClimateControlDevice cloneDevice() {
        return new ClimateControlDevice(this);
    }

    /**
     * Keeps every setting of the original and only sets STOP, which makes isEnabled false in the
     * copy.
     */
    @Override
    public ClimateControlDevice createOppositeAction() {
        ClimateControlDevice copy = cloneDevice();
        copy.setTerminationCondition(TerminationCondition.STOP);
        return copy;
    }

    /**
     * Example: mode HEAT, power on, target 16, no fan speeds, STOP and timer 0 give JSON with
     * operationMode, targetTemperature, terminationCondition, acState and terminationTimer but no
     * fanSpeed.
     */
    @Override
    public String getAction() {
        return getClimateControlAction().asString();
    }

    public enum DurationSetting {
        MINUTES, HOURS, UNTIL_MANUAL_END, UNTIL_AUTO_CHANGE
    }

    public enum Duration {

        /**
         * MANUAL and AUTO both have time -1, so fromMinutes(-1) returns MANUAL, the first match in
         * declaration order.
         */
        MANUAL(DurationSetting.UNTIL_MANUAL_END, -1),
        AUTO(DurationSetting.UNTIL_AUTO_CHANGE, -1),
        MINUTE_01(DurationSetting.MINUTES, 15),
        MINUTE_02(DurationSetting.MINUTES, 30),
        MINUTE_03(DurationSetting.MINUTES, 45),
        HOUR_01(DurationSetting.HOURS, 1),
        HOUR_02(DurationSetting.HOURS, 2),
        HOUR_03(DurationSetting.HOURS, 3),
        /**
         * HOUR_04 holds 6 hours, so toMinutes gives 360.
         */
        HOUR_04(DurationSetting.HOURS, 6);

        private DurationSetting setting;
        private int time;

        Duration(DurationSetting s, int t) {
            setting = s;
            time = t;
        }

        /**
         * Scans in declaration order and compares toMinutes, so fromMinutes(60) gives HOUR_01 and
         * fromMinutes(20) gives null.
         */
        public static Duration fromMinutes(int min) {
            for (Duration duration : values()) {
                if (duration.toMinutes() == min)
                    return duration;
            }
            return null;
        }

        public DurationSetting getSetting() {
            return setting;
        }

        public int getTime() {
            return time;
        }

        /**
         * Hour entries are converted, so HOUR_02 gives 120; minute and special entries return time
         * unchanged, and the special ones give -1.
         */
        public int toMinutes() {
            if (setting == DurationSetting.HOURS)
                return time * 60;
            return time;
        }

        @Override
        public String toString() {
            if (setting == DurationSetting.UNTIL_MANUAL_END)
                return "Until I end it";
            if (setting == DurationSetting.UNTIL_AUTO_CHANGE)
                return "Until next auto-change";

            // The plural s is added whenever time is not 1, so MINUTE_01 reads 15 minutes and
            // HOUR_01 reads 1 hour.
            return time + " " + (setting == DurationSetting.MINUTES ? "minute" : "hour") + (time != 1 ? "s" : "");
        }
    }

    public static class CelsiusTemperature {

        private double max;
        private double min;
        private double step;

        /**
         * Package-private static read of min, used by the constructor to pick the starting target
         * temperature.
         */
        static double extractMin(CelsiusTemperature temperature) {
            return temperature.min;
        }

        public double getMax() {
            return max;
        }

        public double getMin() {
            return min;
        }

        public double getStep() {
            return step;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public void setStep(double step) {
            this.step = step;
        }

        @Override
        public String toString() {
            return "CelsiusTemperature{" +
                    "min=" + min +
                    ", max=" + max +
                    ", step=" + step +
                    '}';
        }
    }

    public enum AcState {
        ON, OFF
    }

    public static class Temperatures {

        private CelsiusTemperature celsius;

        /**
         * Static read used by the constructor; returns null when no Celsius range was set.
         */
        static CelsiusTemperature extractCelsius(Temperatures temperatures) {
            return temperatures.celsius;
        }

        public CelsiusTemperature getCelsius() {
            return celsius;
        }

        void setCelsius(CelsiusTemperature celsius) {
            this.celsius = celsius;
        }

        @Override
        public String toString() {
            return "Temperatures{" +
                    "celsius=" + celsius +
                    '}';
        }
    }

    public static class ZoneCapability {

        private List<FanSpeed> fanSpeeds;
        private Temperatures temperatures;

        /**
         * No setter for fanSpeeds exists in this class, so capabilities built with setTemperatures
         * alone yield null fan speed options.
         */
        List<FanSpeed> getFanSpeeds() {
            return fanSpeeds;
        }

        public Temperatures getTemperatures() {
            return temperatures;
        }

        public void setTemperatures(Temperatures temperatures) {
            this.temperatures = temperatures;
        }

        @Override
        public String toString() {
            return "ZoneCapability{" +
                    "fanSpeeds=" + fanSpeeds +
                    ", temperatures=" + temperatures +
                    '}';
        }
    }


    /**
     * Copies field by field; zoneCapabilities and endTime are the same map and Date objects as the
     * source, so changes to them affect both devices.
     */
    public ClimateControlDevice(ClimateControlDevice e) {
        super(e);
        acState = e.acState;
        temperatureUnit = e.temperatureUnit;
        operationMode = e.operationMode;
        terminationCondition = e.terminationCondition;
        terminationTimer = e.terminationTimer;
        fanSpeed = e.fanSpeed;
        duration = e.duration;
        targetTemperature = e.targetTemperature;
        endTime = e.endTime;
        zoneCapabilities = e.zoneCapabilities;

    }

}
