/*
 * Dagger-style factory that builds an ActionsAdapter from a CustomerInfoApi2 and a
 * GatewayEventTracker. It takes both from the providers it was created with, and newInstance also
 * lets callers build one directly from ready values.
 */
package app.di5;

import dagger.internal.Factory;

import analytics.tracking.GatewayEventTracker;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.business.api.CustomerInfoApi2;

public final class ServiceFactory implements Factory<ActionsAdapter> {
  private final Provider<CustomerInfoApi2> apiProvider;

  private final Provider<GatewayEventTracker> helperProvider;

  public ServiceFactory(Provider<CustomerInfoApi2> apiProvider,
      Provider<GatewayEventTracker> helperProvider) {
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
  }

  public static ServiceFactory create(Provider<CustomerInfoApi2> apiProvider,
      Provider<GatewayEventTracker> helperProvider) {
    return new ServiceFactory(apiProvider, helperProvider);
  }

  public static ActionsAdapter newInstance(CustomerInfoApi2 api, GatewayEventTracker helper) {
    return new ActionsAdapter(api, helper);
  }

  @Override
  public ActionsAdapter get() {
    // Each call asks both providers again and builds a new ActionsAdapter, so whether two adapters
    // share an api or tracker depends only on what the providers return.
    return newInstance(apiProvider.get(), helperProvider.get());
  }
}
