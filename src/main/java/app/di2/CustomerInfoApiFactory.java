package app.di2;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Exposes only the static proxy; this class has no instance fields or create method.
 */
public final class CustomerInfoApiFactory implements Factory<CustomerInfoApi> {

  /**
   * Proxies {@link NetworkModule#provideCustomerInfoApi(BraderoBackendClient)}.
   */
  public static CustomerInfoApi provideCustomerInfoApi(NetworkModule instance,
      BraderoBackendClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerInfoApi(client));
  }
}
