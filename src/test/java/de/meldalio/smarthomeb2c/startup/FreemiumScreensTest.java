package de.meldalio.smarthomeb2c.startup;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.*; import androidx.fragment.app.Fragment; import java.lang.reflect.Proxy;
import app.startscreen.StartScreenView; import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.freemium.*;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;
import com.airbnb.lottie.LottieAnimationView;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment; import de.meldalio.smarthomeb2c.navigation.MoreScreensFragmentTest;
import de.meldalio.networking.beans.Device; import de.meldalio.networking.enums.DeviceType;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class FreemiumScreensTest {
    // A freemium home's first dashboard shows the freemium screen, which says in words that the trial has expired, whose upgrade button opens the upgrade page for this user (the
    // reference id and signature of the gateway's licence); once the licence turned premium, the next dashboard shows the premium screen.
    @Test
    public void theFirstFreemiumDashboardOffersThisUsersUpgradeAndTheFirstPremiumOneShowsThePremiumScreen() throws Exception {
        KnownUserApp.online();
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        long checked = System.currentTimeMillis() - 3_600_000; // the licence was checked an hour ago
        try {
            MainMenuActivity main = start("{\"freemium\": true, \"signature\": \"sig-7\", \"externalReferenceId\": \"ref-7\", \"lastLicenseCheck\": " + checked + "}",
                    () -> "sig-7".equals(preferences.getString("pref_freemium_signature", "")));
            assertTrue(waitFor(() -> screen(main) instanceof FreemiumFragment && !(screen(main) instanceof PremiumFragment)));
            for (String words : new String[] {"Upgrade to Premium to keep using all features.", "Your trial has expired", // its toolbar, title, text and button, in words
                    "With Premium you can use all features of your Smart Home.", "Upgrade to Premium"})
                KnownUserApp.shownWithText(screen(main).getView(), words);
            ComponentName browser = new ComponentName("browser", "browser.Browser"); // a phone that can open it
            Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW); pages.addDataScheme("http"); // web pages only
            Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, pages);
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // (what the start opened before)
            screen(main).getView().findViewById(R.id.primaryButton).performClick();
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull("the upgrade page for this user", opened);
            assertEquals("http://localhost:8080/freemium/ref-7/sig-7/", opened.getDataString());
            assertFalse(preferences.getBoolean("pref_freemium_first_time", true)); // shown once

            MainMenuActivity next = start("{\"freemium\": false, \"signature\": \"sig-8\", \"lastLicenseCheck\": " + checked + "}",
                    () -> "sig-8".equals(preferences.getString("pref_freemium_signature", "")));
            assertTrue(waitFor(() -> screen(next) instanceof PremiumFragment));
            for (String words : new String[] {"Welcome to Premium", "You can now use all features without limits.", "Got it"}) // its title, text and button
                KnownUserApp.shownWithText(screen(next).getView(), words);
            assertFalse(preferences.getBoolean("pref_premium_first_time", true));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** A freemium home's More -> House sitter, tapped in the main screen that it returns. */
    private static MainMenuActivity houseSitterOfAFreemiumHome() throws Exception {
        return moreOfAFreemiumHome(more -> more.binding.houseSitterMenuItem);
    }

    /** A freemium home's More -> this item, tapped in the main screen that it returns. */
    private static MainMenuActivity moreOfAFreemiumHome(java.util.function.Function<MoreScreensFragment, android.view.View> item) throws Exception {
        ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("pref_freemium", true);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        item.apply(MoreScreensFragmentTest.openMore(main)).performClick();
        return main;
    }

    // A freemium home's More -> Upgrade to Premium, confirmed, opens the upgrade page for this user (the reference id and signature of
    // the gateway's licence, as the start stores them) in the browser.
    @Test
    public void aFreemiumHomesMoreUpgradeOpensThisUsersUpgradePage() throws Exception {
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        preferences.putBoolean("pref_freemium", true);
        preferences.putString("pref_freemium_external_reference_id", "ref-7"); preferences.putString("pref_freemium_signature", "sig-7");
        try {
            MoreScreensFragment more = MoreScreensFragmentTest.openMore(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
            android.view.View upgrade = KnownUserApp.scrolledOnScreen(more.binding.upgradeFreemiumButton, "More shows no Upgrade to Premium");
            assertEquals("http://localhost:8080/upgrade/ref-7/sig-7/", KnownUserApp.pageInTheBrowserAfter(() -> { KnownUserApp.tapWhereShown(upgrade); ShadowLooper.idleMainLooper(); }));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A freemium home's More -> House sitter shows the house sitter's freemium screen, its animation playing and its title and text
    // readable on it.
    @Test
    public void aFreemiumHomesHouseSitterShowsItsFreemiumScreen() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = houseSitterOfAFreemiumHome();
            assertTrue(waitFor(() -> screen(main) != null && ((LottieAnimationView) screen(main).getView().findViewById(R.id.animationView)).getComposition() != null));
            for (String words : new String[] {main.getString(R.string.virtual_resident_situation_freemium_title), main.getString(R.string.virtual_resident_situation_freemium_info)})
                assertTrue("'" + words + "' cannot be read on the freemium screen", KnownUserApp.readingContrast(KnownUserApp.shownWithText(screen(main).getView(), words)) >= 4.5);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A freemium home's More -> Alarm system shows the alarm system's freemium screen, which says in words why.
    @Test
    public void aFreemiumHomesAlarmSystemShowsItsFreemiumScreenInWords() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = moreOfAFreemiumHome(more -> more.binding.alarmSystemMenuItem);
            assertTrue(waitFor(() -> screen(main) != null));
            for (String words : new String[] {"Alarm system", "Alarm system with Premium", "Upgrade to Premium to protect your home with the alarm system."}) // toolbar, title, text
                KnownUserApp.shownWithText(screen(main).getView(), words);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A freemium home's house sitter freemium screen shows its back button, and a tap where it shows closes the screen.
    @Test
    public void theFreemiumScreensBackButtonClosesIt() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = houseSitterOfAFreemiumHome();
            assertTrue(waitFor(() -> screen(main) != null));
            KnownUserApp.tapBackButton(screen(main).getView().findViewById(R.id.freemium_toolbar), "the freemium screen shows no back button");
            assertTrue(waitFor(() -> screen(main) == null));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A freemium home's tap on the recording control of a camera's tile (Devices tab) shows the freemium screen, its animation
    // playing and saying in words why, instead of recording.
    @Test
    public void aFreemiumHomesCameraRecordingTapShowsTheFreemiumScreen() throws Exception {
        try {
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("pref_freemium", true);
            Device cam = RemoteControlTab.device("dlink_c1", "Porch", DeviceType.CAMERA, null);
            cam.setSmartCamera(true); cam.setCameraOn(true); cam.setSupportsStreaming(true);
            RemoteControlTab tab = new RemoteControlTab();
            RemoteControlTab.tile(tab.openTab(cam), "Porch").findViewById(R.id.card_relative_layout).performClick();
            assertTrue(waitFor(() -> { try { return ((LottieAnimationView) RemoteControlTab.shown(FreemiumFragment.class, tab.screens).getView()
                    .findViewById(R.id.animationView)).getComposition() != null; } catch (AssertionError notYet) { return false; } }));
            for (String words : new String[] {"Devices", "Camera recording not available", "Upgrade to Premium to start recordings from your cameras."}) // toolbar, title, text
                KnownUserApp.shownWithText(RemoteControlTab.shown(FreemiumFragment.class, tab.screens).getView(), words);
            assertFalse(KnownUserApp.commands.contains("startCameraRecording"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A freemium home with room for one automation (its licence's maximum, as the start stores it) that has one: More -> Automations, the
    // add (+) shows the freemium screen, which says in words why.
    @Test
    public void aFreemiumHomesAddOfAnAutomationOverItsLimitShowsTheFreemiumScreenInWords() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [{\"automationId\": \"a1\", \"name\": \"Leaving\", "
                + "\"enabled\": true, \"automationVersion\": 2, \"entry\": {\"actions\": [{\"actionType\": \"pushAction\", \"text\": \"Hi\"}]}}]}}");
        try {
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putInt("pref_freemium_max_rules", 1);
            MainMenuActivity main = moreOfAFreemiumHome(more -> more.binding.automationsMenuItem);
            ShadowLooper.idleMainLooper();
            android.view.Menu menu = main.getSupportFragmentManager().findFragmentByTag("tag_automations_overview_fragment").getView()
                    .<androidx.appcompat.widget.Toolbar>findViewById(R.id.headerToolbar).getMenu();
            assertTrue(waitFor(() -> menu.findItem(R.id.add_automation).isVisible() && menu.findItem(R.id.add_automation).isEnabled()));
            menu.performIdentifierAction(R.id.add_automation, 0);
            assertTrue(waitFor(() -> screen(main) != null));
            for (String words : new String[] {"Automations", "Automation limit reached", "Upgrade to Premium to create more automations.", "Upgrade to Premium"}) // toolbar, title, text, button
                KnownUserApp.shownWithText(screen(main).getView(), words);
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The start screen with the gateway's dashboard holding this licence, until the app took it; then the main screen. */
    private static MainMenuActivity start(String licence, java.util.function.BooleanSupplier taken) throws Exception {
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches)
        KnownUserApp.dashboardFromGateway(licence);
        StartScreenActivityRx screen = Robolectric.buildActivity(StartScreenActivityRx.class).get(); // its presenter, as the screen starts it
        BraderoApplication.getInstance().getAppComponent().injectStartScreenActivityRx(screen);
        StartScreenView view = (StartScreenView) Proxy.newProxyInstance(FreemiumScreensTest.class.getClassLoader(), new Class<?>[]{StartScreenView.class}, (p, m, a) -> null);
        screen.presenter.bindView(view);
        screen.presenter.initialize(false, false, false);
        assertTrue(waitFor(taken));
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    private static Fragment screen(MainMenuActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FreemiumFragment && f.getView() != null) return f;
        return null;
    }
}
