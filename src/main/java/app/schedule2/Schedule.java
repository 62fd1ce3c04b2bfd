/*
 * Holds a mutable schedule: name, description, start and end times, an enabled flag and a list of
 * day strings. Equality and hashing cover all six fields, so two schedules with the same contents
 * compare equal. Changing any field through a setter changes the hash of an object already held in
 * a hash-based collection.
 */
package app.schedule2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Schedule {

    private String name;
    private String description;
    private ScheduleTime start;
    private ScheduleTime end;
    private boolean enabled;
    private List<String> days;

    /**
     * enabled is not a parameter and starts false; the days list is stored as passed, so later
     * changes to that list show through.
     */
    public Schedule(String name, String description, ScheduleTime start, ScheduleTime end, List<String> days) {
        this.name = name;
        this.description = description;
        this.start = start;
        this.end = end;
        this.days = days;
    }

    public ScheduleTime getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDays() {
        return days;
    }

    public ScheduleTime getStart() {
        return start;
    }

    /**
     * instanceof lets subclasses compare equal, and days use List equality, which depends on
     * order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Schedule)) return false;
        Schedule schedule = (Schedule) o;
        return isEnabled() == schedule.isEnabled() &&
                Objects.equals(getName(), schedule.getName()) &&
                Objects.equals(getStart(), schedule.getStart()) &&
                Objects.equals(getEnd(), schedule.getEnd()) &&
                Objects.equals(getDescription(), schedule.getDescription()) &&
                Objects.equals(getDays(), schedule.getDays());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnd(ScheduleTime end) {
        this.end = end;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getStart(), getEnd(), getDescription(), getDays(), isEnabled());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setStart(ScheduleTime start) {
        this.start = start;
    }

    /**
     * The source's start, end and days must be non-null, or this throws NullPointerException.
     * Times are rebuilt through ScheduleTime's copy constructor, which clones the Calendar, and
     * days gets a new list of the same strings, so editing the copy leaves the source alone.
     */
    public Schedule(Schedule other) {
        this.name = other.name;
        this.description = other.description;
        this.start = new ScheduleTime(other.start);
        this.end = new ScheduleTime(other.end);
        this.enabled = other.enabled;

        this.days = new ArrayList<>();
        for (String o : other.days) {
            this.days.add(o);
        }
    }
}
