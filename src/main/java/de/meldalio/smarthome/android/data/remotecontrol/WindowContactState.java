/*
 * Holds whether a window contact is open. Two states with the same uuid are equal exactly when
 * their open flags match. The copy constructor copies the flag after the common fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class WindowContactState extends DeviceModel {

    private boolean open;

    public boolean isOpen() {
        return open;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.WINDOW_CONTACT;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        final WindowContactState that = (WindowContactState) o;
        return open == that.open;
    }

    @Override
    public String toString() {
        return "WindowContact{" +
                "open=" + open +
                '}';
    }

    public WindowContactState() {
    }

    public WindowContactState(WindowContactState windowContact) {
        super(windowContact);
        this.open = windowContact.open;
    }
}
