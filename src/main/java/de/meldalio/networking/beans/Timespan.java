/*
 * Holds one time window for a situation: a day number plus start and end times kept as unparsed
 * strings. day defaults to 0 until set. toString quotes the three strings but not the day, giving
 * for example Timespan{situationId='s1', day=2, startTime='08:00', endTime='10:00'}.
 */
package de.meldalio.networking.beans;

public class Timespan {
    private String situationId;

    private int day;

    private String startTime;

    private String endTime;

    public int getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSituationId() {
        return situationId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDay(final int day) {
        this.day = day;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setSituationId(final String situationId) {
        this.situationId = situationId;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "Timespan{" +
                "situationId='" + situationId + '\'' +
                ", day=" + day +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
