/*
 * Builds CustomerInfoApi2 instances for dependency injection from a single MobileClient provider.
 * create and the constructor only store the provider.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;

public final class MobileClientApiFactory implements Factory<CustomerInfoApi2> {
  private final Provider<MobileClient> mobileClientProvider;

  public MobileClientApiFactory(Provider<MobileClient> mobileClientProvider) {
    this.mobileClientProvider = mobileClientProvider;
  }

  public static MobileClientApiFactory create(Provider<MobileClient> mobileClientProvider0) {
    return new MobileClientApiFactory(mobileClientProvider0);
  }

  /**
   * Takes a Lazy, so direct callers decide how the MobileClient is deferred.
   */
  public static CustomerInfoApi2 newInstance(Lazy<MobileClient> mobileClient) {
    return new CustomerInfoApi2(mobileClient);
  }

  @Override
  public CustomerInfoApi2 get() {
    // The provider is wrapped through DoubleCheck.lazy before construction, so the client is resolved only
    // when needed.
    return newInstance(DoubleCheck.lazy(mobileClientProvider));
  }
}
