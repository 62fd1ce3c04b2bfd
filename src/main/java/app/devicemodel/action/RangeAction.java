/*
 * Action definition for devices set along a numeric scale, adding value bounds, step settings,
 * range-length limits, thresholds, gradient colors, marker labels and unit settings read by Gson.
 * Apart from setMeasureUnit, every field is set only during deserialization, and float fields
 * absent from the JSON stay 0. getUnitForValue picks between the measure unit and the split unit
 * by comparing a value with splitUnitValue.
 */
package app.devicemodel.action;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RangeAction extends ActionDefinition {
    @SerializedName("default_range_length")
    private float defaultRangeLength;
    @SerializedName("display_values")
    private String displayValues;
    @SerializedName("gradient_end")
    private String gradientEnd;
    @SerializedName("gradient_middle")
    private String gradientMiddle;
    @SerializedName("gradient_start")
    private String gradientStart;
    @SerializedName("high_threshold")
    private float highThreshold;
    @SerializedName("low_threshold")
    private float lowThreshold;
    @SerializedName("max_range_length")
    private float maxRangeLength;
    /**
     * Each list entry maps float keys to strings; Gson parses the JSON object keys into Float.
     */
    @SerializedName("marker_values")
    private List<HashMap<Float, String>> markerValues;
    @SerializedName("measure_unit")
    private String measureUnit;
    @SerializedName("min_range_length")
    private float minRangeLength;
    @SerializedName("max_value")
    private float maxValue;
    @SerializedName("min_value")
    private float minValue;
    /**
     * This is the range's own option_token value, separate from the option tokens held by
     * ActionOption entries.
     */
    @SerializedName("option_token")
    private String optionToken;
    @SerializedName("scale_type")
    private String scaleType;
    @SerializedName("range_value_format")
    private String rangeValueFormat;
    /**
     * Boxed so that an absent key reads as null, which getUnitForValue treats as no split at all.
     */
    @SerializedName("split_unit_value")
    private Integer splitUnitValue;
    @SerializedName("split_unit")
    private String splitUnit;
    @SerializedName("step_value")
    private float stepValue;
    @SerializedName("default_value")
    private float defaultValue;
    /**
     * LinkedHashMap keeps each map's entries in the order Gson reads them from the JSON.
     */
    @SerializedName("step_values")
    private List<LinkedHashMap<Float, Float>> stepValues;

    public float getMinRangeLength() {
        return this.minRangeLength;
    }

    public float getMinValue() {
        return this.minValue;
    }

    public String getRangeValueFormat() {
        return this.rangeValueFormat;
    }

    public String getScaleType() {
        return this.scaleType;
    }

    public String getSplitUnit() {
        return this.splitUnit;
    }

    public Integer getSplitUnitValue() {
        return this.splitUnitValue;
    }

    public float getStepValue() {
        return this.stepValue;
    }

    public List<LinkedHashMap<Float, Float>> getStepValues() {
        return this.stepValues;
    }

    /**
     * The only setter, so the measure unit can be replaced after parsing while the split unit
     * cannot.
     */
    public void setMeasureUnit(String str) {
        this.measureUnit = str;
    }

    public float getDefaultRangeLength() {
        return this.defaultRangeLength;
    }

    public float getDefaultValue() {
        return this.defaultValue;
    }

    public String getDisplayValues() {
        return this.displayValues;
    }

    public String getGradientEnd() {
        return this.gradientEnd;
    }

    public String getGradientMiddle() {
        return this.gradientMiddle;
    }

    public String getGradientStart() {
        return this.gradientStart;
    }

    public float getHighThreshold() {
        return this.highThreshold;
    }

    public float getLowThreshold() {
        return this.lowThreshold;
    }

    public List<HashMap<Float, String>> getMarkerValues() {
        return this.markerValues;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public String getMeasureUnit() {
        return this.measureUnit;
    }

    // values at or above the split threshold use the split unit
    public String getUnitForValue(float f) {
        Integer num = this.splitUnitValue;
        // The int threshold widens to float for the comparison. Example with splitUnitValue 1000,
        // measureUnit "m" and splitUnit "km": 999.5 gives "m" and 1000 gives "km". A null
        // splitUnitValue gives "m" for any value.
        return (num == null || f < num.intValue()) ? this.measureUnit : this.splitUnit;
    }
}
