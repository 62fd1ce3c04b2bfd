/*
 * Models one button of a remote control as a device. It carries the scene, situation and command
 * it triggers, its layout, a linked device, tags and trigger details. Its state for comparison is
 * the active flag, situation id, scene id and command type; labels, layout, timestamps, tags and
 * trigger data are left out of stateEquals. The copy constructor carries over only the base
 * fields, situation and scene ids, command type, active flag, order id, functional name, layout
 * and linked device. Every other field starts at its default, and the copy gets its own empty
 * properties map.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.HashMap;
import java.util.Map;

public class VirtualButton extends DeviceModel {
    /**
     * getProperties returns this map itself, so callers add and remove entries on this instance
     * directly.
     */
    private Map<String, KeyDeviceAssignedAction> properties = new HashMap();
    private boolean active;
    private String commandType;
    private int[] layout;
    private DeviceModel linkedDevice;
    /**
     * Holds the tags, since setTags and getTags read and write this array. The long behind
     * setLastUpdated and getLastUpdated lives in orderIdValue.
     */
    private String[] lastUpdated;
    private long orderIdValue;
    private String functionalName;
    private String label;
    private String orderId;
    private String sceneId;
    private String situationId;
    private long timestamp;
    private String uniqueId;
    private String triggerName;
    private long triggerTime;
    private String triggerValue;
    private String[] triggerTypes;

    public VirtualButton() {
    }

    public VirtualButton(VirtualButton vb) {
        super(vb);
        this.situationId = vb.situationId;
        this.sceneId = vb.sceneId;
        this.commandType = vb.commandType;
        this.active = vb.active;
        this.orderId = vb.orderId;
        this.functionalName = vb.functionalName;
        // The copy shares the same layout array and linked device object with the original, since
        // only references are assigned.
        this.layout = vb.layout;
        this.linkedDevice = vb.linkedDevice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTags(String[] tags) {
        this.lastUpdated = tags;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCommandType() {
        return this.commandType;
    }

    @Override
    public DeviceType getType() {
        // Reports the same device type as RemoteControl.
        return DeviceType.REMOTE;
    }

    public DeviceModel getLinkedDevice() {
        return this.linkedDevice;
    }

    public String getFunctionalName() {
        return this.functionalName;
    }

    public Map<String, KeyDeviceAssignedAction> getProperties() {
        return this.properties;
    }

    public long getLastUpdated() {
        return this.orderIdValue;
    }

    public int[] getLayout() {
        return this.layout;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public String getSituationId() {
        return this.situationId;
    }

    public String[] getTags() {
        return this.lastUpdated;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        VirtualButton that = (VirtualButton) other;
        // Checks run in the order active flag, situation id, scene id, command type, returning
        // false at the first difference. Null strings match only null, and two null command types
        // end in true.
        if (this.active != that.active) {
            return false;
        }
        String situationId = this.situationId;
        if (situationId != null ? !situationId.equals(that.situationId) : that.situationId != null) {
            return false;
        }
        String sceneId = this.sceneId;
        if (sceneId == null ? that.sceneId != null : !sceneId.equals(that.sceneId)) {
            return false;
        }
        String commandType = this.commandType;
        if (commandType != null) {
            return commandType.equals(that.commandType);
        }
        if (that.commandType == null) {
            return true;
        }
        return false;
    }

    public void setLinkedDevice(DeviceModel linkedDevice) {
        this.linkedDevice = linkedDevice;
    }

    @Override
    public String toString() {
        // The layout is passed to String.format inside an explicit one-element Object array, so
        // the int[] is used as the single %s argument.
        StringBuilder builder = new StringBuilder().append("RemoteControlVirtualButton{situationId='").append(this.situationId).append('\'').append(", sceneId='").append(this.sceneId).append('\'').append(", commandType='").append(this.commandType).append('\'').append(", orderId='").append(this.orderId).append('\'').append(", isActive=").append(this.active).append(", functionalName='").append(this.functionalName).append('\'');
        Object[] args = new Object[1];
        args[0] = this.layout;
        return builder.append(String.format(", layout-'%s'}", args)).toString();
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setLastUpdated(long lastUpdated) {
        this.orderIdValue = lastUpdated;
    }

    public void setLayout(int[] layout) {
        this.layout = layout;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getTriggerValue() {
        return triggerValue;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }

    public String[] getTriggerTypes() {
        return triggerTypes;
    }

    public void setTriggerTypes(String[] triggerTypes) {
        this.triggerTypes = triggerTypes;
    }
}
