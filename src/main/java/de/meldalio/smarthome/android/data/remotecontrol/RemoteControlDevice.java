package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.List;

/**
 * A remote controlled device (such as a vehicle) bound to geofences.
 */
public interface RemoteControlDevice {

    List<String> getGeofenceIds();
}
