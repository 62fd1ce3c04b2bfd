/*
 * Merges the camera list from the stream request factory with per-camera states from the state
 * store into CameraInfo items for the UI. After load, a change on either LiveData rebuilds the
 * whole list from both sides. A separate refreshing LiveData receives true on every tick of a
 * 10-second periodic source.
 */
package ui.cameras;

import streaming.StreamRequestFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import app.camera.CameraInfo;

import recommendations.RecommendationData2;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CamerasViewModel extends ViewModel {

    private static final Logger log = LoggerFactory.getLogger(CamerasViewModel.class);

    private final StreamRequestFactory cameraRepository;
    private final CamerasStateStore stateStore;
    private final FreemiumAvailability freemiumAvailability;

    private final MediatorLiveData<List<CameraInfo>> cameraItems = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> refreshing = new MediatorLiveData<>();

    CamerasViewModel(StreamRequestFactory cameraRepository, CamerasStateStore stateStore, FreemiumAvailability freemiumAvailability) {
        this.cameraRepository = cameraRepository;
        this.stateStore = stateStore;
        this.freemiumAvailability = freemiumAvailability;
    }

    public LiveData<List<CameraInfo>> getCameras() {
        return cameraItems;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public void load() {
        // The state LiveData feeds onCamerasChanged and the camera LiveData feeds onStatesChanged.
        // Each handler pairs the new value with the other side's current snapshot.
        cameraItems.addSource(stateStore.getAllStatesLiveData(), this::onCamerasChanged);
        cameraItems.addSource(cameraRepository.getCamerasLiveData(), this::onStatesChanged);
        startRefreshTimer();
        refreshCameras();
    }

    public void refreshCameras() {
        cameraRepository.refresh();
    }

    private void onCamerasChanged(List<CameraState> cameraStates) {
        publish(cameraRepository.getCameras(), cameraStates);
    }

    private void onStatesChanged(List<RecommendationData2> cameras) {
        publish(cameras, stateStore.getAllStates());
    }

    /**
     * The tick value is ignored, and each tick posts true again. postValue allows this to run off
     * the main thread.
     */
    private void onRefresh(Integer tick) {
        log.debug("refresh");
        refreshing.postValue(true);
    }

    /**
     * Linear scan in which the first state with a matching ID wins. null means the camera has no
     * state yet.
     */
    private CameraState findState(List<CameraState> allStates, String cameraId) {
        for (CameraState state : allStates) {
            if (cameraId.equals(state.getCameraId())) {
                return state;
            }
        }
        return null;
    }

    private CameraInfo.Status toViewState(CameraState.CameraStatus status) {
        // READY and any status not listed here map to READY.
        switch (status) {
            case RECORDING:
                return CameraInfo.Status.RECORDING;
            case UPLOADING:
                return CameraInfo.Status.UPLOADING;
            case READY:
            default:
                return CameraInfo.Status.READY;
        }
    }

    private CameraInfo toItem(RecommendationData2 camera, CameraState state) {
        return new CameraInfo(camera.getId(), camera.getName(), camera.getType(),
                toViewState(state.getStatus()), state.isAvailable(), state.isEnabled(), camera.getModel(), camera.getLocation());
    }

    private void startRefreshTimer() {
        // The period is in milliseconds. MediatorLiveData only observes the source while
        // refreshing itself has active observers.
        refreshing.addSource(new PeriodicLiveData(10_000), this::onRefresh);
    }

    // Only cameras with a known state are published
    private void publish(List<RecommendationData2> cameras, List<CameraState> states) {
        // Output keeps camera order. Example: cameras A, B and C with states for A and C publish
        // [A, C]. setValue needs the main thread, which is where MediatorLiveData source callbacks
        // run.
        List<CameraInfo> items = new ArrayList<>(cameras.size());
        for (RecommendationData2 camera : cameras) {
            CameraState state = findState(states, camera.getId());
            if (state != null) {
                items.add(toItem(camera, state));
            }
        }
        cameraItems.setValue(items);
    }

}
