/*
 * Callback that receives the Schedule when the day selection changes.
 */
package app.automation.picker;

import app.schedule2.Schedule;

public interface DayPickerListener {

    void onDayChanged(Schedule schedule);

}
