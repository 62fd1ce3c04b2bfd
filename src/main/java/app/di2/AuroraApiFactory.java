/*
 * Builds the registration API by passing a registration client from its provider to
 * NetworkModule's matching provide method and rejecting a null result. The get path asks for the
 * client lazily on each call. The static create and proxy methods let a caller build the factory
 * or call the module directly.
 */
package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.AuroraRegistrationClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AuroraApiFactory implements Factory<AuroraRegistrationApi> {
  private final NetworkModule module;

  /**
   * Asked for a client on every get call, so any reuse of one client depends on the provider
   * passed in.
   */
  private final Provider<AuroraRegistrationClient> provider;

  public AuroraApiFactory(
      NetworkModule module, Provider<AuroraRegistrationClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuroraRegistrationApi get() {
    // The module's result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideAuroraApi(provider.get()));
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
    // Same null check as get, but the caller supplies the module and the client, so no provider is
    // consulted; a null result raises Dagger's NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuroraApi(client));
  }
}
