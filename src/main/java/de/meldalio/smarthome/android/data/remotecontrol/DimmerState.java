/*
 * Holds a dimmer level both as a non-negative int and as that int written as a string. setLevel
 * derives both values from one piece of text, and isZero reports whether the int is 0.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class DimmerState extends DeviceModel implements ZeroCheckable {

    private String level;
    private int levelInt;

    public String getLevel() {
        return level;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.DIMMER;
    }

    public int getLevelInt() {
        return levelInt;
    }

    /**
     * Parses the text as a float, rounds it, and raises negatives to 0; null or unparsable text
     * gives 0. Example: "42.6" gives 43 and "43", and "-5" gives 0 and "0". After this call, level
     * always equals String.valueOf(levelInt).
     */
    public void setLevel(String value) {
        try {
            int rounded = Math.round(Float.parseFloat(value));
            this.levelInt = Math.max(0, rounded);
        } catch (NumberFormatException | NullPointerException e) {
            this.levelInt = 0;
        }
        this.level = String.valueOf(levelInt);
    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        // The cast cannot fail, since equals has already matched the class.
        final DimmerState that = (DimmerState) o;
        if (levelInt != that.levelInt) {
            return false;
        }
        return level != null ? level.equals(that.level) : that.level == null;
    }

    @Override
    public String toString() {
        return "Dimmer{" +
                "level='" + level + '\'' +
                ", levelInt=" + levelInt +
                '}';
    }

    public DimmerState() {
    }

    public DimmerState(DimmerState dimmer) {
        super(dimmer);
        this.level = dimmer.getLevel();
        this.levelInt = dimmer.getLevelInt();
    }

    @Override
    public boolean isZero() {
        return getLevelInt() == 0;
    }
}
