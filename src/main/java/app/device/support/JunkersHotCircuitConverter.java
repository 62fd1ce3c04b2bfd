/*
 * Decimal converter for the hot-circuit device type. The model's temperature is written as the
 * double value, which DecimalConverter turns into a BigDecimal. Parsing a string value is not
 * supported and throws UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState;

public class JunkersHotCircuitConverter extends DecimalConverter<JunkersHotWaterState> {

    JunkersHotCircuitConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE == deviceType;
    }

    @Override
    double parseValue(String value) {
        throw new UnsupportedOperationException("device not supported");
    }

    @Override
    double toValue(JunkersHotWaterState model) {
        return model.getTemperatureValue();
    }
}
