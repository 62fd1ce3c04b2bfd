/*
 * Supplies the customer product check, whose only dependency is the customer info API. get() reads
 * the API provider and passes it to the constructor via newInstance, so each call creates a fresh
 * check. The javax.inject create overload adapts its provider first; the other overload stores it
 * as given.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

public final class CheckCustomerProduct_Factory implements Factory<CheckCustomerProduct> {
  private final Provider<CustomerInfoApi> apiProvider;

  public CheckCustomerProduct_Factory(Provider<CustomerInfoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static CheckCustomerProduct_Factory create(
      javax.inject.Provider<CustomerInfoApi> apiProvider) {
    return new CheckCustomerProduct_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static CheckCustomerProduct newInstance(CustomerInfoApi api) {
    return new CheckCustomerProduct(api);
  }

  public static CheckCustomerProduct_Factory create(Provider<CustomerInfoApi> apiProvider) {
    return new CheckCustomerProduct_Factory(apiProvider);
  }

  @Override
  public CheckCustomerProduct get() {
    return newInstance(apiProvider.get());
  }
}
