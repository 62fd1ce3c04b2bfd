/*
 * Dagger Factory supplying PlugActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. Each get call resolves both providers and passes them to newInstance, so
 * a fresh handler results every time. newInstance shares the handler's package, so it can reach
 * the protected constructor.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class PlugActionHandlerFactory implements Factory<PlugActionHandler> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * This provider yields the DeviceCopier, which is passed as the second constructor argument.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public PlugActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static PlugActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new PlugActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static PlugActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new PlugActionHandler(remoteControl, cache);
  }

  @Override
  public PlugActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
