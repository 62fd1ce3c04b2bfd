/*
 * Base scale holding bounds, step, threshold, formats, stops and labels, with identity normalize
 * and transform for subclasses to replace. clamp and maxOffset pass the bounds through transform,
 * so an override shifts the limits they enforce, and the threshold drives both formatFor and
 * scaled.
 */
package app.chart.scale;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ScaleBase {

  private float lowerBound;

  private float upperBound;

  private float origin;

  private float step;

  private float offset;

  private String altFormat;

  /**
   * SteppedScale reads only the first key and first value of each map, as the position and scaled
   * value of one stop.
   */
  private List<LinkedHashMap<Float, Float>> stops;

  private String format;

  private String lowerFormat;

  private String upperFormat;

  /**
   * Null switches off the threshold in formatFor and scaled.
   */
  private Integer threshold;

  private String caption;

  private String header;

  private String footer;

  private String prefix;

  private String tooltip;

  private List<HashMap<Float, String>> labels;

  private float extent;

  /**
   * Returns b unconditionally; SteppedScale overrides this to give 0 when b lowers the sum.
   */
  public float select(float a, float b) {
    return b;
  }

  /**
   * Limit w so that offset plus the result does not exceed the transformed upper bound.
   */
  public float maxOffset(float w, float offset) {
    // With upperBound 100, offset 80 and w 30 this gives min(30, 20) = 20; an offset past the
    // bound yields a negative result.
    return Math.min(w, transform(getUpperBound()) - offset);
  }

  /**
   * Clamp the specified value to the transformed boundaries.
   */
  public float clamp(float value) {
    // Min is applied before max, so the lower bound wins if it exceeds the upper one; with bounds
    // 0 and 10, 12 gives 10 and -3 gives 0.
    return Math.max(Math.min(value, transform(getUpperBound())), transform(getLowerBound()));
  }

  public float getOffset() {
    return offset;
  }

  /**
   * Normalize the specified value to the index range min = getLowerBound(),
   * max = getUpperBound().
   */
  public float normalize(float value) {
    return value;
  }

  /**
   * Transform the specified normalized value to the scaled value.
   */
  public float transform(float value) {
    return value;
  }

  public String getCaption() {
    return caption;
  }

  /**
   * Return the configured format string, or "%.0f" if none is set.
   */
  public String formatAt(float value) {
    // The value argument is ignored here.
    return format == null ? "%.0f" : format;
  }

  public String getFooter() {
    return footer;
  }

  public String getHeader() {
    return header;
  }

  public String getPrefix() {
    return prefix;
  }

  public List<HashMap<Float, String>> getLabels() {
    return labels;
  }

  public float getUpperBound() {
    return upperBound;
  }

  /**
   * Return the upper format at or above the threshold, otherwise the lower format.
   */
  public String formatFor(float value) {
    // With threshold 1000, value 1000 selects upperFormat and 999.5 selects lowerFormat; a null
    // threshold always selects lowerFormat, and either format may itself be null.
    return threshold != null && value >= threshold ? this.upperFormat : this.lowerFormat;
  }

  public float getOrigin() {
    return origin;
  }

  public float getLowerBound() {
    return lowerBound;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public void setLabels(List<HashMap<Float, String>> labels) {
    this.labels = labels;
  }

  public void setUpperBound(float upperBound) {
    this.upperBound = upperBound;
  }

  public String getAltFormat() {
    return altFormat;
  }

  public void setLowerFormat(String lowerFormat) {
    this.lowerFormat = lowerFormat;
  }

  public void setOrigin(float origin) {
    this.origin = origin;
  }

  public void setLowerBound(float lowerBound) {
    this.lowerBound = lowerBound;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public void setAltFormat(String altFormat) {
    this.altFormat = altFormat;
  }

  public void setUpperFormat(String upperFormat) {
    this.upperFormat = upperFormat;
  }

  public Integer getThreshold() {
    return threshold;
  }

  public float getStep() {
    // A zero step, including the field default, is replaced by 1 and written back; negative steps
    // are returned unchanged.
    if (step == 0f) {
      step = 1f;
    }

    return step;
  }

  public void setStep(float step) {
    this.step = step;
  }

  public List<LinkedHashMap<Float, Float>> getStops() {
    return stops;
  }

  public float scaled(float value) {
    // With threshold 1000, 2500 becomes 2.5 while 500 stays 500; a null threshold returns the
    // value unchanged.
    return threshold != null && value >= threshold ? value / threshold : value;
  }

  public void setThreshold(Integer threshold) {
    this.threshold = threshold;
  }

  public void setStops(List<LinkedHashMap<Float, Float>> stops) {
    this.stops = stops;
  }

  public void setOffset(float offset) {
    this.offset = offset;
  }

  public void setExtent(float extent) {
    this.extent = extent;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setFooter(String footer) {
    this.footer = footer;
  }
}
