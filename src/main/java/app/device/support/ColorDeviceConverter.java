/*
 * Base for lamp converters that write an OFF marker, an HSB colour or a tunable white value into a
 * ConstValue; subclasses decide the mode and build the beans, and string input throws
 * UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ZeroCheckable;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

abstract class ColorDeviceConverter<T extends DeviceModel> extends DeviceConverter<T> {

    @Override
    public void writeValue(final ConstValue constValue, final T device) {
        // The zero test comes first, so a ZeroCheckable device reporting isZero writes the string
        // OFF and neither usesHsb nor a bean builder runs; a device that does not implement
        // ZeroCheckable goes straight to the mode choice.
        if (device instanceof ZeroCheckable && ((ZeroCheckable) device).isZero()) {
            constValue.setStringValue("OFF");
        } else if (usesHsb(device)) {
            constValue.setHsbValue(toHsbValue(device));
        } else {
            constValue.setTwValue(toTwValue(device));
        }
    }

    @Override
    public void writeString(final ConstValue constValue, final String value) {
        throw new UnsupportedOperationException("device not supported");
    }

    abstract HSBValue toHsbValue(final T device);

    abstract TWValue toTwValue(final T device);

    abstract boolean usesHsb(final T device);
}
