/*
 * Adapts converters whose wire value is a string: writeValue stores toStringValue(device) and
 * writeString stores parseStringValue(value) through setStringValue, so subclasses supply only
 * those two mappings and supports.
 */
package app.device.support;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public abstract class StringDeviceConverter<T extends DeviceModel> extends DeviceConverter<T> {

    @Override
    public void writeValue(final ConstValue constValue, final T device) {
        constValue.setStringValue(toStringValue(device));
    }

    @Override
    public void writeString(final ConstValue constValue, final String value) {
        constValue.setStringValue(parseStringValue(value));
    }

    abstract String toStringValue(final T device);

    abstract String parseStringValue(final String value);
}
