/*
 * Single-method callback that receives a Camera; the annotation lets it be given as a lambda.
 */
package camera.callback;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;

@FunctionalInterface
public interface CameraCallback {
    void onCamera(Camera camera);
}
