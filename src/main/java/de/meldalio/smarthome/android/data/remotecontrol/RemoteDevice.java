package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

/**
 * A device as the remote control cache holds it; every {@link DeviceModel} is one.
 */
public interface RemoteDevice {

    DeviceType getType();

    String getUuid();

    String getName();

    String getRoomId();

    String getParentUuid();

    boolean isDeviceConnected();

    void setSynced(boolean synced);
}
