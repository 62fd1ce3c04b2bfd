package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationClient;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies AuroraRegistrationApi by handing an AuroraRegistrationClient to
 * NetworkModule.provideAuroraApi.
 */
public final class AuroraApiFactory implements BindingFactory<AuroraRegistrationApi> {
  private final NetworkModule module;

  private final Provider<AuroraRegistrationClient> provider;

  public AuroraApiFactory(
      NetworkModule module, Provider<AuroraRegistrationClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuroraRegistrationApi get() {
    // The module's result goes through BindingChecks.checkProvided.
    return BindingChecks.checkProvided(module.provideAuroraApi(provider.get()));
  }

  public static AuroraApiFactory create(
      NetworkModule module, Provider<AuroraRegistrationClient> provider) {
    return new AuroraApiFactory(module, provider);
  }

  /**
   * Proxies {@link NetworkModule#provideAuroraApi(AuroraRegistrationClient)}.
   */
  public static AuroraRegistrationApi provideAuroraApi(
      NetworkModule instance, AuroraRegistrationClient client) {
    return BindingChecks.checkProvided(instance.provideAuroraApi(client));
  }
}
