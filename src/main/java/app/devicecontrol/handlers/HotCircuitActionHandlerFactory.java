/*
 * Dagger Factory creating HotCircuitActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. get resolves both providers each time it is called and forwards them to
 * newInstance, so each call returns a distinct handler. newInstance shares the handler's package
 * and can reach the package-private constructor.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class HotCircuitActionHandlerFactory implements Factory<HotCircuitActionHandler> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * This provider supplies the DeviceCopier passed as the second constructor argument.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public HotCircuitActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static HotCircuitActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new HotCircuitActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static HotCircuitActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new HotCircuitActionHandler(remoteControl, cache);
  }

  @Override
  public HotCircuitActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
