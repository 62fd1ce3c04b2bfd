package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.net.*;
import app.automation.rules.AutomationLimitChecker;
import de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment;
import java.lang.reflect.Field;
import org.junit.Test; import org.junit.runner.RunWith;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DashboardSyncLicenceTest {

    private static final String FLAGS = "activeCoDetectors activeSmokeDetectors alarmActive alarmActiveCo alarmActiveFrost alarmActiveMotion "
            + "alarmActiveSmoke alarmActiveTamper alarmActiveWater alarmActiveWindow alarmSystemActivated alarmSystemConfigured "
            + "alarmSystemProfileAwayConfigured alarmSystemProfilePresentConfigured alarmSystemWaitingForAlarm allianzAvailable devicesPaired "
            + "frostSensorActive heatingComponentEnabled heatingControllerEnabled housesitterComponentEnabled securityComponentEnabled "
            + "smsAvailable virtualResidentActive virtualResidentConfigured waterSensorActive";

    @Test
    public void aPremiumLicenceFromTheGatewayIsStoredLiftsTheAutomationLimitAndMarksPremiumFirstTime() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        BraderoApplication app = BraderoApplication.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("smarthome_preferences", 0); // SmartHomePreferences' file
        AutomationsOverviewFragment automations = new AutomationsOverviewFragment(); app.getHomeComponent().injectAutomationsOverview(automations);
        Field checker = AutomationsOverviewFragment.class.getDeclaredField("layoutMode"); checker.setAccessible(true);
        AutomationLimitChecker limit = (AutomationLimitChecker) checker.get(automations); // the screen's check before a new automation
        long checked = System.currentTimeMillis() - 3_600_000;
        // a freemium home with room for no automations, as an earlier session's sync left it
        prefs.edit().putBoolean("pref_freemium", true).putBoolean("pref_freemium_first_time", true).putInt("pref_freemium_max_rules", 0).commit();
        try {
            assertTrue(limit.isLimitReached());
            sync(app, "{\"freemium\": false, \"maxNumberOfAutomations\": 0, \"signature\": \"sig-1\", \"externalReferenceId\": \"ref-1\", "
                    + "\"lastLicenseCheck\": " + checked + "}"); // the licence is now premium
            assertEquals("sig-1", prefs.getString("pref_freemium_signature", null));
            assertEquals("ref-1", prefs.getString("pref_freemium_external_reference_id", null));
            assertEquals(checked, prefs.getLong("pref_freemium_last_license_check", 0)); // what MainMenuActivity's licence check reads
            assertFalse(prefs.contains("pref_freemium_first_time"));
            assertTrue(prefs.getBoolean("pref_premium_first_time", false));
            assertFalse(limit.isLimitReached()); // premium: no limit
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); forgetCachedDashboard(); }
    }

    /** The dashboard sync as StartScreenPresenter runs it at start, with the gateway's dashboard carrying this product config. */
    private static void sync(BraderoApplication app, String productConfig) throws ReflectiveOperationException {
        StringBuilder dashboard = new StringBuilder("\"result\": {\"state\": \"ok\", \"result\": {\"homeState\": \"PRESENT\", \"gatewayId\": \"gw-1\", "
                + "\"currentHeatingMode\": \"ON\", \"ON\": \"21.0\", \"OFF\": \"5.0\", \"ECO\": \"17.0\", \"COMFORT\": \"21.0\", \"camera_device\": [], "
                + "\"productConfig\": " + productConfig);
        for (String flag : FLAGS.split(" ")) dashboard.append(", \"").append(flag).append("\": false");
        KnownUserApp.answers.put("getDashboardInfo", dashboard + "}}");
        forgetCachedDashboard();
        DashboardSync sync = app.onlineTasks.get();
        sync.applyDashboardInfo(true, sync.fetchDashboardSingle().blockingGet());
    }

    /** The gateway client keeps the last dashboard in a static 10 s cache, which the apps of the tests in one JVM share. */
    private static void forgetCachedDashboard() throws ReflectiveOperationException {
        Field cached = Class.forName("de.meldalio.networking.RoomClient").getDeclaredField("oldDashboardInfo");
        cached.setAccessible(true);
        cached.set(null, null);
    }
}
