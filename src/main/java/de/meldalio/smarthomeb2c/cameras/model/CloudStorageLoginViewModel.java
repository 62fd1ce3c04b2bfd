/*
 * Serializable holder for the camera list handed to it. The constructor stores the given list
 * reference without copying it, so later changes to that list show through getCameras.
 */
package de.meldalio.smarthomeb2c.cameras.model;

import java.io.Serializable;
import java.util.List;

public class CloudStorageLoginViewModel implements Serializable, CloudStorageLoginMvp$ViewModel {
    private List<CloudStorageLoginCameraModel> cameras;

    public CloudStorageLoginViewModel(List<CloudStorageLoginCameraModel> cameraModels) {
        this.cameras = cameraModels;
    }

    public List<CloudStorageLoginCameraModel> getCameras() {
        return cameras;
    }
}
