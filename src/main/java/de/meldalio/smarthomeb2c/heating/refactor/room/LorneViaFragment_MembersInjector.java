/*
 * Sets the single view model factory field of a LorneViaFragment from a provider kept since
 * construction. injectMembers fetches one value per call and passes it to the static setter, which
 * callers may also use directly with a factory of their own.
 */
package de.meldalio.smarthomeb2c.heating.refactor.room;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

/**
 * Sets the view model factory of a LorneViaFragment.
 */
public final class LorneViaFragment_MembersInjector implements MembersInjector<LorneViaFragment> {
  private final Provider<ViewModelFactory<LorneViaViewModel>> viewModelFactoryProvider;

  public LorneViaFragment_MembersInjector(Provider<ViewModelFactory<LorneViaViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LorneViaFragment> create(Provider<ViewModelFactory<LorneViaViewModel>> viewModelFactoryProvider) {
    return new LorneViaFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static MembersInjector<LorneViaFragment> create(javax.inject.Provider<ViewModelFactory<LorneViaViewModel>> viewModelFactoryProvider) {
    // Adapts a javax.inject provider so it fits the same constructor as the other overload.
    return new LorneViaFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider));
  }

  @Override
  public void injectMembers(LorneViaFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LorneViaFragment instance, ViewModelFactory<LorneViaViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
