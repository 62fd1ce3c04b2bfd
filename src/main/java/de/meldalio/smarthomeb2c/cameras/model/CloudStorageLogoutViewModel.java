/*
 * Serializable holder for the logout screen: the camera list, the logged-in email and whether
 * logout is shown. All values are fixed in the constructor, and the list is stored by reference,
 * not copied.
 */
package de.meldalio.smarthomeb2c.cameras.model;

import java.io.Serializable;
import java.util.List;

public class CloudStorageLogoutViewModel implements Serializable, CloudStorageLogoutMvp$ViewModel {
    private List<CloudStorageLoginCameraModel> cameraModels;
    private String loggedEmail;
    /**
     * Only read back through isLogoutVisible(); nothing here changes it after construction.
     */
    private boolean isLogoutVisible;

    public CloudStorageLogoutViewModel(List<CloudStorageLoginCameraModel> cameraModels, String loggedEmail, boolean isLogoutVisible) {
        this.cameraModels = cameraModels;
        this.loggedEmail = loggedEmail;
        this.isLogoutVisible = isLogoutVisible;
    }

    public List<CloudStorageLoginCameraModel> getCameraModels() {
        return cameraModels;
    }

    public String getLoggedEmail() {
        return loggedEmail;
    }

    public boolean isLogoutVisible() {
        return isLogoutVisible;
    }
}
