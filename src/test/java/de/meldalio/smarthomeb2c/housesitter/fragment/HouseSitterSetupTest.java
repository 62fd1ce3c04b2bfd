package de.meldalio.smarthomeb2c.housesitter.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentManager;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragmentTest;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HouseSitterSetupTest {

    // More -> House sitter in a home without devices: the setup's device selection offers Add device, which, tapped where it shows,
    // opens the pairing wizard.
    @Test
    public void theSetupsAddDeviceOpensThePairingWizard() throws Exception {
        KnownUserApp.online();
        try {
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("pref_house_sitter_enabled", true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            MoreScreensFragmentTest.openMore(main).binding.houseSitterMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView(), main.getString(R.string.house_sitter_button));
            assertTrue(waitFor(() -> screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG) != null));
            FragmentManager dialog = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager(); // the app's dialog container
            Thread.sleep(250); // later than the 200 ms between two screens
            KnownUserApp.tapWhereShown(dialog.findFragmentByTag("tag_situation_device_selection_fragment").getView(), "Add device");
            assertTrue(waitFor(() -> dialog.findFragmentByTag("tag_pairing_wizard_fragment") != null));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> House sitter with four switchings planned on the gateway's two lamps: the screen shows the next three, each with its
    // time, lamp and room, and its More, tapped where it shows, opens the whole schedule.
    @Test
    public void theScreenShowsTheNextThreePlannedSwitchingsAndItsMoreOpensTheSchedule() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                    + "\"lamp-1\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-1\", \"name\": \"Desk\", \"status\": \"online\"}, "
                    + "\"lamp-2\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-2\", \"name\": \"Floor\", \"status\": \"online\"}}}}}, {\"result\": []}]");
            StringBuilder planned = new StringBuilder(); // Floor, Desk, Floor and Desk, one an hour from now on
            for (int hour = 1; hour <= 4; hour++) planned.append(hour > 1 ? ", " : "").append("{\"scheduledTime\": \"").append(System.currentTimeMillis() + hour * 3_600_000L)
                    .append("\", \"situationActions\": [{\"uid\": \"lamp-").append(hour % 2 + 1).append("\", \"type\": \"bulb_device\", \"value\": \"on\"}]}");
            KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": true, \"lightIds\": [\"lamp-1\", \"lamp-2\"], "
                    + "\"shutterIds\": [], \"playerIds\": [], \"plugIds\": [], \"scheduledActions\": [" + planned + "]}}");
            MainMenuActivity main = houseSitterOpenedFromMore();
            FragmentManager screens = main.getSupportFragmentManager();
            android.view.View screen = screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView(), planList = screen.findViewById(R.id.device_container);
            String time = "\\d\\d:\\d\\d\\|";
            assertTrue(KnownUserApp.texts(planList), waitFor(() -> KnownUserApp.texts(planList).matches(time + "Floor\\|Living\\|" + time + "Desk\\|Living\\|" + time + "Floor\\|Living\\|More\\|")));
            Thread.sleep(250); // later than the 200 ms between two screens
            assertTrue("the schedule did not open", waitFor(() -> { // tapped where More shows, again while the screen's reload covers it
                try { de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog.class, screens); return true; }
                catch (AssertionError notYet) { }
                de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(main.getWindow().getDecorView()); // a phone's screen, laid out again after a reload
                try { KnownUserApp.tapWhereShown(screen, "More"); } catch (AssertionError covered) { }
                return false;
            }));
            android.view.View close = de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog.class, screens).getView().findViewById(R.id.close_button);
            assertTrue("the schedule's close shows nothing: " + close.getWidth() + "x" + close.getHeight(), close.getHeight() >= 48 && KnownUserApp.pictureShows(((android.widget.ImageView) close).getDrawable()));
            KnownUserApp.tapWhereShown(close);
            assertTrue("the schedule stays open", waitFor(() -> {
                try { de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog.class, screens); return false; }
                catch (AssertionError gone) { return true; }
            }));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }
    // More -> House sitter on a phone with one switching planned on the gateway's lamp: the screen shows it, with its time, lamp and
    // room, as it shows the next three of more.
    @Test
    public void onAPhoneTheScreenShowsTheOnePlannedSwitching() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                    + "\"lamp-1\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-1\", \"name\": \"Desk\", \"status\": \"online\"}}}}}, {\"result\": []}]");
            KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": true, \"lightIds\": [\"lamp-1\"], "
                    + "\"shutterIds\": [], \"playerIds\": [], \"plugIds\": [], \"scheduledActions\": [{\"scheduledTime\": \"" + (System.currentTimeMillis() + 3_600_000L)
                    + "\", \"situationActions\": [{\"uid\": \"lamp-1\", \"type\": \"bulb_device\", \"value\": \"on\"}]}]}}");
            FragmentManager screens = houseSitterOpenedFromMore().getSupportFragmentManager();
            android.view.View planList = screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView().findViewById(R.id.device_container);
            assertTrue(KnownUserApp.texts(planList), waitFor(() -> planList.isShown() && KnownUserApp.texts(planList).matches("\\d\\d:\\d\\d\\|Desk\\|Living\\|")));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> House sitter on a tablet with eight switchings planned three hours apart: the screen lists them under their times of
    // day, and shows no More (the phone's way to the whole schedule, which HouseSitterFragment leaves without a listener on a tablet).
    @Test @Config(qualifiers = "sw600dp")
    public void onATabletTheScreenListsThePlannedSwitchingsUnderTheirTimesOfDayWithoutMore() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                    + "\"lamp-1\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-1\", \"name\": \"Desk\", \"status\": \"online\"}}}}}, {\"result\": []}]");
            StringBuilder planned = new StringBuilder(); // 1, 4, ... 22 hours from now on
            for (int i = 0; i < 8; i++) planned.append(i > 0 ? ", " : "").append("{\"scheduledTime\": \"").append(System.currentTimeMillis() + (1 + 3 * i) * 3_600_000L)
                    .append("\", \"situationActions\": [{\"uid\": \"lamp-1\", \"type\": \"bulb_device\", \"value\": \"on\"}]}");
            KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": true, \"lightIds\": [\"lamp-1\"], "
                    + "\"shutterIds\": [], \"playerIds\": [], \"plugIds\": [], \"scheduledActions\": [" + planned + "]}}");
            android.view.View screen = houseSitterOpenedFromMore().getSupportFragmentManager().findFragmentByTag("tag_situation_virtual_resident_fragment").getView();
            android.view.View list = screen.findViewById(R.id.device_recycler_view);
            assertTrue(KnownUserApp.texts(list), waitFor(() -> KnownUserApp.texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(list)).split("Desk\\|").length > 8));
            assertFalse("the tablet shows More", screen.findViewById(R.id.more_button).isShown());
            for (String time : new String[]{"Morning", "Daytime", "Evening", "Bedtime"}) assertTrue(KnownUserApp.texts(list), KnownUserApp.texts(list).contains(time + "|"));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> House sitter while the gateway's house sitter is on: opening the screen sends the gateway nothing; the switch, tapped
    // where it shows, turns it off with one command.
    @Test
    public void openingTheScreenOfTheActiveHouseSitterSendsNothingAndItsSwitchTurnsItOffOnce() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                    + "\"lamp-1\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-1\", \"name\": \"Desk\", \"status\": \"online\"}}}}}, {\"result\": []}]");
            KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": true, \"lightIds\": [\"lamp-1\"], "
                    + "\"shutterIds\": [], \"playerIds\": [], \"plugIds\": []}}");
            MainMenuActivity main = houseSitterOpenedFromMore();
            FragmentManager screens = main.getSupportFragmentManager();
            androidx.appcompat.widget.SwitchCompat onOff = screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView().findViewById(R.id.virtual_resident_switch);
            assertTrue("the switch stays off", waitFor(onOff::isChecked));
            android.view.View screen = screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView(); // in words, not its strings' names:
            assertTrue(KnownUserApp.texts(screen), waitFor(() -> KnownUserApp.texts(screen).contains("House sitter|") && KnownUserApp.texts(screen).contains("The house sitter is on|")
                    && !KnownUserApp.texts(screen).matches("(?s).*(Virtual resident|Title virtual|House sitter (title|body|button)).*")));
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(main.getWindow().getDecorView());
            KnownUserApp.tapWhereShown(onOff);
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("deactivateVirtualResident")));
            assertEquals(KnownUserApp.commands.toString(), 1, KnownUserApp.commands.stream().filter(c -> c.endsWith("activateVirtualResident")).count()); // the gateway runs them in turn
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }

    /** The app started with the house sitter on in the preferences, logged in to the gateway, and its house sitter screen opened from
     *  More. */
    private static MainMenuActivity houseSitterOpenedFromMore() throws Exception {
        ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("pref_house_sitter_enabled", true);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
        assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        MoreScreensFragmentTest.openMore(main).binding.houseSitterMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
