/*
 * Converts tunable white bulb state for TUNABLE_WHITE_BULB into a TWValue that holds the colour
 * temperature and a brightness taken from the level, each wrapped in BigDecimal.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

import java.math.BigDecimal;

public final class TunableWhiteConverter extends ColorDeviceConverter<TunableWhiteBulbState> {

    TunableWhiteConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.TUNABLE_WHITE_BULB == type;
    }

    @Override
    HSBValue toHsbValue(final TunableWhiteBulbState device) {
        throw new UnsupportedOperationException("device not supported");
    }

    @Override
    TWValue toTwValue(final TunableWhiteBulbState device) {
        final TWValue value = new TWValue();
        value.setColorTemperature(new BigDecimal(device.getColorTemperature()));
        value.setBrightness(new BigDecimal(device.getLevel()));
        return value;
    }

    /**
     * Always false, so after the zero check ColorDeviceConverter.writeValue only ever calls
     * toTwValue here; toHsbValue throws only when called directly.
     */
    @Override
    boolean usesHsb(final TunableWhiteBulbState device) {
        return false;
    }
}
