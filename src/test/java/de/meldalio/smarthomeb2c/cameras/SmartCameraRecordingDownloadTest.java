package de.meldalio.smarthomeb2c.cameras;

import static org.junit.Assert.*;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmartCameraRecordingDownloadTest {

    // The gateway lists a smart camera's recording with its download link and headers; downloading it from the camera's
    // timeline (CameraManager.downloadCameraRecording, after the recording went through the camera_records table) fetches
    // that link with the recording's headers.
    @Test
    public void aSmartCameraRecordingDownloadsFromItsLink() throws Exception {
        KnownUserApp.online();
        try (MockWebServer media = new MockWebServer()) {
            media.enqueue(new MockResponse().setBody("video"));
            Recording recording = listedRecording("download", media.url("/rec/1.mp4").toString(), "Bearer rec-token", "video/mp4");
            ((CameraManager) KnownUserApp.provided("cameraManagerProvider")).downloadCameraRecording(recording);

            RecordedRequest got = media.takeRequest(20, TimeUnit.SECONDS);
            assertNotNull("no download of " + recording.getLocalPath(), got);
            assertEquals("/rec/1.mp4", got.getPath());
            assertEquals("Bearer rec-token key-1 video/mp4", got.getHeader("Authorization") + " " + got.getHeader("X-API-Key") + " " + got.getHeader("Accept"));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // The recording's link answers with an error while the main menu is open: the main menu's dialog says in words that the
    // download failed, with its error's code (CameraManager's SCOPE_WEBDAV_DOWNLOAD_ERROR, through BackendErrorHandler).
    @Test
    public void aFailedDownloadIsToldInTheMainMenuInWords() throws Exception {
        KnownUserApp.online();
        try (MockWebServer media = new MockWebServer()) {
            media.enqueue(new MockResponse().setResponseCode(500));
            de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity main = org.robolectric.Robolectric.buildActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity.class).setup().get();
            ((CameraManager) KnownUserApp.provided("cameraManagerProvider")).downloadCameraRecording(listedRecording("download", media.url("/rec/1.mp4").toString(), "Bearer rec-token", "video/mp4"));
            assertTrue(KnownUserApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("generic1") != null));
            android.view.View dialog = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic1")).getDialog().getWindow().getDecorView();
            for (String words : new String[] {"Download failed", "The video could not be downloaded. Please try again. (Error 99016)", "Try again"})
                KnownUserApp.shownWithText(dialog, words);
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); BraderoApplication.getInstance().setActiveDialog(null);
        }
    }

    // The gateway listed the door camera's recording; on the next load it cannot reach that camera and answers its listing with an
    // error, while it lists a second camera's recording: the door camera keeps its recording (CameraManager.loadSmartCameraRecordings).
    @Test
    public void aCameraWhoseListingFailsKeepsItsRecordingsWhenTheOthersReload() throws Exception {
        KnownUserApp.online();
        try {
            Recording listed = listedRecording("download", "http://media.example/rec/1.mp4", "Bearer rec-token", "video/mp4");
            CameraManager cameras = (CameraManager) KnownUserApp.provided("cameraManagerProvider");
            Camera door = (Camera) BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().getDevice("c1");
            Camera garden = new Camera(); garden.setUuid("c2"); garden.setName("Garden cam"); garden.setProxied(true);
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(garden);
            KnownUserApp.answers.put("listCameraRecordings", "\"result\": {\"state\": \"ok\", \"result\": {\"c2\": [{\"id\": \"r2\", \"name\": \"2.mp4\", "
                    + "\"timestamp\": \"2026-12-15T11:00:00Z\", \"duration\": 5}]}}");
            Dispatcher relay = KnownUserApp.gateway.getDispatcher();
            KnownUserApp.gateway.setDispatcher(new Dispatcher() { // the door camera is out of the gateway's reach
                @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    String body = request.getBody().clone().readUtf8();
                    return body.contains("\"listCameraRecordings\"") && body.contains("\"c1\"") ? new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, "
                            + "\"error\": {\"code\": -32000, \"message\": \"camera not reachable\"}}") : relay.dispatch(request);
                }
            });

            cameras.loadSmartCameraRecordings();
            assertTrue(KnownUserApp.waitFor(() -> !cameras.getRecordings(garden).isEmpty()));
            assertEquals(java.util.List.of(listed), cameras.getRecordings(door));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    /** The gateway lists one recording of its proxied camera c1 with this part ("download" or "snapshot") at url, with these
     * headers (X-API-Key key-1); the app loads the smart cameras' recordings and gives that one. */
    public static Recording listedRecording(String part, String url, String authorization, String accept) throws Exception {
        KnownUserApp.answers.put("listCameraRecordings", "\"result\": {\"state\": \"ok\", \"result\": {\"c1\": [{\"id\": \"r1\", \"name\": \"1.mp4\", "
                + "\"timestamp\": \"2026-12-15T10:00:00Z\", \"duration\": 5, \"" + part + "\": {\"url\": \"" + url + "\", \"header\": {\"Authorization\": [\""
                + authorization + "\"], \"Accept\": [\"" + accept + "\"], \"X-API-Key\": [\"key-1\"]}}}]}}");
        CameraManager cameras = (CameraManager) KnownUserApp.provided("cameraManagerProvider");
        Camera door = new Camera(); door.setUuid("c1"); door.setName("Door cam"); door.setProxied(true);
        BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(door);
        cameras.loadSmartCameraRecordings();
        assertTrue(KnownUserApp.waitFor(() -> !cameras.getRecordings(door).isEmpty()));
        return cameras.getRecordings(door).get(0);
    }
}
