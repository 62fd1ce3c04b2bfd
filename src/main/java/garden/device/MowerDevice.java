/*
 * Models a robotic mower as a cloneable, actionable device holding a power state, an operating
 * state, a battery level and the command to send. MowerAction pairs each command with its reverse,
 * and createOppositeAction applies that pairing to a clone, leaving this instance untouched.
 * Commands are set by name through setAction, so strings and enum values are handled alike.
 */
package garden.device;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Actionable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.device.CloneableDevice;

public class MowerDevice extends DeviceModel implements CloneableDevice<MowerDevice>, Actionable {

    public enum PowerState {ON, OFF}

    public enum MowerState {READY, MOWING, WARNING_CHARGING, CHARGING, SEARCH_BASE, ERROR, NULL}

    public enum MowerAction {
        START, STOP, PAUSE_SCHEDULE, RESUME_SCHEDULE;

        /**
         * Each action is paired both ways, START with STOP and PAUSE_SCHEDULE with
         * RESUME_SCHEDULE; a null argument throws NullPointerException from the switch.
         */
        public static MowerAction opposite(MowerAction action) {
            switch (action) {
                case START:
                    return STOP;
                case PAUSE_SCHEDULE:
                    return RESUME_SCHEDULE;
                case RESUME_SCHEDULE:
                    return PAUSE_SCHEDULE;
                case STOP:
                    return START;
            }
            return null;
        }
    }

    private volatile PowerState value;
    private volatile MowerState state;
    /**
     * New mowers default to START.
     */
    private volatile MowerAction action = MowerAction.START;
    private volatile int batteryLevel;

    public MowerDevice() {
    }

    public MowerDevice(final MowerDevice from) {
        super(from);
        this.value = from.value;
        this.state = from.state;
        this.action = from.action;
        this.batteryLevel = from.batteryLevel;
    }

    @Override
    public DeviceModel createOppositeAction() {
        MowerDevice opposite = cloneDevice();
        // Requires a non-null action, since MowerAction.opposite switches on it.
        opposite.setAction(MowerAction.opposite(this.action));
        return opposite;
    }

    public boolean isStateKnown() {
        // ERROR and the NULL enum value count as unknown, as does a missing state.
        return this.state != null && this.state != MowerState.ERROR && this.state != MowerState.NULL;
    }

    public String getActionName() {
        return getName();
    }

    @Override
    public DeviceType getType() {
        return DeviceType.GARDEN_MOWER;
    }

    @Override
    public MowerDevice cloneDevice() {
        return new MowerDevice(this);
    }

    @Override
    public MowerAction getAction() {
        return action;
    }

    @Override
    public boolean isAvailableAsAction() {
        // Unlike an irrigation valve, a mower is always offered as an action.
        return true;
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    public MowerState getState() {
        return state;
    }

    public PowerState getPowerState() {
        return value;
    }

    public boolean isInError() {
        return getState() == MowerState.ERROR;
    }

    public boolean isOn() {
        return value == PowerState.ON;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setState(final MowerState state) {
        this.state = state;
    }

    public void setValue(final PowerState value) {
        this.value = value;
    }

    // SET ACTION WITH A PARAM
    @Override
    public void setAction(final Object action) {
        if (action == null) this.action = null;
        else this.action = MowerAction.valueOf(action.toString());
    }

    @Override
    protected boolean stateEquals(final DeviceModel otherState) {
        final MowerDevice other = (MowerDevice) otherState;
        // All four state fields take part, so a battery change alone makes two states differ.
        return value == other.value &&
                state == other.state &&
                batteryLevel == other.batteryLevel &&
                action == other.action;
    }

    @Override
    public String toString() {
        return "Mower{" +
                "value=" + value +
                ", state=" + state +
                ", batteryLevel=" + batteryLevel +
                ", action=" + action + "}" +
                super.toString();
    }
}
