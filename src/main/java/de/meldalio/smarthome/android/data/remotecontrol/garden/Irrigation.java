/*
 * Models a garden irrigation device as separate volatile fields for power state, runtime, end
 * time, error, availability, a display name and an action. Actions are held as DeviceAction built
 * from IrrigationActionType wire strings, and setAction turns several input kinds into that form.
 * createOppositeAction goes through cloneDevice and the copy constructor, then flips the copied
 * action, producing a counterpart device carrying the reverse action. stateEquals and toString
 * cover the fields that describe the reported device state.
 */
package de.meldalio.smarthome.android.data.remotecontrol.garden;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.ActionAvailable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import app.device.RemoteControllable;
import de.meldalio.smarthome.android.data.remotecontrol.TaggedDevice;
import de.meldalio.smarthome.shared.devices.core.DeviceTag;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import sh.Duplicable;
import sh.Nameable;

public class Irrigation extends DeviceModel implements ActionAvailable, Nameable, TaggedDevice, Duplicable<Irrigation>, RemoteControllable
{
    /**
     * Only one tag is listed, so hasTag is true just for SIMPLE_ACTION_RULE_DEVICE.
     */
    private static final List<DeviceTag> supportedTags = Arrays.asList(DeviceTag.SIMPLE_ACTION_RULE_DEVICE);

    public enum Error
        {
        NO_MESSAGE, CONCURRENT_LIMIT_REACHED
        }

    public enum Value
        {
        ON, OFF
        }

    public enum IrrigationActionType
        {
        /**
         * Each constant carries the string it is exchanged as; from maps such strings back to
         * constants.
         */
        START("CONFIGURED_DURATION"),
        START_DEFAULT("DEFAULT_DURATION"),
        STOP("STOP"),
        PAUSE("PAUSE_SCHEDULE"),
        RESUME("RESUME_SCHEDULE");
        private final String value;

        IrrigationActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact matches are tried first, so DEFAULT_DURATION resolves to START_DEFAULT. Only after
         * that does any string beginning with CONFIGURED_DURATION, such as CONFIGURED_DURATION_30,
         * map to START. Null or any other string yields null.
         */
        public static IrrigationActionType from(String value) {
            if (value==null) {
                return null;
            }
            for (IrrigationActionType type: IrrigationActionType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            if (value.startsWith(START.getValue())) {
                return START;
            }
            return null;
        }

        /**
         * START and START_DEFAULT both map to STOP, and STOP maps back to START_DEFAULT, so
         * applying opposite twice to START gives START_DEFAULT. PAUSE and RESUME swap, and null
         * gives null.
         */
        public static IrrigationActionType opposite(IrrigationActionType irrigationActionType) {
            if(irrigationActionType==null) {
                return null;
            }
            switch (irrigationActionType) {
                case START:
                    return STOP;
                case START_DEFAULT:
                    return STOP;
                case STOP:
                    return START_DEFAULT;
                case PAUSE:
                    return RESUME;
                case RESUME:
                    return PAUSE;
            }
            return null;
        }
        }

    /**
     * Each field is volatile, so single reads and writes are visible across threads, but a group
     * of them is not updated atomically. Runtime starts at -1.
     */
    private volatile long runtime = -1;
    private volatile Value powerState;
    /**
     * New devices start with the default-duration start action.
     */
    private volatile DeviceAction action = DeviceAction.fromType(IrrigationActionType.START_DEFAULT);
    private volatile boolean available;
    private volatile Error error;
    private volatile Date endTime;
    private volatile String functionalName;

    public Irrigation()
        {
        super();
        }

    @Override
    public boolean hasTag(DeviceTag tag) {
        return supportedTags.contains(tag);
    }

    @Override
    public RemoteDevice createOppositeAction() {
        Irrigation clone = cloneDevice();
        DeviceAction action = clone.getAction();
        // A null action stays null in the clone.
        if(action!=null) {
            action = action.opposite();
            clone.setAction(action);
        }
        return clone;
    }

    @Override
    public Irrigation cloneDevice() {
        return new Irrigation(this);
    }


    public String getActionName() {
        return getDisplayName();
    }

    public Date getEndTime()
        {
        return endTime;
        }

    @Override
    public DeviceType getType()
        {
        return DeviceType.GARDEN_IRRIGATION;
        }

    @Override
    public DeviceAction getAction()
        {
        return action;
        }

    public String getFunctionalName()
        {
        return functionalName;
        }

    @Override
    public boolean isAvailableAsAction() {
        return available;
    }

    @Override
    public boolean isRemoteControllable() {
        return available;
    }

    public String getDisplayName() {
        // Falls back to the base name when no functional name is set; getActionName returns the
        // same value.
        return functionalName == null ? getName() : functionalName;
        }

    public long getRuntime()
        {
        return runtime;
        }

    public Value getPowerState()
        {
        return powerState;
        }


    public boolean isAction(IrrigationActionType irrigationAction)
        {
        return action != null && action.getActionType() == irrigationAction;
        }

    public boolean isOn()
        {
        return powerState == Value.ON;
        }

    public boolean isAvailable()
        {
        return available;
        }

    public void setError(Error errorMessage)
        {
        this.error = errorMessage;
        }

    public void setFunctionalName(String functionalName)
        {
        this.functionalName = functionalName;
        }

    public void setRuntime(long runtime)
        {
        this.runtime = runtime;
        }

    public void setPowerState(Value value)
        {
        this.powerState = value;
        }

    @Override
    public void setAction(Object action)
        {
        // The checks run in this order. Null clears the action, and a DeviceAction is stored as
        // is. An IrrigationActionType is wrapped via fromType, and anything else is passed by its
        // toString to fromValue.
        if(action==null) {
            this.action = null;
        } else if (action instanceof DeviceAction) {
            this.action = (DeviceAction) action;
        } else if (action instanceof IrrigationActionType) {
            this.action = DeviceAction.fromType((IrrigationActionType) action);
        } else {
            this.action = DeviceAction.fromValue(action.toString());
        }
        }

    public void setEndTime(Date endTime)
        {
        this.endTime = endTime;
        }

    @Override
    protected boolean stateEquals(DeviceModel device)
        {
        Irrigation irrigation = (Irrigation) device;
        // Runtime and availability are not part of the comparison.
        return powerState == irrigation.powerState &&
               Objects.equals(error,irrigation.error) &&
               Objects.equals(functionalName, irrigation.functionalName) &&
               Objects.equals(action, irrigation.action) &&
               Objects.equals(endTime, irrigation.endTime);
        }

    public void setAvailable(boolean available)
        {
        this.available = available;
        }

    @Override
    public String toString()
        {
        return "Irrigation{" +
               "value=" + powerState +
               ", functionalName='" + functionalName + '\'' +
               ", error='" + error + '\'' +
               ", endTime=" + endTime +
               ", actionState=" + action +
               '}' + super.toString();
        }

    public Irrigation(Irrigation device)
        {
        super(device);
        // Runtime is not copied, so the copy keeps its initial -1. The action reference is shared
        // with the original.
        this.powerState = device.powerState;
        this.error = device.error;
        this.endTime = device.endTime;
        this.functionalName = device.functionalName;
        this.available = device.available;
        this.action = device.action;
        }


}
