package de.meldalio.smarthomeb2c.heating.ui.listener;

/**
 * Adds per-position trigger time changes and removals, and a day's add and copy buttons.
 */
public interface HeatingTriggerListener extends BaseHeatingListener {
    void onTriggerTimeSet(int position, String time);
    void onTriggerRemoved(int position);

    /**
     * dayIndex is the day (0-6) whose add button was pressed.
     */
    void onAddTriggerClicked(int dayIndex);

    /**
     * dayName is the weekday name of dayIndex, as the copy dialog shows it.
     */
    void onCopyTriggersClicked(int dayIndex, String dayName);
}
