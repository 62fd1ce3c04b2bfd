package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

/**
 * A device as scenes, actions and plugs see it; every {@link DeviceModel} is one.
 */
public interface Device2 {

    DeviceType getType();

    String getUuid();

    String getName();

    boolean isDeviceConnected();

    void setSynced(boolean synced);
}
