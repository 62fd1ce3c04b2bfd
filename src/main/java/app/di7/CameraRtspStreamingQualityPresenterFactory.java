package app.di7;

import de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Static entry for the RTSP quality presenter; the feature flags and utils come from the caller.
 */
public final class CameraRtspStreamingQualityPresenterFactory implements X7.d_2<CameraRtspStreamingQualityPresenter> {
  public static CameraRtspStreamingQualityPresenter provideRtspStreamingQualityPresenter(
      CameraModule instance, FeatureFlags featureFlags, Utils utils) {
    // The module builds a new presenter on each call, wrapped by X7.f_2.e.
    return X7.f_2.e(instance.createRtspStreamingQualityPresenter(featureFlags, utils));
  }
}
