package de.meldalio.smarthomeb2c.commons.ui;

import static org.junit.Assert.*;

import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cameras.view.CameraRecordingsView;
import de.meldalio.smarthomeb2c.commons.*;
import java.lang.reflect.*; import java.util.*; import java.util.concurrent.atomic.AtomicReference;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudRecordingRtspStreamTest {
    private CameraRecordingsView timeline; // held here as its window holds the timeline: the presenter keeps its view weakly (BasePresenter)

    // A camera's cloud recording played in the timeline's own player (CameraTimelineCustomView.playVlcRecording hands the camera's
    // folder and the file name to its CameraRecordDetailsPresenter): the storage is asked for the stream of that file, by its path in
    // the camera's folder, and the player is started with the storage's stream link.
    @Test
    public void theTimelinesPlayerGetsTheStreamLinkOfTheFileInTheCamerasFolder() throws Exception {
        KnownUserApp.online();
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            CloudStorageApp.signedInStorage(asked, request -> {
                String file = String.valueOf(request.getRequestUrl().queryParameter("path")).replaceAll("/+", "/"); // as the storage reads a path
                return "/hall/evening.mp4".equals(file) ? new MockResponse().setBody("{\"url\": \"https://stream.example/evening.mp4\"}") : new MockResponse().setResponseCode(404);
            });
            Robolectric.buildActivity(MainMenuActivity.class).setup();
            ((de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession) KnownUserApp.provided("cloudStorageSessionProvider")).checkSession(); // signs in to the storage

            Object cameraScreens = BraderoApplication.getInstance().getServiceComponent();
            Field provider = cameraScreens.getClass().getDeclaredField("cameraRecordDetailsPresenterProvider"); provider.setAccessible(true);
            CameraRecordDetailsPresenter player = (CameraRecordDetailsPresenter) ((javax.inject.Provider<?>) provider.get(cameraScreens)).get();
            AtomicReference<String> streamed = new AtomicReference<>();
            player.bindView(timeline = (CameraRecordingsView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CameraRecordingsView.class},
                    (proxy, method, args) -> { if (method.getName().equals("startStreaming")) streamed.set((String) args[0]); return null; }));
            player.showRecording("hall", "evening.mp4");
            boolean played = KnownUserApp.waitFor(() -> streamed.get() != null);
            assertTrue(asked.toString(), played); // the storage's requests as they stand after the wait
            assertEquals("https://stream.example/evening.mp4", streamed.get());
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
