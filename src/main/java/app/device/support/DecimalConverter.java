package app.device.support;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.math.BigDecimal;

/**
 * Converter for {@link DeviceModel} of type decimal (double).
 */
abstract class DecimalConverter<T extends DeviceModel> extends DeviceConverter<T> {

    @Override
    public void writeValue(ConstValue target, T model) {
        // BigDecimal.valueOf(double) uses the double's canonical string form,
        // so 0.1 stays 0.1.
        target.setDoubleValue(BigDecimal.valueOf(toValue(model)));
    }

    abstract double toValue(T model);

    @Override
    public void writeString(ConstValue target, String value) {
        // Subclasses that don't support parsing throw from parseValue before anything is written.
        target.setDoubleValue(new BigDecimal(parseValue(value)));
    }

    abstract double parseValue(String value);
}
