/*
 * Robolectric tests of the cloud logout path for cameras: each test starts the app online against
 * mocked servers, registers a camera and drives CameraManager directly. The first checks that the
 * loading indicator turns on and then off again; the second makes the gateway refuse the removal
 * and reads the resulting main menu dialog. Gateway, scripted answers and active dialog are static
 * shared state, so every test resets them in its finally block.
 */
package de.meldalio.smarthomeb2c.cameras;

import static org.junit.Assert.*;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudLogoutLoadingIndicatorTest {

    // The login's end turns the cloud loading indicator on (CameraManager.setCameraRecordingProperties), which hides the camera
    // timeline's login button; the logout (removeCameraProperties, as CloudLogoutPresenter.logout calls it) turns it off again.
    @Test
    public void aLogoutTurnsTheLoadingIndicatorOffSoTheTimelineOffersTheLoginAgain() throws Exception {
        KnownUserApp.online();
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            cloud.setDispatcher(new Dispatcher() {
                // Every cloud request gets the same token pair, whatever its path.
                @Override public MockResponse dispatch(RecordedRequest request) { return new MockResponse().setBody("{\"access_token\": \"a1\", \"refresh_token\": \"r1\"}"); }
            });
            Robolectric.buildActivity(MainMenuActivity.class).setup();
            // Uses the app's own CameraManager from its provider, so the indicator read below is
            // the one the app shows.
            CameraManager cameras = (CameraManager) KnownUserApp.provided("cameraManagerProvider");
            Camera hall = new Camera(); hall.setUuid("c1"); hall.setName("Hall cam");
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(hall);

            cameras.setCameraRecordingProperties();
            // Read right after the call with no wait, so the indicator must already be on when
            // setCameraRecordingProperties returns.
            assertEquals(Boolean.TRUE, cameras.getLoadingIndicator().getValue());
            cameras.removeCameraProperties();
            // The removal runs asynchronously: the test first waits for the gateway to record the
            // command, then for the indicator to turn off.
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("removeCameraRecordingProperties")));
            assertTrue(KnownUserApp.waitFor(() -> Boolean.FALSE.equals(cameras.getLoadingIndicator().getValue())));
        } finally {
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }

    // The gateway refuses the logout's removal of the cameras' recording settings (CameraManager.removeCameraProperties answers
    // SCOPE_WEBDAV_CONNECTION_ERROR_2): the open main menu's dialog says in words that the cloud storage was not reached, with its code.
    @Test
    public void aLogoutTheGatewayRefusesIsToldInTheMainMenuInWords() throws Exception {
        KnownUserApp.online();
        // The answers map keys a gateway command to the JSON fragment of its reply, here an error
        // with code -32000.
        KnownUserApp.answers.put("removeCameraRecordingProperties", "\"error\": {\"code\": -32000, \"message\": \"failed\"}");
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            Camera hall = new Camera(); hall.setUuid("c1"); hall.setName("Hall cam");
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(hall);
            ((CameraManager) KnownUserApp.provided("cameraManagerProvider")).removeCameraProperties();
            // The dialog appears asynchronously under the tag "generic1", so the test polls for it
            // before reading its view.
            assertTrue(KnownUserApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("generic1") != null));
            android.view.View dialog = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic1")).getDialog().getWindow().getDecorView();
            // Title, message with its error code and button text must each appear in the dialog's
            // view.
            for (String words : new String[] {"Cloud storage not reached", "The connection to your cloud storage failed. Please try again. (Error 990152)", "Try again"})
                KnownUserApp.shownWithText(dialog, words);
        } finally {
            // Clearing the active dialog stops later tests from finding this one.
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); BraderoApplication.getInstance().setActiveDialog(null);
        }
    }
}
