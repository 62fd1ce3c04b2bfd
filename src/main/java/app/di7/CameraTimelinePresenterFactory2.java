/*
 * Hands a CameraTimelinePresenter to CameraModule.bindTimelinePresenter and returns the result as
 * a CameraTimelineCustomPresenter, rejecting null. get() always throws IllegalStateException, so
 * the caller must build the presenter and pass it to the static method.
 */
package app.di7;

import app.camera.timeline.CameraTimelinePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter;

public final class CameraTimelinePresenterFactory2 implements Factory<CameraTimelineCustomPresenter> {
  @Override
  public CameraTimelineCustomPresenter get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter cannot be provided without an @Provides-annotated method.");
  }

    public static CameraTimelineCustomPresenter bindTimelinePresenter(CameraModule module, CameraTimelinePresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.bindTimelinePresenter(presenter));
    }
}
