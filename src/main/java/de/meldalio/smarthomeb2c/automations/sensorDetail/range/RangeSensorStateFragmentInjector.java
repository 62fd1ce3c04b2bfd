/*
 * Static setters that write RangeSensorStateFragment's package-visible @Inject fields directly, so
 * those fields must stay non-private.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.range.RangePresenter;

public final class RangeSensorStateFragmentInjector {
  public static void injectPresenter(RangeSensorStateFragment instance, RangePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(RangeSensorStateFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
