/*
 * Builds the SceneStore by feeding a ScenesManager, a DeviceRepository and a DeviceCopier into
 * RemoteControlModule.provideDeviceActions. The instance keeps the module and three providers.
 * Each get() pulls one value from every provider, in argument order, and calls the static
 * provideSceneInteractor, which null-checks the module's result. Unlike the throwing factories
 * here, get() works, so this SceneStore can be obtained through a factory instance.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import app.device.DeviceCopier;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;

public final class SceneInteractorFactory implements dagger.internal.Factory<SceneStore> {
  private final RemoteControlModule component;

  private final Provider<ScenesManager> scenesManagerProvider;

  private final Provider<DeviceRepository> remoteControlProvider;

  /**
   * Provider of the DeviceCopier handed to provideDeviceActions as its third argument.
   */
  private final Provider<DeviceCopier> utilsProvider;

  public SceneInteractorFactory(RemoteControlModule component,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<DeviceRepository> remoteControlProvider, Provider<DeviceCopier> utilsProvider) {
    this.component = component;
    this.scenesManagerProvider = scenesManagerProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SceneStore get() {
    return provideSceneInteractor(component, scenesManagerProvider.get(), remoteControlProvider.get(), utilsProvider.get());
  }

  public static SceneInteractorFactory create(RemoteControlModule component,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<DeviceRepository> remoteControlProvider, Provider<DeviceCopier> utilsProvider) {
    return new SceneInteractorFactory(component, scenesManagerProvider, remoteControlProvider, utilsProvider);
  }

  public static SceneStore provideSceneInteractor(RemoteControlModule instance,
      ScenesManager scenesManager, DeviceRepository remoteControl, DeviceCopier utils) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceActions(scenesManager, remoteControl, utils));
  }
}
