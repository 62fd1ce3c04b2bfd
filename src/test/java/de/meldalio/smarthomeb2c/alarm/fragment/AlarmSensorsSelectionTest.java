package de.meldalio.smarthomeb2c.alarm.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.FragmentManager;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.alarm.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils; import de.meldalio.smarthomeb2c.commons.view.dialog.*;
import java.util.ArrayList;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmSensorsSelectionTest {
    // The AWAY profile's screen, as the alarm system screen opens it on a phone: it opens (its toolbar menu has the skip entry it
    // looks up), and skip leaves it for good (no first-time intro again).
    @Test
    public void theProfileScreenOpensAndItsSkipEntryLeavesIt() throws Exception {
        answers.put("getAlarmSystemProperties", AlarmTileArmingTest.alarmSystem(false).replace("\"armedOffsetSeconds\"", "\"tamper\": false, \"armedOffsetSeconds\""));
        try {
            AlarmTileArmingTest.start(true);
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            alarm.loadDashboard(); // as the detail sync does
            assertTrue(waitFor(() -> alarm.findProfile("AWAY") != null));
            ((Utils) provided("utilsProvider")).getNavigator().showAlarmProfile(screens, false, true, "AWAY", app.resources.ResourceIds2.awayProfile);
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.Fragment profile = screens.findFragmentByTag("tag_alarm_profile_fragment");
            assertTrue(profile.isResumed());
            ((Toolbar) profile.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.skip, 0);
            ShadowLooper.idleMainLooper();
            assertNull(screens.findFragmentByTag("tag_alarm_profile_fragment"));
            assertFalse(((de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider) provided("preferencesProviderProvider")).getBoolean("is_first_time_in_alarm", true));
        } finally {
            answers.clear(); gateway.shutdown();
        }
    }

    // The gateway's one room (id r1, named Living) with one window contact
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true}}}}}, {\"result\": []}]";

    // The gateway's room r1 with its window contact (chosen for the AWAY profile's alarm) and a siren: the AWAY profile's screen lists
    // the siren among the alarm's announcers, titled.
    @Test
    public void theProfileScreenListsTheHomesSirenAmongTheAlarmsAnnouncers() throws Exception {
        answers.put("getAlarmSystemProperties", AlarmTileArmingTest.alarmSystem(false).replace("\"fenreVex\": []", "\"fenreVex\": [\"w1\"], \"acousticDevicesForAlarm\": true, \"tamper\": false"));
        roomsFromGateway(ROOMS.replace("}}}}}", "}, \"s1\": {\"type\": \"alarm_device\", \"uuid\": \"s1\", \"name\": \"Hall\", \"status\": \"online\"}}}}}"));
        try {
            AlarmTileArmingTest.start(true);
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
            assertTrue(waitFor(() -> devices.getDevice("s1") != null));
            alarm.loadDashboard(); // as the detail sync does
            assertTrue(waitFor(() -> alarm.findProfile("AWAY") != null && alarm.hasDevicesInProfile("AWAY", false)));
            ((Utils) provided("utilsProvider")).getNavigator().showAlarmProfile(screens, false, true, "AWAY", app.resources.ResourceIds2.awayProfile);
            ShadowLooper.idleMainLooper();
            android.view.View siren = screens.findFragmentByTag("tag_alarm_profile_fragment").getView().findViewWithTag(AlarmSystemManager.AnnounciatorType.ALARM_SIRENE);
            assertEquals("Siren|", texts(siren).replaceAll("\\|+", "|"));
        } finally {
            answers.clear(); gateway.shutdown();
        }
    }

    // The AWAY profile's sensor selection (the profile screen's sensors row opens it): Save puts the room into the alarm area at the
    // gateway by its id, not by its name.
    @Test
    public void savingTheSensorSelectionPutsTheRoomIntoTheAlarmAreaByItsId() throws Exception {
        try {
            Toolbar toolbar = sensorSelection().findViewById(R.id.toolbar);
            calls.clear();
            toolbar.getMenu().performIdentifierAction(R.id.skip, 0); // the toolbar's action

            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("addRoomToAlarmArea")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"roomId\":\"r1\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same sensor selection lists the gateway's room r1 under its name (none of its one window contact chosen yet); the room's row
    // tapped where it shows lists its window contact (named as one), whose toggle, tapped where it shows,
    // ticks it (the room reads 1 of 1, the contact's state picture turns from the out one to one that shows and differs), and Save
    // sends the contact to the gateway as the AWAY profile's.
    @Test
    public void aSensorTickedWhereItsToggleShowsIsSavedAsTheProfiles() throws Exception {
        try {
            android.view.View selection = sensorSelection();
            tapWhereShown(selection, "Living (0/1)");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes a tap as a click once the press has shown
            android.view.View row = (android.view.View) shownWithText(selection, "Terrace").getParent().getParent();
            shownWithText(row, "Window contact"); // its kind, in words
            android.graphics.drawable.Drawable out = ((android.widget.ImageView) row.findViewById(R.id.activationIcon)).getDrawable();
            tapWhereShown(scrolledOnScreen(row.findViewById(R.id.sensorToggle), "the window contact's toggle does not show"));
            shownWithText(selection, "Living (1/1)");
            android.view.View ticked = (android.view.View) shownWithText(selection, "Terrace").getParent().getParent();
            android.graphics.drawable.Drawable in = ((android.widget.ImageView) ticked.findViewById(R.id.activationIcon)).getDrawable();
            pictureTurned(out, in, "the ticked sensor's row shows no picture of its state", "the ticked sensor's picture looks as the unticked one's");
            calls.clear();
            ((Toolbar) selection.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.skip, 0); // the toolbar's action
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("\"devices\":[\"w1\"]")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // A home of six rooms with four window contacts each, three of them the AWAY profile's warning rooms: in its sensor selection on a
    // phone's screen, the warning room Garage, tapped where it shows, lists its contacts down past the screen's edge; the user scrolls
    // to each contact's toggle and ticks it there (Garage reads 4 of 4), and Save sends the four contacts to the gateway.
    @Test
    public void theWarningRoomsContactsPastTheScreensEdgeAreScrolledToAndTicked() throws Exception {
        String[] names = {"Living", "Kitchen", "Bath", "Hall", "Cellar", "Garage"};
        StringBuilder rooms = new StringBuilder();
        for (int r = 1; r <= 6; r++) {
            StringBuilder contacts = new StringBuilder();
            for (int c = 1; c <= 4; c++) contacts.append(c > 1 ? ", " : "").append(String.format(
                    "\"w%d%d\": {\"type\": \"window\", \"uuid\": \"w%d%d\", \"name\": \"%s %d\", \"status\": \"online\", \"state\": true}", r, c, r, c, names[r - 1], c));
            rooms.append(r > 1 ? ", " : "").append(String.format("\"r%d\": {\"uuid\": \"r%d\", \"name\": \"%s\", \"devices\": {%s}}", r, r, names[r - 1], contacts));
        }
        try {
            android.view.View selection = sensorSelection(AlarmTileArmingTest.alarmSystem(false).replace("\"warningRooms\": []", "\"warningRooms\": [\"r4\", \"r5\", \"r6\"]"),
                    "[{\"result\": {" + rooms + "}}, {\"result\": []}]", "w64");
            tapWhereShown(scrolledOnScreen(shownWithText(selection, "Garage (0/4)"), "the warning room Garage does not show"));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes a tap as a click once the press has shown
            for (int c = 1; c <= 4; c++) {
                android.view.View row = (android.view.View) shownWithText(selection, "Garage " + c).getParent().getParent();
                tapWhereShown(scrolledOnScreen(row.findViewById(R.id.sensorToggle), "the toggle of Garage " + c + " does not show"));
            }
            shownWithText(selection, "Garage (4/4)");
            calls.clear();
            ((Toolbar) selection.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.skip, 0); // the toolbar's action
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("assignDevicesToProfile")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"w61\"") && sent.contains("\"w62\"") && sent.contains("\"w63\"") && sent.contains("\"w64\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The same sensor selection: the room's move button (its row's toggle), tapped where it shows, moves the room
    // Living from the alarm sensors to the warning sensors once its turn has run, and Save puts the room into the warning area at the gateway.
    @Test
    public void aRoomMovedByItsToggleWhereItShowsIsSavedAsAWarningRoom() throws Exception {
        try {
            android.view.View selection = sensorSelection();
            android.view.View room = (android.view.View) shownWithText(selection, "Living (0/1)").getParent();
            tapWhereShown(scrolledOnScreen(room.findViewById(R.id.groupToggle), "the room's toggle does not show"));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the room's turn (200 ms) runs as the screen draws
            android.view.View moved = shownWithText(selection, "Living (0/1)");
            assertTrue(texts(selection), below(selection.findViewById(R.id.secondGridTitle), moved));
            calls.clear();
            ((Toolbar) selection.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.skip, 0); // the toolbar's action
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("addRoomToWarningArea")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"roomId\":\"r1\""));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    /** The AWAY profile's sensor selection as the profile screen's sensors row opens it, for the gateway's room r1 with its window contact. */
    private static android.view.View sensorSelection() throws Exception {
        return sensorSelection(AlarmTileArmingTest.alarmSystem(false), ROOMS, "w1");
    }

    /** The same, for a gateway whose alarm system and rooms are these, once its device of this id is in. */
    private static android.view.View sensorSelection(String alarmSystem, String rooms, String device) throws Exception {
        answers.put("getAlarmSystemProperties", alarmSystem);
        roomsFromGateway(rooms);
        AlarmTileArmingTest.start(true);
        FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        assertTrue(waitFor(() -> devices.getDevice(device) != null));
        alarm.loadDashboard(); // as the detail sync does
        assertTrue(waitFor(() -> alarm.findProfile("AWAY") != null && !alarm.getProfileRooms("AWAY").isEmpty()));
        ((Utils) provided("utilsProvider")).getAppDialogController().showAlarmSensorsSelection(screens, "AWAY", false); // the sensors row
        ShadowLooper.idleMainLooper();
        return screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().findFragmentByTag("alarm_sensors_fragment").getView();
    }
}
