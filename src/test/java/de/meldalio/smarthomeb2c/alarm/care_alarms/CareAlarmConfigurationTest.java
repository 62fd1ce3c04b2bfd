package de.meldalio.smarthomeb2c.alarm.care_alarms;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.commons.fragment.PairingWizardTest.find;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.devicemenu.DeviceRepository; import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.alarm.*; import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment; import java.util.ArrayList; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CareAlarmConfigurationTest {
    // The gateway's one smoke detector (beside a lamp and a siren), and its SMOKE care alarm profile with no sensors chosen yet
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Hall\", \"devices\": {"
            + "\"s1\": {\"type\": \"smoke\", \"uuid\": \"s1\", \"name\": \"Ceiling\", \"status\": \"online\"}, "
            + "\"b1\": {\"type\": \"bulb_device\", \"uuid\": \"b1\", \"name\": \"Lamp\", \"status\": \"online\", \"state\": false}, "
            + "\"a1\": {\"type\": \"alarm_device\", \"uuid\": \"a1\", \"name\": \"Door\", \"status\": \"online\"}}}}}, {\"result\": []}]";
    private static final String PROFILES = "\"result\": {\"state\": \"ok\", \"result\": {\"activated\": false, \"profiles\": [{\"profileName\": \"SMOKE\", "
            + "\"fenreVex\": [], \"warningRooms\": [], \"annunciatorDevices\": [], \"mobileDevicesForAlarm\": false}]}}";

    // Alarm system -> the smoke care alarm (Inactive in the alarm system's list), titled and captioned in words, its empty lists' cards headed Sensors and Alarm devices: its sensors are picked from the gateway's smoke detectors (the choice titled Sensors, whose
    // save with none picked asks first), and the pick goes to the gateway as the SMOKE profile's devices.
    @Test
    public void aSmokeDetectorPickedForTheSmokeCareAlarmIsAssignedToItsProfileAtTheGateway() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES);
            View config = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(screens.findFragmentByTag("care_alarm_configuration_fragment").getView().getRootView());
            shownWithText(careAlarms(screens), "Inactive"); // its row in the alarm system's list: no sensors yet
            shownWithText(config, "Smoke alarm"); // its title and what it asks for
            shownWithText(config, "Choose the smoke detectors that raise this alarm and the devices that announce it.");
            shownWithText(config, "Alarm devices"); // no alarm devices yet: their card
            KnownUserApp.tapWhereShown(config, "Sensors"); // no sensors yet: the sensors' card

            View edit = find(screens, "PrinoTiaTriggerFragmentTag").getView();
            shownWithText(edit, "Sensors"); // the choice's title
            ((Toolbar) edit.findViewById(R.id.recyclerIncludeFooter)).getMenu().performIdentifierAction(R.id.action_save, 0); // none picked: it asks
            View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (String words : new String[] {"Nothing selected", "Nothing is selected. Save anyway?"}) shownWithText(asked, words);
            pressShown(asked, "Cancel");
            RecyclerView detectors = edit.findViewById(R.id.recyclerIncludeList);
            assertEquals(2, detectors.getAdapter().getItemCount()); // the room Hall and its detector
            click(detectors, 1);
            assertTrue(texts(detectors), texts(detectors).contains("|Smoke detector|")); // the detector's kind, above its name
            pluginCommands.clear();
            ((Toolbar) edit.findViewById(R.id.recyclerIncludeFooter)).getMenu().performIdentifierAction(R.id.action_save, 0);
            assertTrue(waitFor(() -> new ArrayList<>(pluginCommands).toString().contains("assignDevicesToProfile")));
            String sent = new ArrayList<>(pluginCommands).toString();
            assertTrue(sent, sent.contains("\"profile\":\"SMOKE\"") && sent.contains("\"devices\":[\"s1\"]"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Alarm system -> the smoke care alarm (Active in the alarm system's list), with the detector Ceiling its sensor already and its
    // alarm on smartphones on: a tap where its add-sensor button shows opens the choice of its sensors.
    @Test
    public void theSmokeCareAlarmsAddSensorButtonOpensTheSensorsChoiceOnceASensorIsSet() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES.replace("\"fenreVex\": []", "\"fenreVex\": [\"s1\"]").replace("false}", "true}"));
            shownWithText(careAlarms(screens), "Active"); // its row in the alarm system's list
            android.widget.ImageView add = screens.findFragmentByTag("care_alarm_configuration_fragment").getView().findViewById(R.id.mainSecondImage);
            assertTrue("the add-sensor button shows no picture", pictureShows(add.getDrawable()));
            tapOnPhone(add);
            assertNotNull("the add-sensor button opens no choice of sensors", find(screens, "PrinoTiaTriggerFragmentTag"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Alarm system -> the smoke care alarm: its toolbar's back button leads back to the alarm system.
    @Test
    public void theSmokeCareAlarmsBackButtonLeadsBackToTheAlarmSystem() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES);
            View config = screens.findFragmentByTag("care_alarm_configuration_fragment").requireView();
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(config.getRootView());
            tapBackButton(config.findViewById(R.id.mainToolbar), "the care alarm shows no back button");
            assertTrue(waitFor(() -> screens.findFragmentByTag("care_alarm_configuration_fragment") == null));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Alarm system -> the smoke care alarm with its alarm on smartphones switched on: its announcers' list names that service in
    // words, and its add-announcer button opens the choice of announcers, titled Alarm devices, whose Services section offers the same first,
    // then the lamp and the siren under their kinds, Light and Sound.
    @Test
    public void theSmokeCareAlarmsAlarmOnSmartphonesShowsInWordsInItsAnnouncersAndTheirChoice() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES.replace("\"mobileDevicesForAlarm\": false", "\"mobileDevicesForAlarm\": true"));
            View config = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(screens.findFragmentByTag("care_alarm_configuration_fragment").requireView().getRootView());
            String announcers = texts(config.findViewById(R.id.mainFirstList));
            assertTrue(announcers, announcers.contains("|Alarm on smartphones|") && announcers.contains("|Push notification to your smartphones|"));
            tapOnPhone(config.findViewById(R.id.mainThirdImage));
            View choice = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(find(screens, "PrinoTiaTriggerFragmentTag").requireView().getRootView());
            shownWithText(find(screens, "PrinoTiaTriggerFragmentTag").requireView(), "Alarm devices"); // the choice's title
            String offered = texts(choice.findViewById(R.id.recyclerIncludeList));
            assertTrue(offered, offered.startsWith("Services|") && offered.contains("|Alarm on smartphones|") && offered.contains("|Push notification to your smartphones|"));
            assertTrue(offered, offered.contains("|Light||Lamp|") && offered.contains("|Sound||Door|")); // the lamp's and the siren's kinds
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Alarm system -> the smoke care alarm, the detector Ceiling its sensor and no alarm devices yet: Alarm on smartphones ticked in the
    // choice of alarm devices and saved goes to the gateway, and the choice opened again shows it ticked.
    @Test
    public void theSmokeCareAlarmsAlarmOnSmartphonesTickedAndSavedStaysTickedInItsChoice() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES.replace("\"fenreVex\": []", "\"fenreVex\": [\"s1\"]"));
            View config = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(screens.findFragmentByTag("care_alarm_configuration_fragment").requireView().getRootView());
            KnownUserApp.tapWhereShown(config, "Alarm devices"); // no alarm devices yet: their card
            click(find(screens, "PrinoTiaTriggerFragmentTag").requireView().findViewById(R.id.recyclerIncludeList), 1); // under Services: Alarm on smartphones
            ((Toolbar) find(screens, "PrinoTiaTriggerFragmentTag").requireView().findViewById(R.id.recyclerIncludeFooter)).getMenu().performIdentifierAction(R.id.action_save, 0);
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("\"mobileDevicesForAlarm\":true")));
            answers.put("getAlarmSystemProperties", answers.get("getAlarmSystemProperties").replace("\"mobileDevicesForAlarm\": false", "\"mobileDevicesForAlarm\": true")); // as the gateway now holds it, for a late sync of the start
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            waitFor(() -> alarm.findProfile("SMOKE").getMobileDevicesForAlarm()); // the gateway's answer taken in
            assertTrue(waitFor(() -> find(screens, "PrinoTiaTriggerFragmentTag") == null)); // the choice closed
            tapOnPhone(screens.findFragmentByTag("care_alarm_configuration_fragment").requireView().findViewById(R.id.mainThirdImage));
            RecyclerView offered = find(screens, "PrinoTiaTriggerFragmentTag").requireView().findViewById(R.id.recyclerIncludeList);
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(offered.getRootView());
            assertTrue("Alarm on smartphones is not ticked", ((android.widget.CheckBox) offered.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkItemCheckBox)).isChecked());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Alarm system in a home with a water detector, a carbon monoxide detector and a frost sensor beside the smoke detector, each the
    // sensor of its care alarm: each care alarm lists its sensor under the sensor's kind.
    @Test
    public void eachCareAlarmListsItsSensorUnderItsKind() throws Exception {
        try {
            String rooms = ROOMS, profiles = PROFILES;
            for (String[] d : new String[][] {{"w1", "water", "WATER"}, {"c1", "co_sensor", "CO"}, {"f1", "frost_sensor", "FROST"}}) {
                rooms = rooms.replace("\"online\"}}", "\"online\"}, \"" + d[0] + "\": {\"type\": \"" + d[1] + "\", \"uuid\": \"" + d[0] + "\", \"name\": \"" + d[0] + "\", \"status\": \"online\"}}");
                profiles = profiles.replace("false}]", "false}, {\"profileName\": \"" + d[2] + "\", \"fenreVex\": [\"" + d[0] + "\"], \"warningRooms\": [], \"annunciatorDevices\": [], \"mobileDevicesForAlarm\": false}]");
            }
            FragmentManager screens = openAlarmSystem(rooms, profiles);
            StringBuilder listed = new StringBuilder();
            for (int row = 0; row < 4; row++) {
                click(careAlarms(screens), row);
                View config = screens.findFragmentByTag("care_alarm_configuration_fragment").requireView();
                de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(config.getRootView());
                listed.append(texts(config.findViewById(R.id.mainSecondList)));
                tapBackButton(config.findViewById(R.id.mainToolbar), "the care alarm shows no back button");
                assertTrue(waitFor(() -> screens.findFragmentByTag("care_alarm_configuration_fragment") == null));
            }
            for (String kind : new String[] {"Water detector", "Carbon monoxide detector", "Frost sensor"}) assertTrue(listed.toString(), listed.toString().contains("|" + kind + "|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // On a 7 inch tablet held across, the smoke care alarm opens in the pane beside the alarm system's list, which keeps its room: the
    // home profile's card, tapped where it shows, starts the home profile's setup.
    @Test @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void onATabletTheHomeProfilesCardBesideTheOpenSmokeCareAlarmStartsItsSetup() throws Exception {
        try {
            FragmentManager screens = openSmokeCareAlarm(PROFILES);
            View pane = screens.findFragmentById(R.id.detailContainer).requireView(); // the care alarm's page, in the pane
            assertTrue("the care alarm's page has no room beside the list", pane.isShown() && pane.getWidth() > 0 && pane.getHeight() > 0);
            View home = shownWithText(screens.findFragmentByTag("tag_alarm_system_fragment").requireView(), "Home profile");
            assertTrue("the home profile's card does not show beside the care alarm", home.getHeight() > 0);
            tapWhereShown(home);
            java.util.List<Fragment> shown = screens.findFragmentByTag(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.FRAGMENT_TAG).getChildFragmentManager().getFragments();
            assertTrue(shown.get(shown.size() - 1) instanceof de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    // Dashboard -> the applets' editor -> Alarm system (opened as full screen, unlike from More) -> the smoke care alarm: its page opens
    // over the whole window, titled in words.
    @Test
    public void theSmokeCareAlarmOpenedFromTheAppletsEditorsAlarmSystemOpensOverTheWholeWindow() throws Exception {
        try {
            FragmentManager screens = openAlarmSystem(ROOMS, PROFILES, true);
            click(careAlarms(screens), 0);
            View config = screens.findFragmentByTag("care_alarm_configuration_fragment").requireView();
            assertEquals(ResourceIds.fullscreenContainer, ((View) config.getParent()).getId());
            shownWithText(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(config.getRootView()), "Smoke alarm");
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown(); }
    }

    /** The signed-in app, with the gateway's smoke detector and these care alarm profiles, on its alarm system's smoke care alarm. */
    private static FragmentManager openSmokeCareAlarm(String profiles) throws Exception {
        FragmentManager screens = openAlarmSystem(ROOMS, profiles);
        RecyclerView careAlarms = careAlarms(screens);
        assertEquals(1, careAlarms.getAdapter().getItemCount()); // smoke
        click(careAlarms, 0);
        return screens;
    }

    /** The signed-in app, with these rooms and care alarm profiles (SMOKE among them), on its alarm system screen. */
    private static FragmentManager openAlarmSystem(String rooms, String profiles) throws Exception { return openAlarmSystem(rooms, profiles, false); }

    /** The same, the alarm system opened from More or from the dashboard's applets' editor. */
    private static FragmentManager openAlarmSystem(String rooms, String profiles, boolean fromApplets) throws Exception {
        answers.put("getAlarmSystemProperties", profiles);
        answers.put("SMHM/listRules", "\"result\": []"); // the detail sync's rules: none
        roomsFromGateway(rooms);
        openClickDebouncer();
        de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest.start(true);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FragmentManager screens = main.getSupportFragmentManager();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
        assertTrue(waitFor(() -> devices.getDevice("s1") != null));
        java.lang.reflect.Field guard = DashboardSync.class.getDeclaredField("lastDetailSyncTime"); // the static 10 s guard
        guard.setAccessible(true); guard.set(null, 0L);
        ((DashboardSync) provided("dashboardSyncProvider")).syncDetailInfo(TaskType.GET_DETAIL_INFO, true); // as the main menu does
        assertTrue(waitFor(() -> alarm.isDetailInfoRetrieved() && alarm.findProfile("SMOKE") != null));
        if (fromApplets) {
            main.findViewById(R.id.ecosystems_header_text).performClick(); ShadowLooper.idleMainLooper();
            RecyclerView applets = screens.findFragmentByTag("tag_edit_applets_fragment").requireView().findViewById(R.id.list);
            for (int i = 0; i < applets.getChildCount(); i++) if (texts(applets.getChildAt(i)).startsWith("Alarm system|")) applets.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            return screens;
        }
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more); ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.alarmSystemMenuItem.performClick(); ShadowLooper.idleMainLooper();
        return screens;
    }

    /** The alarm system screen's list of care alarms. */
    private static RecyclerView careAlarms(FragmentManager screens) { return screens.findFragmentByTag("tag_alarm_system_fragment").getView().findViewById(R.id.alarmList); }

    /** Lays the list out and taps the row at this position (a device row: its check box). */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View box = row.findViewById(R.id.checkItemCheckBox);
        (box != null ? box : row).performClick();
        ShadowLooper.idleMainLooper();
    }
}
