package recommendations;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;

/**
 * One camera as the camera screens and the recording start see it: its identity, where it is, what
 * it streams with, and what its licence lets it do. Built by StreamRequestFactory from the device
 * registry's camera and the product licence as last stored from the dashboard.
 */
public class RecommendationData2 {
    private final Camera camera;
    private final boolean recordingLicensed;

    /**
     * recordingLicensed is the product licence's camera-recording flag (the product config's
     * cameraRecordingAllowed, kept by the preferences).
     */
    public RecommendationData2(Camera camera, boolean recordingLicensed) {
        this.camera = camera;
        this.recordingLicensed = recordingLicensed;
    }

    public String getId() {
        return camera.getUuid();
    }

    public String getName() {
        return camera.getName();
    }

    public DeviceType getType() {
        return camera.getType();
    }

    public String getModel() {
        return camera.getModel();
    }

    /**
     * The name of the camera's room.
     */
    public String getLocation() {
        return camera.getRoomName();
    }

    /**
     * What the stream is opened for: the camera's device id.
     */
    public String getParameters() {
        return camera.getUuid();
    }

    /**
     * Recording needs both the product licence and a camera that supports it, the same test the
     * scene and action values use.
     */
    public boolean isRecordingAllowed() {
        return recordingLicensed && camera.isRecordingSupported();
    }

    /**
     * A camera records on its own motion detection into its vendor's cloud only when recording is
     * licensed and the camera is a vendor-cloud camera; only then is no cloud-storage login needed.
     */
    public boolean hasValidMotionDetectorLicence() {
        return isRecordingAllowed() && camera.isVendorCloudCamera();
    }
}
