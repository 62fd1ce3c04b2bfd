/*
 * Contract for devices that carry an action and can produce the opposite action.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface Actionable {
    DeviceModel createOppositeAction();

    Object getAction();

    boolean isAvailableAsAction();

    void setAction(Object obj);
}
