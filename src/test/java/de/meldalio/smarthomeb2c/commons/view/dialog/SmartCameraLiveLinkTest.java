/*
 * Checks that pressing play on a smart camera's details page starts an activity whose data is the
 * camera's live view link. Camera c1 reaches the device manager through a room sync and the
 * dashboard sync as a switched-on streaming camera. Robolectric's package manager is given an
 * activity that handles https view intents. The dialog controller then opens the multi-device
 * dialog for parent p1 on a real MainMenuActivity. The shared dialog is dismissed before and after
 * the run.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import android.content.*;
import android.view.ViewGroup;
import androidx.fragment.app.*;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmartCameraLiveLinkTest {

    /**
     * Set on the device as its live view link and expected back, compared as a string, as the
     * started intent's data.
     */
    private static final String LINK = "https://vendor.example/cams/c1/live";

    // A smart camera (isSmart, switched on) streams in its vendor's app: play on its details page opens the gateway's live view link.
    @Test
    public void playOnASmartCamerasDetailsPageOpensItsLiveViewLink() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog(); // the shared dialog container, which an earlier test may have left open
        try {
            // setup() takes the activity to resumed; it supplies the fragment manager and records
            // the activities started from it.
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // Never shown; it serves only for its injected deviceManager and utils.
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            Device camera = new Device(); camera.setUuid("c1"); camera.setDeviceName("Door cam"); camera.setRoomUuid("r1"); camera.setParentUuid("p1");
            camera.setType(DeviceType.CAMERA); camera.setStatus(true); camera.setSmartCamera(true); camera.setSmartCameraLiveViewLink(LINK);
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(camera)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);
            // A separate Device with the same uuid c1 carries the camera-on and streaming flags
            // for the dashboard sync; the room-sync object does not carry them.
            Device onDashboard = new Device(); onDashboard.setUuid("c1"); onDashboard.setDeviceName("Door cam"); onDashboard.setStatus(true);
            onDashboard.setCameraOn(true); onDashboard.setSupportsStreaming(true);
            DashboardInfo dashboard = new DashboardInfo(); dashboard.setCamera_device(new ArrayList<>(List.of(onDashboard)));
            ((DashboardSync) KnownUserApp.provided("dashboardSyncProvider")).updateCameras(dashboard);
            ComponentName vendorApp = new ComponentName("com.vendor.cams", "com.vendor.cams.Live"); // a phone that can open the link
            // CATEGORY_DEFAULT is needed because implicit startActivity intents are matched only
            // against filters that declare it.
            IntentFilter links = new IntentFilter(Intent.ACTION_VIEW); links.addDataScheme("https"); links.addCategory(Intent.CATEGORY_DEFAULT);
            Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(vendorApp);
            Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(vendorApp, links);
            // Empties the recorded started intents so the next getNextStartedActivity returns the
            // one the play press produced.
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // (what the start opened before)

            // Opens the dialog for p1, the camera's parent; the idle after it lets the fragment
            // transactions and view setup run.
            probe.utils.getAppDialogController().showMultiDeviceDialog(main.getSupportFragmentManager(), "p1", 0);
            ShadowLooper.idleMainLooper();
            CameraDetailsFragmentRemote details = CameraDetailsPageTest.find(main.getSupportFragmentManager(), CameraDetailsFragmentRemote.class);
            // The play button is looked up inside the first child of the timeline container.
            ViewGroup timeline = (ViewGroup) ((ViewGroup) details.getView().findViewById(app.resources.ResourceIds.camera_timeline_container)).getChildAt(0);
            timeline.findViewById(R.id.play_button).performClick();
            ShadowLooper.idleMainLooper();

            // Null here means the press started nothing.
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(LINK, String.valueOf(started.getData()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }
}
