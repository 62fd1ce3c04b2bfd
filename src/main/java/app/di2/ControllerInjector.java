/*
 * Performs field injection on an existing GatewayConnectionChecker. injectMembers pulls a network
 * manager and a preferences provider from its two javax.inject providers and writes them straight
 * into the instance. ControllerFactory calls the same static setters after construction, so both
 * paths set the same fields in the same order.
 */
package app.di2;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class ControllerInjector
    implements MembersInjector<GatewayConnectionChecker> {
  private final javax.inject.Provider<NetworkManager> networkManagerProvider;
  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  public ControllerInjector(javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<PreferencesProvider> preferencesProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ControllerInjector create(javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<PreferencesProvider> preferencesProvider) {
    return new ControllerInjector(networkManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GatewayConnectionChecker instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }


  public static void injectNetworkManager(
      GatewayConnectionChecker instance, NetworkManager networkManager) {
    // Writes the field directly, so the field must be visible from this package; a later call
    // overwrites the earlier value.
    instance.networkManager = networkManager;
  }

  public static void injectPreferences(
      GatewayConnectionChecker instance, PreferencesProvider preferences) {
    // Stores into the preferencesProvider field, not into a field named preferences.
    instance.preferencesProvider = preferences;
  }
}
