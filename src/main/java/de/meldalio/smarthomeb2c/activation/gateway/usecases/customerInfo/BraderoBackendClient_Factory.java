/*
 * Supplies the backend client through dependency injection from two providers: one for the global
 * settings and one for a Retrofit builder. Each get() pulls one value from each provider and
 * passes both to the client's constructor through newInstance. The two create overloads differ
 * only in the provider type they accept; the javax.inject one wraps each provider with
 * Providers.asDaggerProvider before storing it.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.bradero.client.GlobalSettingsProvider;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BraderoBackendClient_Factory implements Factory<BraderoBackendClient> {
  private final Provider<GlobalSettingsProvider> globalSettingsProvider;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public BraderoBackendClient_Factory(Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.globalSettingsProvider = globalSettingsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static BraderoBackendClient_Factory create(
      javax.inject.Provider<GlobalSettingsProvider> globalSettingsProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new BraderoBackendClient_Factory(Providers.asDaggerProvider(globalSettingsProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static BraderoBackendClient newInstance(GlobalSettingsProvider globalSettingsProvider,
      Retrofit.Builder retrofitBuilder) {
    return new BraderoBackendClient(globalSettingsProvider, retrofitBuilder);
  }

  public static BraderoBackendClient_Factory create(
      Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new BraderoBackendClient_Factory(globalSettingsProvider, retrofitProvider);
  }

  @Override
  public BraderoBackendClient get() {
    // Both providers are asked again on every call, and a new client is built each time. Whether
    // the settings or the builder are shared depends on how those providers are bound.
    return newInstance(globalSettingsProvider.get(), retrofitProvider.get());
  }
}
