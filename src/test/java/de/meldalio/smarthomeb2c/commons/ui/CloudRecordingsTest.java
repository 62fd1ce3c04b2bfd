package de.meldalio.smarthomeb2c.commons.ui;

import static org.junit.Assert.*;

import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudRecordingsTest {

    // The gateway records a camera into the user's cloud storage: the app signs in to the storage with the gateway's token and lists
    // the camera's folder there, so the camera's timeline (CameraTimelinePresenter.getRecordings) shows its recordings, newest first; other files are left out.
    @Test
    public void theStoragesRecordingsOfACameraReachItsTimeline() throws Exception {
        KnownUserApp.online();
        // Synchronized because the mock server records requests on its own threads while the test
        // thread reads the list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Try-with-resources closes the storage server after the test; the finally block then
        // stops the gateway and drops its canned answers.
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            CloudStorageApp.signedInStorage(asked, request -> {
                // Every request gets this same listing: two videos and a text file, which must not
                // show up as a recording.
                return new MockResponse().setBody("{\"path\": \"/hall\", \"members\": [" + file("evening.mp4", 1765800000) + ", " + file("morning.mp4", 1765760000)
                        + ", {\"type\": \"file\", \"name\": \"notes.txt\", \"path\": \"/hall/notes.txt\", \"mime_type\": \"text/plain\", \"size\": 9, \"ctime\": 1765700000}]}");
            });
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            Camera hall = new Camera(); hall.setUuid("c1"); hall.setName("Hall cam"); hall.setLocalIp("hall"); // the camera's folder
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(hall);

            main.cameraManager2.authenticateCloudStorage();
            // The listing arrives asynchronously, so waitFor polls until the list has entries
            // instead of reading it once.
            assertTrue(KnownUserApp.waitFor(() -> !main.cameraManager2.getRecordings(hall).isEmpty()));

            assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("GET /2.1/dir?path=%2Fhall&"))); // the camera's folder
            List<String> names = new ArrayList<>();
            for (Recording r : main.cameraManager2.getRecordings(hall)) names.add(r.getFileName() + "@" + r.getSizeBytes());
            // Newest first: evening's ctime 1765800000 is later than morning's 1765760000. The
            // second value is the ctime times 1000 (1765800000 becomes 1765800000000), not the
            // listed size 2048, and notes.txt is absent.
            assertEquals(List.of("evening.mp4@1765800000000", "morning.mp4@1765760000000"), names);
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // The camera as the gateway's room list brings it, with the folder the gateway records it into: the timeline lists that folder.
    @Test
    public void aCameraFromTheRoomListHasItsRecordingsListedFromItsFolder() throws Exception {
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            CloudStorageApp.signedInStorage(asked, request -> new MockResponse().setBody("{\"path\": \"/hall\", \"members\": [" + file("evening.mp4", 1765800000) + "]}"));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            de.meldalio.networking.beans.Room hallway = new de.meldalio.networking.beans.Room(); hallway.setUuid("r1"); hallway.setName("Hallway");
            de.meldalio.networking.beans.Device camera = new de.meldalio.networking.beans.Device(); camera.setUuid("c1"); camera.setDeviceName("Hall cam");
            // setFolderName gives the folder whose path, encoded as %2Fhall, the listing request
            // must carry.
            camera.setRoomUuid("r1"); camera.setType(de.meldalio.networking.enums.DeviceType.CAMERA); camera.setFolderName("hall");
            ((app.devicemenu.DeviceRepository) KnownUserApp.provided("deviceRepositoryProvider")).syncRoomInfo(new de.meldalio.networking.beans.RoomInfo(new ArrayList<>(List.of(camera)), new ArrayList<>(), new ArrayList<>(List.of(hallway))), null);
            // The repository turns the bean into a Camera in the registry; the test takes the
            // room's only device.
            Camera hall = (Camera) BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().getDevicesByRoom("r1").get(0);

            main.cameraManager2.authenticateCloudStorage();
            // The asked list in the message shows which requests reached the storage if the wait
            // fails.
            assertTrue(asked.toString(), KnownUserApp.waitFor(() -> !main.cameraManager2.getRecordings(hall).isEmpty()));
            assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("GET /2.1/dir?path=%2Fhall&")));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    /**
     * Builds one listing member: an mp4 file under /hall with size 2048 and the given ctime.
     */
    private static String file(String name, long created) {
        return "{\"type\": \"file\", \"name\": \"" + name + "\", \"path\": \"/hall/" + name + "\", \"mime_type\": \"video/mp4\", \"size\": 2048, \"ctime\": " + created + "}";
    }
}
