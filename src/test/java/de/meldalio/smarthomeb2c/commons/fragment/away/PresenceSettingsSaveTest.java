package de.meldalio.smarthomeb2c.commons.fragment.away;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import app.heating.data.HeatingProfile2;
import app.situation.SituationTimespan;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PresenceSettingsSaveTest {

    // Settings -> presence: the away and at-home screens, opened once the start's detail info came in, save to the gateway's home state.
    @Test
    public void theAwayTimespansTimerAndHeatingProfileAndTheAtHomeProfileAreSavedAtTheGateway() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                .putBoolean("pref_retrieved_detail_info_startup", true).commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            AwayFragment away = new AwayFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, away).commitNow();
            SituationTimespan weekdays = new SituationTimespan(); // from the timespan screen
            weekdays.setDays(new ArrayList<>(List.of(0, 1))); weekdays.setStartTime("0800"); weekdays.setEndTime("1730");
            away.onSituationSelected(weekdays);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            away.onDeviceToggled(profile("p-away"), true); // the heating profile screen's save
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            JsonObject times = sent().get(0), heating = sent().get(1);
            assertEquals("[{\"from\":\"000800\",\"to\":\"001730\"},{\"from\":\"010800\",\"to\":\"011730\"}]", // day, hour, minute
                    times.get("activationTimes").toString());
            assertFalse(times.get("activated").getAsBoolean());
            assertEquals("p-away", heating.get("heatingModeAway").getAsString());
            assertEquals(times.get("activationTimes"), heating.get("activationTimes"));

            de.meldalio.smarthomeb2c.commons.fragment.messageSettings.PushForAlarmSettingTest.switchTitled(away.getView(), "Use away times").performClick(); // the timer switch, on
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 3));
            assertTrue(sent().get(2).get("activated").getAsBoolean());
            assertEquals("p-away", sent().get(2).get("heatingModeAway").getAsString());

            AtHomeFragment atHome = new AtHomeFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, atHome).commitNow();
            atHome.onDeviceToggled(profile("p-home"), false);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 4));
            assertEquals("p-home", sent().get(3).get("heatingModePresent").getAsString());
            assertFalse(sent().get(3).has("heatingModeAway"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: a timer tapped in the timer list opens with its delete button, which asks under Delete and Cancel;
    // deleting it removes it at the gateway.
    @Test
    public void aTimerTappedInTheListCanBeDeletedAndIsRemovedAtTheGateway() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AwayFragment away = awayWithAMondayTimer(screens);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            View delete = KnownUserApp.shownWithText(firstTimerOfTheList(screens, away), "Delete"); // the timer's delete button
            assertTrue("the timer's Delete does not show", delete.getHeight() > 0);
            KnownUserApp.tapWhereShown(delete);
            AlertDialog question = (AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic_dialog_13")).getDialog();
            assertEquals("Delete|Cancel", question.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "|" + question.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            assertEquals("[]", sent().get(1).get("activationTimes").toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: with a timer in the list, the add button below the list opens the timer screen for a new timer
    // (no delete button), with its start and end pickers closed; a tap where its start shows opens the
    // start's picker, the end's stays closed; an hour tapped where it shows in the picker's hour wheel, on a phone's screen, becomes
    // the start's time. The picker's type wheel names Sunrise, Time and Sundown; Sunrise, tapped where it shows, becomes the start's
    // moment, with no offset in minutes, and, in a home whose location the app does not know, tells under OK that the home's
    // location is needed.
    @Test
    public void aNewTimersStartTappedOpensTheStartsPickerAlone() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            awayWithAMondayTimer(screens).getView().findViewById(R.id.settingsListThird).performClick(); // the timer list
            ShadowLooper.idleMainLooper();
            screens.findFragmentByTag("tag_situation_timespans_fragment").getView().findViewById(R.id.situations_timespans_add_button).performClick();
            ShadowLooper.idleMainLooper();
            View timer = screens.findFragmentByTag("tag_timespan_configuration_fragment").getView();
            assertEquals(View.GONE, timer.findViewById(R.id.situations_config_delete_button).getVisibility()); // a new timer
            View start = timer.findViewById(R.id.situations_config_start_moment_view);
            KnownUserApp.tapWhereShown(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(timer.getRootView()).findViewById(R.id.situations_config_start_moment_view));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the picker opens in 500 ms
            assertTrue(timer.findViewById(R.id.situations_config_start_moment_picker).isShown());
            assertFalse(timer.findViewById(R.id.situations_config_end_moment_picker).isShown());
            View hours = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(timer.getRootView()).findViewById(R.id.hours_picker);
            String shownTime = ((android.widget.TextView) start.findViewById(R.id.time_view)).getText().toString();
            int now = Integer.parseInt(shownTime.substring(0, 2)); // the wheel shows the start's hour amid its neighbours
            String hour = String.format(java.util.Locale.US, "%02d", now == 23 ? 22 : now + 1);
            KnownUserApp.tapWhereShown(hours, hour);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes the tap once the press shows
            assertTrue("the start shows " + KnownUserApp.texts(start) + " after " + hour + " was tapped in the hour wheel, "
                    + hours.getWidth() + " px wide", ((android.widget.TextView) start.findViewById(R.id.time_view)).getText().toString().startsWith(hour + ":"));
            View types = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(timer.getRootView()).findViewById(R.id.type_picker);
            assertEquals("|Sunrise|Time|Sundown||", KnownUserApp.texts(types));
            KnownUserApp.tapWhereShown(types, "Sunrise");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(KnownUserApp.texts(start), KnownUserApp.waitFor(() -> KnownUserApp.texts(start).equals("Sunrise|0 min|")));
            assertTrue(KnownUserApp.waitFor(() -> screens.findFragmentByTag("generic_dialog_10") != null));
            AlertDialog hint = (AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic_dialog_10")).getDialog();
            KnownUserApp.shownWithText(hint.getWindow().getDecorView(), "Your home's location is needed");
            KnownUserApp.shownWithText(hint.getWindow().getDecorView(), "Sunrise and sundown times depend on where your home is. Set your home's location in the settings so that they are right.");
            assertEquals("OK", hint.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: a timer tapped in the timer list shows its start's moment, Time, and, apart from it, its time.
    @Test
    public void aTimerTappedInTheListShowsItsStartsMomentBesideItsTime() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            View start = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(firstTimerOfTheList(screens, awayWithAMondayTimer(screens)).getRootView())
                    .findViewById(R.id.situations_config_start_moment_view);
            assertTrue(KnownUserApp.texts(start), KnownUserApp.startsAfter(start.findViewById(R.id.type_text_view), start.findViewById(R.id.time_view)));
            assertEquals("Time", ((android.widget.TextView) start.findViewById(R.id.type_text_view)).getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: a timer tapped in the timer list shows its days by their names; Tuesday, tapped where it shows,
    // joins Monday, and the saved timer reaches the gateway on both days.
    @Test
    public void aDayTappedWhereItsNameShowsInATimerIsSavedAtTheGateway() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AwayFragment away = awayWithAMondayTimer(screens);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            View timer = firstTimerOfTheList(screens, away);
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(timer.getRootView());
            ShadowLooper.idleMainLooper(); // the timer's days are set once the screen is laid out
            KnownUserApp.tapWhereShown(timer, "Tu");
            ((androidx.appcompat.widget.Toolbar) timer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            assertEquals("[{\"from\":\"000800\",\"to\":\"001730\"},{\"from\":\"010800\",\"to\":\"011730\"}]", sent().get(1).get("activationTimes").toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: the timer list reports a Monday and a Tuesday timer of the same times (08:00-17:30): the away
    // screen shows them as one timer on both days, as the gateway gets them.
    @Test
    public void twoTimersOfTheSameTimesFromTheTimerListShowAsOneTimerOnBothDays() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AwayFragment away = awayWithAMondayTimer(screens);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            SituationTimespan monday = new SituationTimespan(), tuesday = new SituationTimespan(); // from the timer list
            monday.setDays(new ArrayList<>(List.of(0))); monday.setStartTime("0800"); monday.setEndTime("1730");
            tuesday.setDays(new ArrayList<>(List.of(1))); tuesday.setStartTime("0800"); tuesday.setEndTime("1730");
            away.onSituationsLoaded(new ArrayList<>(List.of(monday, tuesday)));
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            assertEquals("[{\"from\":\"000800\",\"to\":\"001730\"},{\"from\":\"010800\",\"to\":\"011730\"}]", sent().get(1).get("activationTimes").toString());
            RecyclerView timers = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(away.getView().getRootView()).findViewById(app.resources.ResourceIds.settingsRecyclerView);
            assertEquals("Monday - Tuesday|08:00 - 17:30||", KnownUserApp.texts(timers)); // one timer, not one more for Tuesday
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away, with the timers on: the timer list's row, tapped where its title shows, opens the timer list.
    @Test
    public void theTimerListRowTappedWhereItsTitleShowsOpensTheTimerList() throws Exception {
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit().putBoolean("pref_presence_timers_enabled", true).commit();
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            KnownUserApp.tapWhereShown(awayWithAMondayTimer(screens).getView(), "Away times"); // the timer list's title
            assertNotNull(screens.findFragmentByTag("tag_situation_timespans_fragment"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: a tap on the timer switch where it shows turns the timers on at the gateway.
    @Test
    public void theTimerSwitchTappedOnTheAwayScreenTurnsTheTimersOnAtTheGateway() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            AwayFragment away = awayWithAMondayTimer(screens);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            KnownUserApp.tapWhereShown(((ViewGroup) away.getView().findViewById(R.id.settingsToggleBar)).getChildAt(1)); // the switch
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            assertTrue(sent().get(1).get("activated").getAsBoolean());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: the heating profile row opens the profile choice, whose save waits for a profile to be picked.
    @Test
    public void theHeatingProfileRowOpensTheProfileChoice() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            awayWithAMondayTimer(screens).getView().findViewById(R.id.settingsListFourth).performClick();
            ShadowLooper.idleMainLooper();
            androidx.appcompat.widget.Toolbar choice = screens.findFragmentByTag("tag_presence_heating_selection_fragment").getView().findViewById(R.id.toolbar);
            KnownUserApp.shownWithText(screens.findFragmentByTag("tag_presence_heating_selection_fragment").getView(), "Choose heating profile"); // its title
            assertFalse(choice.getMenu().getItem(0).isEnabled());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away: in the heating profile row's choice, Night tapped where it shows and Save chosen: the away
    // screen's row shows Night and the gateway gets it as the away profile; the choice opened again shows Night chosen.
    @Test
    public void aProfileTappedInTheChoiceAndSavedIsTheAwayProfileAndShowsChosenAfter() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            app.heating.data.HeatingRepository heating = (app.heating.data.HeatingRepository) KnownUserApp.provided("heatingRepositoryProvider");
            heating.addProfile(profile("Home")); heating.addProfile(profile("Night"));
            AwayFragment away = awayWithAMondayTimer(screens);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            View row = away.getView().findViewById(R.id.settingsListFourth); // the heating profile row
            row.performClick();
            ShadowLooper.idleMainLooper();
            KnownUserApp.tapWhereShown(profileChoice(screens), "Night");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes the tap once the press shows
            ((androidx.appcompat.widget.Toolbar) screens.findFragmentByTag("tag_presence_heating_selection_fragment").getView().findViewById(R.id.toolbar))
                    .getMenu().performIdentifierAction(R.id.action_save, 0);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 2));
            assertEquals("Night", sent().get(1).get("heatingModeAway").getAsString());
            assertTrue(KnownUserApp.texts(row), KnownUserApp.texts(row).contains("Night|"));
            row.performClick();
            ShadowLooper.idleMainLooper();
            View night = KnownUserApp.shownWithText(profileChoice(screens), "Night"), home = KnownUserApp.shownWithText(profileChoice(screens), "Home");
            assertTrue("the away profile Night does not show chosen", night.isActivated() && !home.isActivated() && night.getBackground() != null
                    && night.getBackground().getCurrent().getOpacity() != android.graphics.PixelFormat.TRANSPARENT
                    && night.getBackground().getCurrent() != home.getBackground().getCurrent());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> at home in a home with a thermostat: the heating profile row, tapped, opens the profile choice, where
    // Night tapped where it shows and Save chosen make Night the at-home profile at the gateway and on the row.
    @Test
    public void theAtHomeProfileChosenFromItsRowIsSavedAtTheGatewayAndShown() throws Exception {
        KnownUserApp.online();
        try {
            KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                    + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"}}}}}, {\"result\": []}]");
            Robolectric.buildActivity(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx.class).setup(); // the start reads the rooms
            app.heating.HeatingProfileManager manager = (app.heating.HeatingProfileManager) KnownUserApp.provided("heatingProfileManagerProvider");
            assertTrue(KnownUserApp.waitFor(manager::hasThermostats));
            KnownUserApp.awaitStart();
            app.heating.data.HeatingRepository heating = (app.heating.data.HeatingRepository) KnownUserApp.provided("heatingRepositoryProvider");
            heating.addProfile(profile("Home")); heating.addProfile(profile("Night"));
            RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                    .putBoolean("pref_retrieved_detail_info_startup", true).putBoolean("pref_show_heating", true).commit();
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            ((Utils) KnownUserApp.provided("utilsProvider")).getAppScreenNavigator().showAtHomePresenceOptions(screens);
            ShadowLooper.idleMainLooper();
            app.ui.binding.ScreenBinding atHome = app.ui.binding.ScreenBinding.bind(screens.findFragmentByTag("tag_presence_options_at_home_fragment").getView());
            assertTrue("the at-home screen shows no heating profile row", atHome.iconLayout.isShown());
            atHome.iconLayout.performClick(); // no profile set yet
            ShadowLooper.idleMainLooper();
            KnownUserApp.tapWhereShown(profileChoice(screens), "Night");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes the tap once the press shows
            ((androidx.appcompat.widget.Toolbar) screens.findFragmentByTag("tag_presence_heating_selection_fragment").getView().findViewById(R.id.toolbar))
                    .getMenu().performIdentifierAction(R.id.action_save, 0);
            assertTrue(KnownUserApp.waitFor(() -> sent().size() == 1));
            assertEquals("Night", sent().get(0).get("heatingModePresent").getAsString());
            assertTrue(KnownUserApp.texts(atHome.thirdList), atHome.thirdList.isShown() && KnownUserApp.texts(atHome.thirdList).contains("Night|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The shown heating profile choice's list, laid out on a phone's screen. */
    private static View profileChoice(FragmentManager screens) {
        View choice = screens.findFragmentByTag("tag_presence_heating_selection_fragment").getView();
        return de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(choice.getRootView()).findViewById(R.id.list_profiles);
    }

    // Settings -> presence -> at home: the coming-home row, tapped where it shows, opens the coming-home screen.
    @Test
    public void theComingHomeRowTappedOnTheAtHomeScreenOpensComingHome() throws Exception {
        try {
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            ((Utils) KnownUserApp.provided("utilsProvider")).getAppScreenNavigator().showAtHomePresenceOptions(screens);
            ShadowLooper.idleMainLooper(); Thread.sleep(250); // later than the 200 ms between two screens
            KnownUserApp.tapWhereShown(screens.findFragmentByTag("tag_presence_options_at_home_fragment").getView(), "Coming home");
            assertNotNull(screens.findFragmentByTag("tag_coming_home_fragment"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings -> presence -> away in a home without an alarm system: its alarm system entry, scrolled to and tapped where it shows,
    // opens the alarm system's set-up.
    @Test
    public void theAlarmSystemEntryTappedOnTheAwayScreenOpensTheAlarmSystem() throws Exception {
        KnownUserApp.online();
        try {
            Robolectric.buildActivity(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("login")));
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                    .putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
            ((Utils) KnownUserApp.provided("utilsProvider")).getAppScreenNavigator().showAwayPresenceOptions(screens);
            ShadowLooper.idleMainLooper(); Thread.sleep(250); // later than the 200 ms between two screens
            View alarm = screens.findFragmentByTag("tag_presence_options_away_fragment").getView().findViewById(R.id.settingsIconLayoutThird);
            assertTrue(KnownUserApp.texts(alarm), KnownUserApp.texts(alarm).contains("Alarm system|"));
            KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(alarm, "the alarm system entry does not show")); // scrolled to as the user does
            assertTrue(screens.findFragmentByTag("tag_alarm_system_fragment") instanceof de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment);
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** Settings -> presence -> away, where a Monday timer (08:00-17:30) comes back from the timespan screen. */
    private static AwayFragment awayWithAMondayTimer(FragmentManager screens) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                .putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
        ((Utils) KnownUserApp.provided("utilsProvider")).getAppScreenNavigator().showAwayPresenceOptions(screens);
        ShadowLooper.idleMainLooper();
        AwayFragment away = (AwayFragment) screens.findFragmentByTag("tag_presence_options_away_fragment");
        SituationTimespan monday = new SituationTimespan(); // from the timespan screen
        monday.setDays(new ArrayList<>(List.of(0))); monday.setStartTime("0800"); monday.setEndTime("1730");
        away.onSituationSelected(monday);
        return away;
    }

    /** The away screen's timer list, opened, and its first timer tapped: the timer's screen. */
    private static View firstTimerOfTheList(FragmentManager screens, AwayFragment away) {
        away.getView().findViewById(R.id.settingsListThird).performClick(); // the timer list
        ShadowLooper.idleMainLooper();
        RecyclerView timers = screens.findFragmentByTag("tag_situation_timespans_fragment").getView().findViewById(R.id.situations_timespans_recycler_view);
        timers.measure(0, 0); timers.layout(0, 0, 500, 500);
        timers.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return screens.findFragmentByTag("tag_timespan_configuration_fragment").getView();
    }

    private static HeatingProfile2 profile(String id) {
        HeatingProfile2 profile = new HeatingProfile2(); profile.setId(id); profile.setName(id); return profile;
    }

    private static List<JsonObject> sent() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if ("setHomeStateProperties".equals(c.get("command").getAsString())) found.add(c);
        return found;
    }
}
