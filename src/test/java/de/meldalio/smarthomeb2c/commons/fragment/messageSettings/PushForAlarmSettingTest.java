package de.meldalio.smarthomeb2c.commons.fragment.messageSettings;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.widget.CompoundButton; import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView; import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.uikit.ToggleBar;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*; import java.util.stream.Collectors;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PushForAlarmSettingTest {

    // Settings > notifications: switching alarm pushes on tells the gateway (for all alarm profiles) and, once it took it, the
    // choice is kept and shown checked when the screen opens again; a refusal by the gateway keeps the old choice.
    @Test
    public void alarmPushesSwitchedOnReachTheGatewayAndAreKeptOnlyWhenTheGatewayTookThem() throws Exception {
        KnownUserApp.online(); // the phone is online
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            preferences.putBoolean("push_alarm", false);
            KnownUserApp.answers.put("setAlarmSystemProperties", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
            switchOf(openMessageSettings(main).pushToggle).performClick(); // on, refused
            assertTrue(waitFor(() -> sent().size() == 1)); ShadowLooper.idleMainLooper();
            assertFalse(preferences.getBoolean("push_alarm", false));

            KnownUserApp.answers.remove("setAlarmSystemProperties");
            CompoundButton push = switchOf(reopen(main).pushToggle);
            assertFalse(push.isChecked());
            push.performClick(); // on
            assertTrue(waitFor(() -> sent().size() == 2 && preferences.getBoolean("push_alarm", false)));
            assertTrue(sent().get(1).get("pushForAlarm").getAsBoolean() && !sent().get(1).has("profile"));

            assertTrue(switchOf(reopen(main).pushToggle).isChecked()); // kept
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > notifications: each switch, found by its title, does what it says: alarm pushes go to the gateway, coming-home
    // notifications (on at first) and news notifications are kept on the phone. The screen's back button, scrolled to, closes it.
    @Test
    public void theSwitchesFoundByTheirTitlesSwitchAlarmPushesComingHomeAndNewsNotificationsAndTheBackButtonClosesTheScreen() throws Exception {
        KnownUserApp.online();
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View screen = openMessageSettings(main).getView();
            KnownUserApp.shownWithText(screen, "Get a notification when Coming home detects that you arrive.");
            for (String title : new String[] {"Alarm notifications", "Coming home", "News notifications"})
                switchTitled(screen, title).performClick(); // coming home off, the others on
            assertTrue(waitFor(() -> sent().size() == 1 && sent().get(0).get("pushForAlarm").getAsBoolean()));
            assertTrue(!preferences.getBoolean("coming_home_notification", true) && preferences.getBoolean("news_notification_preferences", false));
            androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.header_title_bar);
            bar.requestRectangleOnScreen(new android.graphics.Rect(0, 0, bar.getWidth(), bar.getHeight()), true); // scrolled to
            KnownUserApp.tapBackButton(bar, "the message settings show no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag_rules_fragment") == null));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > notifications in a home whose gateway has the alarm system and its SMS: the screen shows the SMS alarm contacts' row,
    // which, tapped where it shows, opens the contacts.
    @Test
    public void withAlarmSmsTheContactsRowTappedOnTheNotificationsOpensTheContacts() throws Exception {
        KnownUserApp.online();
        KnownUserApp.dashboardFromGateway("{\"freemium\": false, \"securityVerticalEnabled\": true}");
        KnownUserApp.answers.put("getDashboardInfo", KnownUserApp.answers.get("getDashboardInfo").replace("\"smsAvailable\": false", "\"smsAvailable\": true"));
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches that an earlier test's start left)
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            assertTrue(waitFor(() -> preferences.getBoolean("pref_key_enable_alarm_sms", false) && preferences.getBoolean("pref_security_component_enabled", false)));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View screen = openMessageSettings(main).getView();
            KnownUserApp.shownWithText(screen, "Alarms are also sent by SMS to your alarm contacts.");
            assertTrue(KnownUserApp.texts(screen), KnownUserApp.texts(screen.findViewById(R.id.listContainer)).contains("Alarm profiles ")); // their count
            KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(screen.findViewById(R.id.listContainer), "the alarm contacts' row does not show"));
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("manage_contacts_fragment"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** More -> Settings -> notifications, in the main menu. */
    public static MessageSettingsFragment openMessageSettings(MainMenuActivity main) throws Exception {
        KnownUserApp.openClickDebouncer();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        return notifications(main.getSupportFragmentManager());
    }

    /** Back to the settings menu, and notifications again (after AppScreenNavigator's 200 ms double-tap guard). */
    private static MessageSettingsFragment reopen(MainMenuActivity main) throws Exception {
        main.onBackPressed(); ShadowLooper.idleMainLooper(); KnownUserApp.openClickDebouncer(); Thread.sleep(250);
        return notifications(main.getSupportFragmentManager());
    }

    private static MessageSettingsFragment notifications(FragmentManager screens) {
        screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container3).performClick();
        ShadowLooper.idleMainLooper();
        return (MessageSettingsFragment) screens.findFragmentByTag("tag_rules_fragment");
    }

    /** The switch of one of the screen's toggle bars. */
    public static CompoundButton switchOf(ToggleBar bar) {
        for (int i = 0; ; i++) if (bar.getChildAt(i) instanceof CompoundButton) return (CompoundButton) bar.getChildAt(i);
    }

    /** The switch of the bar that shows this title on the screen. */
    public static CompoundButton switchTitled(android.view.View screen, String title) {
        return switchOf((ToggleBar) KnownUserApp.shownWithText(screen, title).getParent());
    }
    private static List<JsonObject> sent() {
        return new ArrayList<>(KnownUserApp.pluginCommands).stream().filter(c -> "setAlarmSystemProperties".equals(c.get("command").getAsString())).collect(Collectors.toList());
    }
}
