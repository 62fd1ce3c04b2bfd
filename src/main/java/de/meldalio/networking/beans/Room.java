/*
 * Describes one room: its name, uuid, a temperature kept as a string, a user-defined index, and a
 * RoomOrder. All values are set through plain setters, with nothing that parses the temperature or
 * checks the index.
 */
package de.meldalio.networking.beans;

public class Room {

    private String name;
    private RoomOrder roomOrder;
    private String temperature;
    /**
     * A primitive int, so an unset index reads as 0 and can't be told apart from an index
     * deliberately set to 0.
     */
    private int userDefinedIndex;
    private String uuid;

    public String getName() {
        return name;
    }

    public RoomOrder getRoomOrder() {
        return roomOrder;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getUserDefinedIndex() {
        return userDefinedIndex;
    }

    public String getUuid() {
        return uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomOrder(RoomOrder roomOrder) {
        this.roomOrder = roomOrder;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setUserDefinedIndex(int userDefinedIndex) {
        this.userDefinedIndex = userDefinedIndex;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
