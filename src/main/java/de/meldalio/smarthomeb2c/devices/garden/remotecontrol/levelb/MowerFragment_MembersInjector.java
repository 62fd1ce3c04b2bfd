/*
 * Static helper that assigns the injected view model factory to MowerFragment's package-private
 * field, so it is set when onCreate builds the view model.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import mower.MowerViewModel;

public final class MowerFragment_MembersInjector {
  public static void injectViewModelFactory(MowerFragment instance,
      ViewModelFactory<MowerViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
