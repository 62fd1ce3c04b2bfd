package callbacks;

import de.meldalio.smarthomeb2c.commons.view.dayPicker.DayOfWeek;

/**
 * Told when a day of a day picker is ticked or unticked.
 */
public interface DayOfWeekSelectionListener {
    void onDaySelected(DayOfWeek day, boolean selected);
}
