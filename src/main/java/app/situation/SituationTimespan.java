/*
 * Mutable value object for a start time, an end time and a list of days. Equality and hashing
 * cover all three fields, and any field may be null. Two instances with the same strings and equal
 * day lists are equal.
 */
package app.situation;

import java.util.List;

public class SituationTimespan {

    private String startTime;
    private String endTime;
    /**
     * setDays keeps the caller's list without copying it, so changing that list later changes
     * equals and hashCode. This matters once an instance is stored in a hashed set.
     */
    private List<Integer> days;

    public List<Integer> getDays() {
        return days;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDays(List<Integer> aDays) {
        days = aDays;
    }

    public void setEndTime(String aEndTime) {
        endTime = aEndTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SituationTimespan that = (SituationTimespan) o;

        // A null field equals only a null field; for example, a null startTime on one side and
        // "08:00" on the other makes the instances unequal.
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        return days != null ? days.equals(that.days) : that.days == null;
    }

    public void setStartTime(String aStartTime) {
        startTime = aStartTime;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so an instance with all fields null hashes to 0.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (days != null ? days.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SituationTimespan{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", days=" + days +
                '}';
    }
}
