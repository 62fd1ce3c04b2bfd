/*
 * Checks that a smart camera's timeline fetches a recording's picture from the snapshot link in
 * the recording list, with the snapshot's request headers. A separate MockWebServer stands for the
 * media host and serves one queued response. The test takes the request it receives and compares
 * its path and its three headers.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import resources.R;
import de.meldalio.smarthomeb2c.cameras.SmartCameraRecordingDownloadTest; import de.meldalio.smarthomeb2c.cameras.model.Recording;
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
            // Only one response is queued, so only the first request to the media host gets a
            // body.
            media.enqueue(new MockResponse().setBody("jpeg"));
            Recording recording = SmartCameraRecordingDownloadTest.listedRecording("snapshot", media.url("/snap/1.jpg").toString(), "Bearer snap-token", "image/jpeg");
            // The camera under "c1" is taken from the app's registry, and the timeline view is
            // built for it.
            Camera door = (Camera) BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().getDevice("c1");

            FragmentActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            CameraTimelineFragment page = CameraTimelineFragment.newInstance("c1");
            // commitNow attaches the page at once, before the timeline view that refers to it is
            // built.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            CameraTimelineCustomView timeline = new CameraTimelineCustomView(activity, page, door); // as the page's pager (CameraPagerAdapter) makes it
            // The view is laid out first, then updateRecording starts the picture fetch.
            RemoteControlTab.laidOut(timeline).updateRecording(recording);

            // takeRequest returns null if nothing arrives within 20 seconds, and the next
            // assertion reports that case.
            RecordedRequest got = media.takeRequest(20, TimeUnit.SECONDS);
            assertNotNull("no request for the picture", got);
            assertEquals("/snap/1.jpg", got.getPath());
            // The three headers are joined with spaces, so a missing header shows up in the
            // failure as "null".
            assertEquals("Bearer snap-token key-1 image/jpeg", got.getHeader("Authorization") + " " + got.getHeader("X-API-Key") + " " + got.getHeader("Accept"));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
