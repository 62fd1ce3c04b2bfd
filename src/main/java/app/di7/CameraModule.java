/*
 * Module of camera bindings that builds or passes through presenters, image loaders and a
 * ConfigReader from dependencies handed in by the factories in this package. Several methods
 * return their argument unchanged, exposing one concrete object under an interface type. The
 * others construct a new object on every call. The only runtime choice is in createCloudStorage,
 * which picks the URL builder from a feature flag.
 */
package app.di7;

import com.squareup.otto.Bus;

import app.auth.oauth.AuthorizationUrlBuilder;
import app.camera.timeline.CameraSettingsPresenter;
import app.camera.timeline.CameraStreamUrlPresenter;
import app.camera.timeline.CameraTimelinePresenter;
import app.camera.timeline.CloudLogoutPresenter;
import app.camera.timeline.LoginPresenter;
import app.camera2.CameraPresenter;
import app.camera2.CameraView;
import app.camera2.LogoutPresenter;
import app.camera2.LogoutView;
import app.cameras.images.CloudImageLoader;
import app.cameras.images.LegacyImageLoader;
import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.config3.ConfigReader;
import app.camera.timeline.CameraInfoPresenter;
import session.AppSession;
import oauth.AuthUrlBuilder;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class CameraModule {

    /**
     * The declared type is CameraRecordDetailsPresenter, but the object built is a
     * CameraStreamUrlPresenter that takes all three arguments.
     */
    CameraRecordDetailsPresenter createRecordDetailsPresenter(
            final CloudStorageClient cloudStorageClient,
            final AppSession appSession,
            final SentryHelper sentryHelper) {
        return new CameraStreamUrlPresenter(cloudStorageClient, appSession, sentryHelper);
    }

    CameraRtspStreamingQualityPresenter createRtspStreamingQualityPresenter(
            final FeatureFlags featureFlags,
            final Utils utils) {
        return new CameraRtspStreamingQualityPresenter(featureFlags, utils);
    }

    /**
     * There is no wrapper: the LoginPresenter object itself serves as the
     * CameraPresenter<CameraView>, so both types refer to one instance.
     */
    CameraPresenter<CameraView> providePresenterRegistry(final LoginPresenter loginPresenter) {
        return loginPresenter;
    }

    /**
     * Builds a new CloudLogoutPresenter wired to the event bus, camera manager, cloud storage
     * session and Sentry helper.
     */
    LogoutPresenter<LogoutView> createTimelinePresenter(
            final Bus eventBus,
            final CameraManager cameraManager,
            final CloudStorageSession cloudStorageSession,
            final SentryHelper sentryHelper) {
        return new CloudLogoutPresenter(eventBus, cameraManager, cloudStorageSession, sentryHelper);
    }


    /**
     * This method and the next both return ThumbnailsImageLoader. This one exposes the
     * LegacyImageLoader argument as it is.
     */
    ThumbnailsImageLoader provideThumbnailsImageLoader(final LegacyImageLoader imageLoader) {
        return imageLoader;
    }

    ThumbnailsImageLoader provideCloudThumbnailsImageLoader(final CloudImageLoader imageLoader) {
        return imageLoader;
    }


    /**
     * The flag is read on every call, and the caller must supply both config arguments even though
     * each branch uses only one. With newCloud.enabled true, the result is an
     * AuthorizationUrlBuilder over baseCloudConfig and cloudProvider goes unused. With the flag
     * false, the result is an AuthUrlBuilder over cloudProvider and baseCloudConfig goes unused.
     */
    ConfigReader createCloudStorage(final BaseCloudConfig baseCloudConfig, final CloudProvider cloudProvider, final FeatureFlags featureFlags) {
        if (featureFlags.is("newCloud.enabled")) {
            return new AuthorizationUrlBuilder(baseCloudConfig);
        } else {
            return new AuthUrlBuilder(cloudProvider);
        }
    }


    /**
     * Passes the timeline presenter through as the custom presenter type. The returned reference
     * is the argument itself.
     */
    CameraTimelineCustomPresenter bindTimelinePresenter(CameraTimelinePresenter presenter) {
        return presenter;
    }

    /**
     * Uses the same pass-through pattern: the settings presenter object serves as the
     * CameraInfoPresenter.
     */
    CameraInfoPresenter bindSessionPresenter(CameraSettingsPresenter presenter) {
        return presenter;
    }

}
