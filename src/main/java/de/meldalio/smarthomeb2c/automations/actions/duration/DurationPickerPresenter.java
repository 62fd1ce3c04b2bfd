/*
 * Sets the ranges and unit of the duration picker and converts its selection into minutes. Type
 * index 0 means hours (1 to 180) and index 1 means minutes (1 to 59). initPickers chooses the unit
 * from a starting duration, and onTypeChanged and onTimeChanged keep the view's maximum and the
 * reported minutes in step.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import app.resources.StringResources;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimeNumberFormatter;

public class DurationPickerPresenter extends BasePresenter<DurationPickerView> implements DurationPickerContract.Presenter {

    private final TimeNumberFormatter timeFormatter;
    private final StringResources resources;

    public DurationPickerPresenter(TimeNumberFormatter formatter, StringResources resources) {
        this.timeFormatter = formatter;
        this.resources = resources;
    }

    @Override
    protected DurationPickerView nullView() {
        return new DurationPickerView() {
            @Override
            public void initTimePicker(int minValue, int maxValue, int value, TimeNumberFormatter formatter) {

            }

            @Override
            public void initTypePicker(int minValue, int maxValue, int value, String[] displayedValues) {

            }

            @Override
            public void updateTimePickerMaxValue(int maxValue, boolean isMinutes) {

            }

            @Override
            public void updateDuration(int minutes) {

            }
        };
    }

    @Override
    public void onTimeChanged(boolean isMinutes, int newVal) {
        // values picked in hours are reported in minutes
        int minutes = isMinutes ? newVal : newVal * 60;
        view().updateDuration(minutes);
    }

    @Override
    public void onTypeChanged(int index) {
        // Only index 1 counts as minutes; any other index is treated as hours.
        boolean isMinutes = index == 1;
        int maxValue = isMinutes ? 59 : 180;
        view().updateTimePickerMaxValue(maxValue, isMinutes);
    }

    @Override
    public void initPickers(int defaultDuration) {
        int maxValue;
        int pickerIndex;
        int value;
        String[] labels = new String[]{resources.getPrimaryUnit(), resources.getSecondaryUnit()};

        // durations of an hour or more are shown in hours, shorter ones in minutes
        if (defaultDuration >= 60) {
            // Integer division drops the remainder: a starting value of 90 shows as 1 hour and,
            // through onTypeChanged below, is reported back as 60 minutes.
            value = defaultDuration / 60;
            maxValue = 180;
            pickerIndex = 0;
        } else {
            value = defaultDuration;
            maxValue = 59;
            pickerIndex = 1;
        }
        view().initTimePicker(1, maxValue, value, timeFormatter);
        view().initTypePicker(0, labels.length - 1, pickerIndex, labels);
        // Sets the number picker's maximum again and triggers the first duration report with the
        // starting value.
        onTypeChanged(pickerIndex);
    }
}
