/*
 * Dagger factory that builds a DeleteHeatingProfileUseCase from four providers: a
 * HeatingProfileTypeResolver, a HeatingProfileActivator, a HeatingProfileRemover and a
 * HomePresence. The constructor and create() only store them. get() resolves them in that order
 * and passes them to newInstance(), which calls the use case constructor. Each get() yields a new
 * use case.
 */
package app.heating.profile2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;

import app.heating3.HeatingProfileActivator;

import dagger.internal.Factory;

public final class ArrivalViewModelFactory implements Factory<DeleteHeatingProfileUseCase> {
  /**
   * Supplies the HeatingProfileTypeResolver, the use case's first argument. The providers below
   * supply the activator, the remover and the home presence, in constructor order. When wiring, go
   * by their generic types rather than the field names.
   */
  private final Provider<HeatingProfileTypeResolver> switchDeviceProvider;

  private final Provider<HeatingProfileActivator> homeDevicesProvider;

  private final Provider<HeatingProfileRemover> deviceStateProvider;

  private final Provider<HomePresence> homePresenceProvider;

  public ArrivalViewModelFactory(Provider<HeatingProfileTypeResolver> switchDeviceProvider,
      Provider<HeatingProfileActivator> homeDevicesProvider,
      Provider<HeatingProfileRemover> deviceStateProvider,
      Provider<HomePresence> homePresenceProvider) {
    this.switchDeviceProvider = switchDeviceProvider;
    this.homeDevicesProvider = homeDevicesProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.homePresenceProvider = homePresenceProvider;
  }

  public static ArrivalViewModelFactory create(
      Provider<HeatingProfileTypeResolver> switchDeviceProvider,
      Provider<HeatingProfileActivator> homeDevicesProvider,
      Provider<HeatingProfileRemover> deviceStateProvider,
      Provider<HomePresence> homePresenceProvider) {
    return new ArrivalViewModelFactory(switchDeviceProvider, homeDevicesProvider, deviceStateProvider, homePresenceProvider);
  }

  public static DeleteHeatingProfileUseCase newInstance(
      HeatingProfileTypeResolver switchDevice, HeatingProfileActivator homeDevices,
      HeatingProfileRemover deviceState, HomePresence homePresence) {
    // Arguments map one to one onto the constructor: resolver, activator, remover, home presence.
    return new DeleteHeatingProfileUseCase(switchDevice, homeDevices, deviceState, homePresence);
  }

  @Override
  public DeleteHeatingProfileUseCase get() {
    // Providers are queried left to right, and an exception in one stops the build before the
    // later ones are asked.
    return newInstance(switchDeviceProvider.get(), homeDevicesProvider.get(), deviceStateProvider.get(), homePresenceProvider.get());
  }
}
