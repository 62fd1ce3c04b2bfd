/*
 * Carries one condition's data as plain strings. It holds a condition type and a device id, plus
 * an expected state, a sensor value and lower and upper range bounds. It exposes them only through
 * getters.
 */
package de.meldalio.networking.json;

public class ExpressionStructureJson {

    private String conditionType;
    private String deviceId;
    private String expectedState;
    /**
     * Range bounds and the sensor value are strings, so any numeric comparison must parse them
     * first. Nothing in this class assigns them.
     */
    private String lowerRange;
    private String sensorValue;
    private String upperRange;

    public String getConditionType() {
        return conditionType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExpectedState() {
        return expectedState;
    }

    public String getLowerRange() {
        return lowerRange;
    }

    public String getSensorValue() {
        return sensorValue;
    }

    public String getUpperRange() {
        return upperRange;
    }
}
