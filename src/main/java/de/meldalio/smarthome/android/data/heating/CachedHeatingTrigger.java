/*
 * Holds one heating schedule entry as plain fields: a profile id, a room or device id, a level,
 * temperatures as strings, a start time and a weekday. Several accessors read or write the same
 * field under other names, so mode, roomId, temperatureMode and time each have aliases, and a
 * value set through one alias reads back through all of them. Equality and hashing use only mode,
 * roomId, time and day, so two entries for the same slot that differ in temperature or level count
 * as one.
 */
package de.meldalio.smarthome.android.data.heating;

import java.io.Serializable;
import java.util.Objects;

/**
 * Implements Serializable, so whole instances can go through Java serialization; every field is a
 * String or an int.
 */
public class CachedHeatingTrigger implements Serializable {

    private String mode;
    private String roomId;
    /**
     * Stored as an int; setLevel(String) parses text into it.
     */
    private int level;
    private String defaultTemperature;
    private String temperature;
    private String temperatureMode;
    private String time;
    private int day;

    public CachedHeatingTrigger() {
    }

    /**
     * Copies all eight fields through their getters; the String fields share the same immutable
     * objects.
     */
    public CachedHeatingTrigger(CachedHeatingTrigger other) {
        mode = other.getMode();
        roomId = other.getRoomId();
        level = other.getLevel();
        defaultTemperature = other.getDefaultTemperature();
        temperature = other.getTemperature();
        temperatureMode = other.getTemperatureMode();
        time = other.getTime();
        day = other.getDay();
    }

    public int getDay() {
        return day;
    }

    public String getDefaultTemperature() {
        return defaultTemperature;
    }

    public int getLevel() {
        return level;
    }

    public String getMode() {
        return mode;
    }

    /**
     * The mode holds the id of the profile the trigger belongs to.
     */
    public String getProfileId() {
        return mode;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The room is the heating device the trigger is set for.
     */
    public String getDeviceId() {
        return roomId;
    }

    public String getRoomUuid() {
        return roomId;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperatureMode() {
        return temperatureMode;
    }

    /**
     * A named temperature ("ON", "ECO", ...) is the trigger's name; a plain temperature has none.
     */
    public String getName() {
        return temperatureMode;
    }

    /**
     * The day of the week, 0 to 6, which is also the row of the scheduling plan.
     */
    public int getSchedulingPlan() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CachedHeatingTrigger that = (CachedHeatingTrigger) o;

        // Only day, mode, roomId and time are compared. A trigger for profile P, room R, day 1 at
        // "0630" set to 21 degrees equals one with the same four values set to "ECO", so a HashSet
        // keeps just one of them.
        if (day != that.day) return false;
        if (!Objects.equals(mode, that.mode)) return false;
        if (!Objects.equals(roomId, that.roomId)) return false;
        return Objects.equals(time, that.time);
    }

    public String getTime() {
        return time;
    }

    public String getStartTime() {
        return time;
    }

    public String getTriggerTime() {
        return time;
    }

    /**
     * The time as "HHMM", which callers parse as an int to order triggers within a day.
     */
    public String getPosition() {
        return time;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDefaultTemperature(String defaultTemperature) {
        this.defaultTemperature = defaultTemperature;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the same four fields that equals compares;
        // Objects.hashCode turns a null field into 0, which matches the null-tolerant
        // Objects.equals checks.
        int result = Objects.hashCode(mode);
        result = 31 * result + Objects.hashCode(roomId);
        result = 31 * result + Objects.hashCode(time);
        result = 31 * result + day;
        return result;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel(String level) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-integer text such
        // as "2.5", and level then keeps its old value.
        this.level = Integer.parseInt(level);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Writes the same field that getMode and getProfileId read.
     */
    public void setProfileId(String profileId) {
        this.mode = profileId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * setRoomId, setDeviceId and setRoomUuid all write roomId, so whichever runs last wins.
     */
    public void setDeviceId(String deviceId) {
        this.roomId = deviceId;
    }

    public void setRoomUuid(String roomUuid) {
        this.roomId = roomUuid;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureMode(String temperatureMode) {
        this.temperatureMode = temperatureMode;
    }

    /**
     * The id of a named temperature, such as "ECO", is its temperature mode.
     */
    public void setTemperatureId(String temperatureId) {
        this.temperatureMode = temperatureId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Writes the same field as setTime; getStartTime, getTriggerTime and getPosition all return
     * it.
     */
    public void setStartTime(String startTime) {
        this.time = startTime;
    }

    @Override
    public String toString() {
        // Prints every field, including level and the temperatures that equals ignores.
        return "HeatingTrigger{" +
                "mode='" + mode + '\'' +
                ", roomId='" + roomId + '\'' +
                ", level=" + level +
                ", temperature='" + temperature + '\'' +
                ", temperatureMode='" + temperatureMode + '\'' +
                ", defaultTemperature='" + defaultTemperature + '\'' +
                ", time='" + time + '\'' +
                ", day=" + day +
                '}';
    }
}
