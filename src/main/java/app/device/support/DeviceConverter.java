/*
 * Contract for converting one family of DeviceModel into a ConstValue: supports names the
 * DeviceType handled, writeValue fills the value from a device object, writeString fills it from a
 * string.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public abstract class DeviceConverter<T extends DeviceModel> {

    public abstract boolean supports(final DeviceType type);

    public abstract void writeValue(final ConstValue constValue, final T device);

    public abstract void writeString(final ConstValue constValue, final String value);
}
