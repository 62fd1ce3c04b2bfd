/*
 * Assigns the fragment's two package-private injected fields directly; both must be set before
 * onCreate, which builds the view model from viewModelFactory.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class ItemLevelBFragmentMembersInjector {
  public static void injectUtils(ItemLevelBFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectViewModelFactory(ItemLevelBFragment instance,
      ViewModelFactory<ItemViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
