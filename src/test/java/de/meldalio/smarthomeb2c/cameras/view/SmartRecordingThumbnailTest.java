package de.meldalio.smarthomeb2c.cameras.view;

import static org.junit.Assert.*;

import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import resources.R;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmartRecordingThumbnailTest {

    // The gateway lists a smart camera's recording with its snapshot link and headers; the camera's timeline shows the
    // recording's picture (updateRecording), fetched from that link with the snapshot's headers.
    @Test
    public void aSmartCameraRecordingsPictureLoadsWithItsSnapshotHeaders() throws Exception {
        KnownUserApp.online();
        try (MockWebServer media = new MockWebServer()) {
            media.enqueue(new MockResponse().setBody("jpeg"));
            String snapshot = "{\"url\": \"" + media.url("/snap/1.jpg") + "\", \"header\": {\"Authorization\": [\"Bearer snap-token\"], \"Accept\": [\"image/jpeg\"], \"X-API-Key\": [\"key-1\"]}}";
            KnownUserApp.answers.put("listCameraRecordings", "\"result\": {\"state\": \"ok\", \"result\": {\"c1\": [{\"id\": \"r1\", \"name\": \"1.mp4\", "
                    + "\"timestamp\": \"2026-12-15T10:00:00Z\", \"duration\": 5, \"snapshot\": " + snapshot + "}]}}");
            CameraManager cameras = (CameraManager) KnownUserApp.provided("cameraManagerProvider");
            Camera door = new Camera(); door.setUuid("c1"); door.setName("Door cam"); door.setProxied(true);
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(door);
            cameras.loadSmartCameraRecordings();
            assertTrue(KnownUserApp.waitFor(() -> !cameras.getRecordings(door).isEmpty()));

            FragmentActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            CameraTimelineFragment page = CameraTimelineFragment.newInstance("c1");
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            CameraTimelineCustomView timeline = new CameraTimelineCustomView(activity, page, door); // as the page's pager (CameraPagerAdapter) makes it
            ((ImageView) timeline.findViewById(R.id.recording_image)).setMinimumHeight(300); // the picture's place on screen (a drawn layout's)
            RemoteControlTab.laidOut(timeline).updateRecording(cameras.getRecordings(door).get(0));

            RecordedRequest got = media.takeRequest(20, TimeUnit.SECONDS);
            assertNotNull("no request for the picture", got);
            assertEquals("/snap/1.jpg", got.getPath());
            assertEquals("Bearer snap-token key-1 image/jpeg", got.getHeader("Authorization") + " " + got.getHeader("X-API-Key") + " " + got.getHeader("Accept"));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
