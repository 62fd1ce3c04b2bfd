/*
 * Serializable holder for a list of LoginCamera entries; the list reference given to the
 * constructor is the one the getter returns.
 */
package app.camera2;

import java.io.Serializable;
import java.util.List;

public class CameraList implements Serializable {
    private List<LoginCamera> cameras;

    public CameraList(List<LoginCamera> cameras) {
        this.cameras = cameras;
    }

    public List<LoginCamera> getCameras() {
        return cameras;
    }
}
