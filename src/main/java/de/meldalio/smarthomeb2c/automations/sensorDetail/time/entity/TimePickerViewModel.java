/*
 * A list row of the time picker view type that carries a time reference mode and hour, minute and
 * second values, plus an optional label. Every field can be changed after construction.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity;

import app.schedule2.TimeReference;
import app.ui.list2.ListItem;
import app.ui.list2.ViewType;

/**
 * A time picker row: a fixed time (hour and minute) or a time relative to sunrise or sunset, whose
 * offset is held in second.
 */
public class TimePickerViewModel extends ListItem {

    private TimeReference mode;
    private int hour;
    private int minute;
    private int second;
    /**
     * The constructor leaves the label unset, so it stays null until setLabel is called.
     */
    private String label;

    public TimePickerViewModel(TimeReference mode, int hour, int minute, int second) {
        this.mode = mode;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public TimeReference getMode() {
        return mode;
    }

    public void setMode(TimeReference mode) {
        this.mode = mode;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public ViewType getViewType() {
        // The list's adapter uses this type to choose the time picker layout for this row.
        return ViewType.TIME_PICKER_VIEW_TYPE;
    }
}
