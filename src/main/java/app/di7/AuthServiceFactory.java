/*
 * Dagger factory for SceneStore whose value is a RemoteControlDeviceRepository passed through
 * RemoteControlModule2.bindRemoteControlBackend. get() takes the repository from configProvider on
 * each call and delegates to the static provideAuthService. The scene store is whatever object the
 * module returns for that repository.
 */
package app.di7;

import dagger.internal.Provider;

import app.devices.SceneStore;
import app.remote3.RemoteControlDeviceRepository;

public final class AuthServiceFactory implements dagger.internal.Factory<SceneStore> {
  private final RemoteControlModule2 component;

  private final Provider<RemoteControlDeviceRepository> configProvider;

  public AuthServiceFactory(RemoteControlModule2 component,
      Provider<RemoteControlDeviceRepository> configProvider) {
    this.component = component;
    this.configProvider = configProvider;
  }

  public static AuthServiceFactory create(RemoteControlModule2 component,
      Provider<RemoteControlDeviceRepository> configProvider) {
    return new AuthServiceFactory(component, configProvider);
  }

  /**
   * The module binds the repository as the scene store; the result goes through Preconditions.checkNotNullFromProvides.
   */
  public static SceneStore provideAuthService(RemoteControlModule2 instance,
      RemoteControlDeviceRepository config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRemoteControlBackend(config));
  }

  @Override
  public SceneStore get() {
    // No result is kept here, so each call fetches the repository from configProvider again.
    return provideAuthService(component, configProvider.get());
  }
}
