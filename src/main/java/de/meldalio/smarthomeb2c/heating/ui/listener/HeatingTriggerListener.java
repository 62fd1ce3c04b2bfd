package de.meldalio.smarthomeb2c.heating.ui.listener;

/**
 * Adds per-position trigger time changes and removals.
 */
public interface HeatingTriggerListener extends BaseHeatingListener {
    void onTriggerTimeSet(int position, String time);
    void onTriggerRemoved(int position);
}
