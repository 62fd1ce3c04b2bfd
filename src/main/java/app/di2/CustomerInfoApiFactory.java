package app.di2;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerInfoApi;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.BraderoBackendClient;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Exposes only the static proxy; this class has no instance fields or create method.
 */
public final class CustomerInfoApiFactory implements BindingFactory<CustomerInfoApi> {

  /**
   * Proxies {@link NetworkModule#provideCustomerInfoApi(BraderoBackendClient)}.
   */
  public static CustomerInfoApi provideCustomerInfoApi(NetworkModule instance,
      BraderoBackendClient client) {
    return BindingChecks.checkProvided(instance.provideCustomerInfoApi(client));
  }
}
