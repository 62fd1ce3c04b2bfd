package usecase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;

/**
 * Source of the camera states that CamerasStateStore starts from: one state per camera the device
 * registry knows, read from the camera's own recording, connection and on (cloud-enabled) flags, the same flags camera events update.
 */
public class MigrateToPlatformTokenUsecase {
    private final DeviceRegistry deviceRegistry;

    @Inject
    public MigrateToPlatformTokenUsecase(DeviceRegistry deviceRegistry) {
        this.deviceRegistry = deviceRegistry;
    }

    /**
     * The state of one camera, or null when the registry holds no camera with that id.
     */
    public CameraState getCameraState(String cameraId) {
        DeviceModel device = deviceRegistry.getDevice(cameraId);
        return device instanceof Camera ? toState((Camera) device) : null;
    }

    public List<CameraState> getCameraStates() {
        List<CameraState> states = new ArrayList<>();
        for (DeviceModel device : deviceRegistry.getDevicesByType(DeviceType.CAMERA)) {
            if (device instanceof Camera) {
                states.add(toState((Camera) device));
            }
        }
        return states;
    }

    private CameraState toState(Camera camera) {
        return new CameraState(camera.getUuid(),
                camera.isRecording() ? CameraState.CameraStatus.RECORDING : CameraState.CameraStatus.READY,
                camera.isConnected(),
                camera.isCloudEnabled(),
                CameraState.StreamState.READY, "");
    }
}
