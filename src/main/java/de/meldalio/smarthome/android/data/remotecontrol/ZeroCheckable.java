/*
 * Contract for objects that can report whether their value is zero.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public interface ZeroCheckable {
    boolean isZero();
}
