/*
 * Holds one boolean load flag for a device, with accessors, a copy constructor and a state
 * comparison that looks only at that flag.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class BinarySwitchDevice extends DeviceModel {

    public boolean load;

    public boolean getLoad() {
        return load;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.JUNKERS_HOT_WATER_DEVICE;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        // The cast is unchecked, so passing any other DeviceModel subtype throws
        // ClassCastException.
        BinarySwitchDevice that = (BinarySwitchDevice) o;
        return load == that.load;
    }

    @Override
    public String toString() {
        return "JunkersHotWaterDevice{" +
                "load='" + load + '\'' +
                '}';
    }

    public BinarySwitchDevice(BinarySwitchDevice e) {
        super(e);
        load = e.load;
    }

    public BinarySwitchDevice() {
    }
}
