/*
 * Declares no members, so implementing types carry it only as a marker.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface RemoteDeviceMarker {


}
