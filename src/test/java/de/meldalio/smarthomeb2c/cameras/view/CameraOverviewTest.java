package de.meldalio.smarthomeb2c.cameras.view;

import static org.junit.Assert.*;

import android.net.*; import android.view.*; import android.widget.TextView;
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
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED); Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        KnownUserApp.answers.put("listRooms", "\"result\": " + ROOMS);
        KnownUserApp.answers.put("getRoomOrder", "\"result\": [{\"result\": [\"r1\"]}]");
        Dispatcher app = KnownUserApp.gateway.getDispatcher(); // a batch of commands is answered under its first command
        KnownUserApp.gateway.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = request.getBody().clone().readUtf8(), first = body.replaceAll("(?s).*?\\[\\[\\{[^}]*\"command\":\"(\\w+)\".*", "$1");
                return !KnownUserApp.answers.containsKey(first) ? app.dispatch(request)
                        : new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, " + KnownUserApp.answers.get(first) + "}");
            }
        });
        for (String[] f : new String[][]{{"networking.RoomClient", "oldDashboardInfo"}, {"smarthomeb2c.commons.business.api.DashboardSync", "lastDetailSyncTime"},
                {"smarthomeb2c.commons.business.api.DashboardSync", "lastDashboardSyncTime"}}) { // static 10 s guards, shared by the apps in one JVM
            java.lang.reflect.Field cached = Class.forName("de.meldalio." + f[0]).getDeclaredField(f[1]); cached.setAccessible(true); cached.set(null, cached.getType() == long.class ? 0L : null);
        }
        java.lang.reflect.Field ready = Class.forName("app.conversation.ClickDebouncer").getDeclaredField("ready");
        ready.setAccessible(true); ready.set(null, true); // the app-wide click debouncer, which an earlier test's main looper may have left shut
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

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return condition.getAsBoolean();
    }
}
