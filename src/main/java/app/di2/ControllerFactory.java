/*
 * Produces a GatewayConnectionChecker in two steps: it constructs the object with no arguments,
 * then fills its network manager and preferences fields through ControllerInjector's static
 * setters. Each get returns a new instance, and both providers are asked on every call.
 */
package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory<GatewayConnectionChecker> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public ControllerFactory(
      Provider<NetworkManager> networkManagerProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GatewayConnectionChecker get() {
    // The object exists before either field is set, so its constructor cannot rely on the network
    // manager or the preferences.
    GatewayConnectionChecker instance = provideController();
    ControllerInjector.injectNetworkManager(instance, networkManagerProvider.get());
    ControllerInjector.injectPreferences(instance, preferencesProvider.get());
    // Unlike the module-backed factories, there is no null check here; whatever the providers
    // return is stored as is.
    return instance;
  }

  public static ControllerFactory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new ControllerFactory(networkManagerProvider, preferencesProvider);
  }

  public static GatewayConnectionChecker provideController() {
    return new GatewayConnectionChecker();
  }
}
