/*
 * Dagger members injector for PopupHeaderContainerFragment: injectMembers takes a factory from the
 * stored provider and passes it to the static injectViewModelFactory, which assigns the
 * package-visible field. The field must be set before onViewCreated, where the fragment builds its
 * SelectionActiveViewModel with it.
 */
package de.meldalio.smarthomeb2c.commons.ui.selection;

import selection.SelectionActiveViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class PopupHeaderContainerFragment_MembersInjector
    implements MembersInjector<PopupHeaderContainerFragment> {
  @Override
  public void injectMembers(PopupHeaderContainerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<ViewModelFactory<SelectionActiveViewModel>> viewModelFactoryProvider;

  public PopupHeaderContainerFragment_MembersInjector(
      Provider<ViewModelFactory<SelectionActiveViewModel>> viewModelFactoryProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModelFactory(
      PopupHeaderContainerFragment instance,
      ViewModelFactory<SelectionActiveViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
