/*
 * Dagger factory that builds a VehicleDetailsPresenter from providers of the device repository,
 * the event bus and the app launcher.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.util.AppLauncher;

import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VehicleDetailsPresenterFactory implements Factory<VehicleDetailsPresenter> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  public VehicleDetailsPresenterFactory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<Bus> busProvider, Provider<AppLauncher> appLauncherProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.busProvider = busProvider;
    this.appLauncherProvider = appLauncherProvider;
  }

  @Override
  public VehicleDetailsPresenter get() {
    // Creates a new presenter on each call, each registering on the bus on its own when started.
    return newInstance(deviceRepositoryProvider.get(), busProvider.get(), appLauncherProvider.get());
  }

  /**
   * Static path for building a presenter straight from ready dependencies, with arguments passed
   * in constructor order.
   */
  public static VehicleDetailsPresenter newInstance(DeviceRepository deviceRepository, Bus bus,
      AppLauncher appLauncher) {
    return new VehicleDetailsPresenter(deviceRepository, bus, appLauncher);
  }
}
