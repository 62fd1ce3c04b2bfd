/*
 * Offers only a static route to a CustomerInfoApi. The proxy hands a backend client to
 * NetworkModule and rejects a null result.
 */
package app.di2;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CustomerInfoApiFactory implements Factory<CustomerInfoApi> {
  /**
   * Always throws IllegalStateException, so a CustomerInfoApi can only come from the static proxy.
   */
  @Override
  public CustomerInfoApi get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi cannot be provided without an @Provides-annotated method.");
  }


  /**
   * Proxies {@link NetworkModule#provideCustomerInfoApi(BraderoBackendClient)}.
   */
  public static CustomerInfoApi provideCustomerInfoApi(NetworkModule instance,
      BraderoBackendClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerInfoApi(client));
  }
}
