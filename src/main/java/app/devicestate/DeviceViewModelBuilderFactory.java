/*
 * Dagger factory for DeviceViewModelBuilder. The provider stored as repositoryProvider supplies
 * the ResourceResolver, and stateRepositoryProvider supplies the ItemCommandMapper. Both are
 * resolved on every get().
 */
package app.devicestate;

import app.devices4.ResourceResolver;
import app.viewmodel.ItemCommandMapper;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class DeviceViewModelBuilderFactory implements Factory<DeviceViewModelBuilder> {
  private final Provider<ResourceResolver> repositoryProvider;

  private final Provider<ItemCommandMapper> stateRepositoryProvider;

  public DeviceViewModelBuilderFactory(
      Provider<ResourceResolver> repositoryProvider,
      Provider<ItemCommandMapper> stateRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
  }

  @Override
  public DeviceViewModelBuilder get() {
    // The argument order matches newInstance(converter, repository), so the ResourceResolver must
    // come first; swapping them would not compile, because the types differ.
    return newInstance(repositoryProvider.get(), stateRepositoryProvider.get());
  }

  public static DeviceViewModelBuilderFactory create(
      Provider<ResourceResolver> repositoryProvider,
      Provider<ItemCommandMapper> stateRepositoryProvider) {
    return new DeviceViewModelBuilderFactory(repositoryProvider, stateRepositoryProvider);
  }

  public static DeviceViewModelBuilder newInstance(
      ResourceResolver converter, ItemCommandMapper repository) {
    return new DeviceViewModelBuilder(converter, repository);
  }
}
