/*
 * Dagger members injector for HarmonyActorDetailsFragment, whose only injected field is the view
 * model factory. injectMembers asks the provider once per call, and the static helper assigns a
 * given factory directly. Direct assignment works because the field is package-visible and both
 * classes share a package.
 */
package de.meldalio.smarthomeb2c.devices.logitech.actors.levelb;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import actors.HarmonyActorViewModel;

public final class HarmonyActorDetailsFragmentInjector implements MembersInjector<HarmonyActorDetailsFragment> {
  @Override
  public void injectMembers(HarmonyActorDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HarmonyActorDetailsFragment instance,
      ViewModelFactory<HarmonyActorViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelFactory<HarmonyActorViewModel>> viewModelFactoryProvider;

  public HarmonyActorDetailsFragmentInjector(Provider<ViewModelFactory<HarmonyActorViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
