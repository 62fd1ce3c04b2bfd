/*
 * Dagger factory for IrrigationTimerCacheUpdater. It keeps providers for the ticker, the registry
 * and Utils, and on each get() it asks every provider for a value and builds a new updater from
 * them.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class IrrigationTimerCacheUpdater_Factory implements Factory<IrrigationTimerCacheUpdater> {
  /**
   * Each provider field is read once per get() call.
   */
  private final Provider<IntervalTicker> tickerProvider;

  private final Provider<DeviceRegistry> cacheProvider;

  private final Provider<Utils> utilsProvider;

  public IrrigationTimerCacheUpdater_Factory(Provider<IntervalTicker> tickerProvider,
      Provider<DeviceRegistry> cacheProvider, Provider<Utils> utilsProvider) {
    this.tickerProvider = tickerProvider;
    this.cacheProvider = cacheProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public IrrigationTimerCacheUpdater get() {
    // Arguments go in constructor order: ticker, registry, utils.
    return newInstance(tickerProvider.get(), cacheProvider.get(), utilsProvider.get());
  }

  public static IrrigationTimerCacheUpdater_Factory create(Provider<IntervalTicker> tickerProvider,
      Provider<DeviceRegistry> cacheProvider, Provider<Utils> utilsProvider) {
    return new IrrigationTimerCacheUpdater_Factory(tickerProvider, cacheProvider, utilsProvider);
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped by Providers.asDaggerProvider and
   * then stored the same way as in the other create.
   */
  public static IrrigationTimerCacheUpdater_Factory create(
      javax.inject.Provider<IntervalTicker> tickerProvider,
      javax.inject.Provider<DeviceRegistry> cacheProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    return new IrrigationTimerCacheUpdater_Factory(Providers.asDaggerProvider(tickerProvider), Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(utilsProvider));
  }

  /**
   * Static entry point that builds the updater directly from given values, without going through
   * the providers.
   */
  public static IrrigationTimerCacheUpdater newInstance(IntervalTicker ticker,
      DeviceRegistry cache, Utils utils) {
    return new IrrigationTimerCacheUpdater(ticker, cache, utils);
  }
}
