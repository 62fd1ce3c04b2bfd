/*
 * Converts bulb state for BULB_DEVICE into an HSB colour, taking brightness from the level and
 * adding saturation and hue, each wrapped in BigDecimal.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

import java.math.BigDecimal;

public final class HsbBulbConverter extends ColorDeviceConverter<BulbState> {

    HsbBulbConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.BULB_DEVICE == type;
    }

    @Override
    HSBValue toHsbValue(final BulbState device) {
        final HSBValue value = new HSBValue();
        value.setBrightness(new BigDecimal(device.getLevel()));
        value.setSaturation(new BigDecimal(device.getSaturation()));
        value.setHue(new BigDecimal(device.getHue()));
        return value;
    }

    @Override
    TWValue toTwValue(final BulbState device) {
        throw new UnsupportedOperationException("device not supported");
    }

    /**
     * Always true, so ColorDeviceConverter.writeValue never reaches toTwValue for this converter;
     * toTwValue throws only when called directly.
     */
    @Override
    boolean usesHsb(final BulbState device) {
        return true;
    }
}
