/*
 * Marker type: it adds no members to ValueContainer and only tags the devices that implement it.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface ControllableDevice extends ValueContainer {

}
