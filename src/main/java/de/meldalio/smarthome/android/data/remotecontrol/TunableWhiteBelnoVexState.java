/*
 * Extends the bulb state with colour temperature data: the temperature as a non-negative int and
 * its string form, a colour mode, min and max bounds, and a temperature-only flag. Equality adds
 * only the temperature string to the bulb comparison, so mode, bounds, flag and int play no part
 * in it. The copy constructor lets BulbState copy its fields, then copies these six.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class TunableWhiteBelnoVexState extends BulbState {

    private String colorTemperature;
    private String colorMode;
    private int colorTemperatureMax;
    private int colorTemperatureMin;
    private boolean colorTemperatureOnly;

    /**
     * Is written together with colorTemperature by setColorTemperature, which stores the string as
     * String.valueOf of this value.
     */
    private int colorTemperatureInt;

    public String getColorMode() {
        return colorMode;
    }

    public String getColorTemperature() {
        return colorTemperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.TUNABLE_WHITE_COLOR_BULB;
    }

    /**
     * Unit shown after the colour temperature, which is given in kelvin.
     */
    public String getColorTemperatureSuffix() {
        return " K";
    }

    public int getColorTemperatureInt() {
        return colorTemperatureInt;
    }

    public int getColorTemperatureMax() {
        return colorTemperatureMax;
    }

    public int getColorTemperatureMin() {
        return colorTemperatureMin;
    }

    public boolean isColorTemperatureOnly() {
        return colorTemperatureOnly;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // BulbState.stateEquals compares level, hue, saturation and display value; its cast to
        // BulbState holds because this class extends it.
        if (!super.stateEquals(o)) {
            return false;
        }

        final TunableWhiteBelnoVexState that = (TunableWhiteBelnoVexState) o;

        // Two states that differ only in colour mode, bounds or the temperature-only flag compare
        // equal.
        return colorTemperature != null ? colorTemperature.equals(that.colorTemperature) : that.colorTemperature == null;
    }

    @Override
    public String toString() {
        // Prints only this class's fields and none of those from BulbState.
        return "TunableWhiteColor{" +
                "colorTemperature='" + colorTemperature + '\'' +
                ", colorMode='" + colorMode +
                ", colorTemperatureMax=" + colorTemperatureMax +
                ", colorTemperatureMin=" + colorTemperatureMin +
                ", colorTemperatureOnly=" + colorTemperatureOnly +
                ", colorTemperatureInt=" + colorTemperatureInt +
                '}';
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * Parses the text as a float, rounds it, and raises negatives to 0; null or unparsable text
     * gives 0. Example: "2700.4" gives 2700 and "2700", and "warm" gives 0 and "0". The min and
     * max bounds are not applied here.
     */
    public void setColorTemperature(String colorTemperature) {
        try {
            int colorTemperatureInt = Math.round(Float.parseFloat(colorTemperature));
            this.colorTemperatureInt = Math.max(0, colorTemperatureInt);
        } catch (NumberFormatException | NullPointerException e) {
            this.colorTemperatureInt = 0;
        }

        // The normalized form is stored rather than the raw input, so "2700.0" and "2700" lead to
        // equal states.
        this.colorTemperature = String.valueOf(colorTemperatureInt);
    }

    public void setColorTemperatureMax(int colorTemperatureMax) {
        this.colorTemperatureMax = colorTemperatureMax;
    }

    public void setColorTemperatureMin(int colorTemperatureMin) {
        this.colorTemperatureMin = colorTemperatureMin;
    }

    public void setColorTemperatureOnly(boolean colorTemperatureOnly) {
        this.colorTemperatureOnly = colorTemperatureOnly;
    }

    public TunableWhiteBelnoVexState() {
    }

    public TunableWhiteBelnoVexState(TunableWhiteBelnoVexState tunableWhiteColor) {
        super(tunableWhiteColor);
        this.colorTemperature = tunableWhiteColor.colorTemperature;
        this.colorMode = tunableWhiteColor.colorMode;
        this.colorTemperatureMax = tunableWhiteColor.colorTemperatureMax;
        this.colorTemperatureMin = tunableWhiteColor.colorTemperatureMin;
        this.colorTemperatureOnly = tunableWhiteColor.colorTemperatureOnly;
        this.colorTemperatureInt = tunableWhiteColor.colorTemperatureInt;
    }
}
