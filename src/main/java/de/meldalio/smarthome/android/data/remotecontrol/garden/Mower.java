/*
 * Models a robotic mower as volatile power, state, battery level and action fields. State
 * describes what the device reports and MowerAction the command it can be given.
 * createOppositeAction copies the mower through cloneDevice and the copy constructor and sets the
 * inverse of the current action on the copy. setAction accepts any object whose toString names a
 * MowerAction constant, and stateEquals compares all four fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol.garden;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.ActionAvailable;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import app.device.CloneableDevice;

public class Mower extends DeviceModel implements CloneableDevice<Mower>, ActionAvailable
{
    public enum State
        {
        READY,
        MOWING,
        WARNING_CHARGING,
        CHARGING,
        SEARCH_BASE,
        ERROR,
        NULL
        }

    public enum Value
        {
        ON,
        OFF
        }

    public enum MowerAction
        {
        START, STOP, PAUSE_SCHEDULE, RESUME_SCHEDULE;

        /**
         * START and STOP swap, as do PAUSE_SCHEDULE and RESUME_SCHEDULE, so applying it twice
         * returns the input. A null argument throws NullPointerException from the switch rather
         * than reaching the trailing return null.
         */
        public static MowerAction opposite(MowerAction action) {
            switch (action){
                case START:
                    return MowerAction.STOP;
                case STOP:
                    return MowerAction.START;
                case PAUSE_SCHEDULE:
                    return MowerAction.RESUME_SCHEDULE;
                case RESUME_SCHEDULE:
                    return MowerAction.PAUSE_SCHEDULE;
            }
            return null;
        }
        }

    private volatile Value power;
    private volatile State state;
    /**
     * New mowers start with START as their action.
     */
    private volatile MowerAction action = MowerAction.START;
    private volatile int batteryLevel;

    public Mower()
        {
        super();
        }

    @Override
    public RemoteDevice createOppositeAction() {
        Mower remoteDevice  = cloneDevice();
        // Reads this mower's own action, which equals the clone's right after copying, and sets
        // its inverse on the clone only.
        remoteDevice.setAction(MowerAction.opposite(action));
        return remoteDevice;
    }

    public boolean isOperational() {
        // True only for a non-null state other than ERROR and NULL, so READY, MOWING, both
        // charging states and SEARCH_BASE all count as operational.
        return state != null && state != Mower.State.ERROR && state != Mower.State.NULL;
    }

    @Override
    public boolean isAvailableAsAction() {
        //allways availbale as action
        return true;
    }

    public String getActionName() {
        return getName();
    }

    @Override
    public DeviceType getType()
        {
        return DeviceType.GARDEN_MOWER;
        }

    @Override
    public Mower cloneDevice() {
        return new Mower(this);
    }

    @Override
    public MowerAction getAction()
        {
        return action;
        }

    public int getBatteryLevel()
        {
        return batteryLevel;
        }

    public State getState()
        {
        return state;
        }

    public Value getPower()
        {
        return power;
        }

    public boolean isError()
        {
        return state == State.ERROR;
        }

    public boolean isPowerOn()
        {
        return power == Value.ON;
        }


    public void setBatteryLevel(int batteryLevel)
        {
        this.batteryLevel = batteryLevel;
        }

    public void setState(State state)
        {
        this.state = state;
        }

    public void setPower(Value power)
        {
        this.power = power;
        }

    @Override
    public void setAction(Object action)
        {
        if(action==null) {
            this.action = null;
        } else {
            // Works for a MowerAction or a string with a constant's exact name such as "STOP". Any
            // other text makes valueOf throw IllegalArgumentException.
            this.action = MowerAction.valueOf(action.toString());
        }
        }

    @Override
    protected boolean stateEquals(DeviceModel device)
        {
        Mower mower = (Mower) device;
        // Every field of this class is compared, including battery level and action.
        return  power == mower.power &&
                state == mower.state &&
                batteryLevel == mower.batteryLevel &&
                action == mower.action;
        }

    @Override
    public String toString()
        {
        return "Mower{" +
               "value=" + power +
               ", state=" + state +
               ", batteryLevel=" + batteryLevel +
               ", action=" + action +
               '}' + super.toString();
        }

    public Mower(Mower device)
        {
        // All four fields are copied, so the copy matches the original in every field stateEquals
        // checks here.
        super(device);
        this.power = device.power;
        this.state = device.state;
        this.action = device.action;
        this.batteryLevel = device.batteryLevel;
        }


}
