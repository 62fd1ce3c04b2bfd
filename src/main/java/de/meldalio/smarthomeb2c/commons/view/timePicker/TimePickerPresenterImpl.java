/*
 * Turns a TimePickerViewModel into picker setups on the bound view: the type selector with three
 * labels, hour 0–23, minute 0–59 and offset 0–360. It then shows either the hour and minute
 * pickers or the offset picker. Index 1 of the type picker selects the hour and minute entry. The
 * two other entries carry sun times from the box configuration, with "--:--" when none are
 * available. nullView returns a view whose methods all do nothing.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import app.resources.StringResources;

import app.schedule2.TimeReference;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.TimePickerViewModel;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import app.device.model.ConfigurationValue;

import org.jetbrains.annotations.NotNull;

public class TimePickerPresenterImpl extends BasePresenter<TimePickerView>{

    private BoxConfigurationManager boxConfiguration;
    private StringResources labelProvider;
    private TimeNumberFormatter timeFormatter = new TimeNumberFormatter();
    private OffsetNumberFormatter offsetFormatter = new OffsetNumberFormatter();

    public TimePickerPresenterImpl(BoxConfigurationManager boxConfiguration, StringResources labelProvider) {
        this.boxConfiguration = boxConfiguration;
        this.labelProvider = labelProvider;
    }

    private void presentHourPicker(int hour) {
        view().initHourPicker(0, 23, hour, this.timeFormatter);
    }

    private void presentMinutePicker(int minute) {
        view().initMinutePicker(0, 59, minute, this.timeFormatter);
    }

    private void presentOffsetPicker(int offset) {
        // The range is centred at 180, so a picker value of 150 displays as "-30" and 210 as
        // "+30".
        view().initOffsetPicker(0, 360, offset, this.offsetFormatter);
    }

    private void presentTypePicker(TimeReference mode) {

        // A null result is handled below by showing "--:--" in both sun-time labels.
        ConfigurationValue sunTimes = boxConfiguration.getSunTimes();

        String prompt = labelProvider.getPromptLabel();
        String sunsetValue = sunTimes != null
                             ? labelProvider.getUnitLabel() + " (" + sunTimes.getValue() + ")"
                             : labelProvider.getUnitLabel() + " (--:--)";
        String sunriseValue = sunTimes != null
                              ? labelProvider.getRepeatLabel() + " (" + sunTimes.getSecondValue() + ")"
                              : labelProvider.getRepeatLabel() + " (--:--)";

        // Label order must match TimeReference ordinals. Index 0 gets getValue(), index 1 gets the
        // prompt and index 2 gets getSecondValue().
        view().initTypePicker(0, 2, mode.ordinal(), new String[]{sunsetValue, prompt, sunriseValue});
    }

    /**
     * The type picker is set up before the others, and showPickerFor runs last so the visible set
     * matches the mode. The offset picker's start value comes from the model's getSecond().
     */
    public void applyViewModel(TimePickerViewModel viewModel) {
        presentTypePicker(viewModel.getMode());
        presentHourPicker(viewModel.getHour());
        presentMinutePicker(viewModel.getMinute());
        presentOffsetPicker(viewModel.getSecond());
        showPickerFor(viewModel.getMode().ordinal());
    }

    /**
     * Only 1 shows the hour and minute pickers. Every other value, including out-of-range ones,
     * shows the offset picker.
     */
    void showPickerFor(int value) {
        if (value == 1) {
            view().showTimePicker();
        } else {
            view().showOffsetPicker();
        }
    }

    @NotNull
    @Override
    protected TimePickerView nullView() {
        return new TimePickerView() {
            @Override
            public void initHourPicker(int min, int max, int value, TimeNumberFormatter formatter) {}

            @Override
            public void initMinutePicker(int min, int max, int value, TimeNumberFormatter formatter) {}

            @Override
            public void initOffsetPicker(int min, int max, int value, OffsetNumberFormatter formatter) {}

            @Override
            public void initTypePicker(int min, int max, int value, String[] displayedValues) {}

            @Override
            public void showOffsetPicker() {}

            @Override
            public void showTimePicker() {}
        };
    }
}
