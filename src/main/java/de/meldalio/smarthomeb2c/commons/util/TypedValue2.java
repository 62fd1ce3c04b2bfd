/*
 * Holds either a string or an int: the int constructor leaves the string null, the string
 * constructor sets the int to 0, and equality compares both fields.
 */
package de.meldalio.smarthomeb2c.commons.util;

import java.util.Objects;

public final class TypedValue2 {
    private final String stringValue;
    private final int intValue;

    public TypedValue2(String stringValue) {
        this.stringValue = stringValue;
        this.intValue = 0;
    }

    public TypedValue2(int intValue) {
        this.stringValue = null;
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * False for an int-built value, and also for one built from a null string.
     */
    public boolean hasStringValue() {
        return stringValue != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypedValue2 that = (TypedValue2) o;
        // So new TypedValue2((String) null) equals new TypedValue2(0).
        return Objects.equals(stringValue, that.stringValue) && Integer.valueOf(intValue).equals(that.intValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stringValue, intValue);
    }
}
