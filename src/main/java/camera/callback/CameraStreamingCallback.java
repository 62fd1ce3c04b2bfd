/*
 * Callback that receives a CameraStreaming value; its one method also lets it be given as a
 * lambda.
 */
package camera.callback;

import de.meldalio.networking.beans.CameraStreaming;

public interface CameraStreamingCallback {
    void onStreaming(CameraStreaming streaming);
}
