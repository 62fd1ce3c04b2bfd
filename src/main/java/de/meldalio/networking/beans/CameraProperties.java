package de.meldalio.networking.beans;

/**
 * What the gateway reports for one camera: its uuid, its current image and whether it records.
 */
public class CameraProperties {

    private String uuid;
    private String image;
    private boolean cameraRecording;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCameraRecording() {
        return cameraRecording;
    }

    public void setCameraRecording(boolean cameraRecording) {
        this.cameraRecording = cameraRecording;
    }
}
