/*
 * Passes a CameraSettingsPresenter to CameraModule.bindSessionPresenter and returns the module's
 * result as a CameraInfoPresenter, throwing NullPointerException on null. get() always throws
 * IllegalStateException, which leaves the static method as the only path.
 */
package app.di7;

import app.camera.timeline.CameraInfoPresenter;
import app.camera.timeline.CameraSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimelineInteractorFactory implements Factory<CameraInfoPresenter> {
  @Override
  public CameraInfoPresenter get() {
    throw new IllegalStateException("app.camera.timeline.CameraInfoPresenter cannot be provided without an @Provides-annotated method.");
  }

    public static CameraInfoPresenter provideTimelineInteractor(CameraModule module, CameraSettingsPresenter interactor) {
        return Preconditions.checkNotNullFromProvides(module.bindSessionPresenter(interactor));
    }
}
