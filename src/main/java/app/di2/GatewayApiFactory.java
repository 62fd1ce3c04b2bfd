/*
 * Turns a GatewayActivationClient into a GatewayActivationApi through
 * NetworkModule.provideGatewayApi. get pulls a client from the provider on each call and rejects a
 * null API. The static methods build the factory or call the module directly.
 */
package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GatewayApiFactory implements Factory<GatewayActivationApi> {
  private final NetworkModule module;

  /**
   * Requested on each get, so a single shared client depends on the provider being scoped.
   */
  private final Provider<GatewayActivationClient> provider;

  public GatewayApiFactory(NetworkModule module, Provider<GatewayActivationClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GatewayActivationApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideGatewayApi(provider.get()));
  }

  public static GatewayApiFactory create(
      NetworkModule module, Provider<GatewayActivationClient> provider) {
    return new GatewayApiFactory(module, provider);
  }

  /** Proxies {@link NetworkModule#provideGatewayApi(GatewayActivationClient)}. */
  public static GatewayActivationApi provideGatewayApi(
      NetworkModule instance, GatewayActivationClient client) {
    // Direct call for a caller that already has a client; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGatewayApi(client));
  }
}
