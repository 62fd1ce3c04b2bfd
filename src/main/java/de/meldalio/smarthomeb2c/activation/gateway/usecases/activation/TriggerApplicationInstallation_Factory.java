package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

/**
 * Injection factory returning a new installation trigger use case on every get().
 */
public final class TriggerApplicationInstallation_Factory implements Factory<TriggerApplicationInstallation> {
  private final Provider<GatewayActivationApi> apiProvider;

  public TriggerApplicationInstallation_Factory(Provider<GatewayActivationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TriggerApplicationInstallation get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Overload for javax.inject providers, adapted to the internal Provider type.
   */
  public static TriggerApplicationInstallation_Factory create(
      javax.inject.Provider<GatewayActivationApi> apiProvider) {
    return new TriggerApplicationInstallation_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static TriggerApplicationInstallation_Factory create(
      Provider<GatewayActivationApi> apiProvider) {
    return new TriggerApplicationInstallation_Factory(apiProvider);
  }

  public static TriggerApplicationInstallation newInstance(GatewayActivationApi api) {
    return new TriggerApplicationInstallation(api);
  }
}
