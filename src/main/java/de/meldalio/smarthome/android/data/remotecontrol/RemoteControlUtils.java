/*
 * Declares a final class with no members.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public final class RemoteControlUtils {
}
