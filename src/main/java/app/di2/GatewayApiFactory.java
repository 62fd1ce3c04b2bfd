package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GatewayActivationClient;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies GatewayActivationApi by handing a GatewayActivationClient to
 * NetworkModule.provideGatewayApi.
 */
public final class GatewayApiFactory implements BindingFactory<GatewayActivationApi> {
  private final NetworkModule module;

  private final Provider<GatewayActivationClient> provider;

  public GatewayApiFactory(NetworkModule module, Provider<GatewayActivationClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GatewayActivationApi get() {
    return BindingChecks.checkProvided(module.provideGatewayApi(provider.get()));
  }

  public static GatewayApiFactory create(
      NetworkModule module, Provider<GatewayActivationClient> provider) {
    return new GatewayApiFactory(module, provider);
  }

  /** Proxies {@link NetworkModule#provideGatewayApi(GatewayActivationClient)}. */
  public static GatewayActivationApi provideGatewayApi(
      NetworkModule instance, GatewayActivationClient client) {
    return BindingChecks.checkProvided(instance.provideGatewayApi(client));
  }
}
