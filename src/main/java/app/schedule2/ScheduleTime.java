/*
 * Pairs a TimeReference with a Calendar and an integer offset. Equality and hashing cover all
 * three fields, and the copy constructor clones the Calendar so a copy can be changed
 * independently.
 */
package app.schedule2;

import java.util.Calendar;
import java.util.Objects;

public class ScheduleTime {

    private TimeReference type;
    private Calendar time;
    private int offset;

    public ScheduleTime(TimeReference type, Calendar time, int offset) {
        this.type = type;
        this.time = time;
        this.offset = offset;
    }

    public Calendar getTime() {
        return time;
    }

    public int getOffset() {
        return offset;
    }

    public TimeReference getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduleTime)) return false;
        ScheduleTime that = (ScheduleTime) o;
        // getTime() must be non-null here; Calendar.equals also compares calendar settings such as
        // the time zone, not only the instant.
        return getOffset() == that.getOffset() &&
                getType() == that.getType() &&
                getTime().equals(that.getTime());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), getTime(), getOffset());
    }

    public ScheduleTime(ScheduleTime other) {
        this.type = other.type;
        this.time = (Calendar) other.time.clone();
        this.offset = other.offset;
    }
}
