/*
 * Dagger factory that produces WaterDetectorTileFactory objects from a device registry, a
 * WaterDetectorHelper and an icon repository. create only stores the three providers. get() asks
 * each provider for a value in constructor order and passes them to newInstance, so every get()
 * builds a new tile factory instead of reusing one.
 */
package app.devices2;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

import dagger.internal.Factory;

public final class DeviceManagerFactory implements Factory<WaterDetectorTileFactory> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Despite its name this provider supplies the WaterDetectorHelper, which becomes the
   * constructor's second argument.
   */
  private final Provider<WaterDetectorHelper> deviceRepositoryProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public DeviceManagerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<WaterDetectorHelper> deviceRepositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static DeviceManagerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<WaterDetectorHelper> deviceRepositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new DeviceManagerFactory(remoteControlProvider, deviceRepositoryProvider, iconRepositoryProvider);
  }

  public static WaterDetectorTileFactory newInstance(DeviceRegistry remoteControl,
      WaterDetectorHelper deviceRepository, IconRepository iconRepository) {
    return new WaterDetectorTileFactory(remoteControl, deviceRepository, iconRepository);
  }

  @Override
  public WaterDetectorTileFactory get() {
    // Provider order must match the constructor parameters; all three dependencies are resolved
    // eagerly before construction.
    return newInstance(remoteControlProvider.get(), deviceRepositoryProvider.get(), iconRepositoryProvider.get());
  }
}
