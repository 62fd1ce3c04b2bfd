/*
 * Turns a device model into a value of type T, using a context.
 */
package app.ui.devices;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public interface DeviceBinder<T> {
    T bind(DeviceModel deviceModel, Context context);
}
