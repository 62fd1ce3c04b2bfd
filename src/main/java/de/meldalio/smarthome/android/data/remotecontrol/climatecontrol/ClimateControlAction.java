/*
 * Carries one climate control command (mode, target temperature, termination condition, power
 * state, fan speed and timer) and converts it to and from JSON with a shared Gson instance. A
 * device builds it and calls asString to produce its action text; fromString goes the other way
 * and yields null instead of throwing when the text cannot be parsed.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.meldalio.networking.beans.ClimateControlDevice.FanSpeed;
import de.meldalio.networking.beans.ClimateControlDevice.OperationMode;
import de.meldalio.networking.beans.ClimateControlDevice.TerminationCondition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClimateControlAction {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClimateControlAction.class);

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson GSON = new GsonBuilder().create();
    private OperationMode operationMode;
    private Float targetTemperature;
    private TerminationCondition terminationCondition;
    /**
     * Typed as Object so the JSON may hold either a boolean or a number here; getAcState
     * normalises it.
     */
    private Object acState;
    private FanSpeed fanSpeed;
    private Integer terminationTimer;

    public ClimateControlAction() {
        super();
    }

    public static ClimateControlAction fromString(String value) {
        try {
            return GSON.fromJson(value, ClimateControlAction.class);
        } catch (Exception e) {
            // The failure is logged and swallowed; callers must check for null.
            LOGGER.error("Cannot parse ClimateControlAction from " + value, e);
            return null;
        }
    }

    /**
     * Fields that are null are left out of the output, since the default Gson setup does not
     * serialize nulls.
     */
    public String asString() {
        return GSON.toJson(this);
    }

    /**
     * Boolean is taken as is; a number, including a Gson Double such as 1.0, counts as on only
     * when it equals 1; anything else, including null, reads as off.
     */
    public boolean getAcState() {
        if (acState instanceof Boolean) {
            return (boolean) acState;
        } else {
            return (acState instanceof Number) && (((Number) acState).doubleValue() == 1);
        }
    }

    public FanSpeed getFanSpeed() {
        return fanSpeed;
    }

    public OperationMode getOperationMode() {
        return operationMode;
    }

    public Float getTargetTemperature() {
        return targetTemperature;
    }

    public TerminationCondition getTerminationCondition() {
        return terminationCondition;
    }

    public Integer getTerminationTimer() {
        return terminationTimer;
    }

    public ClimateControlAction(OperationMode operationMode, Float targetTemperature, TerminationCondition terminationCondition, boolean acState, FanSpeed fanSpeed, Integer terminationTimer) {
        this.operationMode = operationMode;
        this.targetTemperature = targetTemperature;
        this.terminationCondition = terminationCondition;
        this.acState = acState;
        this.fanSpeed = fanSpeed;
        this.terminationTimer = terminationTimer;
    }
}
