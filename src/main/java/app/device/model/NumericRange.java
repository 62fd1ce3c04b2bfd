/*
 * Device variant describing a numeric setting with minimum and maximum ints, an editable flag, a
 * code and a unit string.
 */
package app.device.model;

public class NumericRange extends SmartDevice {

    private int minValue;
    private int maxValue;
    private boolean editable;
    private String code;
    private String unit;

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Each bound is stored as given without being compared to the other; both start at 0.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
