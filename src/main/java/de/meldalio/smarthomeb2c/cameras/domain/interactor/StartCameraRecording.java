/*
 * Starts a cloud recording for one camera as an RxJava Single that makes the backend call on the
 * io scheduler and delivers the result on the Android main thread. startRecording gathers its
 * inputs on the calling thread: a recommendation from the stream request factory, the camera's
 * current state from the state store, and a login flag. That flag is forced to true when the
 * recommendation has a valid motion-detector licence and otherwise comes from the cloud session.
 * tryStartRecording then calls the backend only when every condition holds, and emits false
 * otherwise.
 */
package de.meldalio.smarthomeb2c.cameras.domain.interactor;

import recommendations.RecommendationData2;
import streaming.StreamRequestFactory;

import android.content.Context;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StartCameraRecording {
    private final NetworkingFacade facade;
    private final StreamRequestFactory recordingRepository;
    private final CloudStorageSession cloudSession;
    private final Context context;
    private final CamerasStateStore stateStore;
    private final FreemiumAvailability freemiumAvailability;

    StartCameraRecording(NetworkingFacade facade, StreamRequestFactory recordingRepository,
                         CloudStorageSession cloudSession, Context context, CamerasStateStore stateStore, FreemiumAvailability freemiumAvailability) {
        this.facade = facade;
        this.recordingRepository = recordingRepository;
        this.cloudSession = cloudSession;
        this.context = context;
        this.stateStore = stateStore;
        this.freemiumAvailability = freemiumAvailability;
    }


    private boolean isFreemiumRestricted() {
        return !freemiumAvailability.isFreemiumEnabled();
    }


    private Boolean tryStartRecording(CameraState state, boolean loginOk, RecommendationData2 recommendation, String cameraId) throws Exception {
        // Any failed condition yields false with no backend call; the null check on state comes
        // first, so isAvailable never runs on null.
        if (state != null && loginOk && state.isAvailable() && recommendation.isRecordingAllowed() && isFreemiumRestricted()) {
            return facade.startCameraRecording(cameraId);
        } else {
            return false;
        }
    }

    public Single<Boolean> startRecording(String cameraId) {
        RecommendationData2 recommendation = recordingRepository.create(cameraId);
        // With no recommendation, the result is an immediate Single of false, with no state read
        // and no scheduler switch.
        if (recommendation == null) {
            return Single.just(false);
        }

        // Reads a snapshot now: the LiveData's current value, which may be null, and changes made
        // before subscription are not seen.
        CameraState state = stateStore.getLiveState(cameraId).getValue();
        boolean isLoggedIn;
        boolean hasValidMotionDetectorLicence = recommendation.hasValidMotionDetectorLicence();
        // A valid licence skips the cloud login check, so the session is not queried at all.
        if (hasValidMotionDetectorLicence) {
            isLoggedIn = true;
        } else {
            isLoggedIn = cloudSession.isLoggedIn();
        }

        // fromCallable delays the backend call until subscription, and an exception thrown inside
        // it becomes the Single's error.
        return Single.fromCallable(() -> this.tryStartRecording(state, isLoggedIn, recommendation, cameraId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
