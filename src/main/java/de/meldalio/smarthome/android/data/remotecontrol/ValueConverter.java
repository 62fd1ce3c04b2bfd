package de.meldalio.smarthome.android.data.remotecontrol;

/**
 * Turns the untyped action value that Actionable.setAction receives into a typed value.
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    /**
     * A Boolean is taken as it is; any other value is true when its text is "true" or "ON"
     * (ignoring case), and null is false.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return false;
        }
        String text = value.toString().trim();
        return "true".equalsIgnoreCase(text) || "ON".equalsIgnoreCase(text);
    }
}
