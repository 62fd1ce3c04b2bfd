/*
 * Contract for objects that hold one string value that can be read and replaced.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface ValueContainer {
    String getValue();

    void setValue(String value);
}
