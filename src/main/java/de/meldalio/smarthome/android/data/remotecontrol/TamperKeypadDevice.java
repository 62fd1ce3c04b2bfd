/*
 * Models a tamper keypad device with no state of its own, so any two compare equal in state.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class TamperKeypadDevice extends DeviceModel {
    @Override
    public DeviceType getType() {
        return DeviceType.TAMPER_KEYPAD_DEVICE;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        return true;
    }
}
