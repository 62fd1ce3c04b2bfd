/*
 * Dagger factory for RemoteConfigManager. create only stores the five providers. Each get() pulls
 * one value from every provider in constructor order and builds a new manager, so two managers
 * obtained this way have separate result subjects and disposables unless a caching wrapper sits in
 * front of the factory.
 */
package app.remoteconfig;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<NetworkingFacade> networkingProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<ScenesManager> scenesManagerProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public RemoteConfigManagerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<NetworkingFacade> networkingProvider, Provider<RxUtils> rxUtilsProvider,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.networkingProvider = networkingProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.scenesManagerProvider = scenesManagerProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  public static RemoteConfigManagerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<NetworkingFacade> networkingProvider, Provider<RxUtils> rxUtilsProvider,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new RemoteConfigManagerFactory(remoteControlProvider, networkingProvider, rxUtilsProvider, scenesManagerProvider, sentryHelperProvider);
  }

  /**
   * For callers that already hold the dependencies; the arguments map one-to-one onto the
   * constructor, registry first.
   */
  public static RemoteConfigManager newInstance(DeviceRegistry remoteControl,
      NetworkingFacade networking, RxUtils rxUtils, ScenesManager scenesManager,
      SentryHelper sentryHelper) {
    return new RemoteConfigManager(remoteControl, networking, rxUtils, scenesManager, sentryHelper);
  }

  @Override
  public RemoteConfigManager get() {
    // All five providers are asked for a value on every call; an exception from any of them stops
    // construction before the manager exists.
    return newInstance(remoteControlProvider.get(), networkingProvider.get(), rxUtilsProvider.get(), scenesManagerProvider.get(), sentryHelperProvider.get());
  }
}
