package shutter;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * A roller shutter or venetian blind, with its level: how far it is open, 0 closed to 100 open.
 */
public abstract class ShutterDevice extends DeviceModel {

    private int level;

    protected ShutterDevice() {
    }

    protected ShutterDevice(ShutterDevice shutter) {
        super(shutter);
        this.level = shutter.level;
    }

    public int getLevel() {
        return level;
    }

    /** "49.5" gives 50, "-3" gives 0, "120" gives 100; null or text that is no number gives 0. */
    public void setLevel(String value) {
        int rounded;
        try {
            rounded = Math.round(Float.parseFloat(value));
        } catch (NumberFormatException | NullPointerException e) {
            rounded = 0;
        }
        this.level = Math.max(0, Math.min(100, rounded));
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        final ShutterDevice that = (ShutterDevice) o;
        return level == that.level;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{level=" + level + "}";
    }
}
