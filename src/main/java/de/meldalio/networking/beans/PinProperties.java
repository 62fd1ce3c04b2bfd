/*
 * Holds two independent flags for a PIN: whether it is active and whether one has been set.
 */
package de.meldalio.networking.beans;

public class PinProperties {

    private boolean active;
    private boolean isPinSet;

    public boolean isActive() {
        return active;
    }

    public boolean isPinSet() {
        return isPinSet;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Writes to the field named isPinSet, which the getter isPinSet() reads back.
     */
    public void setPinSet(boolean pinSet) {
        isPinSet = pinSet;
    }
}
