package de.meldalio.smarthomeb2c.commons.fragment.away;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import app.heating.data.HeatingProfile2;
import app.situation.SituationTimespan;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.atHome.AtHomeFragment;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PresenceSettingsSaveTest {

    // Settings -> presence: the away and at-home screens, opened once the start's detail info came in, save to the gateway's home state.
    @Test
    public void theAwayTimespansTimerAndHeatingProfileAndTheAtHomeProfileAreSavedAtTheGateway() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                .putBoolean("pref_retrieved_detail_info_startup", true).commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            AwayFragment away = new AwayFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, away).commitNow();
            SituationTimespan weekdays = new SituationTimespan(); // from the timespan screen
            weekdays.setDays(new ArrayList<>(List.of(0, 1))); weekdays.setStartTime("0800"); weekdays.setEndTime("1730");
            away.onSituationSelected(weekdays);
            assertTrue(await(() -> sent().size() == 1));
            away.onDeviceToggled(profile("p-away"), true); // the heating profile screen's save
            assertTrue(await(() -> sent().size() == 2));
            JsonObject times = sent().get(0), heating = sent().get(1);
            assertEquals("[{\"from\":\"000800\",\"to\":\"001730\"},{\"from\":\"010800\",\"to\":\"011730\"}]", // day, hour, minute
                    times.get("activationTimes").toString());
            assertFalse(times.get("activated").getAsBoolean());
            assertEquals("p-away", heating.get("heatingModeAway").getAsString());
            assertEquals(times.get("activationTimes"), heating.get("activationTimes"));

            away.presenter.setTimersEnabled(true); // the timer switch
            assertTrue(await(() -> sent().size() == 3));
            assertTrue(sent().get(2).get("activated").getAsBoolean());
            assertEquals("p-away", sent().get(2).get("heatingModeAway").getAsString());

            AtHomeFragment atHome = new AtHomeFragment();
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, atHome).commitNow();
            atHome.onDeviceToggled(profile("p-home"), false);
            assertTrue(await(() -> sent().size() == 4));
            assertEquals("p-home", sent().get(3).get("heatingModePresent").getAsString());
            assertFalse(sent().get(3).has("heatingModeAway"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    private static HeatingProfile2 profile(String id) {
        HeatingProfile2 profile = new HeatingProfile2(); profile.setId(id); profile.setName(id); return profile;
    }

    private static List<JsonObject> sent() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if ("setHomeStateProperties".equals(c.get("command").getAsString())) found.add(c);
        return found;
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return done.getAsBoolean();
    }
}
