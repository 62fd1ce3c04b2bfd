/*
 * Dagger factory that builds DeviceViewModel from three providers: a scene store, the type
 * descriptors and the set of state converters. get reads each provider and passes the values to
 * newInstance, which calls the package-private constructor; create only wraps the providers in a
 * new factory.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.automation4.StateConverter;
import app.devices.SceneStore;
import analytics.HomeStateManager;

import java.util.Set;

public final class DeviceViewModelFactory implements Factory<DeviceViewModel> {
  private final Provider<SceneStore> repositoryProvider;

  private final Provider<HomeStateManager> typeDescriptorsProvider;

  private final Provider<Set<StateConverter>> rulesProvider;

  public DeviceViewModelFactory(Provider<SceneStore> repositoryProvider,
      Provider<HomeStateManager> typeDescriptorsProvider,
      Provider<Set<StateConverter>> rulesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.typeDescriptorsProvider = typeDescriptorsProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public DeviceViewModel get() {
    // Nothing is cached, so each call builds a separate view model with whatever the providers
    // return at that moment.
    return newInstance(repositoryProvider.get(), typeDescriptorsProvider.get(), rulesProvider.get());
  }

  public static DeviceViewModelFactory create(Provider<SceneStore> repositoryProvider,
      Provider<HomeStateManager> typeDescriptorsProvider,
      Provider<Set<StateConverter>> rulesProvider) {
    return new DeviceViewModelFactory(repositoryProvider, typeDescriptorsProvider, rulesProvider);
  }

  public static DeviceViewModel newInstance(SceneStore repository,
      HomeStateManager typeDescriptors, Set<StateConverter> rules) {
    return new DeviceViewModel(repository, typeDescriptors, rules);
  }
}
