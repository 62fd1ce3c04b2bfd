/*
 * Turns a backend client from its provider into a BraderoRegistrationApi with
 * NetworkModule.provideRegistrationApi and rejects a null module result. get asks the provider on
 * each call. The static create and proxy methods serve callers that construct the factory or
 * already hold a client.
 */
package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.BraderoRegistrationApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.UnauthorizedBraderoBackendClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies BraderoRegistrationApi from an UnauthorizedBraderoBackendClient, as the type name says,
 * not from an authorized client.
 */
public final class RegistrationApiFactory implements Factory<BraderoRegistrationApi> {
  private final NetworkModule module;

  /**
   * A different client type from the one CustomerInfoApiFactory's proxy takes, so rebinding one
   * client does not change the other.
   */
  private final Provider<UnauthorizedBraderoBackendClient> provider;

  public RegistrationApiFactory(
      NetworkModule module, Provider<UnauthorizedBraderoBackendClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BraderoRegistrationApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideRegistrationApi(provider.get()));
  }

  public static RegistrationApiFactory create(
      NetworkModule module, Provider<UnauthorizedBraderoBackendClient> provider) {
    return new RegistrationApiFactory(module, provider);
  }

  /**
   * Proxies {@link NetworkModule#provideRegistrationApi(UnauthorizedBraderoBackendClient)}.
   */
  public static BraderoRegistrationApi provideRegistrationApi(
      NetworkModule instance, UnauthorizedBraderoBackendClient client) {
    // Static route with a caller-supplied client; a null API raises NullPointerException, as in
    // get.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationApi(client));
  }
}
