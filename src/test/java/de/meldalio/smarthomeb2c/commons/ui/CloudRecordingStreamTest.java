/*
 * Signs in to a mock cloud storage, registers a camera whose local IP serves as its folder name,
 * and waits until its recordings are listed. It then has the RecordingStreamLoader fetch the first
 * recording's stream and checks that the returned link becomes the recording's local path.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import static org.junit.Assert.*;

import cameras.RecordingStreamLoader;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.*; import java.util.concurrent.atomic.AtomicReference;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudRecordingStreamTest {

    // A camera's recording listed from the cloud storage is played from the timeline (CameraTimelinePresenter.onPause hands it to
    // the RecordingStreamLoader): the storage is asked for the stream of that file, by its path in the camera's folder, and the
    // recording gets the storage's stream link to play.
    @Test
    public void aCloudRecordingGetsTheStreamLinkOfItsFileInTheCamerasFolder() throws Exception {
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            CloudStorageApp.signedInStorage(asked, request -> {
                // Only the exact file path, URL-encoded, gets a link; startsWith matches it
                // whatever query follows.
                if (request.getPath().startsWith("/2.1/file/url?path=%2Fhall%2Fevening.mp4")) return new MockResponse().setBody("{\"url\": \"https://stream.example/evening.mp4\"}");
                // Any other file path answers 404, so asking for the wrong path yields no playable
                // recording.
                if (request.getPath().startsWith("/2.1/file/url")) return new MockResponse().setResponseCode(404);
                // Every other request, including the folder listing, gets the one mp4 member.
                return new MockResponse().setBody("{\"path\": \"/hall\", \"members\": [{\"type\": \"file\", \"name\": \"evening.mp4\", \"path\": \"/hall/evening.mp4\", "
                        + "\"mime_type\": \"video/mp4\", \"size\": 2048, \"ctime\": 1765800000}]}");
            });
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            Camera hall = new Camera(); hall.setUuid("c1"); hall.setName("Hall cam"); hall.setLocalIp("hall"); // the camera's folder
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(hall);
            main.cameraManager2.authenticateCloudStorage();
            // The recordings arrive asynchronously after the storage sign-in, so the test polls
            // for them.
            assertTrue(KnownUserApp.waitFor(() -> !main.cameraManager2.getRecordings(hall).isEmpty()));

            AtomicReference<Recording> playable = new AtomicReference<>();
            ((RecordingStreamLoader) KnownUserApp.provided("recordingStreamLoaderProvider")).loadStreamUrl(hall, main.cameraManager2.getRecordings(hall).get(0), playable::set);
            // On failure the message lists the storage requests made so far.
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> playable.get() != null));
            assertEquals("https://stream.example/evening.mp4", playable.get().getLocalPath());
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
