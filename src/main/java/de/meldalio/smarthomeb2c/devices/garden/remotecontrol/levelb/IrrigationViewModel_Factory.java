/*
 * Dagger factory for IrrigationViewModel that holds providers for the device repository, the event
 * bus, the interval ticker and the start-irrigation command. On every call, get asks each provider
 * for a value in that order and passes the values to newInstance, so each call builds a new view
 * model. Whether the dependencies are shared depends on how the providers are scoped. create only
 * wraps the four providers. newInstance builds a view model directly from ready values, and as a
 * public method it makes the package-private constructor reachable through this public class.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.business.api.StartIrrigationCommand;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;

import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;

public final class IrrigationViewModel_Factory implements Factory<IrrigationViewModel> {
  private final Provider<DeviceRepository> remoteControlManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<IntervalTicker> intervalTickerProvider;

  private final Provider<StartIrrigationCommand> irrigationApiProvider;

  public IrrigationViewModel_Factory(Provider<DeviceRepository> remoteControlManagerProvider,
      Provider<Bus> eventBusProvider, Provider<IntervalTicker> intervalTickerProvider,
      Provider<StartIrrigationCommand> irrigationApiProvider) {
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.intervalTickerProvider = intervalTickerProvider;
    this.irrigationApiProvider = irrigationApiProvider;
  }

  public static IrrigationViewModel_Factory create(
      Provider<DeviceRepository> remoteControlManagerProvider, Provider<Bus> eventBusProvider,
      Provider<IntervalTicker> intervalTickerProvider,
      Provider<StartIrrigationCommand> irrigationApiProvider) {
    return new IrrigationViewModel_Factory(remoteControlManagerProvider, eventBusProvider, intervalTickerProvider, irrigationApiProvider);
  }

  public static IrrigationViewModel newInstance(DeviceRepository remoteControlManager, Bus eventBus,
      IntervalTicker intervalTicker, StartIrrigationCommand irrigationApi) {
    return new IrrigationViewModel(remoteControlManager, eventBus, intervalTicker, irrigationApi);
  }

  @Override
  public IrrigationViewModel get() {
    return newInstance(remoteControlManagerProvider.get(), eventBusProvider.get(), intervalTickerProvider.get(), irrigationApiProvider.get());
  }
}
