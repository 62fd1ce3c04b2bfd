/*
 * Device variant describing a schedule entry with a title, start and end times, a weekday and a
 * mode, all kept as strings without parsing or checks.
 */
package app.device.model;

public class ScheduleEntry extends SmartDevice {

    private String scheduleTitle;
    private String startTime;
    private String endTime;
    private String weekday;

    public String getStartTime() {
        return startTime;
    }

    /**
     * An ordinary field like the others despite sitting between the getters; it is null until
     * setMode is called.
     */
    private String mode;


    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Times are stored as given, so start and end are never compared.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
