package app.device.support;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ZeroCheckable;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

/**
 * Converter for {@link DeviceModel} of type integer.
 */
public abstract class IntegerConverter<T extends DeviceModel> extends DeviceConverter<T> {

    /**
     * Writes either a string or an integer into the target, depending on whether the model is at
     * zero.
     */
    @Override
    public void writeValue(ConstValue target, T model) {
        // models in their zero state are written as "OFF" instead of a number
        if (model instanceof ZeroCheckable && ((ZeroCheckable) model).isZero()) {
            target.setStringValue("OFF");
        } else {
            // Models that are not ZeroCheckable always take this branch, even when the value is 0.
            target.setIntegerValue(toValue(model));
        }
    }

    abstract int toValue(T model);

    @Override
    public void writeString(ConstValue target, String value) {
        // No "OFF" handling on this path; the parsed integer is written as is.
        target.setIntegerValue(parseValue(value));
    }

    abstract int parseValue(String value);
}
