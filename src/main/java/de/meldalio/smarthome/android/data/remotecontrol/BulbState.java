/*
 * Holds a bulb's state as hue and saturation strings, on top of the level and display value
 * inherited from LevelSensor. Two bulbs with the same uuid are equal only when all four of these
 * values match. The copy constructor lets the parent copy the inherited fields, then copies the
 * two colour fields.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class BulbState extends LevelSensor {
    private String hue;
    private String saturation;

    @Override
    public DeviceType getType() {
        return DeviceType.BULB_DEVICE;
    }

    public String getHue() {
        return hue;
    }

    public String getSaturation() {
        return saturation;
    }

    public void setHue(String hue) {
        this.hue = hue;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // The cast cannot fail here because DeviceModel.equals has already checked that both
        // objects have exactly the same class.
        final BulbState that = (BulbState) o;
        if (level != that.level) {
            return false;
        }
        if (hue != null ? !hue.equals(that.hue) : that.hue != null) {
            return false;
        }
        if (saturation != null ? !saturation.equals(that.saturation) : that.saturation != null) {
            return false;
        }
        // For hue, saturation and display value, a null on both sides counts as equal.
        return displayValue != null ? displayValue.equals(that.displayValue) : that.displayValue == null;
    }

    @Override
    public String toString() {
        return "Bulb{" +
                "hue='" + hue + '\'' +
                ", saturation='" + saturation + '\'' +
                ", brightness='" + displayValue + '\'' +
                ", brightnessInt=" + level +
                '}';
    }

    public BulbState() {
    }

    public BulbState(BulbState bulbDevice) {
        // The inherited state is copied by the parent's copy constructor; only hue and saturation
        // are copied here.
        super(bulbDevice);
        this.hue = bulbDevice.hue;
        this.saturation = bulbDevice.saturation;
    }
}
