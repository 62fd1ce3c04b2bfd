/*
 * Holds a water detector reading both as the raw string and as one of four enum states derived
 * from it, plus low and high thresholds and an int array of values. setValue maps the numbers 1 to
 * 4 onto the four states. Equality compares the raw string and the derived state only; thresholds
 * and the array are left out.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaterDetectorState extends DeviceModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(WaterDetectorState.class);

    /**
     * Each constant's toString returns the numeric code that setValue maps to that constant.
     */
    public enum WaterDetectorValue {
        DRY("1"), HUMID("2"), WET("3"), FROST("4");

        private final String text;

        WaterDetectorValue(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private String value;
    private WaterDetectorValue waterDetectorState;
    private int thresholdLow;
    private int thresholdHigh;
    /**
     * Starts as an empty array rather than null. setValues and the copy constructor store the
     * array they are given rather than a copy of it.
     */
    private int[] values = new int[0];

    public int[] getValues() {
        return values;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.WATER_DETECTOR;
    }

    public WaterDetectorValue getWaterDetectorState() {
        return waterDetectorState;
    }

    public void setThresholdHigh(int thresholdHigh) {
        this.thresholdHigh = thresholdHigh;
    }

    public void setThresholdLow(int thresholdLow) {
        this.thresholdLow = thresholdLow;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    /**
     * Parses the text as a float, so "2" and "2.0" both give HUMID. A number outside 1 to 4 leaves
     * the previous state unchanged, which is null on a new object. Null or unparsable text sets
     * DRY and logs the error. In every case, value keeps the raw text.
     */
    public void setValue(String value) {
        this.value = value;
        try {
            final float floatValue = Float.valueOf(value);

            if (floatValue == 1f) {
                waterDetectorState = WaterDetectorValue.DRY;
            } else if (floatValue == 2f) {
                waterDetectorState = WaterDetectorValue.HUMID;
            } else if (floatValue == 3f) {
                waterDetectorState = WaterDetectorValue.WET;
            } else if (floatValue == 4f) {
                waterDetectorState = WaterDetectorValue.FROST;
            }
        } catch (NumberFormatException | NullPointerException e) {
            waterDetectorState = WaterDetectorValue.DRY;
            LOGGER.error("cannot parse value", e);
        }

    }

    @Override
    protected boolean stateEquals(final DeviceModel o) {
        final WaterDetectorState that = (WaterDetectorState) o;
        // Objects.equals handles a null on either side.
        if (!Objects.equals(this.value, that.value)) {
            return false;
        }
        // Enum constants are compared by identity.
        return waterDetectorState == that.waterDetectorState;
    }

    @Override
    public String toString() {
        return "WaterDetector{" +
                "value='" + value + '\'' +
                ", waterDetectorState=" + waterDetectorState +
                '}';
    }

    public WaterDetectorState() {
    }

    public WaterDetectorState(WaterDetectorState waterDetector) {
        super(waterDetector);
        this.value = waterDetector.value;
        this.waterDetectorState = waterDetector.waterDetectorState;
        this.thresholdLow = waterDetector.thresholdLow;
        this.thresholdHigh = waterDetector.thresholdHigh;
        this.values = waterDetector.values;
    }
}
