package values;

/**
 * The range trigger screen as its slider detail sees it: after each change the slider reports the
 * chosen value, the range, the formatted label and the threshold.
 */
public interface RangeSensorView {
    void onRangesUpdated(float startValue, float value, String formattedValue, Integer threshold);
}
