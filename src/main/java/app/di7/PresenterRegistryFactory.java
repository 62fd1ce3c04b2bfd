/*
 * Stateless factory for CameraPresenter<CameraView> whose static method routes a LoginPresenter
 * through CameraModule.providePresenterRegistry. get() always throws IllegalStateException, so a
 * module instance and a login presenter must be passed to the static method directly.
 */
package app.di7;

import app.camera2.CameraPresenter;
import app.camera2.CameraView;
import app.camera.timeline.LoginPresenter;

public final class PresenterRegistryFactory implements dagger.internal.Factory<CameraPresenter<CameraView>> {
  @Override
  public CameraPresenter<CameraView> get() {
    throw new IllegalStateException("app.camera2.CameraPresenter<CameraView> cannot be provided without an @Provides-annotated method.");
  }

  public static CameraPresenter<CameraView> providePresenterRegistry(CameraModule instance,
      LoginPresenter loginPresenter) {
    // No new object is built; the same login presenter comes back through Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenterRegistry(loginPresenter));
  }
}
