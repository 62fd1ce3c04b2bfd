package app.devices.values;

import automation.rules.StateValue;

/**
 * Receives the state picked in a state selection sheet.
 */
public interface Refreshable {
    void onStateSelected(StateValue state);
}
