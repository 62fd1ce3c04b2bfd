/*
 * Orders devices by room name and then by device name, ignoring case in both.
 */
package app.automation2;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Comparator;

public class RoomNameComparator implements Comparator<DeviceModel> {
    RoomNameComparator() {
    }

    @Override
    public int compare(DeviceModel o1, DeviceModel o2) {
        int res = o1.getRoomName().compareToIgnoreCase(o2.getRoomName());
        // Ties on room fall back to the device name, so a Hall device named b sorts before a hall
        // device named C.
        return res == 0 ? o1.getName().compareToIgnoreCase(o2.getName()) : res;
    }
}
