/*
 * Runs the camera settings' cloud storage logout from start to end inside Robolectric. The mock
 * cloud answers every request with one token pair, and the gateway's canned answers give the
 * account name and the storage credentials. The session is checked as signed in before the logout
 * page opens. The test then confirms the logout through the generic dialog and waits until the
 * gateway got the stop command for the listed camera and the session holds neither user name nor
 * login. The finally block closes dialogs, stops the gateway and clears the answers, so the next
 * test starts empty.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import static org.junit.Assert.*;

import androidx.fragment.app.*;
import app.camera2.*;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.view.dialog.*;
import java.util.List;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

/**
 * CloudStorageApp makes a fresh cloud MockWebServer at each start of the app, which this test
 * takes over below.
 */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudStorageLogoutTest {

    // Camera settings -> cloud storage account (its page says what logging out does) -> Log out, confirmed (the confirmation asks in
    // words): the gateway stops recording into the storage and the app forgets the storage session (its tokens and account name).
    @Test
    public void aConfirmedLogoutStopsTheGatewaysRecordingsAndForgetsTheSession() throws Exception {
        // A dialog left open by an earlier test would stay in the dialog container and could be
        // found in place of this one.
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        // The try-with-resources closes the server that this app start created, even when an
        // assertion fails.
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            cloud.setDispatcher(new Dispatcher() { // the storage's sign-in with the gateway's token
                // The path is not looked at, so the sign-in and any later call all get the same
                // access and refresh token.
                @Override public MockResponse dispatch(RecordedRequest request) { return new MockResponse().setBody("{\"access_token\": \"a1\", \"refresh_token\": \"r1\"}"); }
            });
            // Canned gateway replies keyed by command name; the recording properties carry the
            // account name that the session shows as its user name.
            KnownUserApp.answers.put("getCameraRecordingProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"username\": \"anna\"}}");
            KnownUserApp.answers.put("getCloudStorageCredentials", "\"result\": {\"state\": \"ok\", \"result\": {\"telekom_access_token_qiviconmagenta\": \"operator-1\"}}");
            // The main menu is started so that a fragment manager exists for the navigator to show
            // the logout page in.
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager fm = main.getSupportFragmentManager();
            Camera hall = new Camera(); hall.setUuid("c1"); hall.setName("Hall cam");
            // The camera is registered under "c1", the same uuid as the one camera on the logout
            // page's list.
            BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().addDevice(hall);
            // This fragment is never shown; it is only injected to reach the app's session and
            // utils objects.
            CloudStorageLoginPreviewFragment probe = new CloudStorageLoginPreviewFragment();
            BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginPreview(probe);
            assertTrue(probe.cloudStorageSession.checkSession()); // as the app checks the session after each sync
            assertEquals("anna", probe.cloudStorageSession.getUsername());

            probe.utils.getAppScreenNavigator().showCloudStorageLogout(fm, new CameraListState(List.of(new LoginCamera("c1", "Hall cam", "Living")), "", true));
            // Idling the main looper commits the pending fragment transaction, so the lookup by
            // TAG that follows can find the page.
            ShadowLooper.idleMainLooper();
            CloudStorageLogoutFragment logout = (CloudStorageLogoutFragment) DialogHelper.getContainerChildManager().findFragmentByTag(CloudStorageLogoutFragment.TAG);
            android.widget.TextView button = (android.widget.TextView) KnownUserApp.shownWithText(RemoteControlTab.laidOut(logout.getView().getRootView()), "Logout");
            // On a laid-out view, a height below one line height would mean the button's word is
            // cut off.
            assertTrue("the Logout button is lower than its word", button.getHeight() >= button.getLineHeight());
            // The pattern needs the account title somewhere and the explanation as the last entry;
            // the failure message is the page's full text.
            assertTrue(KnownUserApp.texts(logout.getView()), KnownUserApp.texts(logout.getView()).matches(".*Cloud storage account\\|.*"
                    + "\\|The cameras below record into Cloud storage\\. If you log out, they stop recording there\\.\\|"));
            KnownUserApp.pressShown(logout.getView(), "Logout");
            // The confirmation is a DialogFragment tagged "generic2" in the logout page's parent
            // manager, and its dialog is a platform AlertDialog.
            android.app.AlertDialog ask = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) logout.getParentFragmentManager().findFragmentByTag("generic2")).getDialog();
            assertEquals("Log out of your cloud storage?|Your cameras will stop recording into your cloud storage, and their recordings will no longer show here.",
                    org.robolectric.Shadows.shadowOf(ask).getTitle() + "|" + org.robolectric.Shadows.shadowOf(ask).getMessage());
            // The page's dialog callback is called directly with the positive button, which is
            // what the confirmation's Log out tap reports.
            logout.onDialogButton(52, GenericDialogListener.ButtonType.POSITIVE_BUTTON); // the confirmation's Log out
            // The supplier searches the recorded plugin commands again on each call, so it also
            // sees commands sent after it was made.
            java.util.function.Supplier<java.util.Optional<JsonObject>> stops = () -> KnownUserApp.pluginCommands.stream().filter(c -> "removeCameraRecordingProperties".equals(c.get("command").getAsString())).findFirst();
            // all three: the app's own session check at its start may have dropped the account before the Logout
            assertTrue(KnownUserApp.waitFor(() -> stops.get().isPresent() && probe.cloudStorageSession.getUsername().isEmpty() && !probe.cloudStorageSession.isLoggedIn()));

            JsonObject stop = stops.get().get();
            // The stop command names only the one listed camera.
            assertEquals("[\"c1\"]", stop.get("devices").toString());
            assertTrue(probe.cloudStorageSession.isLoggedOut());
            assertEquals("", probe.cloudStorageSession.getUsername());
        } finally {
            // Cleanup runs even when an assertion failed, so canned answers and a running gateway
            // do not leak into other tests.
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
        }
    }
}
