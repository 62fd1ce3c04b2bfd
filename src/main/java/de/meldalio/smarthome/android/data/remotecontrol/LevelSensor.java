/*
 * Base for sensors that report a whole-number level, kept alongside the text shown for it.
 * setFromString keeps the two in step, while setLevel changes only the number and leaves
 * displayValue as it was.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public abstract class LevelSensor extends DeviceModel implements ZeroCheckable {
    protected String displayValue;
    protected int level;

    public LevelSensor() {
    }

    public LevelSensor(LevelSensor other) {
        super(other);
        this.displayValue = other.displayValue;
        this.level = other.level;
    }

    @Override
    public boolean isZero() {
        return getLevel() == 0;
    }

    public String getDisplayValue() {
        return this.displayValue;
    }

    public int getLevel() {
        return this.level;
    }

    // Rounds the parsed value, clamps it at zero and uses zero when it cannot be parsed.
    public void setFromString(String value) {
        try {
            // For example "3.6" gives 4, and "-2.3" rounds to -2 and is clamped to 0. displayValue
            // then becomes "4" or "0".
            this.level = Math.max(0, Math.round(Float.parseFloat(value)));
        } catch (NumberFormatException | NullPointerException e) {
            this.level = 0;
        }
        this.displayValue = String.valueOf(this.level);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
