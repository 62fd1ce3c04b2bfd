/*
 * Holds a door device's open flag and value, neither of which this class reads back. The device
 * reports itself as neither favorizable nor remote controllable.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import app.device.Favorizable;
import app.device.RemoteControllable;

public class DoorDeviceState extends DeviceModel implements Favorizable, RemoteControllable {

    private String value;

    private boolean open;

    public void setOpen(final boolean open) {
        this.open = open;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.DOOR_DEVICE;
    }

    @Override
    public boolean isFavorizable() {
        return false;
    }

    @Override
    public boolean isRemoteControllable() {
        return false;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // Always returns false, so two door states are never equal unless they are the very same
        // object. equals answers that case before it reaches this method.
        return false;
    }
}
