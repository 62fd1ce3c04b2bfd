/*
 * Calls that the duration picker's presenter makes into the picker view: set up both pickers,
 * change the number's maximum for a unit, and pass on the result in minutes.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimeNumberFormatter;

public interface DurationPickerView extends MvpView {
    void initTimePicker(int minValue, int maxValue, int value, TimeNumberFormatter formatter);

    void initTypePicker(int minValue, int maxValue, int value, String[] displayedValues);

    void updateTimePickerMaxValue(int maxValue, boolean isMinutes);

    void updateDuration(int minutes);
}
