package de.meldalio.networking.enums;

/**
 * {@link PressType} <br>
 * Button press type enum subtypes additional "press" types represented as String.
 *
 */
public enum PressType {
    /**
     * Each constant carries the string form returned by getType.
     */
    SHORT_PRESS("shortPress"), DOUBLE_PRESS("doublePress"), LONG_PRESS("longPress");

    private final String type;

    private PressType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
