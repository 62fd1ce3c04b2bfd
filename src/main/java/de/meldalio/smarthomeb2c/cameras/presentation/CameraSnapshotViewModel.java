/*
 * Android ViewModel that joins camera infos from the repository with per-camera states from the
 * state store into a list of CameraViewModel, and adds a ten-second refresh tick. Nothing is
 * emitted until startObserving wires the sources. After that, a change on either side re-reads the
 * current snapshot of the other side and posts a fresh joined list. Cameras without a matching
 * state are left out.
 */
package de.meldalio.smarthomeb2c.cameras.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.cameras.view.model.CameraViewModel;

import st.CameraDataHelper;
import xm.CameraInfo;
import zm.CameraRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraSnapshotViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(CameraSnapshotViewModel.class);
    /**
     * Fed by both sources; as a MediatorLiveData it only follows them while it has an active
     * observer.
     */
    private final MediatorLiveData<List<CameraViewModel>> cameraListLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> refreshLiveData = new MediatorLiveData<>();

    private final CameraRepository cameraRepository;
    private final CamerasStateStore stateStore;

    CameraSnapshotViewModel(CameraRepository cameraRepository,
                            CamerasStateStore stateStore,
                            CameraDataHelper cameraDataHelper) {
        this.cameraRepository = cameraRepository;
        this.stateStore = stateStore;
    }

    /**
     * Linear search on state.d(); returns null when no state matches, and cameraId must be
     * non-null.
     */
    private CameraState findState(List<CameraState> states, String cameraId) {
        for (CameraState state : states) {
            if (cameraId.equals(state.d()))
                return state;
        }
        return null;
    }

    public LiveData<List<CameraViewModel>> getCameras() {
        return cameraListLiveData;
    }

    public LiveData<Boolean> getRefreshState() {
        return refreshLiveData;
    }

    /**
     * Wires both sources, starts the tick and then asks the repository to reload, so the first
     * list comes after data arrives.
     */
    public void startObserving() {
        cameraListLiveData.addSource(stateStore.getAllStatesLiveData(), this::updateFromRepository);
        cameraListLiveData.addSource(cameraRepository.d(), this::updateFromStateStore);
        startRefreshTimer();
        refresh();
    }

    /**
     * Only triggers a reload; new data reaches this class through the repository's d() LiveData.
     */
    public void refresh() {
        cameraRepository.h();
    }

    /**
     * Runs when the state store's list changes and pairs it with the repository's current camera
     * infos from c().
     */
    private void updateFromRepository(List<CameraState> states) {
        List<CameraInfo> cameraInfos = cameraRepository.c();
        postCameras(cameraInfos, states);
    }

    /**
     * Runs when the repository's camera list changes and pairs it with the store's current states.
     */
    private void updateFromStateStore(List<CameraInfo> cameraInfos) {
        List<CameraState> cameraStates = stateStore.getAllStates();
        postCameras(cameraInfos, cameraStates);
    }

    /**
     * The tick value is ignored and true is posted on every tick; postValue allows calls from a
     * background thread.
     */
    private void onRefresh(Integer integer) {
        logger.debug("refresh");
        refreshLiveData.postValue(true);
    }

    // Ticks every 10 seconds to trigger a snapshot refresh
    private void startRefreshTimer() {
        refreshLiveData.addSource(new IntervalLiveData(10000), this::onRefresh);
    }

    /**
     * The fields passed are the info's e, a and b, then the mapped recording state, the state's e,
     * then the info's f and c.
     */
    private CameraViewModel toCameraViewModel(CameraInfo cameraInfo,
                                              CameraState cameraState) {
        return new CameraViewModel(
                cameraInfo.e(),
                cameraInfo.a(),
                cameraInfo.b(),
                mapRecordingState(cameraState.a()),
                cameraState.e(),
                cameraInfo.f(),
                cameraInfo.c());
    }

    /**
     * READY and any other value map to READY; a null state throws at the switch.
     */
    private CameraViewModel.RecordingState mapRecordingState(CameraState.RecordingState recordingState) {
        switch (recordingState) {
            case RECORDING:
                return CameraViewModel.RecordingState.RECORDING;
            case UPLOADING:
                return CameraViewModel.RecordingState.UPLOADING;
            case READY:
            default:
                return CameraViewModel.RecordingState.READY;
        }
    }

    /**
     * Keeps the order of cameraInfos. For example, three infos with states for only two produce a
     * list of two.
     */
    private void postCameras(List<CameraInfo> cameraInfos,
                             List<CameraState> states) {
        List<CameraViewModel> cameraViewModels = new ArrayList<>(cameraInfos.size());
        for (CameraInfo cameraInfo : cameraInfos) {
            CameraState state = findState(states, cameraInfo.e());
            if (state != null) {
                CameraViewModel vm = toCameraViewModel(cameraInfo, state);
                cameraViewModels.add(vm);
            }
        }
        cameraListLiveData.postValue(cameraViewModels);
    }

    public enum CameraNavigationTarget {
        NONE,
        RECORDINGS_TIMELINE,
        LIVE_STREAM
    }
}
