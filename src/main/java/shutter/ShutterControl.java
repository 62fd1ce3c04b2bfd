/*
 * Shutter device that reports itself as SHUTTER_CONTROL; the copy constructor passes through to
 * ShutterDevice, which copies the level.
 */
package shutter;

import de.meldalio.networking.enums.DeviceType;

/** A roller shutter ("blind" on the gateway). */
public class ShutterControl extends ShutterDevice {

    public ShutterControl() {
    }

    public ShutterControl(ShutterControl shutter) {
        super(shutter);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.SHUTTER_CONTROL;
    }
}
