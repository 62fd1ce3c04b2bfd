/*
 * Supplies the federation cache, which takes no dependencies. One stateless factory is shared
 * through a lazily loaded holder class, while get() still constructs a new cache on every call.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import dagger.internal.Factory;

public final class CustomerFederationCache_Factory implements Factory<CustomerFederationCache> {
  public static CustomerFederationCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerFederationCache newInstance() {
    return new CustomerFederationCache();
  }

  @Override
  public CustomerFederationCache get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final CustomerFederationCache_Factory INSTANCE = new CustomerFederationCache_Factory();
  }
}
