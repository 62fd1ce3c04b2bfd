/*
 * A list row of the day picker view type that holds the day labels to show.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity;

import app.ui.list2.ListItem;
import app.ui.list2.ViewType;

import java.util.List;

/**
 * The day picker row: the labels of the selected week days.
 */
public class DayPickerViewModel extends ListItem {

    /**
     * The caller's list is stored as given, so later changes to that list show up in this row.
     */
    private List<String> days;

    public DayPickerViewModel(List<String> days) {
        this.days = days;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DAY_PICKER_VIEW_TYPE;
    }
}
