/*
 * Names the three ways a moment of day is configured, each printed as a lowercase text.
 */
package de.meldalio.networking;

public enum MomentOfDayConfigType {
    SUNRISE("sunrise"), MANUALLY("manually"), SUNDOWN("sunset");

    private final String text;
    
    MomentOfDayConfigType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
    
    /**
     * Indexes by declaration order, 0 SUNRISE, 1 MANUALLY, 2 SUNDOWN; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static MomentOfDayConfigType valueOf(final int value) {
        return values()[value];
    }
}
