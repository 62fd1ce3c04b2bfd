/*
 * Keeps the latest CameraState for each camera id and publishes it two ways: through RxJava
 * BehaviorSubjects (one per camera, plus one for the full list) and through Android LiveData
 * holders (one per camera, plus one mediator for the list). Every setter reads the current state
 * through getState, builds a changed copy and passes it to updateState. updateState pushes to the
 * Rx side first and then to LiveData. Reads fall back to the injected store. A setter does nothing
 * for an id that has no state in any of these sources.
 */
package de.meldalio.smarthomeb2c.cameras.domain.repository;


import io.reactivex.subjects.BehaviorSubject;

import usecase.MigrateToPlatformTokenUsecase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CamerasStateStore {
    private static final Logger logger = LoggerFactory.getLogger(CamerasStateStore.class);
    private final MigrateToPlatformTokenUsecase store;
    /**
     * Holds one LiveData per camera id, created lazily by getLiveState. The number of keys here
     * also decides whether getAllStates rebuilds its list.
     */
    private final Map<String, LiveData<CameraState>> liveStates = new ConcurrentHashMap<>();
    private final MediatorLiveData<List<CameraState>> allStatesLiveData = new MediatorLiveData<>();
    private final Map<String, BehaviorSubject<CameraState>> stateStreams = new ConcurrentHashMap<>();
    private final BehaviorSubject<List<CameraState>> allStatesStream = BehaviorSubject.create();


    CamerasStateStore(MigrateToPlatformTokenUsecase store) {
        this.store = store;
    }

    /**
     * The Rx side goes first. Once the subject holds the new state, getState returns it, so a
     * LiveData holder first created in updateLiveState, and both list snapshots, already include
     * this change.
     */
    private void updateState(String cameraId, CameraState state) {
        emitState(cameraId, state);
        updateLiveState(cameraId, state);
    }

    private void updateLiveState(String cameraId, CameraState state) {
        // Creates the holder if it is missing. A new holder is seeded through LiveData.setValue,
        // which the library allows only on the main thread.
        MutableLiveData<CameraState> liveState = (MutableLiveData<CameraState>) getLiveState(cameraId);
        if (liveState.getValue() != null) {
            // postValue hands the value over to the main thread, so observers and getValue see it
            // only afterwards.
            liveState.postValue(state);
        }
        allStatesLiveData.postValue(getAllStates());
    }

    private void emitState(String cameraId, CameraState state) {
        Observer<CameraState> observer = (BehaviorSubject<CameraState>) getStateStream(cameraId);
        if (observer != null) {
            observer.onNext(state);
        }
        allStatesStream.onNext(getAllStates());
    }

    public CameraState getState(String cameraId) {
        // The stream holds the last state at once, while the LiveData holder only gets a posted
        // value later, so a setter right after another builds on the other's change.
        BehaviorSubject<CameraState> stream = stateStreams.get(cameraId);
        if (stream != null && stream.hasValue()) {
            return stream.getValue();
        }
        LiveData<CameraState> liveData = liveStates.get(cameraId);
        // When there is no stream value and no holder, the store is asked. It may return null, and
        // then every setter does nothing for that id.
        return liveData != null ? liveData.getValue() : store.getCameraState(cameraId);
    }

    public List<CameraState> getAllStates() {
        List<CameraState> list = store.getCameraStates();
        if (list == null) {
            return Collections.emptyList();
        }
        // The cameras' last states replace the store list only when both hold the same number of entries; a
        // differing count returns the store list as is, and the order then follows the map, not
        // the store.
        if (list.size() == liveStates.size()) {
            // Example: the store returns 3 cameras and 3 ids have a LiveData holder, so the result
            // is getState for those 3 ids. If only 2 ids have a holder, the store's 3 entries come
            // back unchanged.
            list = new ArrayList<>(liveStates.size());
            for (String cameraId : liveStates.keySet()) {
                list.add(getState(cameraId));
            }
        }
        return list;
    }

    public LiveData<List<CameraState>> getAllStatesLiveData() {
        return allStatesLiveData;
    }

    /**
     * Synchronized so that two first calls for the same id cannot create two holders. When no
     * state is known, the seed is status READY, stream READY, unavailable, disabled and an empty
     * message.
     */
    public synchronized LiveData<CameraState> getLiveState(String cameraId) {
        LiveData<CameraState> liveData = liveStates.get(cameraId);
        if (liveData != null) {
            return liveData;
        }

        MutableLiveData<CameraState> stateLiveData = new MutableLiveData<>();
        CameraState currentState = getState(cameraId);
        stateLiveData.setValue(currentState != null ? currentState : new CameraState(
                cameraId,
                CameraState.CameraStatus.READY,
                false,
                false,
                CameraState.StreamState.READY, ""));

        liveStates.put(cameraId, stateLiveData);
        return stateLiveData;
    }

    /**
     * Not synchronized: concurrent first calls for an id all receive the one subject the map
     * holds.
     */
    public Observable<CameraState> getStateStream(String cameraId) {
        BehaviorSubject<CameraState> subject = stateStreams.get(cameraId);

        if (subject == null) {
            subject = stateStreams.computeIfAbsent(cameraId, id -> BehaviorSubject.create());
        }

        return subject;
    }

    /**
     * The snapshot is rebuilt field by field because CameraState has no copy constructor that
     * replaces only the enabled flag.
     */
    public void setEnabled(String cameraId, boolean enabled) {
        CameraState currentState = getState(cameraId);
        if (currentState != null) {
            CameraState newState = new CameraState(currentState.getCameraId(),
                    currentState.getStatus(),
                    currentState.isAvailable(),
                    enabled,
                    currentState.getStreamState(),
                    currentState.getMessage());
            updateState(cameraId, newState);
        }
    }

    public void setAvailable(String cameraId, boolean available) {
        CameraState currentState = getState(cameraId);
        if (currentState != null) {
            CameraState newState = new CameraState(currentState, available);
            updateState(cameraId, newState);
        }
    }

    public void setStatus(String cameraId, CameraState.CameraStatus status) {
        CameraState currentState = getState(cameraId);
        if (currentState != null) {
            CameraState newState = new CameraState(currentState, status);
            updateState(cameraId, newState);
        }
    }

    /**
     * The message replaces the earlier one even when the stream state does not change.
     */
    public void setStreamState(String cameraId, CameraState.StreamState state, String message) {
        CameraState currentState = getState(cameraId);
        if (currentState != null) {
            CameraState newState = new CameraState(currentState, state, message);
            logger.debug("new streaming state=" + state);
            updateState(cameraId, newState);
        }
    }
}
