/*
 * Integer converter that writes a dimmer's level as its integer value. Parsing a level from a
 * string is not supported and throws UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;

/**
 * Converter for {@link DimmerState} models.
 */
public final class DimmerConverter extends IntegerConverter<DimmerState> {

    /**
     * Package-private; instances are obtained through DimmerConverterFactory.
     */
    DimmerConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.DIMMER == deviceType;
    }

    @Override
    int parseValue(String value) {
        throw new UnsupportedOperationException("device not supported");
    }

    @Override
    int toValue(DimmerState model) {
        return model.getLevelInt();
    }
}
