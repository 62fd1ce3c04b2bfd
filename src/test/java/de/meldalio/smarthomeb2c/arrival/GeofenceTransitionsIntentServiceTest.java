package de.meldalio.smarthomeb2c.arrival;

import static org.junit.Assert.*;

import android.app.NotificationManager; import android.content.Intent; import android.location.Location;
import android.os.Parcel; import android.os.Parcelable;
import app.di7.AppComponent; import com.google.android.gms.location.Geofence; import com.google.gson.JsonObject; import com.squareup.otto.Bus;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.*;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper; import relay.GatewayRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = GeofenceTransitionsIntentServiceTest.RelayedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification decodes its large icon as the device does
public class GeofenceTransitionsIntentServiceTest {
    private static GatewayRelay gateway;

    /** The app as the manifest starts it; only the DeviceApi its graph gives the service sends to the gateway relay. */
    public static class RelayedApp extends BraderoApplication {
        @Override public AppComponent getAppComponent() {
            AppComponent graph = super.getAppComponent();
            return gateway == null ? graph : (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(), new Class<?>[]{AppComponent.class}, (p, m, a) -> {
                Object result = m.invoke(graph, a);
                if (a != null && a[0] instanceof GeofenceTransitionsIntentService) {
                    GeofenceTransitionsIntentService s = (GeofenceTransitionsIntentService) a[0]; RxUtils rx = RxUtilsFactory.newInstance();
                    Utils utils = new Utils(null, () -> s.sentryHelper, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, () -> rx, null, null, null, null, null, null, null);
                    s.homeStateService = new DeviceApi(this, new DeviceRegistry(), gateway.facade, new Bus(b -> { }), null, s.homePresence, null, () -> s.sentryHelper, utils);
                }
                return result;
            });
        }
    }

    @Test
    public void arrivingWhileAwaySwitchesTheHomeToAtHomeOnTheGatewayAndLeavingOnlyMarksTheUserOutside() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try (GatewayRelay relay = new GatewayRelay("gw-1")) {
            gateway = relay;
            GeofenceTransitionsIntentService service = Robolectric.buildService(GeofenceTransitionsIntentService.class).create().get();
            NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_EXIT)); // leaving: marked outside, the home state stays
            assertFalse(service.geofenceManager.isInside());
            assertEquals(0, relay.calls());
            service.homePresence.setAway(); // as the gateway last reported it
            int shown = Shadows.shadowOf(notifications).size(); relay.answer("result", "{\"state\": \"ok\"}");
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
            ShadowLooper.idleMainLooper();
            JsonObject command = relay.nextCommand(); // the gateway's own word for AT_HOME
            assertEquals("setHomeState PRESENT", command.get("command").getAsString() + " " + command.get("homeState").getAsString());
            assertTrue(service.geofenceManager.isInside() && service.homePresence.isPresent());
            assertEquals(shown + 1, Shadows.shadowOf(notifications).size()); // the user is told
            service.onHandleIntent(transition(Geofence.GEOFENCE_TRANSITION_ENTER)); // already at home: nothing to switch
            ShadowLooper.idleMainLooper();
            assertEquals(1, relay.calls());
        } finally { gateway = null; RxJavaPlugins.reset(); }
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
