/*
 * Fills the two injectable fields of a HeatingProfileControlFragment, its view model factory and
 * its layout configuration, from providers held since construction. A caller gets an injector from
 * either create overload, then calls injectMembers on a fragment. That asks each provider for a
 * value on every call, in field order, and hands each value to a static setter that writes the
 * package-visible field directly. The static setters can also be called on their own to set one
 * field without an injector.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

/**
 * Sets the view model factory and layout configuration of a HeatingProfileControlFragment.
 */
public final class HeatingProfileControlFragment_MembersInjector implements MembersInjector<HeatingProfileControlFragment> {
  private final Provider<ViewModelFactory<ProfileControlViewModel>> viewModelFactoryProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  public HeatingProfileControlFragment_MembersInjector(Provider<ViewModelFactory<ProfileControlViewModel>> viewModelFactoryProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
  }

  public static MembersInjector<HeatingProfileControlFragment> create(Provider<ViewModelFactory<ProfileControlViewModel>> viewModelFactoryProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider) {
    return new HeatingProfileControlFragment_MembersInjector(viewModelFactoryProvider,
        layoutConfigurationProvider);
  }

  public static MembersInjector<HeatingProfileControlFragment> create(javax.inject.Provider<ViewModelFactory<ProfileControlViewModel>> viewModelFactoryProvider,
      javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider) {
    // Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the same
    // constructor and fields serve both provider kinds.
    return new HeatingProfileControlFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider),
        Providers.asDaggerProvider(layoutConfigurationProvider));
  }

  @Override
  public void injectMembers(HeatingProfileControlFragment instance) {
    // A fresh get() runs on every injectMembers call, so whether two fragments share one factory
    // depends on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
  }

  public static void injectViewModelFactory(HeatingProfileControlFragment instance, ViewModelFactory<ProfileControlViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLayoutConfiguration(HeatingProfileControlFragment instance, LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }
}
