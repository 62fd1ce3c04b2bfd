package de.meldalio.smarthomeb2c.heating;

import android.view.*;
import androidx.fragment.app.*;
import app.heating.data.HeatingRepository;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.*; import java.util.concurrent.*; import java.util.stream.Collectors;
import okhttp3.mockwebserver.*;
import org.robolectric.Robolectric; import org.robolectric.shadows.ShadowLooper;

/**
 * A KnownUserApp home whose heating profile p-1 has: Living (r1) Monday 06:00 ON and 22:00 ECO, Tuesday 07:00 at 19.5; Kitchen (r2)
 * Monday 08:00 at 18.0; Bath (r3) nothing; ON is 21.0 and ECO 17.0. The gateway answers a week (setHeatingTriggers) only once {@link #tapped} is counted down,
 * so a screen that waits for the gateway on the main thread fails.
 */
public class HeatedHome {
    public final CountDownLatch tapped = new CountDownLatch(1);
    public final HeatingRepository schedules;

    public HeatedHome() throws ReflectiveOperationException {
        KnownUserApp.online();
        DeviceRegistry devices = (DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
        schedules = (HeatingRepository) KnownUserApp.provided("heatingRepositoryProvider");
        for (String[] r : new String[][]{{"r1", "Living"}, {"r2", "Kitchen"}, {"r3", "Bath"}}) {
            RoomModel room = new RoomModel(); room.setUuid(r[0]); room.setName(r[1]); devices.addScene(room);
            Thermostat thermostat = new Thermostat(); thermostat.setUuid("th-" + r[0]); thermostat.setRoomId(r[0]); devices.addDevice(thermostat);
        }
        schedules.putValue("ON", "21.0"); schedules.putValue("ECO", "17.0"); // the gateway's mode temperatures, as the start's dashboard sync stores them
        slot("r1", 0, "0600", "ON"); slot("r1", 0, "2200", "ECO"); slot("r1", 1, "0700", "19.5"); slot("r2", 0, "0800", "18.0");
        Dispatcher app = KnownUserApp.gateway.getDispatcher();
        KnownUserApp.gateway.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                boolean week = request.getBody().clone().readUtf8().contains("setHeatingTriggers");
                return week && !tapped.await(10, TimeUnit.SECONDS) ? new MockResponse().setResponseCode(500) : app.dispatch(request);
            }
        });
    }

    public void slot(String room, int day, String time, String value) {
        CachedHeatingTrigger t = new CachedHeatingTrigger(); t.setProfileId("p-1"); t.setRoomId(room); t.setDay(day); t.setTime(time);
        if (value.matches("[A-Z]+")) t.setTemperatureMode(value); else t.setTemperature(value);
        schedules.addTrigger(t);
    }

    /** The room's cached slots of p-1 as day/time, sorted. */
    public String week(String room) {
        return schedules.getHeatingTriggers("p-1", room).stream().map(t -> t.getDay() + "/" + t.getTime()).sorted().collect(Collectors.toList()).toString();
    }

    /** The weeks sent to the gateway. */
    public static List<JsonObject> sent() {
        return new ArrayList<>(KnownUserApp.pluginCommands).stream().filter(c -> "setHeatingTriggers".equals(c.get("command").getAsString())).collect(Collectors.toList());
    }

    /** The screen, shown in an activity on the back stack. */
    public static <F extends Fragment> F open(F screen) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps the screen's toolbar action, then lets the gateway answer. */
    public void tap(Fragment screen, int action) {
        views(screen.getView(), androidx.appcompat.widget.Toolbar.class).get(0).getMenu().performIdentifierAction(action, 0);
        tapped.countDown();
    }

    public static <T> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return found;
    }
}
