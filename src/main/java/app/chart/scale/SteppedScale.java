/*
 * Piecewise-linear scale through stops, each stop's first key being a position on the index range
 * and its first value the scaled value there. normalize maps a scaled value to a position and
 * transform maps a position back, each interpolating between the stop found by a linear scan and
 * the next one. Stops must be set, with no empty maps, before either is called.
 */
package app.chart.scale;

import java.util.Iterator;

public class SteppedScale extends ScaleBase {
  private float integerStart;

  private float integerEnd;

  /**
   * Returns the last stop whose key is at most value, or -1 if none; an empty stop map makes next
   * throw NoSuchElementException.
   */
  private int lastIndexKeyAtMost(float value) {
    int index = -1;

    for (int i = 0; i < getStops().size(); ++i) {
      Iterator<Float> it = getStops().get(i).keySet().iterator();
      if (it.next() <= value) {
        index = i;
      }
    }

    return index;
  }

  /**
   * Same scan on stop values with a strict comparison, so a value equal to a stop's value does not
   * select that stop.
   */
  private int lastIndexValueBelow(float value) {
    int index = -1;

    for (int i = 0; i < getStops().size(); ++i) {
      Iterator<Float> it = getStops().get(i).values().iterator();
      if (it.next() < value) {
        index = i;
      }
    }

    return index;
  }

  public void setIntegerEnd(float integerEnd) {
    this.integerEnd = integerEnd;
  }

  public void setIntegerStart(float integerStart) {
    this.integerStart = integerStart;
  }

  @Override
  public float select(float a, float b) {
    // Gives 0 when adding b lowers the sum, e.g. select(5, -2) is 0 and select(5, 2) is 2.
    return a + b < a ? 0 : b;
  }

  /**
   * Normalize the specified value to the index range min = getLowerBound(),
   * max = getUpperBound().
   */
  @Override
  public float normalize(float value) {
    int index = lastIndexValueBelow(value);

    if (index < 0) {
      return getLowerBound();
    }

    if (index >= getStops().size() - 1) {
      return getUpperBound();
    }

    float lv = getStops().get(index).values().iterator().next();
    float dv = getStops().get(index + 1).values().iterator().next() - lv;
    float kv = getStops().get(index).keySet().iterator().next();
    // With stops {0: 10} and {4: 30}, value 20 gives index 0, a = 0.5 and result 2.
    float a = (value - lv) / dv;
    return kv + a * (getStops().get(index + 1).keySet().iterator().next() - kv);
  }

  /**
   * Transform the specified normalized value to the scaled value.
   */
  @Override
  public float transform(float value) {
    value = Math.round(value);
    // Positions at or past the last stop's key return this last value; the position was first
    // rounded to the nearest whole number.
    float out = getStops().get(getStops().size() - 1).values().iterator().next();
    int index = lastIndexKeyAtMost(value);

    if (index >= getStops().size() - 1) {
      return out;
    }

    float lv = 0f;

    if (index >= 0) {
      lv = getStops().get(index).values().iterator().next();
    } else {
      // Before the first stop the lower bound serves as start position and value; with lower bound
      // 0 and stops {2: 10}, {6: 30}, position 1 gives 0 + 1/2 * 10 = 5.
      lv = getLowerBound();
    }

    float dv = getStops().get(index + 1).values().iterator().next() - lv;
    float kv = 0f;

    if (index >= 0) {
      kv = getStops().get(index).keySet().iterator().next();
    } else {
      kv = getLowerBound();
    }

    // With stops {0: 10} and {4: 30}, position 2 gives 10 + 2/4 * 20 = 20, the inverse of the
    // normalize example.
    return lv + (value - kv) / (getStops().get(index + 1).keySet().iterator().next() - kv) * dv;
  }

  @Override
  public String formatAt(float value) {
    // One decimal except within [integerStart, integerEnd), which is empty while both keep their
    // default 0.
    String format = "%.1f";

    if (value >= integerStart && value < integerEnd) {
      format = "%.0f";
    }

    return format;
  }
}
