/*
 * Wraps one mower state string, fixed at construction, behind a getter.
 */
package de.meldalio.networking.beans;

public class MowerState {

    private String stringValue;

    public MowerState(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
