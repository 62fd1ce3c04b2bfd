package de.meldalio.smarthomeb2c.devices.cameras.eventing

import com.bradero.client.ServiceGatewayEvent
import de.meldalio.smarthome.android.data.remotecontrol.Camera
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData
import de.meldalio.smarthomeb2c.cameras.CameraManager
import de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent
import eventing.updates.getCameraRecordingState
import eventing.updates.isHlsUrlEvent
import eventing.updates.isRecordingUrlEvent
import eventing.updates.isRecordingsEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Applies camera events: a new live streaming or recording URL is announced with the camera's uuid
 * on its live data, a changed recordings list reloads the recordings, and a recording state is
 * written to the camera and emitted on statusEvents.
 */
class UpdateCameraFromEvent(
    private val cameraManager: CameraManager,
    private val recordingUrlUpdated: CameraRecordingUrlUpdatedLiveData,
    private val liveStreamingUrlUpdated: CameraLiveStreamingUrlUpdatedLiveData
) : UpdateDeviceFromEvent {

    private val statuses = PublishSubject.create<CameraRecordingStatus>()

    fun statusEvents(): Observable<CameraRecordingStatus> = statuses

    /**
     * Returns true only when the recording state changed the camera, so only then is it saved.
     */
    override fun update(deviceModel: DeviceModel?, event: ServiceGatewayEvent): Boolean {
        val camera = deviceModel as? Camera ?: return false
        when {
            isHlsUrlEvent(event) -> liveStreamingUrlUpdated.postValue(camera.uuid)
            isRecordingUrlEvent(event) -> recordingUrlUpdated.postValue(camera.uuid)
            isRecordingsEvent(event) -> cameraManager.loadSmartCameraRecordings()
        }
        val recordingState: String? = getCameraRecordingState(event)
        if (recordingState.isNullOrEmpty()) {
            return false
        }
        val recording = recordingState.toBoolean()
        camera.setRecording(recording)
        statuses.onNext(CameraRecordingStatus(camera.uuid, recording))
        return true
    }
}
