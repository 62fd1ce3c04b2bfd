/*
 * Dagger Factory that makes HotWaterActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. A get call resolves both providers and passes them to newInstance,
 * producing a new handler each time. newInstance lives in the handler's package, which gives it
 * access to the package-private constructor.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class HotWaterActionHandlerFactory implements Factory<HotWaterActionHandler> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Provides the DeviceCopier that the handler receives as its copier.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public HotWaterActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static HotWaterActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new HotWaterActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static HotWaterActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new HotWaterActionHandler(remoteControl, cache);
  }

  @Override
  public HotWaterActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
