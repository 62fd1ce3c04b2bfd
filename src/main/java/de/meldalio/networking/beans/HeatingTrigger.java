/*
 * Describes one heating schedule entry: profile id, day name, room id, time and temperature. All
 * five are strings with no parsing or checks, so their format is whatever the caller supplies.
 */
package de.meldalio.networking.beans;

public class HeatingTrigger {

    private String profileId;
    private String dayName;
    private String roomId;
    private String time;
    private String temperature;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public HeatingTrigger() {
    }

    public String getDayName() {
        return dayName;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Parameters come in the order profileId, dayName, roomId, time, temperature; all five are
     * Strings, so swapped arguments still compile.
     */
    public HeatingTrigger(String profileId, String dayName, String roomId, String time, String temperature) {
        this.profileId = profileId;
        this.dayName = dayName;
        this.roomId = roomId;
        this.time = time;
        this.temperature = temperature;
    }

}
