/*
 * Builds the NetworkManager from the Context and a lazily resolved LocalGatewayAccess through
 * NetworkManagerModule.provideNetworkManager. get() fetches the context right away but hands over
 * only a Lazy around the gateway access provider. The access object is therefore created the first
 * time the manager calls get() on that Lazy.
 */
package app.di7;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class ProvideNetworkManagerFactory implements dagger.internal.Factory<NetworkManager> {
  private final NetworkManagerModule module;

  /**
   * Resolved on every get(), unlike the gateway access.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalGatewayAccess> localGatewayAccessProvider;

  public ProvideNetworkManagerFactory(
      final NetworkManagerModule module,
      final Provider<Context> contextProvider,
      final Provider<LocalGatewayAccess> localGatewayAccessProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
    this.localGatewayAccessProvider = localGatewayAccessProvider;
  }

  public static ProvideNetworkManagerFactory create(
      final NetworkManagerModule module,
      final Provider<Context> contextProvider,
      final Provider<LocalGatewayAccess> localGatewayAccessProvider) {

    return new ProvideNetworkManagerFactory(module, contextProvider, localGatewayAccessProvider);
  }

  /**
   * Takes a Lazy rather than the access itself; a Lazy from DoubleCheck resolves the provider at
   * most once and returns that same instance on every later get().
   */
  public static NetworkManager provideInstance(
      final NetworkManagerModule module,
      final Context context,
      final Lazy<LocalGatewayAccess> localGatewayAccess) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkManager(context, localGatewayAccess));
  }

  @Override
  public NetworkManager get() {
    // The provider is wrapped by DoubleCheck.lazy to form that Lazy; passing
    // localGatewayAccessProvider.get() here would create the access eagerly and not fit the
    // parameter type.
    return provideInstance(
        module, contextProvider.get(), dagger.internal.DoubleCheck.lazy(localGatewayAccessProvider));
  }
}
