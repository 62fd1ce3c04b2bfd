/*
 * Supplies the client info use case from four dependencies: the customer info API, RxUtils, a
 * tracker and a user property recorder. get() resolves the four providers in that order on each
 * call and passes them to newInstance, which invokes the constructor, so every call yields a new
 * use case. The create overload that accepts javax.inject providers wraps each one with
 * Providers.asDaggerProvider; the other keeps the providers as passed.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import dagger.internal.Factory;
import dagger.internal.Providers;

import app.analytics2.UserPropertyRecorder;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class GetClientInfo_Factory implements Factory<GetClientInfo> {
  private final Provider<CustomerInfoApi> apiProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<MoEngageTracker> moEngageTrackerProvider;

  private final Provider<UserPropertyRecorder> countlyPropertyTrackerProvider;

  public GetClientInfo_Factory(Provider<CustomerInfoApi> apiProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<MoEngageTracker> moEngageTrackerProvider,
      Provider<UserPropertyRecorder> countlyPropertyTrackerProvider) {
    this.apiProvider = apiProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.moEngageTrackerProvider = moEngageTrackerProvider;
    this.countlyPropertyTrackerProvider = countlyPropertyTrackerProvider;
  }

  public static GetClientInfo_Factory create(javax.inject.Provider<CustomerInfoApi> apiProvider,
      javax.inject.Provider<RxUtils> rxUtilsProvider,
      javax.inject.Provider<MoEngageTracker> moEngageTrackerProvider,
      javax.inject.Provider<UserPropertyRecorder> countlyPropertyTrackerProvider) {
    // The wrapping is done once, when the factory is created, and not on every get().
    return new GetClientInfo_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(rxUtilsProvider), Providers.asDaggerProvider(moEngageTrackerProvider), Providers.asDaggerProvider(countlyPropertyTrackerProvider));
  }

  /**
   * Builds the use case from values already in hand, bypassing the providers.
   */
  public static GetClientInfo newInstance(CustomerInfoApi api, RxUtils rxUtils,
      MoEngageTracker moEngageTracker, UserPropertyRecorder countlyPropertyTracker) {
    return new GetClientInfo(api, rxUtils, moEngageTracker, countlyPropertyTracker);
  }

  public static GetClientInfo_Factory create(Provider<CustomerInfoApi> apiProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<MoEngageTracker> moEngageTrackerProvider,
      Provider<UserPropertyRecorder> countlyPropertyTrackerProvider) {
    return new GetClientInfo_Factory(apiProvider, rxUtilsProvider, moEngageTrackerProvider, countlyPropertyTrackerProvider);
  }

  @Override
  public GetClientInfo get() {
    // The providers are consulted on every call, so this factory caches none of the four values.
    return newInstance(apiProvider.get(), rxUtilsProvider.get(), moEngageTrackerProvider.get(), countlyPropertyTrackerProvider.get());
  }
}
