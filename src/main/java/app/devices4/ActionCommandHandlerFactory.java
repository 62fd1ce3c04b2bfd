/*
 * Dagger factory for ActionCommandHandler. The constructor and create() store a NetworkingFacade
 * provider and a Utils provider; get() resolves both and hands them to newInstance(). Each get()
 * returns a new handler with its own CompositeDisposable, so disposing one handler leaves the
 * others built here untouched.
 */
package app.devices4;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import dagger.internal.Factory;

public final class ActionCommandHandlerFactory implements Factory<ActionCommandHandler> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<Utils> utilsProvider;

  public ActionCommandHandlerFactory(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<Utils> utilsProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ActionCommandHandlerFactory create(
      Provider<NetworkingFacade> networkingFacadeProvider, Provider<Utils> utilsProvider) {
    return new ActionCommandHandlerFactory(networkingFacadeProvider, utilsProvider);
  }

  public static ActionCommandHandler newInstance(NetworkingFacade networkingFacade, Utils utils) {
    // The handler constructor takes the facade first and utils second, the same order as here.
    return new ActionCommandHandler(networkingFacade, utils);
  }

  @Override
  public ActionCommandHandler get() {
    return newInstance(networkingFacadeProvider.get(), utilsProvider.get());
  }
}
