/*
 * Extends State with a current and a target float, a unit, an optional divisor and a precision.
 * The two scaled getters decide whether to divide by testing currentValue against the divisor, so
 * current and target always scale together. For example, with divisor 1000, a current of 1500 and
 * a target of 2000 give 1.5 and 2.0. With a current of 500, both come back unscaled as 500 and
 * 2000. The copy constructor carries over every field.
 */
package de.meldalio.smarthome.android.data.automations.triggers;

/**
 * A special type of input {@link State} that defines a range of input values.
 */
public class RangeState extends State {

    private float currentValue;
    private float targetValue;
    private String unit;
    /**
     * Null means no scaling, so both scaled getters then return the raw values.
     */
    private Integer divisor;
    private float precision;

    public RangeState(String device, String value, float currentValue, float targetValue, Integer divisor, String unit, float precision, String icon, String label, String name) {
        super(device, value, icon, label, name);
        this.currentValue = currentValue;
        this.targetValue = targetValue;
        this.precision = precision;
        this.divisor = divisor;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public float getTargetValue() {
        return targetValue;
    }

    /**
     * The test reads currentValue, not targetValue: with divisor 1000, current 500 and target
     * 2000, this returns 2000 unchanged.
     */
    public float getScaledTargetValue() {
        // scaled only once the current value has reached the divisor
        if (divisor != null && currentValue >= divisor)
            return targetValue / divisor;
        else
            return targetValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    /**
     * With divisor 1000 and current 1500, this returns 1.5; at current 999 it returns 999.
     */
    public float getScaledCurrentValue() {
        if (divisor != null && currentValue >= divisor)
            return currentValue / divisor;
        else
            return currentValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTargetValue(float targetValue) {
        this.targetValue = targetValue;
    }

    public void setDivisor(Integer divisor) {
        this.divisor = divisor;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    
    /**
     * Integer is immutable, so sharing divisor with the source is harmless; the parent copy runs
     * first through super(other).
     */
    public RangeState(RangeState other) {
        super(other);
        currentValue = other.currentValue;
        targetValue = other.targetValue;
        unit = other.unit;
        divisor = other.divisor;
        precision = other.precision;
    }
}
