/*
 * Dagger Factory that builds DeviceEventCacheUpdater from three providers, one for each
 * constructor argument.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry2;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DeviceEventCacheUpdater_Factory implements Factory<DeviceEventCacheUpdater> {
  /**
   * These providers are kept for the factory's lifetime and queried only in get.
   */
  private final Provider<DeviceRegistry> cacheProvider;

  private final Provider<DeviceRegistry2> remoteControlCacheProvider;

  private final Provider<Utils> utilsProvider;

  public DeviceEventCacheUpdater_Factory(Provider<DeviceRegistry> cacheProvider,
      Provider<DeviceRegistry2> remoteControlCacheProvider, Provider<Utils> utilsProvider) {
    this.cacheProvider = cacheProvider;
    this.remoteControlCacheProvider = remoteControlCacheProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Queries every provider on each call, so each call returns a new updater built from whatever
   * the providers return at that moment.
   */
  @Override
  public DeviceEventCacheUpdater get() {
    return newInstance(cacheProvider.get(), remoteControlCacheProvider.get(), utilsProvider.get());
  }

  /**
   * Overload for javax.inject providers. Each one is adapted to a dagger Provider by Providers.asDaggerProvider before
   * it is stored.
   */
  public static DeviceEventCacheUpdater_Factory create(
      javax.inject.Provider<DeviceRegistry> cacheProvider,
      javax.inject.Provider<DeviceRegistry2> remoteControlCacheProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    return new DeviceEventCacheUpdater_Factory(Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(remoteControlCacheProvider), Providers.asDaggerProvider(utilsProvider));
  }

  /**
   * Keeps the dagger Providers exactly as passed, with no adapting step.
   */
  public static DeviceEventCacheUpdater_Factory create(Provider<DeviceRegistry> cacheProvider,
      Provider<DeviceRegistry2> remoteControlCacheProvider, Provider<Utils> utilsProvider) {
    return new DeviceEventCacheUpdater_Factory(cacheProvider, remoteControlCacheProvider, utilsProvider);
  }

  /**
   * Builds the updater directly from ready dependencies without any provider; get also goes
   * through this method.
   */
  public static DeviceEventCacheUpdater newInstance(DeviceRegistry cache,
      DeviceRegistry2 remoteControlCache, Utils utils) {
    return new DeviceEventCacheUpdater(cache, remoteControlCache, utils);
  }
}
