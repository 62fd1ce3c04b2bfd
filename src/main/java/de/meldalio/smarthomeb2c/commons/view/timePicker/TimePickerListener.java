/*
 * Reports TimePicker changes. Offset values arrive as the raw 0–360 picker value, not the signed
 * text shown.
 */
package de.meldalio.smarthomeb2c.commons.view.timePicker;

import app.schedule2.TimeReference;

public interface TimePickerListener {
    void onHourChanged(int hour);
    void onMinuteChanged(int minutes);
    void onOffsetChanged(int offset);
    void onTypeChanged(TimeReference type);
}
