/*
 * Dagger factory for a ConnectionViewModel built from a NetworkManager and an ActivationTracker.
 * Each get resolves both providers and constructs a new view model, so a caller that wants one
 * shared instance must keep it. create only wraps the providers, and newInstance bypasses them.
 */
package connection;

import dagger.internal.Factory;

import analytics.tracking.ActivationTracker;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class ManagerFactory implements Factory<ConnectionViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ActivationTracker> configProvider;

  public ManagerFactory(Provider<NetworkManager> networkManagerProvider,
      Provider<ActivationTracker> configProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ConnectionViewModel get() {
    return newInstance(networkManagerProvider.get(), configProvider.get());
  }

  public static ManagerFactory create(Provider<NetworkManager> networkManagerProvider,
      Provider<ActivationTracker> configProvider) {
    return new ManagerFactory(networkManagerProvider, configProvider);
  }

  /**
   * Arguments pass through in the view model's constructor order: network manager first, tracker
   * second.
   */
  public static ConnectionViewModel newInstance(NetworkManager networkManager,
      ActivationTracker config) {
    return new ConnectionViewModel(networkManager, config);
  }
}
