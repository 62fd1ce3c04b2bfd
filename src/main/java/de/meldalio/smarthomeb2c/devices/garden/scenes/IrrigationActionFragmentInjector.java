/*
 * Dagger members injector that fills the two package-visible fields of IrrigationActionFragment
 * from providers. injectMembers asks each provider once per call, factory first, then router. The
 * static helpers let a caller assign a single field without an injector instance, which works
 * because the fragment and this class share a package.
 */
package de.meldalio.smarthomeb2c.devices.garden.scenes;

import dagger.MembersInjector;
import dagger.internal.Provider;

import app.status2.PickerResultRouter;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class IrrigationActionFragmentInjector implements MembersInjector<IrrigationActionFragment> {
  @Override
  public void injectMembers(IrrigationActionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(IrrigationActionFragment instance, PickerResultRouter navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(IrrigationActionFragment instance, ViewModelFactory<IrrigationActionViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Held for the injector's lifetime and queried again on each injectMembers call.
   */
  private final Provider<ViewModelFactory<IrrigationActionViewModel>> viewModelFactoryProvider;
  private final Provider<PickerResultRouter> navigatorProvider;

  public IrrigationActionFragmentInjector(Provider<ViewModelFactory<IrrigationActionViewModel>> viewModelFactoryProvider, Provider<PickerResultRouter> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }
}
