package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.alarm.header.*; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.RemoteControlTab; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.dashboard.offlinedevices.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class OfflineDevicesExclusionTest {

    // One room: an online window contact, offline detectors on the stairs and in the cellar and an offline two-part detector in the hall
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"parent_uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true},"
            + "\"s1\": {\"type\": \"motion\", \"uuid\": \"s1\", \"parent_uuid\": \"s1\", \"name\": \"Stairs\", \"status\": \"offline\"},"
            + "\"c1\": {\"type\": \"motion\", \"uuid\": \"c1\", \"parent_uuid\": \"c1\", \"name\": \"Cellar\", \"status\": \"offline\"},"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"},"
            + "\"m2\": {\"type\": \"motion\", \"uuid\": \"m2\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"}}}}}, {\"result\": []}]";

    /** Starts the app with the gateway's rooms and, once the dashboard counts these offline devices, opens the offline devices from its menu. */
    static MainMenuActivity openOfflineList(String rooms, String offline) throws Exception {
        MainMenuActivity main = counting(rooms, offline);
        ((Toolbar) main.getSupportFragmentManager().findFragmentByTag("tag_new_dashboard_fragment").getView().findViewById(R.id.toolbar_include))
                .getMenu().performIdentifierAction(R.id.offline_devices, 0);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Starts the app with the gateway's rooms: its dashboard, once its monitors count these offline devices. */
    private static MainMenuActivity counting(String rooms, String offline) throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(rooms);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_problematic_devices_view)).equals(offline)));
        return main;
    }

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    /** Offline devices > settings > select: excludes the hall's two-part detector and the cellar's, and waits until the excluded devices list them. */
    private static FragmentManager hallAndCellarExcluded(MainMenuActivity main) throws Exception {
        FragmentManager screens = main.getSupportFragmentManager();
        screens.findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        find(screens, ExcludedDevicesFragment.class).getView().findViewById(R.id.menuSelectDevices).performClick();
        ShadowLooper.idleMainLooper();
        BaseDeviceAdapter offered = (BaseDeviceAdapter) ((RecyclerView) find(screens, ExcludedDevicesSelectionFragment.class).getView().findViewById(R.id.deviceList)).getAdapter();
        offered.getItems().stream().filter(i -> i instanceof CheckableItemViewModel && ((CheckableItemViewModel) i).id.equals("m1"))
                .forEach(CheckableModel::toggle); // exclude the hall's detector
        offered.getItems().stream().filter(i -> i instanceof DeviceViewModel && ((DeviceViewModel) i).getDevice().getUuid().equals("c1")).forEach(CheckableModel::toggle); // and the cellar's
        main.getOnBackPressedDispatcher().onBackPressed(); // the choice is saved as the selection closes
        assertTrue(waitFor(() -> texts(find(screens, ExcludedDevicesFragment.class).getView()).contains("Hall") && texts(find(screens, ExcludedDevicesFragment.class).getView()).contains("Cellar"))); // listed as excluded
        return screens;
    }

    // Offline devices > settings > select: the detector excluded there leaves the offline list and the dashboard's count
    @Test
    public void anExcludedOfflineDeviceLeavesTheOfflineListAndCount() throws Exception {
        MainMenuActivity main = openOfflineList(ROOMS, "3|");
        View count = main.findViewById(R.id.monitor_problematic_devices_view);
        FragmentManager screens = hallAndCellarExcluded(main);
        main.getOnBackPressedDispatcher().onBackPressed(); // back to the offline devices
        ShadowLooper.idleMainLooper();
        assertNull(find(screens, ExcludedDevicesFragment.class));
        View offline = screens.findFragmentByTag("tag_problematic_devices_fragment").getView();
        assertTrue(waitFor(() -> texts(offline).contains("Stairs") && !texts(offline).contains("Hall") && !texts(offline).contains("Cellar")));
        assertEquals("1|", texts(count));
    }

    // Offline devices > settings: Remove on an excluded device's row, a single and a two-part one, takes the device back out of the excluded devices
    @Test
    public void removeOnAnExcludedDevicesRowTakesItBackIn() throws Exception {
        View excluded = find(hallAndCellarExcluded(openOfflineList(ROOMS, "3|")), ExcludedDevicesFragment.class).getView();
        RecyclerView list = excluded.findViewById(R.id.deviceList);
        pressShown(RemoteControlTab.tile(list, "Cellar"), "Remove");
        assertTrue(texts(excluded), waitFor(() -> !texts(excluded).contains("Cellar") && texts(excluded).contains("Hall")));
        pressShown(RemoteControlTab.tile(list, "Hall"), "Remove");
        assertTrue(waitFor(() -> excluded.findViewById(R.id.excludedDevicesEmptyView).isShown())); // none left excluded
    }

    // The monitors' offline count, tapped where it shows, opens the offline devices; their settings open the excluded devices,
    // whose Select devices, tapped where it shows over the offline devices, opens the choice of devices to leave out
    @Test
    public void selectOnTheExcludedDevicesOpenedFromTheOfflineCountOpensTheChoice() throws Exception {
        MainMenuActivity main = counting(ROOMS, "3|");
        FragmentManager screens = main.getSupportFragmentManager();
        KnownUserApp.openClickDebouncer();
        tapWhereShown(main.findViewById(R.id.monitor_problematic_devices_view));
        View offline = screens.findFragmentByTag("tag_add_monitor_fragment").getView();
        RemoteControlTab.laidOut(offline.getRootView());
        tapWhereShown(offline.findViewById(R.id.settings));
        View excluded = RemoteControlTab.shown(ExcludedDevicesFragment.class, screens).getView();
        RemoteControlTab.laidOut(excluded.getRootView());
        tapWhereShown(excluded.findViewById(R.id.menuSelectDevices));
        assertNotNull(find(screens, ExcludedDevicesSelectionFragment.class));
    }

    public static Fragment find(FragmentManager screens, Class<?> type) {
        for (Fragment f : screens.getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
