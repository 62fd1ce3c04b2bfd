/*
 * Models an irrigation valve as a remote-controllable, cloneable device whose state is an on/off
 * value, an error code, an end time and a pending ActionState. ActionType maps each action to its
 * protocol string and to its reverse, and createOppositeAction combines cloning with that mapping
 * to produce the inverse command. Fields are volatile so single reads and writes are visible
 * across threads, though they are not updated together atomically. Whether the device may be
 * controlled or used as an action follows solely from valveConnected.
 */
package garden.device;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDeviceMarker;
import de.meldalio.smarthome.android.data.remotecontrol.StateFilter;

import app.device.CloneableDevice;
import app.device.RemoteControllable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.automation10.DeviceTag;

public class IrrigationDevice extends DeviceModel implements Actionable, RemoteControllable, StateFilter, CloneableDevice<IrrigationDevice>, RemoteDeviceMarker {

    public enum ActionType {
        START("CONFIGURED_DURATION"),
        START_DEFAULT("DEFAULT_DURATION"),
        STOP("STOP"),
        PAUSE("PAUSE_SCHEDULE"),
        RESUME("RESUME_SCHEDULE");

        private final String value;

        ActionType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact matches win; any other string starting with "CONFIGURED_DURATION", such as
         * "CONFIGURED_DURATION,45", resolves to START so a payload can follow. Null or unknown
         * keys return null.
         */
        public static ActionType from(String key) {
            if (key == null) return null;

            for (ActionType action : values()) {
                if (action.value.equals(key)) {
                    return action;
                }
            }

            if (key.startsWith(START.getValue())) {
                return START;
            }
            return null;
        }

        /**
         * The mapping is not symmetric: START goes to STOP but STOP goes back to START_DEFAULT, so
         * a configured duration is lost after two flips.
         */
        public static ActionType opposite(ActionType action) {
            if (action == null) return null;

            switch (action) {
                case START:
                    return STOP;
                case START_DEFAULT:
                    return STOP;
                case PAUSE:
                    return RESUME;
                case RESUME:
                    return PAUSE;
                case STOP:
                    return START_DEFAULT;
            }
            return null;
        }
    }

    public enum OnOffState {ON, OFF}

    public enum ErrorCode {NO_MESSAGE, CONCURRENT_LIMIT_REACHED}

    /**
     * accepts returns true only for SIMPLE_ACTION_RULE_DEVICE.
     */
    private static final List<DeviceTag> SUPPORTED_TYPES = Arrays.asList(DeviceTag.SIMPLE_ACTION_RULE_DEVICE);

    /**
     * -1 marks a device that has never been stamped; the copy constructor does not copy this
     * field, so clones also start at -1.
     */
    private volatile long lastUpdateTime = -1;
    private volatile OnOffState value;
    private volatile ErrorCode error;
    private volatile Date endTime;
    /**
     * New devices default to START_DEFAULT with no payload.
     */
    private volatile ActionState actionState = ActionState.of(ActionType.START_DEFAULT);
    private volatile String functionalName;
    private volatile boolean valveConnected;

    public IrrigationDevice() { }

    public IrrigationDevice(final IrrigationDevice other) {
        super(other);
        value = other.value;
        error = other.error;
        endTime = other.endTime;
        functionalName = other.functionalName;
        valveConnected = other.valveConnected;
        actionState = other.actionState;
    }

    @Override
    public boolean accepts(final DeviceTag tag) {
        return SUPPORTED_TYPES.contains(tag);
    }

    @Override
    public DeviceModel createOppositeAction() {
        // Works on a clone so this device keeps its current action; a null action, possible after
        // setAction(null), is left as is.
        IrrigationDevice opposite = cloneDevice();
        final ActionState action = opposite.getAction();
        if (action != null) {
            opposite.setAction(action.opposite());
        }
        return opposite;
    }

    @Override
    public IrrigationDevice cloneDevice() {
        return new IrrigationDevice(this);
    }

    public String getActionName() {
        return getFunctionalNameOrName();
    }

    public Date getEndTime() {
        return this.endTime;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.GARDEN_IRRIGATION;
    }

    @Override
    public ActionState getAction() {
        return actionState;
    }

    public String getFunctionalName() {
        return functionalName;
    }

    @Override
    public boolean isAvailableAsAction() {
        return isValveConnected();
    }

    @Override
    public boolean isRemoteControllable() {
        return isValveConnected();
    }

    public String getFunctionalNameOrName() {
        // Reads the volatile field once so the null check and the returned value see the same
        // name.
        final String name = functionalName;
        return name == null ? getName() : name;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public OnOffState getOnOffState() {
        return value;
    }

    public boolean isActionState(final ActionType action) {
        // A null action state matches no type.
        return this.actionState != null && this.actionState.getType() == action;
    }

    public boolean isOn() {
        return value == OnOffState.ON;
    }

    public boolean isValveConnected() {
        return valveConnected;
    }

    public void setError(final ErrorCode code) {
        this.error = code;
    }

    public void setFunctionalName(final String name) {
        this.functionalName = name;
    }

    public void setLastUpdateTime(final long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setValue(final OnOffState value) {
        this.value = value;
    }

    public void setValveConnected(final boolean valveConnected) {
        this.valveConnected = valveConnected;
    }

    // SET ACTION WITH A PARAM
    @Override
    public void setAction(final Object action) {
        // Accepts an ActionState, a bare ActionType, or any object whose toString parses; a string
        // like "CONFIGURED_DURATION,15" becomes START with payload "15", while an unrecognised
        // string sets the action to null.
        if (action == null) this.actionState = null;
        else if (action instanceof ActionState) {
            this.actionState = (ActionState) action;
        } else if (action instanceof ActionType) {
            this.actionState = ActionState.of((ActionType) action);
        } else {
            this.actionState = ActionState.parse(action.toString());
        }
    }

    public void setEndTime(final Date endTime) {
        this.endTime = endTime;
    }

    @Override
    protected boolean stateEquals(final DeviceModel otherState) {
        // Throws ClassCastException for a different model type; valveConnected and lastUpdateTime
        // are left out of the comparison.
        final IrrigationDevice other = (IrrigationDevice) otherState;
        return value == other.value &&
                Objects.equals(error, other.error) &&
                Objects.equals(functionalName, other.functionalName) &&
                Objects.equals(actionState, other.actionState) &&
                Objects.equals(endTime, other.endTime);
    }

    @Override
    public String toString() {
        // Appends the base model's text after the irrigation fields.
        return "Irrigation{" +
                "value=" + value +
                ", functionalName='" + functionalName + '\'' +
                ", error='" + error + '\'' +
                ", endTime=" + endTime +
                ", actionState=" + actionState +
                '}' + super.toString();
    }
}
