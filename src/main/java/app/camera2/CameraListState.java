/*
 * Serializable snapshot of a camera list screen that pairs the cameras with an error message and a
 * loading flag. All three values are fixed at construction and read back through getters.
 */
package app.camera2;

import java.io.Serializable;
import java.util.List;

public class CameraListState implements Serializable {
    private List<LoginCamera> cameras;
    private String errorMessage;
    private boolean loading;

    public CameraListState(List<LoginCamera> cameras, String errorMessage, boolean loading) {
        this.cameras = cameras;
        this.errorMessage = errorMessage;
        this.loading = loading;
    }

    public List<LoginCamera> getCameras() {
        return cameras;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isLoading() {
        return loading;
    }

}
