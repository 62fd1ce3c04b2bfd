package de.meldalio.networking.enums;

/**
 * {@link ShortPressType} <br>
 * Button short press type.
 *
 */
public enum ShortPressType {
    /**
     * Each constant carries the string form returned by getType.
     */
    PRESS("press"), PRESS_AGAIN("pressAgain");

    private final String type;

    private ShortPressType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
