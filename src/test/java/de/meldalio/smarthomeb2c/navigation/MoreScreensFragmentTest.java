package de.meldalio.smarthomeb2c.navigation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import java.util.Calendar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.logging2.OnDemandLoggingPreference;
import app.resources.ResourceIds;
import app.ui.binding.HelpScreenBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.InstantWorkManager;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;
import de.meldalio.smarthomeb2c.commons.help_section.HelpFragment;
import de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment;
import de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.security.SecurityFragment;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class MoreScreensFragmentTest {

    // The signed-in app's main menu: its More tab opens settings (the entry that shows Settings, and the settings' security row), the
    // heating profiles and help, whose version page shows the gateway's id on the screen and Not registered for notifications until the
    // gateway gave its push id, then Registered for notifications; each opens over the More screen in the main menu's containers.
    // The version page's back button closes it, and then the help screen's closes help.
    @Test
    public void theMoreTabOpensSettingsAndItsSecurityRowHeatingAndTheHelpPagesVersionWithTheGatewayAndTheirBackButtonsCloseThem() throws Exception {
        KnownUserApp.online(); // the phone is online
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            ShadowLooper.idleMainLooper();
            MoreScreensFragment more = (MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment");

            KnownUserApp.pressShown(more.getView(), "Settings");
            shown(screens.findFragmentByTag("settings_menu_fragment")).findViewById(ResourceIds.setting_firstof).performClick();
            ShadowLooper.idleMainLooper();
            Fragment security = screens.findFragmentById(ResourceIds.quickaction_details_container);
            assertTrue(security instanceof SecurityFragment);
            assertTrue(texts(shown(security)), texts(security.getView()).contains(main.getString(app.resources.ResourceIds2.security_app_lock_title)));
            boolean secure = (main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0;
            KnownUserApp.tapOnPhone(((View) KnownUserApp.shownWithText(security.getView(), main.getString(app.resources.ResourceIds2.security_screenshots_title)).getParent()).findViewById(R.id.privacy_toggle));
            assertEquals("the screenshots switch tapped where it shows left the screen's protection as it was", !secure, (main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
            while (screens.getBackStackEntryCount() > 1) screens.popBackStackImmediate(); // back to the More screen

            more.binding.heatingMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            shown(screens.findFragmentByTag("HeatingProfilesOverviewFragment"));
            screens.popBackStackImmediate();

            more.binding.helpMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            ((HelpFragment) screens.findFragmentByTag("tag_help_fragment")).helpFragmentInfoMenuBinding.helpSection8.performClick();
            ShadowLooper.idleMainLooper();
            View version = shown(screens.findFragmentByTag("tag_version_fragment"));
            View gatewayId = KnownUserApp.shownWithText(version, "gw-1");
            assertTrue("the gateway's id lies off the screen", gatewayId.getGlobalVisibleRect(new android.graphics.Rect()));
            KnownUserApp.shownWithText(version, "Not registered for notifications"); // the gateway gave no push id yet
            KnownUserApp.tapBackButton(version.findViewById(R.id.formContainer), "the version page shows no back button");
            assertTrue(waitFor(() -> screens.findFragmentByTag("tag_version_fragment") == null));
            KnownUserApp.answers.put("setPushApplicationKey", "\"result\": {\"state\": \"ok\", \"result\": true}");
            KnownUserApp.answers.put("getPushId", "\"result\": {\"state\": \"ok\", \"result\": {\"pushId\": \"box-7\"}}");
            PushRegistrationManager push = (PushRegistrationManager) KnownUserApp.provided("pushRegistrationManagerProvider");
            assertTrue(waitFor(() -> "box-7".equals(push.getGatewayPushId()))); // the registration, tried again, gets it
            ((HelpFragment) screens.findFragmentByTag("tag_help_fragment")).helpFragmentInfoMenuBinding.helpSection8.performClick();
            ShadowLooper.idleMainLooper();
            KnownUserApp.shownWithText(shown(screens.findFragmentByTag("tag_version_fragment")), "Registered for notifications");
            screens.popBackStackImmediate();
            KnownUserApp.tapBackButton(shown(screens.findFragmentByTag("tag_help_fragment")).findViewById(R.id.helpToolbar), "the help screen shows no back button");
            assertTrue(waitFor(() -> screens.findFragmentByTag("tag_help_fragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
            KnownUserApp.answers.remove("setPushApplicationKey");
            KnownUserApp.answers.remove("getPushId");
        }
    }

    // A home with the alarm system and the house sitter: the More tab's entries below the screen's edge are reached by scrolling;
    // Settings, scrolled to and tapped where it shows, opens the settings over the More screen; their back button closes them.
    @Test
    public void theSettingsEntryScrolledToAndTappedOpensTheSettingsAndTheirBackButtonClosesThem() throws Exception {
        KnownUserApp.online();
        try {
            PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
            preferences.putBoolean("pref_security_component_enabled", true);
            preferences.putBoolean("pref_house_sitter_enabled", true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            View settings = KnownUserApp.shownWithText(openMore(main).getView(), "Settings");
            settings.requestRectangleOnScreen(new android.graphics.Rect(0, 0, settings.getWidth(), settings.getHeight()), true);
            KnownUserApp.tapWhereShown(settings);
            View opened = shown(main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment"));
            KnownUserApp.tapBackButton(opened.findViewById(R.id.header_title_bar), "the settings show no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // The settings, opened from the More tab, are titled Settings and name each of their entries as the screen it opens is titled
    // (they showed the resource names split into words: Location settings, At home title, Settings detailsheader connectiontogateway...).
    @Test
    public void theSettingsNameEachEntryUnderTheTitleSettings() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            KnownUserApp.pressShown(openMore(main).getView(), "Settings");
            View settings = shown(main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment"));
            assertEquals("Settings", ((android.widget.TextView) settings.findViewById(R.id.toolbarTitle)).getText().toString());
            for (String entry : new String[] {"Security", "Manage devices", "At home", "Message settings", "Location", "Widgets",
                    "Connection to the gateway", "Home base", "Away", "My account", "Data privacy"}) KnownUserApp.shownWithText(settings, entry);
            android.view.ViewGroup rows = settings.findViewById(R.id.footer_containers);
            for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).isShown()) // (a row without a title showed as a blank gap)
                assertNotEquals(texts(rows), "", ((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.listContainerTitle)).getText().toString());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // Settings -> At home opens the at-home screen under its title, which tells whether the phone's presence is on: off here.
    @Test
    public void theSettingsAtHomeEntryOpensAtHomeTellingThePresenceOff() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            KnownUserApp.pressShown(openMore(main).getView(), "Settings");
            KnownUserApp.openClickDebouncer();
            KnownUserApp.pressShown(shown(main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment")), "At home");
            View atHome = shown(main.getSupportFragmentManager().findFragmentByTag("tag_presence_options_at_home_fragment"));
            KnownUserApp.shownWithText(atHome, "At home");
            KnownUserApp.shownWithText(atHome, "Off");
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // Settings -> Location and Settings -> Away, each tapped where it shows, open the location screen and the away screen.
    @Test
    public void theSettingsLocationAndAwayEntriesOpenTheirScreens() throws Exception {
        KnownUserApp.online();
        try {
            for (String[] entry : new String[][] {{"Location", "tag_weather_fragment"}, {"Away", "tag_presence_options_away_fragment"}}) {
                MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
                KnownUserApp.pressShown(openMore(main).getView(), "Settings");
                KnownUserApp.openClickDebouncer();
                KnownUserApp.pressShown(shown(main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment")), entry[0]);
                shown(main.getSupportFragmentManager().findFragmentByTag(entry[1]));
            }
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // The More tab says how the app reaches the gateway, remotely here; tapped where it shows, it opens the network settings.
    @Test
    public void theMoreTabsConnectionTappedWhereItShowsOpensTheNetworkSettings() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            View more = openMore(main).getView();
            assertTrue(texts(more), waitFor(() -> texts(more).contains("Remote connection|")));
            KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(KnownUserApp.shownWithText(more, "Remote connection"), "the connection does not show"));
            shown(main.getSupportFragmentManager().findFragmentByTag("tag_network_settings_fragment"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A home with a Smappee energy monitor: More shows the Smappee entry, which, tapped where it shows, opens the Smappee app's page in the
    // phone's app store (the app is not installed).
    @Test
    public void theSmappeeEntryOfAHomeWithASmappeeOpensTheSmappeeAppInTheStore() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {\"s1\": {\"type\": \"smappee\", "
                + "\"uuid\": \"s1\", \"name\": \"Energy\", \"status\": \"online\"}}}}}, {\"result\": []}]");
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway and reads the rooms
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            View entry = openMore(main).binding.smappeeMenuItem;
            assertTrue("the More menu shows no Smappee entry", waitFor(() -> { ShadowLooper.idleMainLooper(); return entry.isShown(); }));
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // (what the start opened)
            KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(entry, "the Smappee entry does not show"));
            assertEquals("market://details?id=com.smappee.app", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // More -> Imprint opens the web page screen, titled Imprint, on the imprint's address, the one that screen knows as the imprint's.
    @Test
    public void theImprintEntryOpensTheImprintPage() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.IMPRINT_URL), pageOpenedBy(more -> more.binding.imprintMenuItem, "Imprint"));
    }

    // More -> the devices webshop entry, tapped where it shows, asks first in words; its confirm opens the webshop's page in the phone's browser.
    @Test
    public void theWebshopEntryConfirmedOpensTheWebshopInTheBrowser() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            View entry = KnownUserApp.scrolledOnScreen(KnownUserApp.shownWithText(openMore(main).getView(), "Devices in the webshop"), "the webshop entry does not show");
            assertEquals(main.getString(R.string.webshopUrl), KnownUserApp.pageInTheBrowserAfter(() -> {
                KnownUserApp.tapWhereShown(entry);
                for (String words : new String[] {"The webshop opens in your browser.", "Open", "Cancel"}) KnownUserApp.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words);
            }));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A home without thermostats: More -> Heating shows the no-heating view; its buy button, confirmed, opens the heating webshop in the browser.
    @Test
    public void theHeatingEntryWithoutThermostatsShowsTheBuyButtonThatOpensTheHeatingWebshop() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            openMore(main).binding.heatingMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(main.getString(R.string.heating_webshop_url), KnownUserApp.pageInTheBrowserAfter(() ->
                    KnownUserApp.tapWhereShown(shown(main.getSupportFragmentManager().findFragmentByTag("HeatingProfilesOverviewFragment")), main.getString(R.string.buyButton))));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More -> Privacy, with no privacy policy downloaded or bundled: the web page screen, titled Privacy, opens on the privacy page's address,
    // the one the app's web pages allow as the privacy page's.
    @Test
    public void thePrivacyEntryWithoutAPolicyOpensThePrivacyPage() throws Exception {
        String page = pageOpenedBy(more -> more.binding.privacyMenuItem, "Privacy");
        assertTrue(page, URLUtil.isNetworkUrl(page) && page.equals(RuntimeEnvironment.getApplication().getString(R.string.privacy)));
    }

    // More -> Help: the on-demand logging and helpful-tips rows show their switches; logging switched on is kept (and the app
    // asks to restart), tips switched off are kept.
    @Test
    public void theHelpPagesLoggingAndTipsSwitchesAreShownAndKeepWhatIsSwitched() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            openMore(main).binding.helpMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            HelpScreenBinding help = ((HelpFragment) main.getSupportFragmentManager().findFragmentByTag("tag_help_fragment")).helpFragmentInfoMenuBinding;
            View logging = help.helpSection1.findViewById(R.id.switch_toggle), tips = help.helpSection6.findViewById(R.id.switch_toggle);
            assertTrue(logging.isShown() && tips.isShown());
            logging.performClick();
            tips.performClick();
            assertTrue(((OnDemandLoggingPreference) KnownUserApp.provided("onDemandLoggingPreferenceProvider")).isEnabled());
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // restart now?
            assertFalse(((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).getBoolean("help_inapp_flag_pref_key", true));
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help: the row that shows Licenses opens the licence list, titled Licenses, over the help screen; a library's row, tapped where it
    // shows, opens its licence text, whose back button leads back to the list; the list's back button closes it.
    @Test
    public void theHelpPagesLicensesRowOpensTheLicenceListAndItsBackButtonsCloseALicenceAndTheList() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = pressedOnHelp("Licenses");
            View licences = shown(main.getSupportFragmentManager().findFragmentByTag("licenses_fragment"));
            KnownUserApp.shownWithText(licences.findViewById(R.id.listToolbar), "Licenses");
            KnownUserApp.tapWhereShown(((android.view.ViewGroup) licences.findViewById(android.R.id.list)).getChildAt(0)); // the first library
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list takes a tap as a click once the press has shown
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("licenses_fragment") instanceof LicenseDetailsFragment));
            View text = shown(main.getSupportFragmentManager().findFragmentByTag("licenses_fragment"));
            android.widget.TextView body = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(text.getRootView()).findViewById(R.id.sectionText);
            assertTrue("the licence text shows nowhere on the screen", body.length() > 0 && body.getGlobalVisibleRect(new android.graphics.Rect()));
            KnownUserApp.tapBackButton(text.findViewById(R.id.toolbar), "the licence text shows no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("licenses_fragment") instanceof LicenseListFragment));
            KnownUserApp.tapBackButton(licences.findViewById(R.id.listToolbar), "the licence list shows no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("licenses_fragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help: the row below the first, Customer center, tapped where it shows, opens the customer center: with neither its
    // app nor a store on the test phone, the app says that no app opens the store's page.
    @Test
    public void theHelpPagesCustomerCenterRowTappedWhereItShowsOpensTheCustomerCenter() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            KnownUserApp.pressShown(openMore(main).getView(), "Help");
            org.robolectric.shadows.ShadowToast.reset();
            KnownUserApp.tapWhereShown(main.getSupportFragmentManager().findFragmentByTag("tag_help_fragment").getView(), "Customer center");
            assertEquals("No app found to open URL", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help -> FAQ: the help page's web page fills the screen under its title bar, not over it. (Robolectric's WebView
    // takes no frame, so the check reads the size the page measures to and where its frame puts its top.)
    @Test
    public void theHelpPagesFaqShowsItsPageUnderItsTitleBar() throws Exception {
        KnownUserApp.online();
        try {
            View faq = shown(pressedOnHelp("FAQ").getSupportFragmentManager().findFragmentByTag("info_menu_faq_fragment"));
            View titleBar = faq.findViewById(R.id.toolbar), page = faq.findViewById(R.id.webView);
            int pageTop = ((android.view.ViewGroup.MarginLayoutParams) page.getLayoutParams()).topMargin;
            assertTrue("the page measures " + page.getMeasuredHeight() + " px high and starts at " + pageTop + " px, over the title bar",
                    page.getMeasuredHeight() > 0 && pageTop >= titleBar.getBottom());
            assertEquals("http://localhost:8080/help/", Shadows.shadowOf((WebView) page).getLastLoadedUrl()); // the FAQ's page
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help -> FAQ: the help page shows its back button, and a tap where it shows closes the page.
    @Test
    public void theHelpPagesBackButtonClosesIt() throws Exception {
        KnownUserApp.online();
        try {
            FragmentManager screens = pressedOnHelp("FAQ").getSupportFragmentManager();
            KnownUserApp.tapBackButton(shown(screens.findFragmentByTag("info_menu_faq_fragment")).findViewById(R.id.toolbar), "the help page shows no back button");
            assertTrue(waitFor(() -> screens.findFragmentByTag("info_menu_faq_fragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help -> Callback: the callback page, titled Request a callback, shows over the help screen with its button, which says
    // the same, and its back button closes it.
    @Test
    public void theHelpPagesCallbackRowOpensTheCallbackPageAndItsBackButtonClosesIt() throws Exception {
        KnownUserApp.online();
        try {
            FragmentManager screens = pressedOnHelp("Callback").getSupportFragmentManager();
            View callback = shown(screens.findFragmentByTag("callbackFragment"));
            assertTrue("the callback page's button does not show", callback.findViewById(R.id.actionButton).isShown());
            assertEquals("Request a callback|Request a callback|", KnownUserApp.texts(callback));
            KnownUserApp.tapBackButton(callback.findViewById(R.id.includedToolbar), "the callback page shows no back button");
            assertTrue(waitFor(() -> screens.findFragmentByTag("callbackFragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // After an update (the app last ran as another version), the main menu shows the new features' page over the dashboard;
    // its close button, tapped where it shows, closes the page.
    @Test
    public void afterAnUpdateTheNewFeaturesPageShowsAndItsCloseButtonClosesIt() throws Exception {
        KnownUserApp.online();
        try {
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putInt("last_version", 1);
            FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.DialogFragment features = (androidx.fragment.app.DialogFragment) screens.findFragmentByTag("new_features");
            assertTrue("the new features' page does not show", features != null && features.getDialog().isShowing());
            View close = features.getDialog().findViewById(R.id.features_close_button);
            assertTrue("the page's close button shows nothing", KnownUserApp.pictureShows(close.getBackground()));
            KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(close, "the page's close button does not show"));
            assertTrue(waitFor(() -> screens.findFragmentByTag("new_features") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help with on-demand logging on: the button that shows Share logs offers the zipped log files to another app.
    @Test
    public void theHelpPagesShareLogsOffersTheZippedLogFiles() throws Exception {
        KnownUserApp.online();
        try {
            ((OnDemandLoggingPreference) KnownUserApp.provided("onDemandLoggingPreferenceProvider")).setEnabled(true);
            forgetFileProviderRoots();
            MainMenuActivity main = pressedOnHelp("Share logs");
            Intent offered = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, offered.getAction());
            assertEquals("application/zip", ((Intent) offered.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        } finally {
            forgetFileProviderRoots();
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help with on-demand logging on (the app started again with it writes its log files): the button that shows Delete logs
    // deletes them.
    @Test
    public void theHelpPagesDeleteLogsDeletesTheLogFiles() throws Exception {
        KnownUserApp.online();
        try {
            ((OnDemandLoggingPreference) KnownUserApp.provided("onDemandLoggingPreferenceProvider")).setEnabled(true);
            app.logging2.LogConfigurator logs = (app.logging2.LogConfigurator) KnownUserApp.provided("logConfiguratorProvider");
            logs.configure(RuntimeEnvironment.getApplication()); // as the start with logging on does
            org.slf4j.LoggerFactory.getLogger(MoreScreensFragmentTest.class).info("a line for support");
            java.util.Collection<java.io.File> files = logs.getLogfiles();
            assertFalse(files.isEmpty());
            pressedOnHelp("Delete logs");
            assertTrue(files.toString(), files.stream().noneMatch(java.io.File::exists));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // More -> Help: the rows that show Community help and What's new open their web pages over the help screen.
    @Test
    public void theHelpPagesCommunityHelpAndWhatsNewOpenTheirPages() throws Exception {
        KnownUserApp.online();
        try {
            for (String[] row : new String[][] {{"Community help", "info_menu_telekom_helps_fragment", "https://help-forum.example/t5/Smart-Home/bd-p/919"},
                    {"What's new", "tag_new_features_fragment", RuntimeEnvironment.getApplication().getString(R.string.HELP_URL_BASE) + "6.7"}}) {
                View page = shown(pressedOnHelp(row[0]).getSupportFragmentManager().findFragmentByTag(row[1]));
                assertEquals(row[0], row[2], Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            }
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    /** FileProvider keeps the roots of the first test's data folder that it served (LogfileSenderTest's or this one's). */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    // More -> Feedback, with this quarter's survey already sent (as the feedback form stores it): the feedback screen's Survey
    // button opens the survey's web page.
    @Test
    public void theFeedbackScreensSurveyButtonOpensTheSurveyPage() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            MoreScreensFragment more = openMore(main);
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putInt("pref_survey_menu",
                    ((Utils) KnownUserApp.provided("utilsProvider")).getDateTimeUtils().getMonthValue(Calendar.getInstance().get(Calendar.MONTH)));
            KnownUserApp.pressShown(more.getView(), "Feedback");
            KnownUserApp.pressShown(main.getSupportFragmentManager().findFragmentById(ResourceIds.fullscreenContainer).getView(), "Survey");
            Fragment survey = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(survey instanceof CustomWebViewFragment);
            assertEquals("http://localhost:8080/survey/", Shadows.shadowOf((WebView) survey.getView().findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    /** The main menu after More -> Help and a tap where the help screen's control that shows this text shows, scrolled to as the user does. */
    private static MainMenuActivity pressedOnHelp(String text) throws ReflectiveOperationException {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        KnownUserApp.pressShown(openMore(main).getView(), "Help");
        View help = main.getSupportFragmentManager().findFragmentByTag("tag_help_fragment").getView();
        KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(KnownUserApp.shownWithText(help, text), "the help screen's " + text + " does not show"));
        return main;
    }

    public static MoreScreensFragment openMore(MainMenuActivity main) throws ReflectiveOperationException {
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        KnownUserApp.openClickDebouncer();
        return (MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment");
    }

    // The address that the web page screen loads when this entry of the More screen is tapped.
    private static String pageOpenedBy(java.util.function.Function<MoreScreensFragment, View> entry, String title) throws Exception {
        KnownUserApp.online();
        InstantWorkManager.install(RuntimeEnvironment.getApplication()); // the page stops the widgets' update work once it is online
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            entry.apply(openMore(main)).performClick();
            WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
            KnownUserApp.shownWithText(page.findViewById(R.id.toolbar), title);
            WebView shown = page.getSupportFragmentManager().findFragmentByTag("tag_demo_fragment").getView().findViewById(R.id.web_view);
            return Shadows.shadowOf(shown).getLastLoadedUrl();
        } finally {
            InstantWorkManager.remove(RuntimeEnvironment.getApplication());
            KnownUserApp.gateway.shutdown();
        }
    }

    private static View shown(Fragment screen) {
        assertNotNull(screen);
        assertTrue(screen.toString(), screen.getView() != null && screen.getView().isShown());
        return screen.getView();
    }
}
