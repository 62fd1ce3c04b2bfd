package de.meldalio.smarthomeb2c.heating.refactor.room;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.heating.HeatedHome.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View; import android.widget.ImageView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingWeekListTest {

    // A room's week in the profile editor shows each slot's own temperature (a named one as its value, with its icon), the slot
    // carried over from the day before first; a new profile shows the default week (ON 06:00, ECO 22:00) on every day.
    @Test
    public void theWeekShowsEachSlotsTemperatureAndANewProfileTheDefaults() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            home.schedules.getValues().put("ON", "21.0"); home.schedules.getValues().put("ECO", "17.0");
            View week = open(LorneViaFragment.Companion.newInstance("p-1", "r1")).getView();
            assertTrue(texts(week).startsWith("Monday|Copy day|Add|19.5°|06:00|21.0°|22:00|17.0°|Tuesday|Copy day|Add|17.0°|07:00|19.5°|"));
            ImageView on = views(week, ImageView.class).stream().filter(i -> i.getId() == R.id.trigger_icon).findFirst().get();
            assertEquals(R.drawable.modeOn, shadowOf(on.getDrawable()).getCreatedFromResId());

            View fresh = open(LorneViaFragment.Companion.newInstance("new_profile_id", "r1")).getView();
            assertTrue(texts(fresh).startsWith("Monday|Copy day|Add|06:00|21.0°|22:00|17.0°|Tuesday|Copy day|Add|06:00|21.0°|22:00|17.0°|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
