/*
 * Keeps the last trigger this device type reported: its name, its value and its time as a long. Of
 * these, only the value has a getter. Two states with the same uuid are equal only when all three
 * fields match. The copy constructor copies them after the common fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class DoorBirdTriggerState extends DeviceModel {

    private String triggerName;
    private String triggerValue;
    private long triggerTime;

    public String getTriggerValue() {
        return triggerValue;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.DOOR_BIRD_TRIGGER;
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

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // The cast holds because equals has already checked that both objects have the same class.
        final DoorBirdTriggerState that = (DoorBirdTriggerState) o;
        // The same name and value at different times still count as different states.
        if (triggerTime != that.triggerTime) return false;
        if (triggerValue != null ? !triggerValue.equals(that.triggerValue) : that.triggerValue != null) return false;
        // For both value and name, a null on both sides counts as equal.
        return triggerName != null ? triggerName.equals(that.triggerName) : that.triggerName == null;
    }

    @Override
    public String toString() {
        return "DoorBirdTrigger{" +
                "triggerName='" + triggerName + '\'' +
                ", triggerValue='" + triggerValue + '\'' +
                ", triggerTime=" + triggerTime +
                '}';
    }

    public DoorBirdTriggerState() {
    }

    public DoorBirdTriggerState(DoorBirdTriggerState doorBirdTrigger) {
        super(doorBirdTrigger);
        this.triggerName = doorBirdTrigger.triggerName;
        this.triggerValue = doorBirdTrigger.triggerValue;
        this.triggerTime = doorBirdTrigger.triggerTime;
    }
}
