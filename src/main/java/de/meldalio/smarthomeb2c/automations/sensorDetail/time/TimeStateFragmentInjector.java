/*
 * Static setters that assign the fragment's package-private presenter, utils and layout
 * configuration fields. The fragment reads these right after its injectTimeState call in onCreate,
 * so they must be set by then.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.timeslot.TimeStatePresenter;

public final class TimeStateFragmentInjector {
  public static void injectPresenter(TimeStateFragment instance, TimeStatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(TimeStateFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectLayoutConfiguration(TimeStateFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
