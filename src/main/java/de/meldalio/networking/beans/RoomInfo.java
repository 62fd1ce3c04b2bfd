/*
 * Bundles the device, notification and room lists from one fetch into a single object, and looks
 * up a room by uuid. The lists are final references, but their contents can still change through
 * the list objects themselves.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class RoomInfo {

    private final List<Device> deviceList;

    private final List<Notification> notificationList;

    private final List<Room> roomList;

    /**
     * Stores the three given lists directly, so later changes to those lists show up through the
     * getters and in toString.
     */
    public RoomInfo(List<Device> deviceList, List<Notification> notificationList, List<Room> roomList) {
        this.deviceList = deviceList;
        this.notificationList = notificationList;
        this.roomList = roomList;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public List<Notification> getNotificationList() {
        return notificationList;
    }

    /**
     * Scans roomList in order and returns the first room whose uuid matches, ignoring case, so
     * "ABC" finds a room with uuid "abc". It returns null when no room matches, and uid must be
     * non-null because equalsIgnoreCase is called on it.
     */
    public Room getRoom(String uid) {
        for (Room room : roomList) {
            if (uid.equalsIgnoreCase(room.getUuid())) {
                return room;
            }
        }

        return null;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RoomInfo{");
        sb.append("roomList=").append(roomList);
        sb.append(", notificationList=").append(notificationList);
        sb.append(", deviceList=").append(deviceList);
        sb.append('}');
        return sb.toString();
    }
}
