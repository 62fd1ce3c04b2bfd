/*
 * Builds ManualModeController instances for dependency injection. The constructor and create only
 * store the two providers. get resolves both on each call and passes them to newInstance.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ManualModeControllerFactory implements Factory<ManualModeController> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Utils> utilsProvider;

  public ManualModeControllerFactory(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<Utils> utilsProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ManualModeControllerFactory create(
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Utils> utilsProvider) {
    return new ManualModeControllerFactory(networkingFacadeProvider, utilsProvider);
  }

  public static ManualModeController newInstance(NetworkingFacade networkingFacade, Utils utils) {
    return new ManualModeController(networkingFacade, utils);
  }

  /**
   * Each call returns a new controller with its own CompositeDisposable.
   */
  @Override
  public ManualModeController get() {
    return newInstance(networkingFacadeProvider.get(), utilsProvider.get());
  }
}
