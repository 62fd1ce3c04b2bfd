/*
 * Dagger factory for DeviceStateProvider, fed by one provider of ItemCommandMapper and one of
 * CommandCodec. The static create and newInstance methods allow wiring with or without an
 * instance.
 */
package app.devicestate;

import app.command.CommandCodec;
import app.viewmodel.ItemCommandMapper;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class DeviceStateProviderFactory implements Factory<DeviceStateProvider> {
  private final Provider<ItemCommandMapper> repositoryProvider;

  private final Provider<CommandCodec> stateMapperProvider;

  public DeviceStateProviderFactory(
      Provider<ItemCommandMapper> repositoryProvider, Provider<CommandCodec> stateMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateMapperProvider = stateMapperProvider;
  }

  @Override
  public DeviceStateProvider get() {
    // Both providers are queried on every call and nothing is cached here, so whether instances
    // are shared depends on the providers supplied.
    return newInstance(repositoryProvider.get(), stateMapperProvider.get());
  }

  public static DeviceStateProviderFactory create(
      Provider<ItemCommandMapper> repositoryProvider, Provider<CommandCodec> stateMapperProvider) {
    return new DeviceStateProviderFactory(repositoryProvider, stateMapperProvider);
  }

  public static DeviceStateProvider newInstance(
      ItemCommandMapper repository, CommandCodec stateMapper) {
    return new DeviceStateProvider(repository, stateMapper);
  }
}
