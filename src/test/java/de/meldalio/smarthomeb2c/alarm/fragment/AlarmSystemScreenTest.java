package de.meldalio.smarthomeb2c.alarm.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentManager; import app.devicemenu.DeviceRepository; import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView; import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.alarm.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.*;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import static de.meldalio.smarthomeb2c.commons.fragment.messageSettings.PushForAlarmSettingTest.switchTitled;
import android.app.AlertDialog; import android.content.DialogInterface; import androidx.fragment.app.Fragment; import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import java.util.ArrayList;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmSystemScreenTest {
    // The gateway's one room with one window contact
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true}}}}}, {\"result\": []}]";

    // More -> Alarm system, not set up yet, once the detail sync is through: the screen offers the fast setup, whose tap sends the
    // AWAY profile with the window contact to the gateway and puts the room into its alarm area.
    @Test
    public void theFastSetupOfTheAlarmSystemScreenSendsTheAwayProfileToTheGateway() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen();
            calls.clear();
            screens.findFragmentByTag("tag_alarm_system_fragment").getView().findViewById(R.id.house_alarm_primary_button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("addRoomToAlarmArea")
                    && new ArrayList<>(calls).toString().contains("assignDevicesToProfile")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"profile\":\"AWAY\"") && sent.contains("\"devices\":[\"w1\"]") && sent.contains("\"roomId\":\"r1\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same fast setup ends on its done screen, whose Done, tapped where it shows, closes it over the alarm system screen.
    @Test
    public void theFastSetupsDoneScreenClosesFromItsDone() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen();
            screens.findFragmentByTag("tag_alarm_system_fragment").getView().findViewById(R.id.house_alarm_primary_button).performClick();
            ShadowLooper.idleMainLooper();
            android.view.View done = RemoteControlTab.shown(AlarmFastSetupDoneFragment.class, screens).getView();
            RemoteControlTab.laidOut(done.getRootView());
            tapWhereShown(done, "Done");
            assertNull(screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG)); // the done screen is closed
            assertTrue(screens.findFragmentByTag("tag_alarm_system_fragment").isVisible());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen for a home without smoke, water, frost or carbon monoxide detectors: the care alarms' empty state offers more
    // information (its More info asks, in words, whether to open the information page) and to pair devices (the button that shows
    // Pair devices), and its tap opens the pairing wizard.
    @Test
    public void theCareAlarmsEmptyStateOpensThePairingWizard() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen();
            pressShown(screens.findFragmentByTag("tag_alarm_system_fragment").getView().findViewById(R.id.emptyCareAlarms), "More info");
            android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            String asked = texts(info.getWindow().getDecorView());
            assertTrue(asked, asked.contains("Open the alarm system's information page in your browser?|") && asked.endsWith("|Cancel|Open link|"));
            pressShown(info.getWindow().getDecorView(), "Cancel");
            pressShown(screens.findFragmentByTag("tag_alarm_system_fragment").getView(), "Pair devices");
            assertNotNull(screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().findFragmentByTag("tag_pairing_wizard_fragment"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen's toolbar entry (Done, in its menu) opens the alarm system's settings, titled so, over the screen.
    @Test
    public void theAlarmSystemScreensDoneEntryOpensTheAlarmSettings() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen();
            androidx.appcompat.widget.Toolbar bar = de.meldalio.smarthomeb2c.heating.HeatedHome.views(screens.findFragmentByTag("tag_alarm_system_fragment").getView(),
                    androidx.appcompat.widget.Toolbar.class).get(0);
            assertEquals("Done", String.valueOf(bar.getMenu().findItem(R.id.activateItem).getTitle()));
            bar.getMenu().performIdentifierAction(R.id.activateItem, 0);
            ShadowLooper.idleMainLooper();
            Fragment settings = screens.findFragmentByTag("tag_alarm_settings_fragment");
            assertTrue("the alarm settings do not show", settings != null && settings.getView() != null && settings.getView().isShown());
            assertTrue(texts(settings.getView()), texts(settings.getView()).contains("Alarm system settings|")); // its title
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen once the AWAY profile is set up (the window contact chosen for its alarm), titled Alarm system: the away profile's
    // card says it is not armed, the home profile's card, below it, shows that it is not set up under its name and a tap on it starts
    // the home profile's setup (the wizard's first step).
    @Test
    public void theHomeProfilesCardTappedStartsItsSetup() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false).replace("\"fenreVex\": []", "\"fenreVex\": [\"w1\"]"));
            assertTrue(((alarm.AlarmProfileManager) provided("alarmProfileManagerProvider")).isAwayConfigured());
            android.view.View screen = screens.findFragmentByTag("tag_alarm_system_fragment").getView();
            assertTrue("the name covers its state", below(shownWithText(screen, "Home profile"), shownWithText(screen, "Not set up")));
            assertTrue(texts(screen), texts(screen).startsWith("|Not armed|Away profile|Alarm system|")); // the away card's state and the screen's title
            tapWhereShown(screen, "Home profile");
            java.util.List<androidx.fragment.app.Fragment> shown = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().getFragments();
            assertTrue(shown.get(shown.size() - 1) instanceof de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen with the AWAY profile set up (tamper protection off, as the gateway reports it): its card pressed opens the
    // profile, whose Tamper protection switch turned on sends tamper protection to the gateway.
    @Test
    public void theAwayProfilesTamperProtectionSwitchedOnReachesTheGateway() throws Exception {
        try {
            switchTitled(openAwayProfile().getView(), "Tamper protection").performClick();
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("\"tamper\":true")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same on a tablet: the AWAY profile's card pressed opens the profile in the screen's detail pane, where the switch works too.
    @Test @Config(qualifiers = "sw600dp")
    public void onATabletTheAwayProfilesTamperProtectionSwitchedOnInItsPaneReachesTheGateway() throws Exception {
        theAwayProfilesTamperProtectionSwitchedOnReachesTheGateway();
    }

    // The same AWAY profile in a home with a night-vision camera, whose contract allows camera recording, the user not logged in to
    // the cloud storage: the profile's notice says, in words, that the camera saves alarm recordings only then.
    @Test
    public void theAwayProfileOfAHomeWithACameraNoticesThatItsRecordingsNeedTheCloudStorage() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false).replace("\"fenreVex\": []", "\"fenreVex\": [\"w1\"], \"tamper\": false, \"cameraDevicesForAlarm\": false"));
            de.meldalio.smarthome.android.data.remotecontrol.Camera porch = new de.meldalio.smarthome.android.data.remotecontrol.Camera();
            porch.setUuid("cam-1"); porch.setName("Porch"); porch.setRoomId("r1"); porch.setNightVision(true);
            ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) provided("deviceRegistryProvider")).addDevice(porch);
            answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"freemium\": false", "\"freemium\": false, \"cameraRecordingAllowed\": true"));
            ((PreferencesProvider) provided("preferencesProviderProvider")).setCameraRecordingEnabled(true); // as the dashboard sync does then
            pressShown(screens.findFragmentByTag("tag_alarm_system_fragment").getView(), "Away profile");
            shownWithText(screens.findFragmentByTag("tag_alarm_profile_fragment").getView(),
                    "Notice: your cameras save alarm recordings only while you are logged in to your cloud storage");
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same AWAY profile: its Delete pressed asks whether to delete the profile, in words, and the question confirmed takes the
    // profile's sensors away at the gateway.
    @Test
    public void theAwayProfileDeletedLeavesItWithoutSensorsAtTheGateway() throws Exception {
        try {
            Fragment profile = openAwayProfile();
            pressShown(profile.getView(), "Delete");
            AlertDialog question = (AlertDialog) RemoteControlTab.shown(GenericDialog.class, profile.getParentFragmentManager()).getDialog();
            String asked = texts(question.getWindow().getDecorView());
            assertTrue(asked, asked.startsWith("Delete profile|The profile's sensors are taken out") && asked.endsWith("|Cancel|Delete|"));
            question.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the question's yes
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("\"devices\":[]")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("assignDevicesToProfile") && sent.contains("\"profile\":\"AWAY\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same AWAY profile: its Sensors pressed opens the profile's sensor selection, titled Sensors, the alarm's sensors first.
    @Test
    public void theAwayProfilesSensorsOpenItsSensorSelectionWithTheAlarmsSensorsFirst() throws Exception {
        try {
            Fragment profile = openAwayProfile();
            pressShown(profile.getView(), "Sensors");
            String shown = texts(RemoteControlTab.shown(AlarmSensorsSelectionFragment.class, profile.getParentFragmentManager()).getView());
            assertTrue(shown, shown.matches("(?s)Sensors\\|Alarm sensors\\|.*\\|Warning sensors\\|.*"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same AWAY profile, whose warning area has no room (as it says): its first delay's slider, named as the time to leave, slid by a
    // finger to its end and let go, sends that delay, as the slider's top step, to the gateway for the away profile.
    @Test
    public void theAwayProfilesDelaySlidToItsEndReachesTheGateway() throws Exception {
        try {
            android.widget.SeekBar delay = openAwayProfile().getView().findViewById(R.id.alarmLevelSeekBar);
            RemoteControlTab.laidOut(delay.getRootView());
            android.view.View profile = delay.getRootView();
            assertTrue(shownWithText(profile, "Time to leave after switching on (seconds)").getBottom() <= delay.getTop()); // the slider's name, over it
            shownWithText(profile, "No room is in this area."); // the warning area's note: it has no room
            int y = delay.getHeight() / 2, end = delay.getWidth();
            for (int[] step : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, end / 2}, {android.view.MotionEvent.ACTION_MOVE, end}, {android.view.MotionEvent.ACTION_UP, end}})
                delay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, step[0], step[1], y, 0));
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("armedOffsetSeconds")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"armedOffsetSeconds\":" + delay.getMax()) && sent.contains("\"profile\":\"AWAY\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The AWAY profile of a home with a siren and a lamp too (the siren on for the alarm, the lights off): the alarm's announcer rows
    // stand one under the other, the siren's under the lights', past the screen's edge; the user scrolls to the siren's row, and a tap
    // where it shows switches the siren off for the alarm at the gateway.
    @Test
    public void theSirensRowTappedWhereItShowsOnTheAwayProfileSwitchesTheSirenOffForTheAlarm() throws Exception {
        try {
            Fragment profile = openAwayProfile(", \"acousticDevicesForAlarm\": true, \"lightDevicesForAlarm\": false",
                    ", \"s1\": {\"type\": \"alarm_device\", \"uuid\": \"s1\", \"name\": \"Hall\", \"status\": \"online\"}"
                    + ", \"b1\": {\"type\": \"bulb_device\", \"uuid\": \"b1\", \"name\": \"Lamp\", \"status\": \"online\", \"state\": false}");
            ShadowLooper.idleMainLooper();
            android.view.View lights = profile.getView().findViewWithTag(AlarmSystemManager.AnnounciatorType.ALARM_LIGHT);
            android.view.View siren = profile.getView().findViewWithTag(AlarmSystemManager.AnnounciatorType.ALARM_SIRENE);
            assertTrue("the siren's row does not show under the lights' row", lights.getHeight() > 0 && siren.getHeight() > 0 && below(lights, siren));
            tapWhereShown(scrolledOnScreen(siren, "the siren's row does not show on the screen"));
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("\"acousticDevicesForAlarm\":false")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen opened while the alarm system's details still load (the detail sync not through, a phone's height): the home
    // profile's card, below the away profile's card and the loading footer, tapped where it shows starts the home profile's setup.
    @Test @Config(qualifiers = "h800dp")
    public void whileTheDetailsLoadTheHomeProfilesCardTappedWhereItShowsStartsItsSetup() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false), ROOMS, false);
            android.view.View home = shownWithText(screens.findFragmentByTag("tag_alarm_system_fragment").getView(), "Home profile");
            assertTrue("the home profile's card does not show", home.getHeight() > 0);
            tapWhereShown(home);
            java.util.List<androidx.fragment.app.Fragment> shown = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().getFragments();
            assertTrue(shown.get(shown.size() - 1) instanceof de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same screen, the AWAY profile set up, opened while the details still load: its toolbar's Done entry (the alarm settings) is
    // hidden, and shows once the details arrive.
    @Test
    public void onceTheDetailsArriveTheToolbarShowsItsDoneEntry() throws Exception {
        try {
            FragmentManager screens = openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false).replace("\"fenreVex\": []", "\"fenreVex\": [\"w1\"]"), ROOMS, false);
            android.view.MenuItem done = de.meldalio.smarthomeb2c.heating.HeatedHome.views(screens.findFragmentByTag("tag_alarm_system_fragment").getView(),
                    androidx.appcompat.widget.Toolbar.class).get(0).getMenu().findItem(R.id.activateItem);
            assertFalse("Done shows while the details load", done.isVisible());
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            ((PreferencesProvider) provided("preferencesProviderProvider")).putBoolean("pref_retrieved_detail_info_startup", true);
            alarm.loadDashboard(); // the detail sync through
            assertTrue(waitFor(alarm::isDetailInfoRetrieved));
            ShadowLooper.idleMainLooper();
            assertTrue("Done does not show once the details arrived", done.isVisible());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    /** The AWAY profile's screen, opened from its card on the alarm system screen (the gateway's profile with the window contact, tamper protection off). */
    private static Fragment openAwayProfile() throws Exception {
        return openAwayProfile("", "");
    }

    /** The same, with these more fields in the gateway's profile and these more devices in its room. */
    private static Fragment openAwayProfile(String moreFields, String moreDevices) throws Exception {
        FragmentManager screens = openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false).replace("\"fenreVex\": []", "\"fenreVex\": [\"w1\"], \"tamper\": false" + moreFields),
                ROOMS.replace("}}}}}", "}" + moreDevices + "}}}}"));
        pressShown(screens.findFragmentByTag("tag_alarm_system_fragment").getView(), "Away profile");
        calls.clear();
        Fragment page = screens.findFragmentByTag("tag_alarm_profile_fragment");
        return page != null ? page : screens.findFragmentById(R.id.detailContainer); // a tablet's: untagged, in the screen's pane
    }

    private static FragmentManager openAlarmSystemScreen() throws Exception {
        return openAlarmSystemScreen(AlarmTileArmingTest.alarmSystem(false));
    }

    /** More -> Alarm system, for a gateway whose alarm system (not set up unless its profile says so) is this, once the detail sync is through. */
    private static FragmentManager openAlarmSystemScreen(String alarmSystem) throws Exception {
        return openAlarmSystemScreen(alarmSystem, ROOMS);
    }

    /** The same, for a gateway with these rooms. */
    private static FragmentManager openAlarmSystemScreen(String alarmSystem, String rooms) throws Exception {
        return openAlarmSystemScreen(alarmSystem, rooms, true);
    }

    /** The same, once the detail sync is through or (synced false) while it is not. */
    private static FragmentManager openAlarmSystemScreen(String alarmSystem, String rooms, boolean synced) throws Exception {
        answers.put("getAlarmSystemProperties", alarmSystem);
        roomsFromGateway(rooms);
        AlarmTileArmingTest.start(true);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FragmentManager screens = main.getSupportFragmentManager();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
        assertTrue(waitFor(() -> devices.getDevice("w1") != null));
        if (synced) {
            alarm.loadDashboard(); // as the detail sync does, which then marks itself through
            ((PreferencesProvider) provided("preferencesProviderProvider")).putBoolean("pref_retrieved_detail_info_startup", true);
            assertTrue(waitFor(() -> alarm.isDetailInfoRetrieved() && alarm.findProfile("AWAY") != null && !alarm.getProfileRooms("AWAY").isEmpty()));
        }
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.alarmSystemMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        return screens;
    }
}
