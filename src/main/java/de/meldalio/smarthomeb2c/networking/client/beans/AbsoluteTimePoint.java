/*
 * Extends TimePoint with a single string field that Gson maps to the JSON key "time", read and set
 * through plain accessors.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A clock time, written as "HHmm".
 */
public class AbsoluteTimePoint extends TimePoint {

    @SerializedName("time")
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
