/*
 * Groups device groups under a room that also carries a name, uuid, temperature, user-defined
 * index and a RoomOrder. Groups are stored in a map keyed by group name. Adding a group whose name
 * is already present replaces the earlier one, and removeDevice drops whichever group holds that
 * name. getDevices hands out a fresh sorted list, so changes to that list do not touch the room.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.beans.RoomOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Room2 {
    private String name;
    private String uuid;
    private HashMap<String, DeviceGroup> devices = new HashMap<>();
    private String temperature;
    private int userDefinedIndex;
    private RoomOrder order;

    /**
     * Orders rooms by name and falls back to uuid only when the names are equal. Both rooms need a
     * non-null name, and also a non-null uuid when the names tie, or compareTo throws.
     */
    static class RoomComparator implements Comparator<Room2> {
        @Override
        public int compare(Room2 r1, Room2 r2) {
            int cmp = r1.getName().compareTo(r2.getName());
            return cmp == 0 ? r1.getUuid().compareTo(r2.getUuid()) : cmp;
        }
    }

    public void addDevice(DeviceGroup group) {
        this.devices.put(group.getName(), group);
    }

    public String getName() {
        return this.name;
    }

    public List<DeviceGroup> getDevices() {
        // The values are copied into a list first because the map's values view has no order and
        // cannot be sorted in place.
        List<DeviceGroup> list = new ArrayList<>(this.devices.values());
        Collections.sort(list, new DeviceGroup.DeviceGroupComparator());
        return list;
    }

    public DeviceGroup getDevice(String name) {
        return this.devices.get(name);
    }

    public RoomOrder getOrder() {
        return this.order;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public int getUserDefinedIndex() {
        return this.userDefinedIndex;
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isEmpty() {
        return this.devices.isEmpty();
    }

    public void removeDevice(DeviceGroup group) {
        this.devices.remove(group.getName());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(RoomOrder order) {
        this.order = order;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setUserDefinedIndex(int index) {
        this.userDefinedIndex = index;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
