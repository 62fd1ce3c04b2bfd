package de.meldalio.smarthomeb2c.cameras;

import static org.junit.Assert.*;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WebRtcTokenRefreshTest {

    // The camera timeline asks for a fresh stream (CameraManager.requestStreamingForCamera, as CameraTimelinePresenter.loadRecordings
    // does); the gateway answers with a new WebRTC token, and the camera handed on carries it where the live view reads it
    // (CameraTimelineCustomView.updateCamera: getWebRtcAuthToken).
    @Test
    public void aNewWebRtcTokenReachesTheCameraOfTheLiveView() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.answers.put("getCameraStreamingUrl", "\"result\": {\"state\": \"ok\", \"result\": {\"c2\": {\"liveStreamingRtcUrl\": {\"authToken\": \"rtc-2\"}}}}");
            CameraManager cameras = (CameraManager) KnownUserApp.provided("cameraManagerProvider");
            Camera circle = new Camera(); circle.setUuid("c2"); circle.setName("Circle"); circle.setWebRtcAuthToken("Bearer rtc-1");
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(circle);

            AtomicReference<String> token = new AtomicReference<>();
            cameras.requestStreamingForCamera(circle, camera -> token.set(camera.getWebRtcAuthToken()));
            assertTrue(KnownUserApp.waitFor(() -> token.get() != null));
            assertEquals("Bearer rtc-2", token.get());
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
