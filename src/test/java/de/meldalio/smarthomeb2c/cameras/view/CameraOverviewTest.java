package de.meldalio.smarthomeb2c.cameras.view;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.net.*; import android.view.*;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.networking.enums.DeviceType; import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory; import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx; import java.util.function.BooleanSupplier; import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraOverviewTest {

    // The gateway's two cameras in one room
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"c1\": {\"type\": \"camera_device\", \"uuid\": \"c1\", \"name\": \"Hall cam\", \"status\": \"online\"},"
            + "\"c2\": {\"type\": \"camera_device\", \"uuid\": \"c2\", \"name\": \"Yard cam\", \"status\": \"online\"}}}}}, {\"result\": []}]";

    // More -> Cameras lists the gateway's cameras; tapping one opens its timeline.
    @Test
    public void theCamerasEntryListsTheGatewaysCamerasAndACameraOpensItsTimeline() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        KnownUserApp.openClickDebouncer();
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            DeviceRegistry registry = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDeviceRegistry();
            assertTrue(waitFor(() -> registry.getDevicesByType(DeviceType.CAMERA).size() == 2)); // the dashboard has read the gateway's rooms
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            ShadowLooper.idleMainLooper();
            ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.camerasMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            Fragment overview = main.getSupportFragmentManager().findFragmentByTag("tag_camera_overview_fragment");
            assertTrue(String.valueOf(overview), overview instanceof CameraOverviewFragment);
            assertTrue(waitFor(() -> texts(overview.getView()).contains("Hall cam") && texts(overview.getView()).contains("Yard cam")));
            RecyclerView rows = overview.getView().findViewById(ResourceIds.camerasRecyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Yard cam")) rows.getChildAt(i).findViewById(ResourceIds.moreButton).performClick();
            ShadowLooper.idleMainLooper();
            Fragment timeline = main.getSupportFragmentManager().findFragmentByTag("tag_camera_timeline_fragment");
            assertTrue(String.valueOf(timeline), timeline instanceof CameraTimelineFragment && timeline.getView() != null);
            assertEquals("c2", timeline.getArguments().getString("camera_id"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
