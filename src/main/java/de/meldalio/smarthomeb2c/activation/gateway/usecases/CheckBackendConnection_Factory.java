/*
 * Dagger factory for CheckBackendConnection. It keeps a MobileClient provider, and on each get()
 * it fetches a client and passes it to newInstance, which calls the public constructor.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.networking.MobileClient;

public final class CheckBackendConnection_Factory implements Factory<CheckBackendConnection> {
  private final Provider<MobileClient> mobileClientProvider;

  public CheckBackendConnection_Factory(Provider<MobileClient> mobileClientProvider) {
    this.mobileClientProvider = mobileClientProvider;
  }

  @Override
  public CheckBackendConnection get() {
    // A new CheckBackendConnection is built per call, and nothing is cached here.
    return newInstance(mobileClientProvider.get());
  }

  public static CheckBackendConnection_Factory create(
      javax.inject.Provider<MobileClient> mobileClientProvider) {
    // This overload wraps a javax.inject provider with Providers.asDaggerProvider, while the other
    // overload stores a Dagger provider as is.
    return new CheckBackendConnection_Factory(Providers.asDaggerProvider(mobileClientProvider));
  }

  public static CheckBackendConnection_Factory create(
      Provider<MobileClient> mobileClientProvider) {
    return new CheckBackendConnection_Factory(mobileClientProvider);
  }

  public static CheckBackendConnection newInstance(MobileClient mobileClient) {
    return new CheckBackendConnection(mobileClient);
  }
}
