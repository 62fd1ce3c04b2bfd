/*
 * Dagger factory for HarmonyAvViewModel that gathers its three dependencies (the device
 * repository, the activity controller and the event bus) from providers. get asks each provider
 * once per call, in constructor order, and hands the results to newInstance. create and
 * newInstance are static, so callers can build the factory or a view model without an existing
 * factory instance.
 */
package de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;

import app.harmony.HarmonyActivityController;

import dagger.internal.Factory;

public final class HarmonyAvViewModelFactory implements Factory<HarmonyAvViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<HarmonyActivityController> commanderProvider;

  private final Provider<Bus> busProvider;

  public HarmonyAvViewModelFactory(Provider<DeviceRepository> repositoryProvider,
      Provider<HarmonyActivityController> commanderProvider, Provider<Bus> busProvider) {
    this.repositoryProvider = repositoryProvider;
    this.commanderProvider = commanderProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HarmonyAvViewModel get() {
    // Each call yields a new view model built from whatever the three providers return at that
    // moment.
    return newInstance(repositoryProvider.get(), commanderProvider.get(), busProvider.get());
  }

  public static HarmonyAvViewModelFactory create(Provider<DeviceRepository> repositoryProvider,
      Provider<HarmonyActivityController> commanderProvider, Provider<Bus> busProvider) {
    return new HarmonyAvViewModelFactory(repositoryProvider, commanderProvider, busProvider);
  }

  public static HarmonyAvViewModel newInstance(DeviceRepository repository,
      HarmonyActivityController commander, Bus bus) {
    return new HarmonyAvViewModel(repository, commander, bus);
  }
}
