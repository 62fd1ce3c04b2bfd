package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson representation of sensor values of a camera device.
 */
public class CameraSensorJson extends AbstractDeviceJson {

    /**
     * The trigger time is a long, so it reads as 0 when absent.
     */
    @SerializedName("triggerTime")
    private long triggerTime;

    @SerializedName("triggerName")
    private String triggerName;

    @SerializedName("triggerValue")
    private String triggerValue;

    /**
     * The JSON key "triggerTypes" binds to triggerTypeList.
     */
    @SerializedName("triggerTypes")
    private List<String> triggerTypeList;

    public CameraSensorJson() {
    }

    /**
     * Returns the name of the last trigger.
     *
     * @return A string representing the trigger name.
     */
    public String getTriggerName() {
        return triggerName;
    }

    /**
     * Returns the time when an event occurred.
     *
     * @return The trigger time.
     */
    public long getTriggerTime() {
        return triggerTime;
    }

    /**
     * Returns a list of all trigger types for this camera.
     *
     * @return A list of trigger types.
     */
    public List<String> getTriggerTypeList() {
        return triggerTypeList;
    }

    /**
     * Returns a string describing the actual trigger.
     *
     * @return A string describing the last trigger.
     */
    public String getTriggerValue() {
        return triggerValue;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setTriggerTypeList(List<String> triggerTypeList) {
        this.triggerTypeList = triggerTypeList;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }
}
