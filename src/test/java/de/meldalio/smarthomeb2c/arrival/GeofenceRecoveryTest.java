/*
 * Drives the recovery of the home geofence after Play services dropped it. The test re-arms it,
 * fails a re-arm and reaches the try limit. A proxied geofencing client records each added
 * geofence, and it can be told to fail. The recovery counter in preferences and the waiting unique
 * work's initial delay show each step. scheduleRecovery is called three times in order: a
 * successful re-arm resets the counter, a failed one raises it and waits longer, and a counter
 * already at 11 produces notification 421 instead of another try.
 */
package de.meldalio.smarthomeb2c.arrival;

import static org.junit.Assert.*;

import android.Manifest; import android.app.NotificationManager; import android.content.Context;
import app.geofence.GeofenceRecoveryScheduler;
import com.google.android.gms.location.*; import com.google.android.gms.tasks.Tasks; import com.google.gson.Gson;
import de.meldalio.networking.beans.DashboardInfo; import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.smarthomeb2c.commons.*;
import java.lang.reflect.*; import java.util.*; import java.util.concurrent.TimeUnit;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.annotation.GraphicsMode; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification decodes its large icon as the device does
public class GeofenceRecoveryTest {

    /**
     * Used to look up the waiting work and to advance time for it.
     */
    private static final String RECOVERY = "Geofence.recovery.worker"; // GeofenceRecoveryScheduler's unique work
    private final List<Geofence> added = new ArrayList<>();
    /**
     * Makes the proxy's addGeofences return a failed Task, so a re-arm attempt through it fails.
     */
    private boolean playServicesFail;

    @Test
    public void theRecoveryWorkReArmsTheHomeGeofenceAfterItsBackOffAFailedReArmTriesAgainLaterAndAfterElevenTriesTheUserIsTold() throws Exception {
        KnownUserApp.awaitStart(); // the start's re-arm (BraderoApplication.initializeGeofence) has run, as before a user's switch
        Context context = RuntimeEnvironment.getApplication();
        // Installed before any scheduling, so the test can later read the waiting request's delay
        // and move time forward for it.
        InstantWorkManager.install(context);
        KnownUserApp.online(); // the phone is online
        // Only fine location is granted. Background location never is in this test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BraderoApplication app = BraderoApplication.getInstance();
        // The screen is injected from the same app component that provides the recovery scheduler.
        // added.get(1) shows the scheduler's re-arm going through the client swapped in below.
        ComingHomeFragment screen = new ComingHomeFragment(); app.getAppComponent().injectComingHomeFragment(screen);
        String dashboard = "{\"city\": \"Bonn\", \"latitude\": \"50.7\", \"longitude\": \"7.1\", \"camera_device\": [], " // the home's place
                + "\"activeSmokeDetectors\": false, \"activeCoDetectors\": false, \"waterSensorActive\": false, \"frostSensorActive\": false}";
        KnownUserApp.answers.put("getDashboardInfo", "\"result\": {\"state\": \"ok\", \"result\": " + dashboard + "}"); // the start's own dashboard load keeps it
        screen.boxConfigurationManager.onDashboardInfo(new DashboardInfo(new Gson().fromJson(dashboard, ResultGetDashboardJson.class)));
        Field manager = ComingHomeManager.class.getDeclaredField("geofenceManager"), client = GeofenceManager.class.getDeclaredField("geofencingClient");
        manager.setAccessible(true); client.setAccessible(true);
        client.set(manager.get(screen.geofenceManager), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GeofencingClient.class}, (p, m, a) -> {
            if (!"addGeofences".equals(m.getName())) throw new UnsupportedOperationException(m.getName()); // Play services, outside the app
            // A failed Task, for the branch where Play services refuses the geofence.
            if (playServicesFail) return Tasks.forException(new IllegalStateException("geofence not available"));
            added.addAll(((GeofencingRequest) a[0]).getGeofences());
            return Tasks.forResult(null);
        }));
        GeofenceRecoveryScheduler recovery = app.getAppComponent().getGeofenceRecoveryScheduler();
        try {
            screen.geofenceManager.enable(new GeofenceManager.GeofenceCallback()); // the user switched coming home on
            ShadowLooper.idleMainLooper();
            // Exactly one geofence is added so far, the user's enable, so the recovery's re-arm
            // lands at index 1.
            assertTrue(screen.geofenceManager.isEnabled() && added.size() == 1);

            recovery.scheduleRecovery(); // as the transitions service does when Play services dropped the geofences
            assertEquals(1, tries());
            // initialDelay is in milliseconds. Ten minutes comes out of 600000 ms.
            assertEquals(10, TimeUnit.MILLISECONDS.toMinutes(InstantWorkManager.waiting(context, RECOVERY).initialDelay)); // the first try waits 10 minutes, for a connection
            InstantWorkManager.minutesPass(context, RECOVERY, 10);
            Geofence home = added.get(1);
            assertEquals("ComingHome", home.getRequestId());
            assertEquals(50.7, home.getLatitude(), 1e-9); assertEquals(7.1, home.getLongitude(), 1e-9); assertEquals(100, home.getRadius(), 1e-3);
            // After a successful re-arm the counter is back at 0, so the next failure counts from
            // 1.
            assertEquals(0, tries()); // armed again: the tries start anew

            playServicesFail = true;
            recovery.scheduleRecovery();
            InstantWorkManager.minutesPass(context, RECOVERY, 10);
            // The scheduled try plus the failed one make 2, and the next wait is 20 minutes
            // against the first's 10.
            assertEquals(2, tries()); // the failed re-arm scheduled the next try, 20 minutes on
            assertEquals(20, TimeUnit.MILLISECONDS.toMinutes(InstantWorkManager.waiting(context, RECOVERY).initialDelay));

            // Writing 11 straight into preferences reaches the limit without eleven real failures.
            app.getAppComponent().getPreferencesProvider().putInt("Geofence.recoveries.count", 11);
            recovery.scheduleRecovery(); // no twelfth try: a notification instead
            android.app.Notification told = Shadows.shadowOf(context.getSystemService(NotificationManager.class)).getNotification(421);
            assertNotNull(told);
            assertEquals("Coming home is not working|Your home area could not be set up again on this phone. Open the app to switch Coming home on again.",
                    told.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + "|" + told.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            // Giving up leaves the counter at 11 rather than raising it.
            assertEquals(11, tries());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); InstantWorkManager.remove(context); }
    }

    /**
     * The default of -1 tells a missing counter apart from a reset one at 0.
     */
    private static int tries() { return BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().getInt("Geofence.recoveries.count", -1); }
}
