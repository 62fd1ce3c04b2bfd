/*
 * Keeps Room2 entries keyed by UUID in a synchronized map, returns sorted snapshots of the
 * non-empty ones and can replace its whole content from another registry; adding a UUID already
 * present replaces the earlier entry.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRegistry2 {

    private final Map<String, Room2> devices = Collections.synchronizedMap(new HashMap<>());

    public void addDevice(Room2 device) {
        synchronized (devices) {
            devices.put(device.getUuid(), device);
        }
    }

    public void clear() {
        synchronized (devices) {
            devices.clear();
        }
    }


    /**
     * Returns a new list, so callers may change it freely; rooms whose isEmpty is true are
     * skipped.
     */
    public List<Room2> getVisibleDevices() {
        synchronized (devices) {
            List<Room2> copy = new ArrayList<>();
            for (Room2 device : devices.values()) {
                if (device.isEmpty())
                    continue;

                copy.add(device);
            }

            Collections.sort(copy, new Room2.RoomComparator());
            return copy;
        }
    }

    public Room2 getDevice(String uuid) {
        return devices.get(uuid);
    }

    /**
     * The two locks are taken one after the other, never nested, so two registries copying from
     * each other cannot deadlock.
     */
    public void copyFrom(DeviceRegistry2 registry) {
        Map<String, Room2> source;
        synchronized (registry.devices) {
            source = new HashMap<>(registry.devices);
        }
        // Clear and putAll happen under one lock, so readers never see a half-copied registry. The
        // source map is first copied under its own lock.
        synchronized (devices) {
            devices.clear();
            devices.putAll(source);
        }
    }
}
