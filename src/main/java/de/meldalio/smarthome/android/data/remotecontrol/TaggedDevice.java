package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.smarthome.shared.devices.core.DeviceTag;

/**
 * A device that carries tags.
 */
public interface TaggedDevice {

    boolean hasTag(DeviceTag tag);
}
