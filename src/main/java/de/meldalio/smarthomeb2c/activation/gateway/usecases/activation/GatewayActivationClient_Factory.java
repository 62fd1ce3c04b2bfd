/*
 * Dagger factory that builds a new GatewayActivationClient on each get call from the settings
 * provider and the Retrofit builder provider. The two create overloads accept either javax.inject
 * or Dagger providers, wrapping the former. newInstance is the plain constructor call that get
 * ends in.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.bradero.client.GlobalSettingsProvider;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class GatewayActivationClient_Factory implements Factory<GatewayActivationClient> {
  private final Provider<GlobalSettingsProvider> globalSettingsProvider;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public GatewayActivationClient_Factory(Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.globalSettingsProvider = globalSettingsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GatewayActivationClient get() {
    // Each call pulls fresh values from both providers and returns a distinct client. Any caching
    // of the api therefore happens only inside one client instance.
    return newInstance(globalSettingsProvider.get(), retrofitProvider.get());
  }

  public static GatewayActivationClient_Factory create(
      javax.inject.Provider<GlobalSettingsProvider> globalSettingsProvider,
      javax.inject.Provider<Retrofit.Builder> retrofitProvider) {
    return new GatewayActivationClient_Factory(Providers.asDaggerProvider(globalSettingsProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static GatewayActivationClient_Factory create(
      Provider<GlobalSettingsProvider> globalSettingsProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new GatewayActivationClient_Factory(globalSettingsProvider, retrofitProvider);
  }

  /**
   * The builder passed here later gets its base URL set by the client before it is built.
   */
  public static GatewayActivationClient newInstance(GlobalSettingsProvider globalSettingsProvider,
      Retrofit.Builder retrofit) {
    return new GatewayActivationClient(globalSettingsProvider, retrofit);
  }
}
