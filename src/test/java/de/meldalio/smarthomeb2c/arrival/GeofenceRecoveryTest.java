package de.meldalio.smarthomeb2c.arrival;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager; import android.net.NetworkCapabilities;
import androidx.work.*;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.geofence.GeofenceRecoveryScheduler;
import com.google.android.gms.location.*;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import de.meldalio.networking.beans.DashboardInfo;
import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.smarthomeb2c.commons.*;
import java.lang.reflect.*;
import java.util.concurrent.TimeUnit;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.annotation.GraphicsMode; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification decodes its large icon as the device does
public class GeofenceRecoveryTest {

    private final List<Geofence> added = new ArrayList<>();
    private boolean playServicesFail;

    @Test
    public void theRecoveryWorkReArmsTheHomeGeofenceAfterItsBackOffAFailedReArmTriesAgainLaterAndAfterElevenTriesTheUserIsTold() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager as its start-up initializer makes it on the device, running work at once and keeping its queue in memory
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BraderoApplication app = BraderoApplication.getInstance();
        ComingHomeFragment screen = new ComingHomeFragment(); app.getAppComponent().injectComingHomeFragment(screen);
        screen.boxConfigurationManager.onDashboardInfo(new DashboardInfo(new Gson().fromJson( // the home's place, as the gateway reports it
                "{\"city\": \"Bonn\", \"latitude\": \"50.7\", \"longitude\": \"7.1\", \"camera_device\": [], \"activeSmokeDetectors\": false, "
                + "\"activeCoDetectors\": false, \"waterSensorActive\": false, \"frostSensorActive\": false}", ResultGetDashboardJson.class)));
        ComingHomeManager comingHome = screen.geofenceManager;
        Field client = GeofenceManager.class.getDeclaredField("geofencingClient"); client.setAccessible(true);
        client.set(client(comingHome), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GeofencingClient.class}, (p, m, a) -> {
            if (!"addGeofences".equals(m.getName())) throw new UnsupportedOperationException(m.getName()); // Play services, outside the app
            if (playServicesFail) return Tasks.forException(new IllegalStateException("geofence not available"));
            added.addAll(((GeofencingRequest) a[0]).getGeofences());
            return Tasks.forResult(null);
        }));
        GeofenceRecoveryScheduler recovery = app.getAppComponent().getGeofenceRecoveryScheduler();
        try {
            comingHome.enable(new GeofenceManager.GeofenceCallback()); // the user switched coming home on
            ShadowLooper.idleMainLooper();
            assertTrue(comingHome.isEnabled() && added.size() == 1);

            recovery.scheduleRecovery(); // as the transitions service does when Play services dropped the geofences
            assertEquals(1, tries());
            assertEquals(10, waitingMinutes(context)); // the first try waits 10 minutes, for a connection
            minutesPass(context, 10);
            assertEquals(2, added.size());
            Geofence home = added.get(1);
            assertEquals("ComingHome", home.getRequestId());
            assertEquals(50.7, home.getLatitude(), 1e-9); assertEquals(7.1, home.getLongitude(), 1e-9); assertEquals(100, home.getRadius(), 1e-3);
            assertEquals(0, tries()); // armed again: the tries start anew

            playServicesFail = true;
            recovery.scheduleRecovery();
            minutesPass(context, 10);
            assertEquals(2, tries()); // the failed re-arm scheduled the next try, 20 minutes on
            assertEquals(20, waitingMinutes(context));

            app.getAppComponent().getPreferencesProvider().putInt("Geofence.recoveries.count", 11);
            recovery.scheduleRecovery(); // no twelfth try: a notification instead
            assertNotNull(Shadows.shadowOf(context.getSystemService(NotificationManager.class)).getNotification(421));
            assertEquals(11, tries());
        } finally { KnownUserApp.gateway.shutdown(); WorkManagerImpl.getInstance(context).getWorkDatabase().close(); WorkManagerImpl.setDelegate(null); }
    }

    private static int tries() { return BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().getInt("Geofence.recoveries.count", -1); }

    private static GeofenceManager client(ComingHomeManager comingHome) throws ReflectiveOperationException {
        Field manager = ComingHomeManager.class.getDeclaredField("geofenceManager"); manager.setAccessible(true);
        return (GeofenceManager) manager.get(comingHome);
    }

    /** The recovery work that waits, as WorkManager keeps it. */
    private static WorkSpec waiting(Context context) throws Exception {
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosForUniqueWork("Geofence.recovery.worker").get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) return WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString());
        }
        return null;
    }

    private static long waitingMinutes(Context context) throws Exception { return TimeUnit.MILLISECONDS.toMinutes(waiting(context).initialDelay); }

    /** WorkManager times its waits by the wall clock: the waiting work is put back as if enqueued that much earlier, and rescheduled. */
    private static void minutesPass(Context context, int minutes) throws Exception {
        WorkSpec spec = waiting(context);
        WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - TimeUnit.MINUTES.toMillis(minutes));
        WorkManagerImpl.getInstance(context).rescheduleEligibleWork();
        ShadowLooper.idleMainLooper();
    }
}
