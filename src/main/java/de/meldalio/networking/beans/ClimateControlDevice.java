/*
 * Holds the state of a climate device as a Device subclass: on/off state, temperature unit,
 * operation mode, target temperature, fan speed, and how a setting ends (termination condition,
 * timer and end time). The on/off state is stored as the string "ON" or "OFF" but read and written
 * as a boolean, so callers never handle the raw string. The nested enums list the allowed values
 * for fan speed, mode, unit and termination.
 */
package de.meldalio.networking.beans;

import java.util.Map;

public class ClimateControlDevice extends Device {

    private String acState; // "ON"/"OFF", as the gateway sends it (its acState events and overlay name AcState)
    private TemperatureUnit temperatureUnit;
    private OperationMode operationMode;
    /**
     * Starts at 20 until a setter changes it; the number is read in whatever temperatureUnit says,
     * and changing the unit does not convert it.
     */
    private float targetTemperature = 20;
    private FanSpeed fanSpeed;
    private TerminationCondition terminationCondition;
    /**
     * An int, so it reads 0 until set.
     */
    private int terminationTimer;
    private String timerEnd;
    private String zoneCapabilities;
    private Map<String, String> fanSpeeds;
    private Map<String, String> operationModes;
    private Map<String, String> terminationConditions;

    public ClimateControlDevice() { }

    /**
     * Returns true only for the exact string "ON"; "OFF", a field that was never set (null), or
     * "on" in lower case all give false.
     */
    public boolean getAcState() {
        return "ON".equals(acState);
    }

    public FanSpeed getFanSpeed() {
        return fanSpeed;
    }

    public OperationMode getOperationMode() {
        return operationMode;
    }

    public float getTargetTemperature() {
        return targetTemperature;
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public TerminationCondition getTerminationCondition() {
        return terminationCondition;
    }

    public int getTerminationTimer() {
        return terminationTimer;
    }

    public String getTimerEnd() {
        return timerEnd;
    }

    public String getZoneCapabilities() {
        return zoneCapabilities;
    }

    /**
     * Stores the string form so the field keeps the spelling used in acState events; true becomes
     * "ON", false becomes "OFF".
     */
    public void setAcState(boolean acState) {
        this.acState = acState ? "ON" : "OFF";
    }

    public void setFanSpeed(FanSpeed fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public void setOperationMode(OperationMode operationMode) {
        this.operationMode = operationMode;
    }

    public void setTargetTemperature(float targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTerminationCondition(TerminationCondition terminationCondition) {
        this.terminationCondition = terminationCondition;
    }

    public void setTerminationTimer(int terminationTimer) {
        this.terminationTimer = terminationTimer;
    }

    public void setTimerEnd(String timerEnd) {
        this.timerEnd = timerEnd;
    }

    public void setZoneCapabilities(String zoneCapabilities) {
        this.zoneCapabilities = zoneCapabilities;
    }

    @Override
    public String toString() {
        return "ClimateControlDevice{" +
                "acState=" + acState +
                ", temperatureUnit=" + temperatureUnit +
                ", operationMode=" + operationMode +
                ", terminationCondition=" + terminationCondition +
                ", terminationTimer=" + terminationTimer +
                ", fanSpeed=" + fanSpeed +
                '}' + super.toString();
    }

    public enum FanSpeed {
        AUTO,
        HIGH,
        LOW,
        MIDDLE,
        UNDEFINED
    }

    public enum OperationMode {
        AUTO,
        COOL,
        DRY,
        FAN,
        HEAT,
        UNDEFINED
    }

    public enum TemperatureUnit {
        CELSIUS, FAHRENHEIT
    }

    public enum TerminationCondition {
        MANUAL,
        TADO_MODE,
        TIMER,
        STOP
    }

    /**
     * Pairs its single constant with the string "climate_control", which getValue returns.
     */
    public enum Type {
        CLIMATE_CONTROL("climate_control");

        private String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {

            return value;
        }
    }
}
