package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

/**
 * Same trigger fields as CameraSensorJson, but without the list of trigger types.
 */
public class DoorBirdTriggerSensorJson extends AbstractDeviceJson {

    @SerializedName("triggerTime")
    private long triggerTime;

    @SerializedName("triggerName")
    private String triggerName;

    @SerializedName("triggerValue")
    private String triggerValue;

    public DoorBirdTriggerSensorJson() {
    }

    /**
     * Returns a string describing the actual trigger.
     *
     * @return A string describing the last trigger.
     */
    public String getTriggerValue() {
        return triggerValue;
    }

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


    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }
}
