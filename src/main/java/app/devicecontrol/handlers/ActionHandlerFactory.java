/*
 * Dagger Factory that builds a FeatureCatalog, not a handler, from a DeviceRegistry provider and a
 * DeviceCopier provider. Each get call resolves both providers and passes them to newInstance, so
 * every call produces a fresh catalog.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.device.DeviceCopier;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class ActionHandlerFactory implements Factory<FeatureCatalog> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Despite its name, this provider supplies the DeviceCopier.
   */
  private final Provider<DeviceCopier> cacheProvider;

  public ActionHandlerFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ActionHandlerFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<DeviceCopier> cacheProvider) {
    return new ActionHandlerFactory(remoteControlProvider, cacheProvider);
  }

  /**
   * The registry comes first and the copier second, and both are passed in that order to the
   * FeatureCatalog constructor.
   */
  public static FeatureCatalog newInstance(DeviceRegistry remoteControl, DeviceCopier cache) {
    return new FeatureCatalog(remoteControl, cache);
  }

  @Override
  public FeatureCatalog get() {
    return newInstance(remoteControlProvider.get(), cacheProvider.get());
  }
}
