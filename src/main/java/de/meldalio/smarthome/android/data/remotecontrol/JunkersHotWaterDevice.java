package de.meldalio.smarthome.android.data.remotecontrol;

/**
 * The hot water device: a {@link BinarySwitchDevice} whose load is the hot water switch.
 */
public class JunkersHotWaterDevice extends BinarySwitchDevice {

    public JunkersHotWaterDevice() {
    }

    public JunkersHotWaterDevice(JunkersHotWaterDevice other) {
        super(other);
    }
}
