/*
 * The calls the presenter makes on the time picker view. Each init* method sets a picker's range,
 * start value and either a formatter or display labels. The show* methods switch between the
 * hour/minute and offset layouts.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface TimePickerView extends MvpView {
    void initHourPicker(int min, int max, int value, TimeNumberFormatter formatter);
    void initMinutePicker(int min, int max, int value, TimeNumberFormatter formatter);
    void initOffsetPicker(int min, int max, int value, OffsetNumberFormatter formatter);
    void initTypePicker(int min, int max, int value, String[] displayedValues);
    void showOffsetPicker();
    void showTimePicker();
}
