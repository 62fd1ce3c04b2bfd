/*
 * Dagger members injector that sets the package-visible view model factory of
 * HarmonyAvDetailsFragment. injectMembers fetches one factory from the provider per call, and the
 * static helper assigns a given factory directly without an injector instance.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class HarmonyAvDetailsFragmentInjector implements MembersInjector<HarmonyAvDetailsFragment> {
  @Override
  public void injectMembers(HarmonyAvDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HarmonyAvDetailsFragment instance,
      ViewModelFactory<HarmonyAvViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelFactory<HarmonyAvViewModel>> viewModelFactoryProvider;

  public HarmonyAvDetailsFragmentInjector(Provider<ViewModelFactory<HarmonyAvViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
