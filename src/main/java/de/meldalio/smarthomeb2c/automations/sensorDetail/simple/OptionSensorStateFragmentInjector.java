/*
 * Static setters that assign the fragment's package-private presenter and layout configuration
 * fields, used when its dependencies are injected.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.simple;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import app.ui.itemselect.ItemSelectPresenter;

public final class OptionSensorStateFragmentInjector {
  public static void injectPresenter(OptionSensorStateFragment instance, ItemSelectPresenter presenter
  ) {
    instance.presenter = presenter;
  }

  public static void injectLayoutConfiguration(OptionSensorStateFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
