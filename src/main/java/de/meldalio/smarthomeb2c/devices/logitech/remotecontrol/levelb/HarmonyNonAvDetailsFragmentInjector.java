/*
 * Dagger members injector that sets the package-visible factory field of
 * HarmonyNonAvDetailsFragment. injectMembers asks the provider once per call and delegates to the
 * static helper, which can also be called directly to assign a given factory.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import switches.DeviceDetailViewModel;

public final class HarmonyNonAvDetailsFragmentInjector implements MembersInjector<HarmonyNonAvDetailsFragment> {
  @Override
  public void injectMembers(HarmonyNonAvDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HarmonyNonAvDetailsFragment instance,
      ViewModelFactory<DeviceDetailViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelFactory<DeviceDetailViewModel>> viewModelFactoryProvider;

  public HarmonyNonAvDetailsFragmentInjector(
      Provider<ViewModelFactory<DeviceDetailViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
