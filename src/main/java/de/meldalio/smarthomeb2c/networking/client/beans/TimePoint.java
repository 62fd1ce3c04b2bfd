package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A time of day in a temporal expression; timePointType tells absolute from solar.
 */
public class TimePoint {

    @SerializedName("timePointType")
    private String timePointType;

    public String getTimePointType() {
        return timePointType;
    }

    public void setTimePointType(String timePointType) {
        this.timePointType = timePointType;
    }
}
