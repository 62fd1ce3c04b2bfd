package de.meldalio.smarthome.android.data.remotecontrol;

/**
 * A device that can serve as an action of an automation: it holds the action value, says whether
 * it is offered as an action and builds the device state that undoes it.
 */
public interface ActionAvailable {

    RemoteDevice createOppositeAction();

    boolean isAvailableAsAction();

    Object getAction();

    void setAction(Object action);
}
