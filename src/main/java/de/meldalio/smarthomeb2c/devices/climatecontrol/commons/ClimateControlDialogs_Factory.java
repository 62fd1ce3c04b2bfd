/*
 * Dagger factory that creates ClimateControlDialogs from providers of the event bus and Utils,
 * building a new instance each time get is called.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ClimateControlDialogs_Factory
    implements Factory<ClimateControlDialogs> {

  private final Provider<Bus> eventBusProvider;

  private final Provider<Utils> utilsProvider;

  public ClimateControlDialogs_Factory(Provider<Bus> eventBusProvider,
                                       Provider<Utils> utilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Adapts javax.inject providers into Dagger providers, then builds the factory the same way the
   * other create overload does.
   */
  public static ClimateControlDialogs_Factory create(
      javax.inject.Provider<Bus> eventBusProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    return new ClimateControlDialogs_Factory(Providers.asDaggerProvider(eventBusProvider),
        Providers.asDaggerProvider(utilsProvider));
  }

  public static ClimateControlDialogs newInstance(Bus eventBus, Utils utils) {
    return new ClimateControlDialogs(eventBus, utils);
  }

  @Override
  public ClimateControlDialogs get() {
    // Nothing is cached here, so each call reads both providers and returns a new
    // ClimateControlDialogs.
    return newInstance(eventBusProvider.get(), utilsProvider.get());
  }

  /**
   * Overload for callers that already hold Dagger providers, so no adaptation step is needed.
   */
  public static ClimateControlDialogs_Factory create(
      Provider<Bus> eventBusProvider, Provider<Utils> utilsProvider){
    return new ClimateControlDialogs_Factory(eventBusProvider, utilsProvider);
  }
}
