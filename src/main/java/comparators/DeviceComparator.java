package comparators;

import java.util.Comparator;

import de.meldalio.smarthome.android.data.remotecontrol.Device2;

/**
 * Orders the devices of a scene group by name, ignoring case; a missing name sorts first.
 */
public class DeviceComparator implements Comparator<Device2> {

    @Override
    public int compare(Device2 d1, Device2 d2) {
        return nameOf(d1).compareToIgnoreCase(nameOf(d2));
    }

    private static String nameOf(Device2 device) {
        String name = device.getName();
        return name == null ? "" : name;
    }
}
