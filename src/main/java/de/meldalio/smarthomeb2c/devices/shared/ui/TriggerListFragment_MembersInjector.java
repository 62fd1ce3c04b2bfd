/*
 * Static setters that assign the view model factory, layout configuration and Utils into a
 * TriggerListFragment's package-visible fields; the fragment uses the factory in onCreate and the
 * other two when confirming a selection.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class TriggerListFragment_MembersInjector {
  public static void injectViewModelFactory(TriggerListFragment instance,
      ViewModelFactory<DeviceViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLayoutConfiguration(TriggerListFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectUtils(TriggerListFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
