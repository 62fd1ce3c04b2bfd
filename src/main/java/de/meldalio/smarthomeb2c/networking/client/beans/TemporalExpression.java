/*
 * Adds to Expression a list of day numbers and a from and a to TimePoint, each stored as given and
 * mapped by Gson under days, from and to.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Expression true on the given week days from one time point (to another).
 */
public class TemporalExpression extends Expression {

    @SerializedName("days")
    private List<Integer> days;
    /**
     * Typed as the base TimePoint; its timePointType string tells which kind it is.
     */
    @SerializedName("from")
    private TimePoint from;
    @SerializedName("to")
    private TimePoint to;

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public TimePoint getFrom() {
        return from;
    }

    public void setFrom(TimePoint from) {
        this.from = from;
    }

    public TimePoint getTo() {
        return to;
    }

    public void setTo(TimePoint to) {
        this.to = to;
    }
}
