/*
 * Gives a range sensor detail fragment its range slider presenter by writing the field directly.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail;

import app.slider.RangeSliderPresenter;

public final class RangeSensorDetailFragmentInjector {
  public static void injectPresenter(RangeSensorDetailFragment instance, RangeSliderPresenter presenter) {
    instance.presenter = presenter;
  }
}
