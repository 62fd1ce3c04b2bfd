/*
 * Dagger factory for PlugsItemFactory, fed by a DeviceRegistry, a PlugsHelper and an
 * IconRepository. Each get() pulls one value from every provider and passes them in constructor
 * order to newInstance. Nothing is cached here, so reuse depends on the providers' scoping. If the
 * PlugsHelper provider is a PreferenceServiceFactory, each call builds a new PlugsHelper with its
 * own lazy MonitorManager.
 */
package app.remotecontrol;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import dagger.internal.Factory;

public final class RemoteControlItemFactory implements Factory<PlugsItemFactory> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<PlugsHelper> deviceServiceProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public RemoteControlItemFactory(
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<PlugsHelper> deviceServiceProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public PlugsItemFactory get() {
    return newInstance(
        remoteControlProvider.get(), deviceServiceProvider.get(), iconRepositoryProvider.get());
  }

  public static RemoteControlItemFactory create(
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<PlugsHelper> deviceServiceProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new RemoteControlItemFactory(
        remoteControlProvider, deviceServiceProvider, iconRepositoryProvider);
  }

  /**
   * Static, so a PlugsItemFactory can be built from ready values without any providers.
   */
  public static PlugsItemFactory newInstance(
      DeviceRegistry remoteControl,
      PlugsHelper deviceService,
      IconRepository iconRepository) {
    return new PlugsItemFactory(remoteControl, deviceService, iconRepository);
  }
}
