package de.meldalio.smarthomeb2c.startup;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import app.automation.rules.AutomationLimitChecker;
import de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment; import de.meldalio.smarthomeb2c.commons.*;
import java.lang.reflect.*; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DashboardLicenceSyncTest {

    @Test
    public void theStartStoresTheGatewaysLicenceAndTheAutomationLimitFollowsItFromFreemiumToPremium() throws Exception {
        KnownUserApp.online(); // the phone is online
        BraderoApplication app = BraderoApplication.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("smarthome_preferences", 0); // SmartHomePreferences' file
        AutomationsOverviewFragment automations = new AutomationsOverviewFragment(); app.getHomeComponent().injectAutomationsOverview(automations);
        Field checker = AutomationsOverviewFragment.class.getDeclaredField("layoutMode"); checker.setAccessible(true);
        AutomationLimitChecker limit = (AutomationLimitChecker) checker.get(automations); // the screen's check before a new automation
        KnownUserApp.answers.clear(); // the gateway's answers are static: an earlier test may have left a failing one
        try {
            // a freemium home with room for no automation, no security component, a house sitter
            assertEquals(List.of("showSplashScreen", "hideLoading"), start("{\"freemium\": true, \"maxNumberOfAutomations\": 0, "
                    + "\"securityVerticalEnabled\": false, \"housesitterFunctionalityEnabled\": true, \"signature\": \"sig-1\"}"));
            assertTrue(prefs.getBoolean("pref_freemium", false) && prefs.getBoolean("pref_freemium_first_time", false));
            assertFalse(prefs.getBoolean("pref_security_component_enabled", true));
            assertTrue(prefs.getBoolean("pref_house_sitter_enabled", false));
            assertEquals("sig-1", prefs.getString("pref_freemium_signature", null));
            assertTrue(limit.isLimitReached());

            long checked = System.currentTimeMillis() - 3_600_000; // the licence is now premium
            assertEquals(List.of("showSplashScreen", "hideLoading"), start("{\"freemium\": false, \"maxNumberOfAutomations\": 0, "
                    + "\"securityVerticalEnabled\": true, \"signature\": \"sig-2\", \"externalReferenceId\": \"ref-2\", \"lastLicenseCheck\": " + checked + "}"));
            assertEquals("ref-2", prefs.getString("pref_freemium_external_reference_id", null));
            assertEquals(checked, prefs.getLong("pref_freemium_last_license_check", 0)); // what MainMenuActivity's licence check reads
            assertTrue(prefs.getBoolean("pref_security_component_enabled", false) && !prefs.getBoolean("pref_house_sitter_enabled", true));
            assertFalse(prefs.getBoolean("pref_freemium", true) || prefs.contains("pref_freemium_first_time"));
            assertTrue(prefs.getBoolean("pref_premium_first_time", false));
            assertFalse(limit.isLimitReached()); // premium: no limit
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); forgetCachedDashboard(); }
    }

    /** The start screen as StartScreenPresenterTest drives it: gateway login, then the dashboard with this licence; what it shows. */
    private List<String> start(String productConfig) throws Exception {
        KnownUserApp.dashboardFromGateway(productConfig);
        forgetCachedDashboard();
        return StartScreenPresenterTest.start();
    }

    /** The gateway client keeps the last dashboard in a static 10 s cache, which the apps of the tests in one JVM share. */
    public static void forgetCachedDashboard() throws ReflectiveOperationException {
        Field cached = Class.forName("de.meldalio.networking.RoomClient").getDeclaredField("oldDashboardInfo");
        cached.setAccessible(true); cached.set(null, null);
    }
}
