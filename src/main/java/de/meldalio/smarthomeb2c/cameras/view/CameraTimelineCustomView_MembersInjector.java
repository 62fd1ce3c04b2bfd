/*
 * Fills the dependency fields of a CameraTimelineCustomView one at a time. Each static method
 * takes the view and one collaborator and assigns it straight to a package-visible field, with no
 * check, copy or return value. The methods do not depend on one another, so their order does not
 * matter to them. Some types recur: ThumbnailsImageLoader feeds two fields, and ViewModelFactory
 * feeds two with different type arguments, so callers must route each argument to the right
 * method.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import com.bradero.client.OAuth2TokenSource;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;
import de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader;
import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel;
import de.meldalio.smarthomeb2c.cameras.presentation.rtsp.RtspStreamMetricsLiveData;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.StringUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.devices.cameras.eventing.UpdateCameraFromEvent;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.tracking.Tracker;

import ui.cameras.CamerasViewModel;

public final class CameraTimelineCustomView_MembersInjector {
  /**
   * As in every method here, a null instance makes the field write throw NullPointerException,
   * while a null argument such as bundleCaller is stored as given.
   */
  public static void injectBundleCaller(CameraTimelineCustomView instance,
      BundleCaller bundleCaller) {
    instance.bundleCaller = bundleCaller;
  }

  public static void injectCameraManager(CameraTimelineCustomView instance,
      CameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }

  /**
   * Writes the streaming-quality presenter, a field separate from presenter and
   * vlcRecordingPresenter, which take other presenter types.
   */
  public static void injectCameraRtspStreamingQualityPresenter(CameraTimelineCustomView instance,
      CameraRtspStreamingQualityPresenter cameraRtspStreamingQualityPresenter) {
    instance.cameraRtspStreamingQualityPresenter = cameraRtspStreamingQualityPresenter;
  }

  public static void injectCamerasStateStore(CameraTimelineCustomView instance,
      CamerasStateStore camerasStateStore) {
    instance.camerasStateStore = camerasStateStore;
  }

  public static void injectCloudStorageSession(CameraTimelineCustomView instance,
      CloudStorageSession cloudStorageSession) {
    instance.cloudStorageSession = cloudStorageSession;
  }

  /**
   * The Otto Bus is stored by reference, so the view shares whichever bus instance the caller
   * passes.
   */
  public static void injectEventBus(CameraTimelineCustomView instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFeatureFlags(CameraTimelineCustomView instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectFreemiumAvailability(CameraTimelineCustomView instance,
      FreemiumAvailability freemiumAvailability) {
    instance.freemiumAvailability = freemiumAvailability;
  }

  public static void injectGatewayRESTCaller(CameraTimelineCustomView instance,
      GatewayRESTCaller gatewayRESTCaller) {
    instance.gatewayRESTCaller = gatewayRESTCaller;
  }

  /**
   * imageLoader and smartThumbnailsImageLoader share the ThumbnailsImageLoader type, so the
   * compiler cannot catch swapped arguments; this method fills only imageLoader.
   */
  public static void injectImageLoader(CameraTimelineCustomView instance,
      ThumbnailsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLayoutConfiguration(CameraTimelineCustomView instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  /**
   * Stores the live-stream URL LiveData; recordingUrlUpdatedLiveData is a separate field of
   * another type, set further down.
   */
  public static void injectLiveStreamingUrlUpdatedLiveData(CameraTimelineCustomView instance,
      CameraLiveStreamingUrlUpdatedLiveData liveStreamingUrlUpdatedLiveData) {
    instance.liveStreamingUrlUpdatedLiveData = liveStreamingUrlUpdatedLiveData;
  }

  public static void injectLocalGatewayAccess(CameraTimelineCustomView instance,
      LocalGatewayAccess localGatewayAccess) {
    instance.localGatewayAccess = localGatewayAccess;
  }

  public static void injectNetworkingFacade(CameraTimelineCustomView instance,
      NetworkingFacade networkingFacade) {
    instance.networkingFacade = networkingFacade;
  }

  public static void injectOAuth2TokenSource(CameraTimelineCustomView instance,
      OAuth2TokenSource oAuth2TokenSource) {
    instance.oAuth2TokenSource = oAuth2TokenSource;
  }

  /**
   * Fills the field named presenter with the CameraTimelineCustomPresenter; the other two
   * presenter types go to their own fields.
   */
  public static void injectPresenter(CameraTimelineCustomView instance,
      CameraTimelineCustomPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecordingUrlUpdatedLiveData(CameraTimelineCustomView instance,
      CameraRecordingUrlUpdatedLiveData recordingUrlUpdatedLiveData) {
    instance.recordingUrlUpdatedLiveData = recordingUrlUpdatedLiveData;
  }

  public static void injectRtspStreamMetricsLiveData(CameraTimelineCustomView instance,
      RtspStreamMetricsLiveData rtspStreamMetricsLiveData) {
    instance.rtspStreamMetricsLiveData = rtspStreamMetricsLiveData;
  }

  /**
   * Counterpart of injectImageLoader: it takes the same parameter type, but the value goes into
   * smartThumbnailsImageLoader.
   */
  public static void injectSmartThumbnailsImageLoader(CameraTimelineCustomView instance,
      ThumbnailsImageLoader smartThumbnailsImageLoader) {
    instance.smartThumbnailsImageLoader = smartThumbnailsImageLoader;
  }

  public static void injectSnapshotImageLoader(CameraTimelineCustomView instance,
      CameraSnapshotImageLoader snapshotImageLoader) {
    instance.snapshotImageLoader = snapshotImageLoader;
  }

  public static void injectStartCameraRecording(CameraTimelineCustomView instance,
      StartCameraRecording startCameraRecording) {
    instance.startCameraRecording = startCameraRecording;
  }

  public static void injectStringUtils(CameraTimelineCustomView instance, StringUtils stringUtils) {
    instance.stringUtils = stringUtils;
  }

  public static void injectTracker(CameraTimelineCustomView instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectUpdateCameraFromEvent(CameraTimelineCustomView instance,
      UpdateCameraFromEvent updateCameraFromEvent) {
    instance.updateCameraFromEvent = updateCameraFromEvent;
  }

  public static void injectUtils(CameraTimelineCustomView instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Its generic argument separates this factory at compile time from the RtspCameraStreamViewModel
   * factory below, although both are plain ViewModelFactory at runtime.
   */
  public static void injectViewModelFactory(CameraTimelineCustomView instance,
      ViewModelFactory<CamerasViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the RtspCameraStreamViewModel factory in the field viewModelFactoryFactory, not in
   * viewModelFactory.
   */
  public static void injectViewModelFactoryFactory(CameraTimelineCustomView instance,
      ViewModelFactory<RtspCameraStreamViewModel> viewModelFactoryFactory) {
    instance.viewModelFactoryFactory = viewModelFactoryFactory;
  }

  /**
   * Writes the CameraRecordDetailsPresenter into the field vlcRecordingPresenter.
   */
  public static void injectVlcRecordingPresenter(CameraTimelineCustomView instance,
      CameraRecordDetailsPresenter vlcRecordingPresenter) {
    instance.vlcRecordingPresenter = vlcRecordingPresenter;
  }
}
