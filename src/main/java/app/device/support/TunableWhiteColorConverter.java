/*
 * Converts tunable white colour bulb state for TUNABLE_WHITE_COLOR_BULB into either an HSB colour
 * or a tunable white value, choosing per device state, so one converter serves both modes of the
 * same bulb type.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

import java.math.BigDecimal;

public final class TunableWhiteColorConverter extends ColorDeviceConverter<TunableWhiteBelnoVexState> {

    TunableWhiteColorConverter() {
    }

    @Override
    public boolean supports(final DeviceType type) {
        return DeviceType.TUNABLE_WHITE_COLOR_BULB == type;
    }

    @Override
    HSBValue toHsbValue(final TunableWhiteBelnoVexState device) {
        final HSBValue value = new HSBValue();
        value.setBrightness(new BigDecimal(device.getLevel()));
        value.setSaturation(new BigDecimal(device.getSaturation()));
        value.setHue(new BigDecimal(device.getHue()));
        return value;
    }

    /**
     * White mode sends the colour temperature plus brightness from the level, with no hue or
     * saturation; toHsbValue also takes brightness from the level, so both modes share one
     * brightness source.
     */
    @Override
    TWValue toTwValue(final TunableWhiteBelnoVexState device) {
        final TWValue value = new TWValue();
        value.setColorTemperature(new BigDecimal(device.getColorTemperature()));
        value.setBrightness(new BigDecimal(device.getLevel()));
        return value;
    }

    @Override
    boolean usesHsb(final TunableWhiteBelnoVexState device) {
        // Colour mode is any state not in white mode (colour temperature only, as the edit pages record it).
        return !device.isColorTemperatureOnly();
    }
}
