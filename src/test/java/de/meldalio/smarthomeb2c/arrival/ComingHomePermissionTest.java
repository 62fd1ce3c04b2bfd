/*
 * Walks the coming-home switch through a refused permission, a grant of fine and then background
 * location, and a switch-off, all inside a Robolectric activity. Reflection swaps the geofencing
 * client held by the screen's geofence manager for a proxy, which records add and remove calls in
 * the two lists instead of reaching Play services. The answer helper plays the system permission
 * dialog. It takes the pending permission request, checks that it names one permission, and
 * returns the user's choice as that request's result.
 */
package de.meldalio.smarthomeb2c.arrival;

import static org.junit.Assert.*;

import android.Manifest; import android.app.Activity; import android.content.Intent; import android.content.pm.PackageManager;
import android.widget.CompoundButton;
import androidx.fragment.app.FragmentActivity;
import app.resources.ResourceIds;
import com.google.android.gms.location.*; import com.google.android.gms.tasks.Tasks; import com.google.gson.Gson;
import de.meldalio.networking.beans.DashboardInfo; import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.lang.reflect.*; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ComingHomePermissionTest {

    /**
     * Filled only by the proxy's addGeofences branch. JUnit 4 makes a new instance for each test
     * method, so the list starts empty.
     */
    private final List<Geofence> added = new ArrayList<>(); // what Play services was asked to watch
    /**
     * Holds the first argument of each removeGeofences call, a list of request ids, checked later
     * against "ComingHome".
     */
    private final List<Object> removed = new ArrayList<>(); // and to stop watching

    // Settings -> coming home: switching it on asks for location; a denial leaves it off, granting fine and then background
    // location arms the geofence around the home; switching it off again takes the geofence away.
    @Test
    public void switchingOnAsksForLocationADenialLeavesComingHomeOffAndGrantingArmsTheGeofenceAroundTheHomeUntilSwitchedOff() throws Exception {
        // setup() takes the activity to resumed, so the fragment added next gets its view at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComingHomeFragment screen = new ComingHomeFragment();
        // commitNow runs the transaction synchronously, so requireView() below already has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The dashboard's latitude 50.7 and longitude 7.1 are the home position that must come
        // back in the armed geofence.
        screen.boxConfigurationManager.onDashboardInfo(new DashboardInfo(new Gson().fromJson("{\"city\": \"Bonn\", \"latitude\": \"50.7\", " // the home
                + "\"longitude\": \"7.1\", \"camera_device\": [], \"activeSmokeDetectors\": false, \"activeCoDetectors\": false, \"waterSensorActive\": false, "
                + "\"frostSensorActive\": false}", ResultGetDashboardJson.class)));
        // Two private hops: the GeofenceManager inside the screen's ComingHomeManager, then that
        // manager's geofencingClient field, which is overwritten.
        Field manager = ComingHomeManager.class.getDeclaredField("geofenceManager"), client = GeofenceManager.class.getDeclaredField("geofencingClient");
        manager.setAccessible(true); client.setAccessible(true);
        // Every call the proxy accepts returns an already completed Task, so success listeners the
        // app attaches run without Play services.
        client.set(manager.get(screen.geofenceManager), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GeofencingClient.class}, (p, m, a) -> {
            if ("removeGeofences".equals(m.getName())) removed.addAll((List<?>) a[0]);
            else if (!"addGeofences".equals(m.getName())) throw new UnsupportedOperationException(m.getName()); // Play services, outside the app
            else added.addAll(((GeofencingRequest) a[0]).getGeofences());
            return Tasks.forResult(null);
        }));
        try {
            CompoundButton comingHome = screen.requireView().findViewById(ResourceIds.comingHomeSwitch);
            // performClick toggles the switch and fires its listener, which is what starts the
            // permission request.
            comingHome.performClick();
            answer(activity, Manifest.permission.ACCESS_FINE_LOCATION, false); // the user denies
            // A single check covers three outcomes: the switch is unchecked, the manager is
            // disabled and no geofence was added.
            assertFalse(comingHome.isChecked() || screen.geofenceManager.isEnabled() || !added.isEmpty());
            // peek leaves the queue untouched, so null here means no second request followed the
            // denial.
            assertNull(Shadows.shadowOf(activity).peekNextStartedActivityForResult()); // and is not asked again

            comingHome.performClick();
            answer(activity, Manifest.permission.ACCESS_FINE_LOCATION, true);
            answer(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, true); // asked for next, on its own
            assertTrue(comingHome.isChecked() && screen.geofenceManager.isEnabled());
            assertEquals(1, added.size());
            // The request id and the 100 m radius identify the home geofence the recovery test
            // also expects.
            assertEquals("ComingHome", added.get(0).getRequestId()); assertEquals(100, added.get(0).getRadius(), 1e-3);
            assertEquals(50.7, added.get(0).getLatitude(), 1e-9); assertEquals(7.1, added.get(0).getLongitude(), 1e-9);

            comingHome.performClick(); // switched off
            // Lets the removal, posted to the main looper, run before the list is read.
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.singletonList("ComingHome"), removed);
            assertFalse(comingHome.isChecked() || screen.geofenceManager.isEnabled());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** The system's permission dialog asked for this one permission, with the switch off meanwhile, and the user answered. */
    private static void answer(FragmentActivity activity, String permission, boolean granted) {
        // The get variant consumes the request, so the next answer call sees the following dialog.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the permission dialog", asked);
        assertArrayEquals(new String[]{permission}, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertFalse(((CompoundButton) activity.findViewById(ResourceIds.comingHomeSwitch)).isChecked());
        // The permission is granted in the shadow application before the result arrives, so a
        // permission check made while handling the result already sees it.
        if (granted) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result code is RESULT_OK either way, and the denial travels only in the results
        // array, matching the framework's request-permissions result layout.
        Shadows.shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        ShadowLooper.idleMainLooper();
    }
}
