/*
 * Dagger Factory building ItemDeviceActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. Every get call resolves both providers and hands them to newInstance, so
 * no two calls return the same handler. newInstance is in the handler's package, which lets it
 * call the package-private constructor.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class ItemDeviceActionHandlerFactory implements Factory<ItemDeviceActionHandler> {
  /**
   * Supplies the registry that the handler scans for item devices.
   */
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<DeviceCopier> cacheProvider;

  public ItemDeviceActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ItemDeviceActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new ItemDeviceActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static ItemDeviceActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new ItemDeviceActionHandler(remoteControl, cache);
  }

  @Override
  public ItemDeviceActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
