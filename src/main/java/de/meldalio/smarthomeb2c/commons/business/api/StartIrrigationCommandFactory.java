/*
 * Dagger Factory that creates a new StartIrrigationCommand on every get() call from a
 * NetworkingFacade provider and a Utils provider; newInstance builds one from values the caller
 * already has.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class StartIrrigationCommandFactory implements Factory<StartIrrigationCommand> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Utils> utilsProvider;

  public StartIrrigationCommandFactory(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<Utils> utilsProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.utilsProvider = utilsProvider;
  }

  public static StartIrrigationCommandFactory create(
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Utils> utilsProvider) {
    return new StartIrrigationCommandFactory(networkingFacadeProvider, utilsProvider);
  }

  public static StartIrrigationCommand newInstance(NetworkingFacade networkingFacade, Utils utils) {
    return new StartIrrigationCommand(networkingFacade, utils);
  }

  @Override
  public StartIrrigationCommand get() {
    // Nothing is cached, so each command owns its own CompositeDisposable and must be disposed
    // separately.
    return newInstance(networkingFacadeProvider.get(), utilsProvider.get());
  }
}
