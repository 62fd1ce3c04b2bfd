/*
 * Maps the state codes "1" to "4" onto four water detector states. toString returns the code, and
 * from looks a state up by that code.
 */
package de.meldalio.smarthomeb2c.commons.model;

public enum WaterDetector$WaterDetectorState {
    DRY("1"),
    HUMID("2"),
    WET("3"),
    FROST("4");

    private final String text;

    private WaterDetector$WaterDetectorState(final String text) {
        this.text = text;
    }

    public static WaterDetector$WaterDetectorState from(String state) {
        for(WaterDetector$WaterDetectorState t : WaterDetector$WaterDetectorState.values()) {
            // The input is compared against each code, not the constant name, so from("2") gives
            // HUMID and from("HUMID") matches nothing.
            if(t.toString().equalsIgnoreCase(state)) {
                return t;
            }
        }
        // An unknown or null code falls through to null, so callers must handle a missing state.
        return null;
    }

    @Override
    public String toString() {
        return text;
    }
}
