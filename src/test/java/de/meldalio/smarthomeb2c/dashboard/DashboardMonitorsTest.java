package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.content.Intent; import android.net.*; import android.view.*;
import androidx.recyclerview.widget.*;
import app.dashboard.applet.AppletReorderAdapter; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.dashboard.applets.*;
import java.lang.reflect.Field; import java.util.*; import java.util.concurrent.TimeUnit; import java.util.function.BooleanSupplier; import java.util.stream.Collectors;
import okhttp3.mockwebserver.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DashboardMonitorsTest {

    // The gateway's rooms: one room with an open window contact, a thermostat (the heating applet) and an offline motion detector with a low battery
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true},"
            + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"},"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\", \"batteryLow\": \"ON\"}}}}}, {\"result\": []}]";

    @Test
    public void theDefaultMonitorsCountTheGatewaysOpenWindowAndOfflineDevice() throws Exception {
        MainMenuActivity main = dashboard();
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        String windows = "1 of 1 open";
        assertTrue(texts(monitors), texts(monitors).contains(windows) && texts(monitors).contains("Motion|0 of 0 detecting motion|")); // the detector is offline
        assertEquals("1|", texts(main.findViewById(R.id.monitor_problematic_devices_view))); // one offline device
        assertFalse(texts(main.getWindow().getDecorView()).contains("Terrace"));
        for (int i = 0; i < monitors.getChildCount(); i++) if (texts(monitors.getChildAt(i)).contains(windows)) monitors.getChildAt(i).performClick();
        assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains("Terrace"))); // its details list the window contact
    }

    // The open windows' monitor shows its count under its name
    @Test
    public void theWindowsMonitorShowsItsCountUnderItsName() throws Exception {
        MainMenuActivity main = dashboard();
        String windows = main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 1);
        View card = de.meldalio.smarthomeb2c.commons.RemoteControlTab.tile(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut((RecyclerView) main.findViewById(R.id.monitor_side_list)), windows);
        assertTrue(texts(card), KnownUserApp.below(KnownUserApp.shownWithText(card, texts(card).split("\\|")[0]), KnownUserApp.shownWithText(card, windows)));
    }

    // The low battery count, tapped where it shows, opens the low battery devices, which list the detector
    @Test
    public void theLowBatteryCountTappedListsTheDetectorWithTheLowBattery() throws Exception {
        MainMenuActivity main = dashboard();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_offline_devices_view)).equals("1|")));
        KnownUserApp.openClickDebouncer();
        KnownUserApp.tapWhereShown(main.findViewById(R.id.monitor_offline_devices_view));
        View list = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView();
        assertTrue(texts(list), waitFor(() -> texts(list).startsWith(main.getString(R.string.low_battery_choice_title)) && texts(list).contains("Hall")));
    }

    // The monitors' title, tapped where it shows, opens the choice of a monitor to add
    @Test
    public void theMonitorsTitleTappedOpensTheChoiceOfAMonitorToAdd() throws Exception {
        MainMenuActivity main = dashboard();
        KnownUserApp.openClickDebouncer();
        KnownUserApp.tapWhereShown(main.findViewById(R.id.monitors_container), main.getString(R.string.addMonitorTitle));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment") instanceof de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment);
    }

    // The choice of a monitor to add shows each kind's description under its name
    @Test
    public void theChoiceOfAMonitorToAddShowsEachKindsDescriptionUnderItsName() throws Exception {
        MainMenuActivity main = dashboard();
        main.findViewById(R.id.monitor_title_text).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView kinds = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView().findViewById(R.id.includeListRecycler));
        View energy = de.meldalio.smarthomeb2c.commons.RemoteControlTab.tile(kinds, "Energy");
        assertTrue(texts(energy), KnownUserApp.below(KnownUserApp.shownWithText(energy, "Energy"), KnownUserApp.shownWithText(energy, "Shows the power your devices use")));
        assertTrue(texts(kinds), texts(kinds).contains("Motion|Shows where motion is detected|"));
    }

    // The choice of a monitor to add, opened from the monitors' title, shows its title beside its back button on a phone's screen;
    // a tap where the back button shows leads back to the dashboard
    @Test
    public void theChoiceOfAMonitorToAddShowsItsTitleAndItsBackButtonTappedWhereItShowsLeadsBackToTheDashboard() throws Exception {
        MainMenuActivity main = dashboard();
        main.findViewById(R.id.monitor_title_text).performClick();
        ShadowLooper.idleMainLooper();
        View choice = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView();
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(choice.getRootView());
        assertTrue("the choice shows no title", KnownUserApp.shownWithText(choice, "Add monitor").getGlobalVisibleRect(new android.graphics.Rect()));
        KnownUserApp.tapOnPhone(choice.findViewById(R.id.backButton));
        assertTrue("the back button left the choice open", waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment") == null));
    }

    @Test
    public void appletsDraggedIntoANewOrderKeepItOnTheNextDashboard() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                .putBoolean("pref_virtual_resident_configured", true).commit(); // the house sitter applet
        RecyclerView applets = dashboard().findViewById(R.id.home_recycler);
        assertEquals(List.of(AppletType.HEATING, AppletType.HOUSE_SITTER), types(applets));
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback"); callback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(applets.getItemDecorationAt(0)); // the dashboard's drag
        drag.onMove(applets, applets.findViewHolderForAdapterPosition(1), applets.findViewHolderForAdapterPosition(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the move's animation ends
        drag.clearView(applets, applets.findViewHolderForAdapterPosition(0)); // the drop
        RecyclerView again = Robolectric.buildActivity(MainMenuActivity.class).setup().get().findViewById(R.id.home_recycler);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(AppletType.HOUSE_SITTER, AppletType.HEATING), types(again));
    }

    // The gateway's dashboard says its house sitter is configured (set up on another phone): the dashboard that the start opens offers its applet.
    @Test
    public void theHouseSitterAppletShowsWhenTheGatewaysDashboardSaysItIsConfigured() throws Exception {
        RecyclerView applets = startedWith(null, "virtualResidentConfigured").findViewById(R.id.home_recycler);
        assertTrue(waitFor(() -> types(applets).contains(AppletType.HOUSE_SITTER)));
    }

    // The gateway's house sitter, off, switches a lamp (picked on another phone): the dashboard, once synced, offers its applet, which,
    // tapped where it shows, switches it on at the gateway
    // (HouseSitterViewModel.onClick toggles it).
    @Test
    public void theHouseSitterAppletTappedSwitchesTheHouseSitterOn() throws Exception {
        KnownUserApp.answers.put("SMHM/listRules", "\"result\": []"); // the detail sync's rules: none
        KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": false, "
                + "\"lightIds\": [\"lamp-1\"], \"shutterIds\": [], \"playerIds\": [], \"plugIds\": []}}");
        MainMenuActivity main = dashboard();
        RecyclerView applets = main.findViewById(R.id.home_recycler);
        assertTrue(waitFor(() -> types(applets).contains(AppletType.HOUSE_SITTER)));
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(main.getWindow().getDecorView());
        KnownUserApp.openClickDebouncer();
        KnownUserApp.tapWhereShown(applets.findViewHolderForAdapterPosition(types(applets).indexOf(AppletType.HOUSE_SITTER)).itemView);
        assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("activateVirtualResident")));
    }

    // The gateway's alarm system has an away profile (licensed): the dashboard's alarm card shows its state under its name, and a press on
    // the state arms the alarm system
    @Test
    public void theAlarmAppletsStateShowsUnderItsNameAndAPressThereArmsTheAlarmSystem() throws Exception {
        KnownUserApp.answers.put("getAlarmSystemProperties", de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest.alarmSystem(false));
        MainMenuActivity main = startedWith("{\"freemium\": false, \"securityVerticalEnabled\": true}", "alarmSystemProfileAwayConfigured");
        RecyclerView applets = main.findViewById(R.id.home_recycler);
        String state = "Off";
        assertTrue(texts(applets), waitFor(() -> texts(applets).contains(state)));
        View name = KnownUserApp.shownWithText(applets, "Alarm system"), shown = KnownUserApp.shownWithText(applets, state);
        assertTrue("the name covers the state", KnownUserApp.below(name, shown));
        KnownUserApp.openClickDebouncer();
        KnownUserApp.pressShown(applets, state);
        assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("activateAlarmSystem")));
    }

    // The gateway's dashboard says a burglar alarm is going off: the dashboard's alarm header shows the alarm's title (Alarm), its message and
    // Deactivate alarm, each readable on the header, and a tap on Deactivate alarm there stops the alarm at the gateway
    @Test
    public void aBurglarAlarmShowsItsMessageOnTheDashboardAndDeactivateAlarmThereStopsIt() throws Exception {
        MainMenuActivity main = startedWith(null, "alarmActive");
        View header = main.findViewById(R.id.alarmContainer);
        assertTrue(waitFor(() -> texts(header).contains(main.getString(R.string.defaultAlarmTitle))));
        for (String words : new String[] {"Alarm", "The alarm system has raised an alarm.", main.getString(R.string.deactivate_alarm)})
            readableOnTheHeader(KnownUserApp.shownWithText(header, words));
        KnownUserApp.tapWhereShown(header, main.getString(R.string.deactivate_alarm));
        assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("deactivateAlarm")));
    }

    // A window opened while the alarm system is armed at home (its profile gives two minutes to disarm): the dashboard's alarm header counts
    // down, and its title, the message with the seconds left and Deactivate alarm can each be read on the header
    @Test
    public void aWindowAlarmsCountdownCanBeReadOnTheDashboardsHeader() throws Exception {
        MainMenuActivity main = windowAlarm();
        View header = main.findViewById(R.id.alarmContainer);
        for (View words : new View[] {KnownUserApp.shownWithText(header, main.getString(R.string.alarmCountdownTitle)), header.findViewById(R.id.alarmText),
                KnownUserApp.shownWithText(header, main.getString(R.string.deactivate_alarm))})
            readableOnTheHeader(words);
    }

    // The same window alarm: Show messages, tapped where it shows on the dashboard's alarm header, opens the window's message (id 28)
    @Test
    public void theAlarmHeadersShowMessagesOpensTheAlarmsMessage() throws Exception {
        MainMenuActivity main = windowAlarm();
        KnownUserApp.tapWhereShown(main.findViewById(R.id.alarmContainer), main.getString(R.string.show_messages_button_text));
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.Fragment details = main.getSupportFragmentManager().findFragmentByTag("tag_message_details_fragment");
        assertNotNull("no message opened", details);
        assertEquals("28", details.getArguments().getString("extra_key_message_id"));
    }

    // The same window alarm in a home with two cameras: Show cameras, tapped where it shows on the dashboard's alarm header, opens the
    // cameras' overview
    @Test
    public void theAlarmHeadersShowCamerasOpensTheCamerasOverview() throws Exception {
        MainMenuActivity main = windowAlarm("\"c1\": {\"type\": \"camera_device\", \"uuid\": \"c1\", \"name\": \"Hall cam\", \"status\": \"online\"},"
                + "\"c2\": {\"type\": \"camera_device\", \"uuid\": \"c2\", \"name\": \"Yard cam\", \"status\": \"online\"},");
        KnownUserApp.tapWhereShown(main.findViewById(R.id.alarmContainer), main.getString(R.string.show_cameras_button_text));
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_camera_overview_fragment") instanceof de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment);
    }

    private MainMenuActivity windowAlarm() throws Exception { return windowAlarm(""); }

    /** The dashboard once a window was opened while the alarm system is armed at home (its profile gives two minutes to disarm), its
     *  alarm header counting down; these devices (JSON members, each followed by a comma) are in its room too. */
    private MainMenuActivity windowAlarm(String devices) throws Exception {
        KnownUserApp.answers.put("getAlarmSystemProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"activated\": true, \"profiles\": [{\"profileName\": "
                + "\"PRESENT\", \"fenreVex\": [], \"warningRooms\": [], \"alarmOffsetSeconds\": 120}]}}");
        String opened = "{\"type\": \"alarm_burglar_window\", \"id\": \"28\", \"date\": " + System.currentTimeMillis() + ", \"uid\": \"w1\", "
                + "\"deviceType\": \"WINDOW\", \"deviceName\": \"Terrace\", \"roomId\": \"r1\", \"roomName\": \"Living\"}";
        MainMenuActivity main = startedWith("{\"freemium\": false, \"securityVerticalEnabled\": true}", ROOMS.replace("{\"result\": []}]", "{\"result\": [" + opened + "]}]").replace("\"devices\": {", "\"devices\": {" + devices),
                "alarmActive", "alarmActiveWindow");
        View header = main.findViewById(R.id.alarmContainer);
        ((de.meldalio.smarthomeb2c.alarm.AlarmSystemManager) KnownUserApp.provided("alarmSystemManagerProvider")).loadDashboard(); // as the gateway's waiting-for-alarm event does
        assertTrue(texts(header), waitFor(() -> texts(header).contains(main.getString(R.string.alarmCountdownTitle))));
        return main;
    }

    /** Fails unless these shown words read at 4.5:1 or more on the header behind them. */
    private static void readableOnTheHeader(View words) {
        double contrast = KnownUserApp.readingContrast(words);
        assertTrue("'" + ((android.widget.TextView) words).getText() + "' cannot be read on the header: " + contrast, contrast >= 4.5);
    }

    /** The main menu that the start opens once it has read the gateway's dashboard with this licence (or none) and this flag true. */
    private MainMenuActivity startedWith(String productConfig, String flag) throws Exception { return startedWith(productConfig, ROOMS, flag); }

    /** The same, with these rooms (and messages) and these flags true. */
    private MainMenuActivity startedWith(String productConfig, String rooms, String... flags) throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(rooms);
        KnownUserApp.dashboardFromGateway(productConfig);
        for (String flag : flags) KnownUserApp.answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"" + flag + "\": false", "\"" + flag + "\": true"));
        ShadowActivity start = Shadows.shadowOf(Robolectric.buildActivity(StartScreenActivityRx.class).setup().get()); // logs in, reads the dashboard
        assertTrue(waitFor(() -> { Intent next = start.getNextStartedActivity(); return next != null && next.getComponent().getClassName().equals(MainMenuActivity.class.getName()); }));
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** The signed-in app's main menu on its home tab, once the gateway's rooms have loaded. */
    private MainMenuActivity dashboard() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_problematic_devices_view)).equals("1|"))); // the rooms have loaded
        return main;
    }

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    private static List<AppletType> types(RecyclerView applets) {
        return ((AppletReorderAdapter) applets.getAdapter()).getApplets().stream().map(ParentApplet::getType).collect(Collectors.toList());
    }
}
