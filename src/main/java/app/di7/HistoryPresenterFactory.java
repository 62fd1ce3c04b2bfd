/*
 * Supplies ShutterSettingsPresenter through RemoteControlModule.provideHistoryPresenter, which
 * builds a new ShutterDialogPresenter around the given SceneStore on each call; get() always
 * throws, so the static method is the only route.
 */
package app.di7;

import app.devices.SceneStore;
import app.shutter.ui.ShutterSettingsPresenter;

public final class HistoryPresenterFactory implements dagger.internal.Factory<ShutterSettingsPresenter> {
  @Override
  public ShutterSettingsPresenter get() {
    throw new IllegalStateException("app.shutter.ui.ShutterSettingsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ShutterSettingsPresenter provideHistoryPresenter(RemoteControlModule instance,
      SceneStore sceneStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHistoryPresenter(sceneStore));
  }
}
