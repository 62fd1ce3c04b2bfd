/*
 * Holds a water detector's current value as a string, plus a value range object whose bounds and
 * listed values are ints.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class WaterDetectorJson extends AbstractDeviceJson {

    @SerializedName("value")
    private String value;

    private ValueRange valueRange;

    public String getValue() {
        return value;
    }

    public ValueRange getValueRange() {
        return valueRange;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueRange(ValueRange valueRange) {
        this.valueRange = valueRange;
    }

    /**
     * Static nested type, so it can be created without an enclosing WaterDetectorJson. Its int
     * bounds default to 0 and its values array to null until set.
     */
    public static class ValueRange {

        private int maxValue;

        private int minValue;

        private int[] values;

        public int getMaxValue() {
            return maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        /**
         * Returns the stored array itself rather than a copy.
         */
        public int[] getValues() {
            return values;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public void setValues(int[] values) {
            this.values = values;
        }

    }

}
