/*
 * Formats picker values as zero-padded two-digit numbers, e.g. 7 becomes "07".
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import android.widget.NumberPicker;

public class TimeNumberFormatter implements NumberPicker.Formatter {
    @Override
    public String format (int i) {
        return String.format("%02d", i);
    }
}
