/*
 * Dagger Factory producing CameraActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. Each get call resolves both providers and passes them to newInstance, so
 * each call builds a new handler. newInstance sits in the handler's package, which lets it reach
 * the package-private constructor.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class CameraActionHandlerFactory implements Factory<CameraActionHandler> {
  /**
   * Supplies the value passed as the handler's registry argument.
   */
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<DeviceCopier> cacheProvider;

  public CameraActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CameraActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new CameraActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static CameraActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new CameraActionHandler(remoteControl, cache);
  }

  @Override
  public CameraActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
