/*
 * Builds the federation-status check for dependency injection from six providers: the Android
 * Application, the customer info API, RxUtils, the federation cache, a user property recorder and
 * a tracker. Each get() reads every provider once, in constructor order, and hands the values to
 * newInstance, which calls the constructor directly. Either create overload can be used; the one
 * taking javax.inject providers adapts them to the internal Provider type before storing them. The
 * factory keeps no state besides these final provider references, which are set once in the
 * constructor.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import dagger.internal.Factory;
import dagger.internal.Providers;

import app.analytics2.UserPropertyRecorder;

import android.app.Application;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.tracking.Tracker;

public final class CheckCustomerFederationStatus_Factory implements Factory<CheckCustomerFederationStatus> {
  private final Provider<Application> applicationProvider;

  private final Provider<CustomerInfoApi> apiProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<CustomerFederationCache> customerFederationCacheProvider;

  private final Provider<UserPropertyRecorder> countlyPropertyUtilProvider;

  private final Provider<Tracker> trackerProvider;

  public CheckCustomerFederationStatus_Factory(Provider<Application> applicationProvider,
      Provider<CustomerInfoApi> apiProvider, Provider<RxUtils> rxUtilsProvider,
      Provider<CustomerFederationCache> customerFederationCacheProvider,
      Provider<UserPropertyRecorder> countlyPropertyUtilProvider,
      Provider<Tracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.customerFederationCacheProvider = customerFederationCacheProvider;
    this.countlyPropertyUtilProvider = countlyPropertyUtilProvider;
    this.trackerProvider = trackerProvider;
  }

  public static CheckCustomerFederationStatus_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<CustomerInfoApi> apiProvider,
      javax.inject.Provider<RxUtils> rxUtilsProvider,
      javax.inject.Provider<CustomerFederationCache> customerFederationCacheProvider,
      javax.inject.Provider<UserPropertyRecorder> countlyPropertyUtilProvider,
      javax.inject.Provider<Tracker> trackerProvider) {
    // Each javax.inject provider is wrapped separately, so the six adapted providers line up one
    // to one with the constructor parameters. The wrapping happens once, here, and not on every
    // get().
    return new CheckCustomerFederationStatus_Factory(Providers.asDaggerProvider(applicationProvider),
        Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(rxUtilsProvider),
        Providers.asDaggerProvider(customerFederationCacheProvider),
        Providers.asDaggerProvider(countlyPropertyUtilProvider), Providers.asDaggerProvider(trackerProvider));
  }

  /**
   * Builds the check from values already in hand, with no providers involved. get() also routes
   * through here, so both paths reach the same constructor.
   */
  public static CheckCustomerFederationStatus newInstance(Application application,
      CustomerInfoApi api, RxUtils rxUtils, CustomerFederationCache customerFederationCache,
      UserPropertyRecorder countlyPropertyUtil, Tracker tracker) {
    return new CheckCustomerFederationStatus(application, api, rxUtils, customerFederationCache, countlyPropertyUtil, tracker);
  }

  public static CheckCustomerFederationStatus_Factory create(
      Provider<Application> applicationProvider, Provider<CustomerInfoApi> apiProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<CustomerFederationCache> customerFederationCacheProvider,
      Provider<UserPropertyRecorder> countlyPropertyUtilProvider,
      Provider<Tracker> trackerProvider) {
    return new CheckCustomerFederationStatus_Factory(applicationProvider, apiProvider, rxUtilsProvider, customerFederationCacheProvider, countlyPropertyUtilProvider, trackerProvider);
  }

  @Override
  public CheckCustomerFederationStatus get() {
    // A new check is built on each call. Every check gets whatever the fourth provider returns as
    // its cache, so whether checks share one cache depends on how that provider is bound.
    return newInstance(applicationProvider.get(), apiProvider.get(), rxUtilsProvider.get(), customerFederationCacheProvider.get(), countlyPropertyUtilProvider.get(), trackerProvider.get());
  }
}
