/*
 * Computes the next position for a tapped shutter or venetian blind. map picks a rule by device
 * type, sets a new level as a string on the object returned by the cache manager's copy call, and
 * returns that object; other types give null.
 */
package app.device.adjust;

import app.remote.scene.DeviceMapper2;
import shutter.ShutterDevice;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class PositionAdjuster implements DeviceMapper2 {

    private final Utils utils;

    public PositionAdjuster(Utils utils) {
        this.utils = utils;
    }

    private DeviceModel toggleShutter(DeviceModel device) {
        ShutterDevice shutter = (ShutterDevice) utils.getCacheManager().copy(device);

        // Shutter toggle: a level below 50 goes to 100, and anything from 50 up goes to 0.
        if (shutter.getLevel() < 50) {
            shutter.setLevel("100");
        } else {
            shutter.setLevel("0");
        }

        return shutter;
    }

    private DeviceModel adjustVenetianBlind(DeviceModel device) {
        // The cast assumes the cache manager copies this device to a ShutterDevice; any other result
        // throws ClassCastException.
        ShutterDevice shutter = (ShutterDevice) utils.getCacheManager().copy(device);

        int position = shutter.getLevel();

        // Blind cycle: below 26 goes to 50, 26 to 50 goes to 0, 51 to 75 goes to 100, and 76 or
        // more goes back to 50; for example 40 gives "0" and 80 gives "50".
        String newPos = "50";

        if (position >= 26) {

            if (position < 51) {
                newPos = "0";
            } else if (position < 76) {
                newPos = "100";
            }
        }

        shutter.setLevel(newPos);

        return shutter;
    }

    @Override
    public DeviceModel map(DeviceModel item) {
        switch (item.getType()) {
            case VENETIAN_BLIND:

                return adjustVenetianBlind(item);
            case SHUTTER_CONTROL:

                return toggleShutter(item);
            default:

                return null;
        }
    }
}
