/*
 * Models a remote control as a device holding a set of virtual buttons, added one at a time.
 * stateEquals compares the two button sets with Set.equals, so the order of adding never matters.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.HashSet;
import java.util.Set;

public class RemoteControl extends DeviceModel {
    private Set<VirtualButton> buttons = new HashSet();

    public void addButton(VirtualButton btn) {
        this.buttons.add(btn);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.REMOTE;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        RemoteControl rc = (RemoteControl) that;
        Set<VirtualButton> set = this.buttons;
        if (set != null) {
            return set.equals(rc.buttons);
        }
        return rc.buttons == null;
    }
}
