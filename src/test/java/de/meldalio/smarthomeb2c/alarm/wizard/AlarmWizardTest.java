package de.meldalio.smarthomeb2c.alarm.wizard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import alarm.AlarmProfileManager; import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider; import androidx.fragment.app.*; import app.devicemenu.DeviceRepository; import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView; import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.alarm.*;
import de.meldalio.smarthomeb2c.alarm.view.AlarmOverviewItem;
import de.meldalio.smarthomeb2c.alarm.wizard.annouciator.AlarmWizardAnnounciatorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.info.AlarmWizardInfoFragment; import de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment; import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.*;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment; import java.util.*; import org.junit.Test; import org.junit.runner.RunWith;
import android.Manifest; import org.robolectric.*; import org.robolectric.android.controller.ActivityController; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmWizardTest {
    // The gateway's one room with one window contact
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true}}}}}, {\"result\": []}]";
    // The same room, and the hall with the front door's contact
    private static final String TWO_ROOMS = ROOMS.replace("}}}}}", "}}}, \"r2\": {\"uuid\": \"r2\", \"name\": \"Hall\", \"devices\": {"
            + "\"w2\": {\"type\": \"window\", \"uuid\": \"w2\", \"name\": \"Door\", \"status\": \"online\", \"state\": true}}}}}");
    // The same room with a lamp (a bulb) beside the window contact
    private static final String ROOMS_WITH_LAMP = ROOMS.replace("\"state\": true}}", "\"state\": true}, "
            + "\"b1\": {\"type\": \"bulb_device\", \"uuid\": \"b1\", \"name\": \"Lamp\", \"status\": \"online\", \"state\": false}}");

    // More -> Alarm system: a tap on the away card, not set up yet, opens the wizard; its steps (rooms, sensors, announcers, delays)
    // lead to the well-done screen, the AWAY profile with the window contact's id goes to the gateway, the well-done screen's close
    // button closes the wizard and the profile counts as set up.
    @Test
    public void theUnconfiguredAwayCardOpensTheWizardWhoseStepsSendTheProfileToTheGateway() throws Exception {
        try {
            FragmentManager screens = walkWizard().get().getSupportFragmentManager();
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("assignDevicesToProfile")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"profile\":\"AWAY\"") && sent.contains("\"devices\":[\"w1\"]")); // the window contact by its id
            tapWhereShown(step(screens).getView().findViewById(R.id.closeButton)); // the well-done screen's close, where it shows
            assertNull(screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG)); // the wizard is closed
            assertTrue(((AlarmProfileManager) provided("alarmProfileManagerProvider")).isAwayConfigured());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // Android 13 on: notifications allowed, then switched off in the system settings after the alarm wizard; back in the app, the
    // main menu asks for them with its own request (not with the one of the wizard's delays page, which is gone with the page).
    @Test
    public void backInTheAppAfterTheWizardTheMainMenuAsksForNotificationsSwitchedOffMeanwhile() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try {
            ActivityController<MainMenuActivity> app = walkWizard();
            step(app.get().getSupportFragmentManager()).getView().findViewById(R.id.closeButton).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(Shadows.shadowOf(app.get()).getLastRequestedPermission()); // allowed: nothing asked so far
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
            app.pause().resume();
            assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, Shadows.shadowOf(app.get()).getLastRequestedPermission().requestedPermissions);
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // Android 13 on, notifications refused for good: the wizard's delays page offers the app's settings; once the user allowed them
    // there, back in the app the main menu explains do-not-disturb (the step the delays page left for it), as a granted request does.
    @Test
    public void notificationsAllowedInTheSettingsFromTheWizardBringTheDoNotDisturbExplanationBackInTheApp() throws Exception {
        ((PreferencesProvider) provided("preferencesProviderProvider")).putBoolean("has_asked_for_notification_permission", true); // refused before
        try {
            ActivityController<MainMenuActivity> app = walkWizard();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // in the settings
            step(app.get().getSupportFragmentManager()).getView().findViewById(R.id.closeButton).performClick();
            ShadowLooper.idleMainLooper();
            app.pause().resume();
            assertEquals(app.get().getString(R.string.dndExplanationDialogTitle), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // A house whose only lamp is a bulb: the wizard's announcer step offers the lamp as alarm light (as the profile screen counts
    // bulbs among the lights), so the AWAY profile reaches the gateway with its lights switched on for the alarm.
    @Test
    public void aBulbIsOfferedAsAlarmLightAndTheProfileReachesTheGatewayWithLightsOn() throws Exception {
        try {
            walkWizard(ROOMS_WITH_LAMP);
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("setAlarmSystemProperties")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"lightDevicesForAlarm\":true"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The wizard's steps open one over the other in the app's dialog: the rooms step, the second, shows where the user taps, and its
    // forward arrow takes the tap and goes on to the sensors' info step.
    @Test
    public void theRoomsStepOverTheFirstInfoStepTakesTheTapOnItsForwardArrow() throws Exception {
        try {
            FragmentManager screens = openWizard(ROOMS).get().getSupportFragmentManager();
            tapWhereShown(step(screens).getView().findViewById(R.id.page_indicator_forward));
            assertEquals(AlarmWizardRoomFragment.class, step(screens).getClass());
            tapWhereShown(step(screens).getView().findViewById(R.id.page_indicator_forward));
            assertEquals(AlarmWizardInfoFragment.class, step(screens).getClass());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // Two rooms with a window contact each: on the wizard's rooms step, headed Alarm area and Warning area, a room's arrow shows, and pressed it moves the room from the
    // first list into the second.
    @Test
    public void aRoomsArrowShownAndPressedMovesTheRoomToTheOtherList() throws Exception {
        try {
            FragmentManager screens = openWizard(TWO_ROOMS).get().getSupportFragmentManager();
            tapWhereShown(step(screens).getView().findViewById(R.id.page_indicator_forward));
            android.view.View page = step(screens).getView();
            androidx.recyclerview.widget.RecyclerView first = page.findViewById(R.id.first_room_list), second = page.findViewById(R.id.second_room_list);
            assertTrue(shownWithText(page, "Warning area").getBottom() <= second.getTop()); // the lists' headings, each over its list
            assertTrue(shownWithText(page, "Alarm area").getBottom() <= first.getTop());
            android.view.View row = first.getChildAt(0);
            String room = ((android.widget.TextView) row.findViewById(R.id.room_title)).getText().toString();
            int before = second.getAdapter().getItemCount();
            android.view.View arrow = row.findViewById(R.id.room_arrow);
            assertTrue("the room's arrow shows nothing: " + arrow.getWidth() + "x" + arrow.getHeight(), arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0
                    && pictureShows(((android.widget.ImageView) arrow).getDrawable()));
            press(arrow); // (tapWhereShown misses it: the code turns the arrow by 90 degrees, which the helper's location does not follow)
            assertEquals("the room stays where it was", before + 1, second.getAdapter().getItemCount());
            drawn(page);
            assertTrue(texts(second).contains(room));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The wizard's rooms step: the room's handle, by which the user drags the room onto the other list, shows its picture at a finger's
    // size, and a long press there starts the room's drag.
    @Test
    public void aRoomsHandleShowsAtAFingersSizeAndALongPressThereStartsItsDrag() throws Exception {
        try {
            FragmentManager screens = openWizard(ROOMS).get().getSupportFragmentManager();
            tapWhereShown(step(screens).getView().findViewById(R.id.page_indicator_forward));
            android.widget.ImageView handle = ((androidx.recyclerview.widget.RecyclerView) step(screens).getView().findViewById(R.id.first_room_list))
                    .getChildAt(0).findViewById(R.id.room_handle);
            float dp = handle.getResources().getDisplayMetrics().density;
            assertTrue("the room's handle shows nothing: " + handle.getWidth() + "x" + handle.getHeight(), handle.isShown() && pictureShows(handle.getDrawable())
                    && handle.getWidth() >= 48 * dp && handle.getHeight() >= 48 * dp);
            assertTrue(handle.performLongClick());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // Two rooms with a window contact each: on the wizard's sensors step, a tap where the hall's sensor row shows its toggle takes the
    // hall's contact out, so the AWAY profile reaches the gateway with the living room's contact alone.
    @Test @Config(qualifiers = "h800dp") // a phone's height
    public void aSensorsToggleTappedWhereItShowsOnTheSensorsStepLeavesTheSensorOutOfTheProfile() throws Exception {
        try {
            walkWizard(TWO_ROOMS, sensors -> {
                android.view.ViewGroup list = sensors.findViewById(R.id.devicesGridView);
                int hall = list.indexOfChild((android.view.View) shownWithText(sensors, "Hall").getParent()); // the hall's caption row
                tapWhereShown(list.getChildAt(hall + 1).findViewById(R.id.touchArea)); // the toggle of the hall's sensor row under it
            });
            assertTrue(waitFor(() -> new ArrayList<>(calls).toString().contains("assignDevicesToProfile")));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"profile\":\"AWAY\"") && sent.contains("\"devices\":[\"w1\"]")); // the hall's w2 left out
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The wizard's sensors step shows whether a sensor is in the profile: the window contact's row shows its picture for in, and a tap
    // where its toggle shows turns the picture to the one for out.
    @Test
    public void theSensorsStepShowsWhetherTheSensorIsInAndItsToggleTurnsThePictureToOut() throws Exception {
        try {
            FragmentManager screens = openWizard(ROOMS).get().getSupportFragmentManager();
            for (int i = 0; i < 3; i++) { step(screens).getView().findViewById(R.id.action_button).performClick(); ShadowLooper.idleMainLooper(); }
            android.widget.ImageView state = step(screens).getView().findViewById(R.id.switchButton); // the contact's row, the step's only one
            android.graphics.drawable.Drawable in = state.getDrawable();
            assertTrue("the sensor's row shows no picture of its state: " + state.getWidth() + "x" + state.getHeight(), state.getHeight() >= 24
                    && in.getOpacity() != android.graphics.PixelFormat.TRANSPARENT);
            tapWhereShown(step(screens).getView().findViewById(R.id.touchArea));
            assertTrue("the picture stays as it was", state.getDrawable().getOpacity() != android.graphics.PixelFormat.TRANSPARENT
                    && state.getDrawable().getConstantState() != in.getConstantState());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The wizard's delays page names its two sliders (the time to leave, the time to switch off): its first delay dragged to a new value and its Next send the profile with that delay to the gateway
    // (the page's presenter saves the wizard), and the well-done page opens once the gateway took it.
    @Test
    public void theDelaysPagesNextSendsTheDraggedDelayWithTheProfileAndOpensTheWellDonePage() throws Exception {
        try {
            FragmentManager screens = walkToDelays(ROOMS, sensors -> { }).get().getSupportFragmentManager();
            android.widget.SeekBar first = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(step(screens).getView()).findViewById(R.id.first_delay_seek_bar);
            shownWithText(step(screens).getView(), "Time to switch off before the alarm goes off (seconds)"); // the second slider's name
            assertTrue(shownWithText(step(screens).getView(), "Time to leave after switching on (seconds)").getBottom() <= first.getTop()); // the first's, over it
            float x = first.getWidth() * 0.3f, y = first.getHeight() / 2f;
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) first.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
            int dragged = first.getProgress();
            assertTrue("the drag moved nothing", dragged > 0);
            pressShown(step(screens).getView(), "Next");
            assertTrue(waitFor(() -> step(screens) instanceof AlarmWizardWellDoneFragment));
            String sent = new ArrayList<>(calls).toString();
            assertTrue(sent, sent.contains("\"profile\":\"AWAY\"") && sent.contains("\"armedOffsetSeconds\":" + dragged + ","));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The gateway refuses the wizard's profile: the delays page's Next opens the error page, whose buttons read Cancel and Try again
    // (not the well-done page); Cancel leaves the user on the delays page.
    @Test
    public void aProfileTheGatewayRefusesShowsTheErrorPageWhoseCancelLeadsBackToTheDelays() throws Exception {
        try {
            FragmentManager screens = walkToDelays(ROOMS, sensors -> { }).get().getSupportFragmentManager();
            answers.put("setAlarmSystemProperties", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
            pressShown(step(screens).getView(), "Next");
            assertTrue(waitFor(() -> step(screens) instanceof de.meldalio.smarthomeb2c.alarm.view.dialog.AlarmWizardErrorFragment));
            android.view.View error = step(screens).getView();
            shownWithText(error, "Try again");
            pressShown(error, "Cancel");
            assertEquals(AlarmWizardDelaysFragment.class, step(screens).getClass());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The wizard's sensors step speaks in words: its title and arrows, the alarm area's heading and explanation and the contact's kind,
    // none of them a string's name split into words ("Alarm wizard sensors title", "Icon 05", "Tk b2b5s scene sensor conatct").
    @Test
    public void theSensorsStepShowsItsTitleAreaAndSensorKindInWords() throws Exception {
        try {
            FragmentManager screens = openWizard(ROOMS).get().getSupportFragmentManager();
            for (int i = 0; i < 3; i++) { step(screens).getView().findViewById(R.id.action_button).performClick(); ShadowLooper.idleMainLooper(); }
            String shown = texts(step(screens).getView());
            assertTrue(shown, shown.contains("|Sensors|") && shown.contains("Alarm area|") && shown.contains("Door or window contact|")
                    && !shown.matches("(?s).*(Alarm wizard|Icon \\d|Tk ).*"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    private static ActivityController<MainMenuActivity> walkWizard() throws Exception {
        return walkWizard(ROOMS);
    }

    /** More -> Alarm system: a tap on the away card, not set up yet, and the wizard's steps up to its well-done screen (the info, rooms and announcers pages' Next tapped and the delays page's Next pressed where they show). */
    private static ActivityController<MainMenuActivity> walkWizard(String rooms) throws Exception {
        return walkWizard(rooms, sensors -> { });
    }

    /** The same walk, doing this on the sensors step's view (as it shows) before its Next. */
    private static ActivityController<MainMenuActivity> walkWizard(String rooms, java.util.function.Consumer<android.view.View> atSensors) throws Exception {
        ActivityController<MainMenuActivity> app = walkToDelays(rooms, atSensors);
        FragmentManager screens = app.get().getSupportFragmentManager();
        pressShown(step(screens).getView(), "Next"); // the delays page's Next, by its word
        assertTrue(waitFor(() -> step(screens) instanceof AlarmWizardWellDoneFragment)); // once the gateway took the profile
        return app;
    }

    /** The walk up to the delays page (the info, rooms and announcers pages' Next tapped where they show). */
    private static ActivityController<MainMenuActivity> walkToDelays(String rooms, java.util.function.Consumer<android.view.View> atSensors) throws Exception {
        ActivityController<MainMenuActivity> app = openWizard(rooms);
        FragmentManager screens = app.get().getSupportFragmentManager();
        Class<?>[] steps = {AlarmWizardInfoFragment.class, AlarmWizardRoomFragment.class, AlarmWizardInfoFragment.class, AlarmWizardSensorFragment.class,
                AlarmWizardInfoFragment.class, AlarmWizardAnnounciatorFragment.class, AlarmWizardInfoFragment.class};
        calls.clear();
        for (Class<?> expected : steps) {
            assertEquals(expected, step(screens).getClass());
            android.view.View page = step(screens).getView();
            if (expected == AlarmWizardSensorFragment.class) atSensors.accept(page);
            if (expected == AlarmWizardSensorFragment.class) page.findViewById(R.id.nextButton).performClick();
            else tapWhereShown(page, "Next"); // the info, rooms and announcers pages' Next, where its word shows
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AlarmWizardDelaysFragment.class, step(screens).getClass());
        return app;
    }

    /** More -> Alarm system: a tap on the away card, not set up yet, opens the wizard at its first step. */
    private static ActivityController<MainMenuActivity> openWizard(String rooms) throws Exception {
        answers.put("getAlarmSystemProperties", AlarmTileArmingTest.alarmSystem(false));
        roomsFromGateway(rooms);
        openClickDebouncer();
        AlarmTileArmingTest.start(true);
        ActivityController<MainMenuActivity> app = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity main = app.get();
        FragmentManager screens = main.getSupportFragmentManager();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
        assertTrue(waitFor(() -> devices.getDevice("w1") != null));
        alarm.loadDashboard(); // as the detail sync does
        assertTrue(waitFor(() -> alarm.findProfile("AWAY") != null && !alarm.getProfileRooms("AWAY").isEmpty())); // not the start's, built before the rooms
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.alarmSystemMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        ((AlarmOverviewItem) screens.findFragmentByTag("tag_alarm_system_fragment").getView().findViewById(R.id.firstAlarmItem)).getRoot().performClick();
        ShadowLooper.idleMainLooper();
        return app;
    }

    /** The wizard step on top of the app's dialog container. */
    private static Fragment step(FragmentManager screens) {
        List<Fragment> shown = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }
}
