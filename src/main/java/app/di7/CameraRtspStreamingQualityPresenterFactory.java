/*
 * Stateless Dagger factory whose static method builds the RTSP streaming quality presenter from
 * feature flags and utils through CameraModule. get() throws IllegalStateException
 * unconditionally. The presenter can be reached only through the static method, given a module
 * instance and both dependencies.
 */
package app.di7;

import de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class CameraRtspStreamingQualityPresenterFactory implements dagger.internal.Factory<CameraRtspStreamingQualityPresenter> {
  @Override
  public CameraRtspStreamingQualityPresenter get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static CameraRtspStreamingQualityPresenter provideRtspStreamingQualityPresenter(
      CameraModule instance, FeatureFlags featureFlags, Utils utils) {
    // The module builds a new presenter on each call, wrapped by Preconditions.checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRtspStreamingQualityPresenter(featureFlags, utils));
  }
}
