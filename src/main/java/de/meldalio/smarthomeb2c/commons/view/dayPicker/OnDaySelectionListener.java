/*
 * Receives the label list whenever the day picker's selection changes.
 */
package de.meldalio.smarthomeb2c.commons.view.dayPicker;

import java.util.List;

public interface OnDaySelectionListener {
    void onSelectionChanged(List<String> selectedDays);
}
