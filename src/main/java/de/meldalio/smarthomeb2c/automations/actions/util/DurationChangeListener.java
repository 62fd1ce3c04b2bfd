/*
 * Callback that receives a new int duration when it changes.
 */
package de.meldalio.smarthomeb2c.automations.actions.util;

public interface DurationChangeListener {

    void onDurationChanged(int duration);
}
