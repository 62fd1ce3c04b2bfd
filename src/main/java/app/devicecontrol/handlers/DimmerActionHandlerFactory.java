/*
 * Dagger Factory that supplies DimmerActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. On every get call, both providers are resolved and handed to newInstance,
 * so callers never share a handler. The static newInstance can call the package-private
 * constructor because it lives in the same package.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class DimmerActionHandlerFactory implements Factory<DimmerActionHandler> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Despite its name, this provider yields the DeviceCopier, which is passed second.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public DimmerActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static DimmerActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new DimmerActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static DimmerActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new DimmerActionHandler(remoteControl, cache);
  }

  @Override
  public DimmerActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
