/*
 * Adapts converters whose wire value is a boolean: writeValue stores toBoolean(device) and
 * writeString stores parseBoolean(value) through setBooleanValue, so subclasses supply only those
 * two mappings and supports.
 */
package app.device.support;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public abstract class BooleanDeviceConverter<T extends DeviceModel> extends DeviceConverter<T> {

    @Override
    public void writeValue(final ConstValue constValue, final T device) {
        constValue.setBooleanValue(toBoolean(device));
    }

    @Override
    public void writeString(final ConstValue constValue, final String value) {
        constValue.setBooleanValue(parseBoolean(value));
    }

    abstract boolean toBoolean(final T device);

    abstract boolean parseBoolean(final String value);
}
