package de.meldalio.smarthomeb2c.arrival;

import static org.junit.Assert.*;

import android.app.NotificationManager; import android.content.Intent; import android.location.Location;
import android.os.Parcel; import android.os.Parcelable;
import com.google.android.gms.location.Geofence; import com.google.gson.JsonObject;
import android.widget.CompoundButton; import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.messageSettings.PushForAlarmSettingTest; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.annotation.GraphicsMode; import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.TestScheduler;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification decodes its large icon as the device does
public class GeofenceTransitionsIntentServiceTest {

    @Test
    public void arrivingWhileAwaySwitchesTheHomeToAtHomeOnTheGatewayAndLeavingOnlyMarksTheUserOutside() throws Exception {
        KnownUserApp.awaitStart(); // (its background work is the app's own, not held back below)
        TestScheduler io = new TestScheduler(); // the home state's background call, run below: each check reads all a transition did
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            // the service injects itself from the app's graph (DeviceApi, ComingHomeManager, HomePresence, ...)
            GeofenceTransitionsIntentService service = Robolectric.buildService(GeofenceTransitionsIntentService.class).create().get();
            NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_EXIT)); // leaving: marked outside, the home state stays
            io.triggerActions(); ShadowLooper.idleMainLooper();
            assertFalse(service.geofenceManager.isInside());
            assertTrue(homeStatesSent().isEmpty());

            service.homePresence.setAway(); // as the gateway last reported it
            int shown = Shadows.shadowOf(notifications).size();
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
            io.triggerActions(); ShadowLooper.idleMainLooper();
            assertEquals(List.of("PRESENT"), homeStatesSent()); // the gateway's own word for AT_HOME
            assertTrue(service.geofenceManager.isInside() && service.homePresence.isPresent());
            assertEquals(shown + 1, Shadows.shadowOf(notifications).size()); // the user is told
            assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel("coming_home").getImportance()); // audibly, as the channel's other notices

            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER)); // already at home: nothing to switch
            io.triggerActions(); ShadowLooper.idleMainLooper();
            assertEquals(1, homeStatesSent().size());
        } finally { RxJavaPlugins.reset(); KnownUserApp.gateway.shutdown(); }
    }

    // Settings > notifications: with the coming-home notice switched off there, an arrival while away still switches the home to
    // at home, and no notice tells of it.
    @Test
    public void anArrivalWithTheComingHomeNoticeSwitchedOffInTheSettingsSwitchesTheHomeWithoutANotice() throws Exception {
        KnownUserApp.online();
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            CompoundButton notice = PushForAlarmSettingTest.switchOf(PushForAlarmSettingTest.openMessageSettings(main).requireView().findViewById(R.id.newMode));
            assertTrue(notice.isChecked()); // on at first
            notice.performClick(); // off
            GeofenceTransitionsIntentService service = Robolectric.buildService(GeofenceTransitionsIntentService.class).create().get();
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_EXIT)); // the user left home
            service.homePresence.setAway(); // and the home is away
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
            KnownUserApp.waitFor(() -> service.homePresence.isPresent()); // the gateway's answer applied, and its notice shown if any
            assertTrue(homeStatesSent().contains("PRESENT"));
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(420)); // the arrival notice's id
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Play services reports the home geofence lost once the eleventh re-arm has failed: the user's notice outlasts the service.
    @Test
    public void theNoticeThatGeofencingCannotBeRestoredStaysAfterTheTransitionsServiceStops() throws Exception {
        try {
            BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putInt("Geofence.recoveries.count", 11); // tries used up
            ServiceController<GeofenceTransitionsIntentService> service = Robolectric.buildService(GeofenceTransitionsIntentService.class).create();
            service.get().onHandleIntent(new Intent().putExtra("gms_error_code", 1000)); // GEOFENCE_NOT_AVAILABLE
            service.get().stopForeground(true); // the intent service then stops, and the system takes its foreground notice down
            assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(421));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    private static List<String> homeStatesSent() {
        List<String> states = new ArrayList<>();
        for (JsonObject command : new ArrayList<>(KnownUserApp.pluginCommands)) {
            if ("setHomeState".equals(command.get("command").getAsString())) states.add(command.get("homeState").getAsString());
        }
        return states;
    }

    private static Intent transition(int transition) { // as Play services location delivers it for the home geofence
        Parcel home = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("home").setCircularRegion(50.1, 8.6, 100).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build()).writeToParcel(home, 0);
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", new ArrayList<>(List.of(home.marshall())))
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));
    }
}
