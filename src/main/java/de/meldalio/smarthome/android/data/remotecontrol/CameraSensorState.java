/*
 * Records the last trigger a camera sensor reported: its name, its value, its time as a long, and
 * a list of trigger types. The list is the only field with a getter, so the other three are read
 * only inside this class. Two states with the same uuid are equal only when all four fields match.
 * The copy constructor passes the common fields to the parent and then takes over these four.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.List;

public class CameraSensorState extends DeviceModel {

    private String triggerName;
    private String triggerValue;
    private long triggerTime;
    private List<String> triggerTypeList;

    public List<String> getTriggerTypeList() {
        return triggerTypeList;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.CAMERA_SENSOR;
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

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // The cast holds because DeviceModel.equals has already confirmed that both objects share
        // this class and this uuid.
        final CameraSensorState that = (CameraSensorState) o;
        if (triggerTime != that.triggerTime) {
            return false;
        }
        if (triggerName != null ? !triggerName.equals(that.triggerName) : that.triggerName != null) {
            return false;
        }
        if (triggerValue != null ? !triggerValue.equals(that.triggerValue) : that.triggerValue != null) {
            return false;
        }
        // List.equals compares elements in order, so the same trigger types in a different order
        // make the states unequal; two null lists are equal.
        return triggerTypeList != null ? triggerTypeList.equals(that.triggerTypeList) : that.triggerTypeList == null;
    }

    @Override
    public String toString() {
        return "CameraSensor{" +
                "triggerName='" + triggerName + '\'' +
                ", triggerValue='" + triggerValue + '\'' +
                ", triggerTime=" + triggerTime +
                ", triggerTypeList=" + triggerTypeList +
                '}';
    }

    public CameraSensorState() {
    }

    public CameraSensorState(CameraSensorState cameraSensor) {
        super(cameraSensor);
        this.triggerName = cameraSensor.triggerName;
        this.triggerValue = cameraSensor.triggerValue;
        this.triggerTime = cameraSensor.triggerTime;
        // The same list object is assigned, so a change made to the list through one state shows
        // in the other.
        this.triggerTypeList = cameraSensor.triggerTypeList;
    }
}
