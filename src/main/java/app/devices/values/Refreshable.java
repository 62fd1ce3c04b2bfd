package app.devices.values;

import automation.rules.StateValue;

/**
 * Takes the state chosen in a state picker (the home-state sheet) for the trigger being edited.
 */
public interface Refreshable {
    void selectDevice(StateValue stateValue);
}
