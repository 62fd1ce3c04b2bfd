/*
 * Level-based bulb state with a colour temperature kept as a non-negative int and its string form,
 * plus min and max bounds. Equality compares the inherited level and display value and the
 * temperature string, but not the bounds or the int. The copy constructor lets LevelSensor copy
 * its fields, then copies this class's four fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class TunableWhiteBulbState extends LevelSensor {

    private String colorTemperature;
    private int colorTemperatureMax;
    private int colorTemperatureMin;

    private int colorTemperatureInt;

    public String getColorTemperature() {
        return colorTemperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.TUNABLE_WHITE_BULB;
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

    /**
     * Parses the text as a float, rounds it, and raises negatives to 0; null or unparsable text
     * gives 0. Example: "4000.6" gives 4001 and "4001", and "-10" gives 0 and "0". The bounds are
     * not enforced.
     */
    public void setColorTemperature(String colorTemperature) {
        try {
            int colorTemperatureInt = Math.round(Float.parseFloat(colorTemperature));
            this.colorTemperatureInt = Math.max(0, colorTemperatureInt);
        } catch (NumberFormatException | NullPointerException e) {
            this.colorTemperatureInt = 0;
        }
        this.colorTemperature = String.valueOf(colorTemperatureInt);
    }

    public void setColorTemperatureMax(int colorTemperatureMax) {
        this.colorTemperatureMax = colorTemperatureMax;
    }

    public void setColorTemperatureMin(int colorTemperatureMin) {
        this.colorTemperatureMin = colorTemperatureMin;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // The cast cannot fail, because equals has already matched the class.
        final TunableWhiteBulbState that = (TunableWhiteBulbState) o;
        if (level != that.level) {
            return false;
        }

        if (displayValue != null ? !displayValue.equals(that.displayValue) : that.displayValue != null) {
            return false;
        }
        // colorTemperatureInt is left out of the comparison; when the value is set through
        // setColorTemperature, it follows from the string.
        return colorTemperature != null ? colorTemperature.equals(that.colorTemperature) : that.colorTemperature == null;
    }

    @Override
    public String toString() {
        return "TunableWhite{" +
                "brightness='" + displayValue + '\'' +
                ", colorTemperature='" + colorTemperature + '\'' +
                ", colorTemperatureMax=" + colorTemperatureMax +
                ", colorTemperatureMin=" + colorTemperatureMin +
                ", brightnessInt=" + level +
                ", colorTemperatureInt=" + colorTemperatureInt +
                '}';
    }

    public TunableWhiteBulbState() {
    }

    public TunableWhiteBulbState(TunableWhiteBulbState tunableWhite) {
        super(tunableWhite);
        this.colorTemperature = tunableWhite.colorTemperature;
        this.colorTemperatureMax = tunableWhite.colorTemperatureMax;
        this.colorTemperatureMin = tunableWhite.colorTemperatureMin;
        this.colorTemperatureInt = tunableWhite.colorTemperatureInt;
    }
}
