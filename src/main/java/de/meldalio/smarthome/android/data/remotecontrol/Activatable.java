/*
 * Contract for objects that report whether they are active, along with a status text.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface Activatable {
    boolean isActive();

    String getStatus();
}
