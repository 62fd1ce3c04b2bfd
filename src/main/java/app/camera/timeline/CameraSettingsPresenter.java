/*
 * Drives a camera streaming screen from cameraManager's camera list, and keeps the chosen camera
 * as an index into that list. loadCamera must come first. It registers on the event bus until the
 * owner's ON_DESTROY, picks the camera that matches a uuid, and observes the cloud login LiveData
 * so that each login change rebuilds the chosen camera's menu. Later camera, banner, login and
 * timeline calls update the view from the same list and index. Every menu list shown is built by
 * cameraListFactory.buildMenuItems.
 */
package app.camera.timeline;

import app.resources.DrawableIds;

import com.squareup.otto.Subscribe;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.event.success.camera.SetCameraRecordingPropertiesSuccessEvent;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.view.CameraStreamingView;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import app.camera2.LoginCamera;
import timeline.ValueKey;

import java.util.List;

public class CameraSettingsPresenter extends BasePresenter<CameraStreamingView> implements CameraInfoPresenter {

    private final CloudStorageSession cloudStorageSession;
    private final CameraManager cameraManager;
    private final Bus bus;
    private final SentryHelper sentryHelper;
    private final BaseApi cameraListFactory;
    /**
     * Index into cameraManager.getCameras() of the current camera. It is set by selectCameraByUuid
     * and onCameraSelected, and read by refreshCameraDetails.
     */
    private int selectedIndex = 0;
    /**
     * Toggled by onLoginRequested and reset to false by onTimelineItemSelected; while it is false,
     * the next onLoginRequested shows the loading indicator.
     */
    private boolean showAdvanced = false;
    private final FeatureFlags featureFlags;
    private final FreemiumAvailability freemiumAvailability;

    /* package */ CameraSettingsPresenter(CameraManager cameraManager,
                                          CloudStorageSession cloudStorageSession,
                                          Bus bus,
                                          SentryHelper sentryHelper,
                                          FeatureFlags featureFlags,
                                          FreemiumAvailability freemiumAvailability,
                                          BaseApi cameraListFactory) {
        this.cloudStorageSession = cloudStorageSession;
        this.cameraManager = cameraManager;
        this.bus = bus;
        this.sentryHelper = sentryHelper;
        this.cameraListFactory = cameraListFactory;
        this.featureFlags = featureFlags;
        this.freemiumAvailability = freemiumAvailability;
    }

    /**
     * Finds the first camera whose uuid equals the given one and shows the recordings page at that
     * index. With cameras [A, B] and B's uuid, the page opens at 1 and selectedIndex becomes 1. If
     * nothing matches, index 0 is shown and selectedIndex keeps its previous value.
     */
    private void selectCameraByUuid(String uuid) {
        List<DeviceModel> cameras = cameraManager.getCameras();
        int defaultIndex = 0;
        for (int idx = 0; idx < cameras.size(); idx++) {
            if (cameras.get(idx).getUuid().equals(uuid)) {
                defaultIndex = idx;
                selectedIndex = idx;
                break;
            }
        }
        // isRecordingSupported reads the list again and returns false for an out-of-range index,
        // so an empty list still reaches showRecordingsPage with index 0 and false.
        boolean supportsRecordings = isRecordingSupported(defaultIndex);
        view().showRecordingsPage(cameras, defaultIndex, supportsRecordings);
        // Guards the empty list: with no cameras, defaultIndex stays 0 and no menu or playback
        // info is shown.
        if (cameras.size() > defaultIndex) {
            Camera camera = (Camera) cameras.get(defaultIndex);
            List<MenuItem2> cameraListItems = cameraListFactory.buildMenuItems(camera);
            view().showCameraList(cameraListItems);
            // The last argument is true only when the menu built for this camera has at least one
            // item.
            view().showPlaybackInfo(defaultIndex, camera.getName(), camera.getRoomName(), cameraListItems.size() > 0);
        }
    }

    /**
     * The observer is bound to owner, so LiveData stops calling refreshCameraDetails once that
     * owner is destroyed.
     */
    private void observeCameraChanges(LifecycleOwner owner) {
        cloudStorageSession.getLoggedIn().observe(owner, this::refreshCameraDetails);
    }

    /**
     * True only for an in-range camera that is not proxied and reports night vision; an empty
     * list, or an index at or past its end, gives false.
     */
    private boolean isRecordingSupported(int index) {
        List<DeviceModel> cameras = cameraManager.getCameras();
        if (cameras.isEmpty() || cameras.size() <= index) {
            return false;
        }
        Camera camera = (Camera) cameras.get(index);
        return !camera.isProxied() && camera.isNightVision();
    }

    /**
     * Ignores the loggedIn value itself and rebuilds the menu for selectedIndex on every login
     * change; if the list has shrunk to selectedIndex or below, nothing is shown.
     */
    private void refreshCameraDetails(Boolean loggedIn) {
        List<DeviceModel> cameras = cameraManager.getCameras();
        if (cameras.size() > selectedIndex) {
            Camera camera = (Camera) cameras.get(selectedIndex);
            List<MenuItem2> cameraListItems = cameraListFactory.buildMenuItems(camera);
            view().showCameraList(cameraListItems);
        }
    }

    @Override
    public void loadCamera(String uuid, LifecycleOwner owner) {
        try {
            bus.register(this);
            // Unregisters from the bus when the owner reaches ON_DESTROY, which pairs with the
            // register call just above.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    bus.unregister(this);
                }
            });
        } catch (IllegalArgumentException e) {
            // If register throws, the lifecycle observer is never added, but camera selection and
            // login observation below still run.
            sentryHelper.captureException(e);
        }
        selectCameraByUuid(uuid);
        observeCameraChanges(owner);
    }

    /**
     * Id 0 shows recording thumbnails built from the room items, the cloud login state and the
     * "Cloud.logout.enabled" flag. Id 1 posts a ValueKey on the bus, and any other id does
     * neither. Every call then hides loading and resets showAdvanced.
     */
    @Override
    public void onTimelineItemSelected(long id) {
        if ( 0 == id) {
            view().showRecordingThumbnails(cameraManager.getCameraRoomItems(),
                    cameraManager.isCloudLoggedIn(),
                    featureFlags.is("Cloud.logout.enabled"));
        }

        if ( 1 == id) {
            bus.post(new ValueKey());
        }

        view().setLoadingVisible(false);
        showAdvanced = false;
    }

    /**
     * Returns a view whose every method does nothing, so calls made on it have no effect.
     */
    @Override
    protected CameraStreamingView nullView() {
        return new CameraStreamingView() {
            @Override
            public void showRecordingsPage(final List<DeviceModel> cameras,
                                           final int index,
                                           final boolean allowRemoveCamera) {
                //empty implementation
            }

            @Override
            public void showRecordings(final List<DeviceModel> cameras) {
                //empty implementation
            }
            @Override
            public void showCameraList(final List<MenuItem2> cameraList) {
                //empty implementation
            }

            @Override
            public void showPlaybackInfo(int index, String cameraName, String cameraRoom, boolean cameraAvailable) {
                //empty implementation
            }

            @Override
            public void showEmptyState() {
                //empty implementation
            }

            @Override
            public void setLoadingVisible(boolean visible) {
                //empty implementation
            }

            @Override
            public void showRecordingThumbnails(
                    List<LoginCamera> cameraRoom,
                    boolean showLogout,
                    boolean showAddFreemiumCamera) {
                //empty implementation
            }

            @Override
            public void setSelectionMode(boolean enable, int drawableRes) {
                //empty implementation
            }
        };
    }


    @Override
    public void onLoginRequested() {
        view().setLoadingVisible(!showAdvanced);
        showAdvanced = !showAdvanced;
    }

    @Override
    public void onScreenVisible() {
        // Passes the full current camera list from cameraManager to the view.
        view().showRecordings(cameraManager.getCameras());
    }

    @Override
    public void onCameraSelected(int position) {
        List<DeviceModel> cameras = cameraManager.getCameras();
        if(cameras.size() <= position) {
            return;
        }
        selectedIndex = position;
        Camera camera = (Camera) cameras.get(position);
        String name = camera.getName();
        String room = camera.getRoomName();
        boolean supportsRecordings = isRecordingSupported(position);
        List<MenuItem2> cameraListItems = cameraListFactory.buildMenuItems(camera);
        view().showCameraList(cameraListItems);
        view().showPlaybackInfo(position, name, room, cameraListItems.size() > 0);
        view().setSelectionMode(false, DrawableIds.settings_shown);
        // The empty state appears only for a camera that supports recordings while the cloud
        // session is logged out and freemium is off.
        if (supportsRecordings && cloudStorageSession.isLoggedOut() && !freemiumAvailability.isFreemiumEnabled()) {
            view().showEmptyState();
        }
    }

    @Subscribe
    public void handleSetCameraRecordingPropertiesSuccessEvent(final SetCameraRecordingPropertiesSuccessEvent event) {
        cameraManager.authenticateCloudStorage();
    }

    @Override
    public void onBannerToggled(final boolean visible) {
        int resId = visible ? DrawableIds.settings_shown : DrawableIds.settings_hidden;
        boolean hasContent = !visible;
        CameraStreamingView view = view();
        if (null == view) {
            return;
        }
        view.setSelectionMode(hasContent, resId);
    }
}
