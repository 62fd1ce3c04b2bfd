package de.meldalio.smarthomeb2c.alarm;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import app.applets.*; import app.dashboard.alarm.AlarmAppletViewModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType; import de.meldalio.smarthomeb2c.dashboard.applets.alarm.AlarmApplet;
import de.meldalio.smarthomeb2c.startup.DashboardLicenceSyncTest; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync; import de.meldalio.smarthome.android.event.enums.TaskType;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmTileArmingTest {
    private static final String FLAGS = "activeCoDetectors activeSmokeDetectors alarmActive alarmActiveCo alarmActiveFrost alarmActiveMotion "
            + "alarmActiveSmoke alarmActiveTamper alarmActiveWater alarmActiveWindow alarmSystemActivated alarmSystemConfigured "
            + "alarmSystemProfileAwayConfigured alarmSystemProfilePresentConfigured alarmSystemWaitingForAlarm devicesPaired frostSensorActive "
            + "heatingComponentEnabled heatingControllerEnabled housesitterComponentEnabled smsAvailable virtualResidentActive waterSensorActive";

    /** The gateway's alarm system as getAlarmSystemProperties reports it: one AWAY profile with a 30 s arming delay. */
    public static String alarmSystem(boolean armed) {
        return "\"result\": {\"state\": \"ok\", \"result\": {\"activated\": " + armed + ", \"profiles\": [{\"profileName\": \"AWAY\", "
                + "\"fenreVex\": [], \"warningRooms\": [], \"armedOffsetSeconds\": 30}]}}";
    }

    /** The start screen's login and dashboard, for a gateway whose licence allows (or not) the security component. */
    public static void start(boolean alarmLicensed) throws Exception {
        KnownUserApp.online(); // the phone is online
        KnownUserApp.answers.put("getDashboardInfo", "\"result\": {\"state\": \"ok\", \"result\": {\"homeState\": \"PRESENT\", \"gatewayId\": \"gw-1\", \"pluginVersion\": \"1.0\", "
                + "\"currentHeatingMode\": \"ON\", \"ON\": \"21.0\", \"OFF\": \"5.0\", \"ECO\": \"17.0\", \"COMFORT\": \"21.0\", "
                + "\"situationsSetupFinished\": \"true\", \"tz\": \"Europe/Berlin\", \"camera_device\": [], "
                + "\"productConfig\": {\"freemium\": false, \"securityVerticalEnabled\": " + alarmLicensed + "}" + FLAGS.replaceAll("(\\w+)", ", \"$1\": false") + "}}");
        DashboardLicenceSyncTest.forgetCachedDashboard();
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in and reads the dashboard with the licence
        assertTrue(waitFor(() -> KnownUserApp.commands.contains("getDashboardInfo")
                && RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).getBoolean("pref_security_component_enabled", false) == alarmLicensed));
    }

    // The dashboard's alarm tile, as the app's graph builds it: a tap arms the alarm system at the gateway; once the gateway reports it
    // armed (its properties, read behind the licence's security component), the next tap disarms it.
    @Test
    public void theAlarmTileArmsTheGatewaysAlarmSystemAndDisarmsItOnceTheGatewayReportsItArmed() throws Exception {
        KnownUserApp.answers.put("getAlarmSystemProperties", alarmSystem(true));
        try {
            start(true);
            AlarmApplet tile = tile();
            AlarmAppletViewModel state = (AlarmAppletViewModel) tile.getAppletBinding().getViewModel();
            KnownUserApp.commands.clear();
            tile.onAppletClicked();
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("activateAlarmSystem")));
            assertFalse(KnownUserApp.commands.contains("deactivateAlarmSystem"));

            tile.getAppletBinding().timerView.alarmSystemManager.loadDashboard(); // as the detail sync does
            assertTrue(waitFor(() -> Boolean.TRUE.equals(state.getSelected().get())));
            tile.onAppletClicked();
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("deactivateAlarmSystem")));
        } finally {
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }

    // The alarm system armed (the gateway's properties), then disarmed elsewhere: the main screen's refresh of the dashboard alone
    // (as on coming back to the foreground) reads it off, and the dashboard's alarm tile shows it off.
    @Test
    public void theAlarmTileShowsTheAlarmSystemOffOnceTheGatewaysDashboardReportsItOff() throws Exception {
        KnownUserApp.answers.put("getAlarmSystemProperties", alarmSystem(true));
        try {
            start(true); // its dashboard: alarmSystemActivated false
            AlarmSystemManager alarm = (AlarmSystemManager) KnownUserApp.provided("alarmSystemManagerProvider");
            alarm.loadDashboard(); // as the detail sync does: armed
            assertTrue(waitFor(alarm::isAlarmSystemActive));
            DashboardLicenceSyncTest.forgetCachedDashboard();
            KnownUserApp.commands.clear();
            ((DashboardSync) KnownUserApp.provided("dashboardSyncProvider")).fetchDashboardInfo(TaskType.UPDATE_DASHBOARD_INFO, false);
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("getDashboardInfo") && !alarm.isAlarmSystemActive()));
            assertFalse("the tile shows the alarm system on", ((AlarmAppletViewModel) tile().getAppletBinding().getViewModel()).getSelected().get());
        } finally {
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }

    /** The dashboard's alarm tile, as the app's graph builds it. */
    public static AlarmApplet tile() {
        FragmentActivity dashboard = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmApplet tile = null;
        for (AppletProvider p : BraderoApplication.getInstance().getAppComponent().createMinutePickerInjector(new DeviceListBuilder()).getItems()) {
            if (tile == null) tile = (AlarmApplet) p.findApplet(AppletType.ALARM, dashboard);
        }
        return tile;
    }
}
