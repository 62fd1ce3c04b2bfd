/*
 * Static helpers that assign the injected values to IrrigationFragment's package-private fields,
 * so viewModelFactory is in place when onCreate builds the view model.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class IrrigationFragment_MembersInjector {
  public static void injectViewModelFactory(IrrigationFragment instance,
      ViewModelFactory<IrrigationViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUtils(IrrigationFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
