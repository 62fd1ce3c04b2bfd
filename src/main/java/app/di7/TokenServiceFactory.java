/*
 * Stateless factory that yields a ShutterSettingsPresenter from
 * RemoteControlModule2.createPreviewPresenter, given a SceneStore. get() always throws
 * IllegalStateException, so only the static provideTokenService produces a value.
 */
package app.di7;

import app.shutter.ui.ShutterSettingsPresenter;
import app.devices.SceneStore;

public final class TokenServiceFactory implements dagger.internal.Factory<ShutterSettingsPresenter> {
  @Override
  public ShutterSettingsPresenter get() {
    throw new IllegalStateException("app.shutter.ui.ShutterSettingsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ShutterSettingsPresenter provideTokenService(RemoteControlModule2 instance,
      SceneStore authService) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPreviewPresenter(authService));
  }
}
