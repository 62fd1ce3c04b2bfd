/*
 * Dagger Factory that builds WrappedActionHandler instances from a DeviceRegistry provider and a
 * DeviceCopier provider. get resolves both providers on each call and forwards them to
 * newInstance, which constructs a new handler. create wraps the two providers for wiring code.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class WrappedActionHandlerFactory implements Factory<WrappedActionHandler> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Supplies the DeviceCopier passed to the handler after the registry.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public WrappedActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static WrappedActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new WrappedActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  public static WrappedActionHandler newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    // The registry is passed first and the copier second.
    return new WrappedActionHandler(remoteControl, cache);
  }

  @Override
  public WrappedActionHandler get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
