/*
 * Dagger members injector that fills the package-visible viewModelFactory field of
 * MultiSelectionHeaderFragment: injectMembers takes a value from the stored provider and hands it
 * to the static injectViewModelFactory, which does the plain assignment and can also be called
 * directly. The field must be set before onCreate, which builds the view model with it.
 */
package de.meldalio.smarthomeb2c.commons.ui.selection;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import selection.SelectionViewModel;

public final class MultiSelectionHeaderFragment_MembersInjector
    implements MembersInjector<MultiSelectionHeaderFragment> {
  @Override
  public void injectMembers(MultiSelectionHeaderFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private final Provider<ViewModelFactory<SelectionViewModel>> viewModelFactoryProvider;

  public MultiSelectionHeaderFragment_MembersInjector(
      Provider<ViewModelFactory<SelectionViewModel>> viewModelFactoryProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModelFactory(
      MultiSelectionHeaderFragment instance,
      ViewModelFactory<SelectionViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
