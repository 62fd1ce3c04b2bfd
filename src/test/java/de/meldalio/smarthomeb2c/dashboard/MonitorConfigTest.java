package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.alarm.header.*; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.RemoteControlTab; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.*; import de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet;
import java.util.concurrent.TimeUnit;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class, qualifiers = "h800dp") // a phone's height: the details and the editor list the devices under their header
public class MonitorConfigTest {

    // One room with an open and a closed window contact
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true},"
            + "\"w2\": {\"type\": \"window\", \"uuid\": \"w2\", \"name\": \"Kitchen\", \"status\": \"online\", \"state\": false}}}}}, {\"result\": []}]";

    // One room with a smart meter
    private static final String METER = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {\"sm1\": {\"type\": \"smart_meter\", "
            + "\"uuid\": \"sm1\", \"name\": \"Meter\", \"status\": \"online\", \"currentPowerConsumption\": \"1500\", \"totalPowerConsumption\": \"3000\"}}}}}, {\"result\": []}]";

    // One room with a shutter at 40 %
    private static final String SHUTTER = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {\"b1\": {\"type\": \"blind\", "
            + "\"uuid\": \"b1\", \"name\": \"Patio\", \"status\": \"online\", \"level\": \"40\"}}}}}, {\"result\": []}]";

    // One room with a smoke detector detecting smoke, one ready and one offline (an offline device has a parent), and a dry water detector, a damp and a wet one
    private static final String DETECTORS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"s1\": {\"type\": \"smoke\", \"uuid\": \"s1\", \"name\": \"Hall\", \"status\": \"online\", \"state\": true},"
            + "\"s2\": {\"type\": \"smoke\", \"uuid\": \"s2\", \"name\": \"Attic\", \"status\": \"online\", \"state\": false},"
            + "\"s3\": {\"type\": \"smoke\", \"uuid\": \"s3\", \"name\": \"Garage\", \"status\": \"offline\", \"parent_uuid\": \"s3\", \"state\": false},"
            + "\"f1\": {\"type\": \"water\", \"uuid\": \"f1\", \"name\": \"Cellar\", \"status\": \"online\", \"value\": \"1\"},"
            + "\"f2\": {\"type\": \"water\", \"uuid\": \"f2\", \"name\": \"Bath\", \"status\": \"online\", \"value\": \"2\"},"
            + "\"f3\": {\"type\": \"water\", \"uuid\": \"f3\", \"name\": \"Laundry\", \"status\": \"online\", \"value\": \"3\"}}}}}, {\"result\": []}]";
    // One room with a plug that is on and one that is off
    private static final String PLUGS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"p1\": {\"type\": \"plug\", \"uuid\": \"p1\", \"name\": \"Kettle\", \"status\": \"online\", \"state\": true},"
            + "\"p2\": {\"type\": \"plug\", \"uuid\": \"p2\", \"name\": \"Heater\", \"status\": \"online\", \"state\": false}}}}}, {\"result\": []}]";

    // One room with a motion detector that detects nothing and one that detects motion
    private static final String MOTION = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"online\"},"
            + "\"m2\": {\"type\": \"motion\", \"uuid\": \"m2\", \"name\": \"Porch\", \"status\": \"online\", \"state\": true}}}}}, {\"result\": []}]";

    // One room with an air humidity sensor at 70 %
    private static final String HUMIDITY = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"h1\": {\"type\": \"humidity\", \"uuid\": \"h1\", \"name\": \"Bathroom\", \"status\": \"online\", \"value\": \"70\"}}}}}, {\"result\": []}]";

    // One room with a temperature sensor at 21.5 °C and an offline one
    private static final String TEMPERATURES = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"t1\": {\"type\": \"temperature\", \"uuid\": \"t1\", \"name\": \"Nursery\", \"status\": \"online\", \"value\": \"21.5\"},"
            + "\"t2\": {\"type\": \"temperature\", \"uuid\": \"t2\", \"name\": \"Cellar\", \"status\": \"offline\", \"parent_uuid\": \"t2\", \"value\": \"30\"}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // The window monitor's details > edit: leaving out the closed window makes the monitor watch the open one alone, now and later
    @Test
    public void aWindowLeftOutOfTheMonitorNoLongerCounts() throws Exception {
        MainMenuActivity main = home(ROOMS);
        String terraceAlone = main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 1);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        View config = windowEditor(main);
        BaseDeviceAdapter devices = (BaseDeviceAdapter) ((RecyclerView) config.findViewById(R.id.deviceList)).getAdapter();
        devices.getItems().stream().filter(i -> i instanceof DeviceViewModel && ((DeviceViewModel) i).getDevice().getUuid().equals("w2"))
                .forEach(i -> devices.handleClick((DeviceViewModel) i)); // leave out the kitchen window
        config.findViewById(R.id.header).findViewById(R.id.subtitle_text).performClick(); // save
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor closes after its keyboard is hidden
        assertNull(texts(config), find(main, DevicesMonitorConfigFragment.class));
        assertTrue(waitFor(() -> texts(monitors).contains(terraceAlone)));
        RecyclerView later = Robolectric.buildActivity(MainMenuActivity.class).setup().get().findViewById(R.id.monitor_side_list);
        assertTrue(waitFor(() -> texts(later).contains(terraceAlone)));
    }

    // The window monitor's details > edit > Delete, tapped where it shows over the details, asks Delete this monitor? with Delete and Cancel, as the
    // details' Delete does, and its yes: the dashboard no longer lists the monitor
    @Test
    public void theWindowMonitorDeletedFromItsEditorLeavesTheDashboard() throws Exception {
        MainMenuActivity main = home(ROOMS);
        View config = windowEditor(main);
        RemoteControlTab.laidOut(config.getRootView());
        KnownUserApp.tapWhereShown(config, main.getString(R.string.delete));
        asksDeleteThisMonitor(main);
        yesLeavesTheWindowMonitorOut(main);
    }

    // The window monitor's details > Delete, tapped where it shows, asks Delete this monitor? with Delete and Cancel, and its yes: the dashboard no longer lists the monitor
    @Test
    public void theWindowMonitorDeletedFromItsDetailsLeavesTheDashboard() throws Exception {
        MainMenuActivity main = home(ROOMS);
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(windowDetails(main).getRootView()), main.getString(R.string.delete));
        asksDeleteThisMonitor(main);
        yesLeavesTheWindowMonitorOut(main);
    }

    // The dashboard's window monitor (made while the gateway had two windows) once the gateway has no window left: its details say it
    // has no devices and offer Edit monitor and Delete monitor; Edit monitor opens its editor, which says there are none to choose
    @Test
    public void theDetailsOfAWindowMonitorWithNoWindowLeftOpenItsEditorWhichSaysThereAreNone() throws Exception {
        MainMenuActivity main = homeWithNoWindowLeft();
        View details = emptyWindowDetails(main);
        assertEquals("No devices|The devices this monitor watched are no longer in your home. Edit the monitor to choose other devices, or delete it.|Edit monitor|Delete monitor|",
                texts(details.findViewById(R.id.empty_view)));
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(details.getRootView()), "Edit monitor");
        assertTrue(waitFor(() -> find(main, DevicesMonitorConfigFragment.class) != null && find(main, DevicesMonitorConfigFragment.class).getView() != null));
        View none = find(main, DevicesMonitorConfigFragment.class).getView().findViewById(R.id.noDevicesView);
        assertTrue(none.isShown());
        assertEquals("No devices|There are no devices in your home that this monitor can watch. Add a device or buy one in the shop.|Add device|Buy devices|", texts(none));
    }

    // The same details > Delete monitor, tapped where it shows, asks Delete this monitor?, and its yes takes the monitor off the dashboard
    @Test
    public void theDetailsOfAWindowMonitorWithNoWindowLeftDeleteItWithDeleteMonitor() throws Exception {
        MainMenuActivity main = homeWithNoWindowLeft();
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(emptyWindowDetails(main).getRootView()), "Delete monitor");
        android.app.AlertDialog question = (android.app.AlertDialog) RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog.class, main.getSupportFragmentManager()).getDialog();
        assertTrue(texts(question.getWindow().getDecorView()), texts(question.getWindow().getDecorView()).contains("Delete this monitor?|"));
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        assertTrue(texts(monitors), waitFor(() -> !texts(monitors).contains("Window contacts")));
    }

    // The window monitor's details list each window under its state (open, closed) and its room; their header counts the windows
    // of the chip tapped (All, Open, Closed, Offline)
    @Test
    public void theWindowMonitorsDetailsListEachWindowUnderItsStateAndRoom() throws Exception {
        MainMenuActivity main = home(ROOMS);
        View details = windowDetails(main);
        String list = texts(details.findViewById(R.id.secondary_list));
        assertTrue(list, list.contains(main.getString(R.string.OPEN) + "|Living|Terrace|"));
        assertTrue(list, list.contains("|" + main.getString(R.string.CLOSED) + "|Living|Kitchen|"));
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        StringBuilder headers = new StringBuilder();
        for (String chip : new String[] {"All", "Open", "Closed", "Offline"}) {
            RemoteControlTab.tile(chips, chip).findViewById(R.id.Md).performClick();
            headers.append(((TextView) details.findViewById(R.id.monitor_title)).getText()).append('|');
        }
        assertEquals("2 window contacts|1 open|1 closed|0 offline|", headers.toString());
    }

    // The window monitor's details > Open chip: the list keeps the open window alone
    @Test
    public void theOpenChipOfTheWindowMonitorsDetailsListsTheOpenWindowAlone() throws Exception {
        MainMenuActivity main = home(ROOMS);
        View details = windowDetails(main);
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        RemoteControlTab.tile(chips, main.getString(R.string.OPEN)).findViewById(R.id.Md).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(waitFor(() -> !texts(details.findViewById(R.id.secondary_list)).contains("Kitchen")));
        assertTrue(texts(details), texts(details.findViewById(R.id.secondary_list)).contains("Terrace|"));
        app.ui.binding.CardTextBinding3 open = app.ui.binding.CardTextBinding3.bind(RemoteControlTab.tile(RemoteControlTab.laidOut(chips), main.getString(R.string.OPEN)));
        assertTrue("the chosen chip's word cannot be read on it", KnownUserApp.readingContrast(open.text, open.card.getCardBackgroundColor().getDefaultColor()) >= 4.5);
    }

    // Dashboard > monitors title > Energy: a new energy monitor watches what it names on its setup screen, the meters' total
    // (the energy monitor's default, as on the one the dashboard made itself), not their current power
    @Test
    public void aNewEnergyMonitorShowsTheMetersTotal() throws Exception {
        MainMenuActivity main = home(METER);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        String total = "Total: 3000.0 kWh";
        View config = newEnergyMonitor(main);
        assertEquals("Total consumption", ((TextView) config.findViewById(R.id.titleView)).getText().toString()); // the state it watches
        KnownUserApp.tapWhereShown(config, "Total consumption"); // which offers the states to choose from
        assertTrue(RemoteControlTab.shown(de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet.class, main.getSupportFragmentManager()).isAdded());
        KnownUserApp.tapWhereShown(config, main.getString(R.string.not_all_selected_label)); // all devices
        KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(config.findViewById(R.id.header), main.getString(R.string.save))); // save, by its word
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String added = main.getString(R.string.energy_title) + " 1|";
        assertTrue(waitFor(() -> texts(monitors).contains(added)));
        assertTrue(texts(monitors), texts(monitors).contains(added + total + "|"));
    }

    // Dashboard > monitors title > Energy, Current power chosen among the states it offers: the new monitor shows the meter's 1500 W in kW
    @Test
    public void aNewEnergyMonitorWatchingCurrentPowerShowsTheMetersPowerInKilowatts() throws Exception {
        MainMenuActivity main = home(METER);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        View config = newEnergyMonitor(main);
        KnownUserApp.tapWhereShown(config, "Total consumption"); // the state it watches, which offers the states
        View states = RemoteControlTab.shown(MonitorStatesBottomSheet.class, main.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        assertTrue(texts(states), waitFor(() -> texts(RemoteControlTab.laidOut(states)).contains("Current power|")));
        KnownUserApp.tapWhereShown(states, "Current power");
        assertEquals("Current power", ((TextView) config.findViewById(R.id.titleView)).getText().toString());
        KnownUserApp.tapWhereShown(config, main.getString(R.string.not_all_selected_label)); // all devices
        KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(config.findViewById(R.id.header), main.getString(R.string.save)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(monitors), waitFor(() -> texts(monitors).contains("Energy 1|Now: 1.5 kW|")));
    }

    // The dashboard's energy monitor's details: their chips read All, Connected and Disconnected, All heads the list with the meter's
    // current power and total, which its row shows too, Connected with the count of connected meters
    @Test
    public void theEnergyMonitorsDetailsSumUpTheMeterUnderEachChip() throws Exception {
        MainMenuActivity main = home(METER);
        View details = details(main, "Energy|Total: 3000.0 kWh|", "Meter");
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Connected|Disconnected|", texts(chips));
        assertTrue(texts(details), texts(details).contains("|Energy|1500.0 W now, 3000.0 kWh in total|"));
        assertTrue(texts(details), texts(details.findViewById(R.id.secondary_list)).contains("Meter|1500.0 W now | 3,000.0 kWh in total|")); // its row
        RemoteControlTab.tile(chips, "Connected").findViewById(R.id.Md).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(details), waitFor(() -> texts(details).contains("|Energy|1 connected device|")));
    }

    // A home whose meter is offline: the dashboard's energy monitor says it has no readings (an offline device has a parent, which the
    // dashboard's problem devices read)
    @Test
    public void theEnergyMonitorOfAnOfflineMeterSaysItHasNoReadings() throws Exception {
        RecyclerView monitors = home(METER.replace("\"online\"", "\"offline\", \"parent_uuid\": \"sm1\"")).findViewById(R.id.monitor_side_list);
        assertTrue(texts(monitors), waitFor(() -> texts(monitors).contains("Energy|No readings|")));
    }

    // The dashboard's energy monitor (made while the home had a meter) once the gateway lists only a shutter: its card says it has no devices
    @Test
    public void theEnergyMonitorWithNoMeterLeftSaysItHasNoDevices() throws Exception {
        RecyclerView made = home(METER).findViewById(R.id.monitor_side_list);
        assertTrue(texts(made), waitFor(() -> texts(made).contains("Energy|Total: 3000.0 kWh|")));
        RecyclerView monitors = home(SHUTTER).findViewById(R.id.monitor_side_list);
        assertTrue(texts(monitors), waitFor(() -> texts(monitors).contains("Energy|No devices|")));
    }

    // The dashboard's shutter monitor (a shutter at 40 %): its card counts the open shutters, its details offer the chips All, Open,
    // Partially open, Closed and Offline, and Partially open lists the shutter under its count
    @Test
    public void theShutterMonitorCountsTheHalfOpenShutterUnderPartiallyOpen() throws Exception {
        MainMenuActivity main = home(SHUTTER);
        View details = details(main, "Shutters|Open: 0 of 1|", "Patio");
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Open|Partially open|Closed|Offline|", texts(chips));
        assertTrue(texts(details), texts(details).contains("|Shutters|1 device|"));
        RemoteControlTab.tile(chips, "Partially open").findViewById(R.id.Md).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(details), waitFor(() -> texts(details).contains("|Shutters|Partially open: 1 of 1|") && texts(details.findViewById(R.id.secondary_list)).contains("Patio|")));
    }

    // The dashboard's smoke monitor (one of three detectors detecting smoke, one ready, one offline): its details offer the chips All,
    // Ready, Alarm and Disconnected, and their header counts the detectors, and under each chip those in its state
    @Test
    public void theSmokeMonitorsDetailsCountTheDetectorsUnderEachChip() throws Exception {
        MainMenuActivity main = home(DETECTORS);
        View details = details(main, "Smoke detectors|1 of 2 detecting smoke|", "Attic");
        assertTrue(texts(details), texts(details).contains("|Smoke detectors|3 devices|"));
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Ready|Alarm|Disconnected|", texts(chips));
        int[] states = {R.string.state_alert, R.string.state_standby, R.string.state_disconnected};
        String[] counts = {"1 alarm", "1 ready", "1 offline"};
        for (int i = 0; i < states.length; i++) {
            RemoteControlTab.tile(RemoteControlTab.laidOut(chips), main.getString(states[i])).findViewById(R.id.Md).performClick();
            String count = "|Smoke detectors|" + counts[i] + "|";
            assertTrue(texts(details), waitFor(() -> texts(details).contains(count)));
        }
    }

    // The dashboard's water monitor (a dry, a damp and a wet detector): its card counts the wet or damp detectors, and its details' Dry,
    // Damp and Wet chips each count and list the one detector in their state, which its row names
    @Test
    public void theWaterMonitorsChipsCountAndListTheDetectorsInTheirState() throws Exception {
        MainMenuActivity main = home(DETECTORS);
        View details = details(main, "Water detectors|2 of 3 wet/damp|", "Cellar");
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Dry|Damp|Wet|Offline|", texts(chips));
        String[][] shown = {{"Dry", "1 dry", "Cellar"}, {"Damp", "1 damp", "Bath"}, {"Wet", "1 wet", "Laundry"}};
        for (String[] s : shown) {
            RemoteControlTab.tile(RemoteControlTab.laidOut(chips), s[0]).findViewById(R.id.Md).performClick();
            assertTrue(texts(details), waitFor(() -> texts(details).contains("|Water detectors|" + s[1] + "|")
                    && texts(RemoteControlTab.laidOut(details.findViewById(R.id.secondary_list))).equals(s[0] + "|Living|" + s[2] + "|" + s[0] + "|")));
        }
    }

    // The dashboard's plug monitor (one of two plugs on): its card counts the plugs that are on, its details offer the chips All, On, Off
    // and Offline, and On and Off head the list with the count of plugs on and off and list the plug in that state, its row saying so
    @Test
    public void thePlugMonitorCountsThePlugsOnAndOff() throws Exception {
        MainMenuActivity main = home(PLUGS);
        View details = details(main, "Plugs|1 of 2 on|", "Heater");
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|On|Off|Offline|", texts(chips));
        for (String chip : new String[] {"On", "Off"}) {
            RemoteControlTab.tile(chips, chip).findViewById(R.id.Md).performClick();
            ShadowLooper.idleMainLooper();
            String plug = chip.equals("On") ? "Kettle" : "Heater";
            assertTrue(texts(details), waitFor(() -> texts(details).contains("|Plugs|1 device " + chip.toLowerCase() + "|")
                    && texts(RemoteControlTab.laidOut(details.findViewById(R.id.secondary_list))).startsWith(chip + "|Living|" + plug + "|" + chip + "|")));
        }
    }

    // The dashboard's temperature monitor (one sensor at 21.5 °C, one offline): its card shows the one reading, its details offer the chips
    // All, Available and Unavailable, and Available heads the list with the count of sensors with a reading
    @Test
    public void theTemperatureMonitorsAvailableChipCountsTheSensorWithAReading() throws Exception {
        MainMenuActivity main = home(TEMPERATURES);
        View details = details(main, "Temperature|21.5 °C|", "Nursery");
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Available|Unavailable|", texts(chips));
        RemoteControlTab.tile(chips, "Available").findViewById(R.id.Md).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(details), waitFor(() -> texts(details).contains("|Temperature|1 available device|")));
    }

    // The dashboard's motion monitor (one detector detecting nothing, one detecting motion): its details count the detectors over the list
    // under All, and under Inactive and Active count and list the one detector in that state, whose row tells whether it detects motion
    @Test
    public void theMotionMonitorsDetailsCountAndListTheDetectors() throws Exception {
        MainMenuActivity main = home(MOTION);
        View details = details(main, "Motion|1 of 2 detecting motion|", "Hall");
        assertTrue(texts(details), texts(details).contains("|Motion|2 devices|"));
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        int[] states = {R.string.stateInactive, R.string.motionDetected}; // the chips Inactive and Active (MotionHelper.stateNames)
        String[] shown = {"|Motion|1 inactive device|", "|Motion|1 active device|"}, listed = {"Inactive|Living|Hall|No motion|", "Active|Living|Porch|Motion detected|"};
        for (int i = 0; i < states.length; i++) {
            RemoteControlTab.tile(RemoteControlTab.laidOut(chips), main.getString(states[i])).findViewById(R.id.Md).performClick();
            ShadowLooper.idleMainLooper();
            int chip = i;
            assertTrue(texts(details), waitFor(() -> texts(details).contains(shown[chip])
                    && texts(RemoteControlTab.laidOut(details.findViewById(R.id.secondary_list))).equals(listed[chip])));
        }
    }

    // The dashboard's air humidity monitor (one sensor at 70 %): its card counts the sensors in comfort, and its details count the sensor
    // under All and, under Mold risk, count and list it
    @Test
    public void theAirHumidityMonitorCountsTheSensorAtRiskOfMold() throws Exception {
        MainMenuActivity main = home(HUMIDITY);
        View details = details(main, "Air humidity|0 of 1 comfortable|", "Bathroom");
        assertTrue(texts(details), waitFor(() -> texts(details).contains("|Air humidity|1 device|")));
        RecyclerView chips = RemoteControlTab.laidOut(details.findViewById(R.id.device_list));
        assertEquals("All|Mold risk|Dry|Comfortable|Offline|", texts(chips));
        RemoteControlTab.tile(chips, "Mold risk").findViewById(R.id.Md).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(details), waitFor(() -> texts(details).contains("|Air humidity|1 device in this state|")
                && texts(RemoteControlTab.laidOut(details.findViewById(R.id.secondary_list))).equals("Mold risk|Living|Bathroom|70 %|")));
    }

    // A new monitor's editor offers Select all devices; a tap where a room's Select all shows takes the room's devices, and the editor
    // then offers Deselect all devices
    @Test
    public void aRoomsSelectAllInANewMonitorsEditorTakesItsDevices() throws Exception {
        MainMenuActivity main = home(METER);
        View config = newEnergyMonitor(main);
        assertEquals("Select all devices", ((TextView) config.findViewById(R.id.subtitleView)).getText().toString());
        KnownUserApp.tapWhereShown(config, main.getString(R.string.camera_triggers_select_all));
        assertEquals("Deselect all devices", ((TextView) config.findViewById(R.id.subtitleView)).getText().toString());
    }

    // Dashboard > monitors title > Energy, saved (it takes the first place, the others move down), then the dashboard's energy monitor's
    // details > edit: Back with no change leaves the editor, asking nothing; Back after its name is changed asks whether to close it
    @Test
    public void backInAStoredMonitorsEditorAsksWhetherToCloseOnlyAfterAChange() throws Exception {
        MainMenuActivity main = home(METER);
        View config = newEnergyMonitor(main);
        KnownUserApp.tapWhereShown(config, main.getString(R.string.not_all_selected_label)); // all devices
        KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(config.findViewById(R.id.header), main.getString(R.string.save)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String total = main.getString(R.string.energy_total_format, "3000.0 " + main.getString(R.string.power_unit));
        View details = details(main, main.getString(R.string.energy_title) + "|" + total, "Meter");
        editor(main, details, "Meter");
        main.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("Back with no change did not leave the editor", find(main, DevicesMonitorConfigFragment.class));
        ((TextView) editor(main, details, "Meter").findViewById(R.id.nameInput)).setText("Meters");
        main.onBackPressed();
        assertTrue(texts(RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog.class, main.getSupportFragmentManager()).getDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.close_dialog_message)));
    }

    // The window monitor's details > edit: the editor's back control (its header's start) shows a word or a picture, and a tap where it
    // shows leaves the editor
    @Test
    public void theMonitorEditorsBackControlShowsAndATapWhereItShowsLeavesTheEditor() throws Exception {
        MainMenuActivity main = home(ROOMS);
        tapBackControl(windowEditor(main).findViewById(R.id.header), "the editor's");
        assertNull("a tap on the back control did not leave the editor", find(main, DevicesMonitorConfigFragment.class));
    }

    // The window monitor's details: their back control (the header's start) shows a word or a picture, and a tap where it shows leaves
    // the details for the dashboard
    @Test
    public void theMonitorDetailsBackControlShowsAndATapWhereItShowsLeavesTheDetails() throws Exception {
        MainMenuActivity main = home(ROOMS);
        tapBackControl(windowDetails(main).findViewById(R.id.include_header), "the details'");
        assertNull("a tap on the back control did not leave the details", find(main, DeviceMonitorDetailsFragment.class));
    }

    /** Taps where the back control (title_text) shows in this header on a phone's screen; fails unless it shows a word or a picture. */
    private static void tapBackControl(View header, String whose) {
        RemoteControlTab.laidOut(header.getRootView());
        TextView back = header.findViewById(R.id.title_text);
        android.graphics.drawable.Drawable picture = back.getCompoundDrawablesRelative()[0];
        assertTrue(whose + " back control shows no word and no picture", back.isShown() && back.getWidth() > 0
                && (back.length() > 0 || picture != null && picture.getIntrinsicWidth() > 1));
        KnownUserApp.tapWhereShown(back);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The window monitor's details > edit: its editor, once it lists the kitchen window. */
    private static View windowEditor(MainMenuActivity main) throws Exception {
        return editor(main, windowDetails(main), "Kitchen");
    }

    /** The shown monitor details > edit, tapped where it shows: the monitor's editor, once it lists the device of this name. */
    private static View editor(MainMenuActivity main, View details, String listed) throws Exception {
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(details.getRootView()), "Edit"); // by its word
        assertTrue(waitFor(() -> find(main, DevicesMonitorConfigFragment.class) != null && texts(find(main, DevicesMonitorConfigFragment.class).getView()).contains(listed)));
        return find(main, DevicesMonitorConfigFragment.class).getView();
    }

    /** The delete question's yes: the dashboard's monitors then list the window monitor (both windows) no more. */
    private static void asksDeleteThisMonitor(MainMenuActivity main) {
        android.app.AlertDialog question = (android.app.AlertDialog) RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog.class, main.getSupportFragmentManager()).getDialog();
        assertTrue(texts(question.getWindow().getDecorView()), texts(question.getWindow().getDecorView()).contains("Delete this monitor?|"));
        assertEquals("Delete|Cancel", question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText() + "|" + question.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText());
    }

    private static void yesLeavesTheWindowMonitorOut(MainMenuActivity main) throws InterruptedException {
        String both = main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 2);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        ((android.app.AlertDialog) RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog.class, main.getSupportFragmentManager()).getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(monitors), waitFor(() -> !texts(monitors).contains(both)));
    }

    /** Dashboard > monitors title > Energy, once the dashboard's own energy monitor shows the meter's total: the new monitor's editor, listing the meter. */
    private static View newEnergyMonitor(MainMenuActivity main) throws Exception {
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        String total = main.getString(R.string.energy_total_format, "3000.0 " + main.getString(R.string.power_unit));
        assertTrue(waitFor(() -> texts(monitors).contains("|" + total + "|"))); // the dashboard's own energy monitor
        main.findViewById(R.id.monitor_title_text).performClick(); // add a monitor
        ShadowLooper.idleMainLooper();
        RecyclerView types = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView().findViewById(R.id.includeListRecycler);
        RemoteControlTab.laidOut(types.getRootView()); // the choice as a phone's screen shows it
        KnownUserApp.tapOnPhone(RemoteControlTab.tile(types, main.getString(R.string.energy_title)));
        ShadowLooper.idleMainLooper();
        View config = main.getSupportFragmentManager().findFragmentByTag("tag_add_monitor_fragment").getView();
        assertTrue(waitFor(() -> texts(config).contains("Meter|")));
        return config;
    }

    /** The signed-in app's main menu once the dashboard has made its window monitor (two windows) and the gateway then lists only a shutter,
     *  and the monitor's card says so (the start takes in the gateway's list in the background, and the details opened before would list the windows). */
    private static MainMenuActivity homeWithNoWindowLeft() throws Exception {
        RecyclerView made = home(ROOMS).findViewById(R.id.monitor_side_list);
        assertTrue(texts(made), waitFor(() -> texts(made).contains(made.getContext().getString(R.string.WINDOW_CONTACT_STATUS, 1, 2))));
        MainMenuActivity main = home(SHUTTER);
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        assertTrue(texts(monitors), waitFor(() -> texts(monitors).contains("Window contacts|" + main.getString(R.string.NO_DEVICE_ADDED) + "|")));
        return main;
    }

    /** The details of the dashboard's window monitor that has no window left, opened by a tap on it, once they show that it has none. */
    private static View emptyWindowDetails(MainMenuActivity main) throws Exception {
        View details = details(main, "Window contacts|", "Delete");
        assertTrue(waitFor(() -> details.findViewById(R.id.empty_view).isShown() && !details.findViewById(R.id.include_header).findViewById(R.id.subtitle_text).isShown()));
        return details;
    }

    /** The signed-in app's main menu once the start has logged in to the gateway with these rooms. */
    private static MainMenuActivity home(String rooms) throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(rooms);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** The details of the dashboard's monitor of the two windows (one open), opened by a tap on it. */
    private static View windowDetails(MainMenuActivity main) throws Exception {
        return details(main, main.getString(R.string.WINDOW_CONTACT_STATUS, 1, 2), "Kitchen");
    }

    /** The details of the dashboard's monitor whose card shows these texts, opened by a tap on it, once they list the device of this name. */
    private static View details(MainMenuActivity main, String card, String listed) throws Exception {
        RecyclerView monitors = main.findViewById(R.id.monitor_side_list);
        assertTrue(texts(monitors), waitFor(() -> texts(monitors).contains(card)));
        for (int i = 0; i < monitors.getChildCount(); i++) if (texts(monitors.getChildAt(i)).contains(card)) monitors.getChildAt(i).performClick();
        assertTrue(waitFor(() -> find(main, DeviceMonitorDetailsFragment.class) != null && texts(find(main, DeviceMonitorDetailsFragment.class).getView()).contains(listed)));
        return find(main, DeviceMonitorDetailsFragment.class).getView();
    }

    private static Fragment find(MainMenuActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
