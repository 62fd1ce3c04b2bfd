/*
 * Builds the HeatedHome fixture, opens a not-yet-saved profile in the tablet editor, and copies
 * Bath's first day onto two more days. It then checks the profile manager's slot count for Bath.
 */
package de.meldalio.smarthomeb2c.heating;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.provided;
import static org.junit.Assert.assertEquals;

import app.heating.HeatingProfileManager;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingNewProfileCopyDayTest {

    // A new profile in the tablet editor starts Bath at ON 06:00 and ECO 22:00 each day; Monday copied to Tuesday and Wednesday keeps 14 slots.
    @Test
    public void aNewProfilesMondayCopiesToOtherDays() throws Exception {
        // Constructing the fixture registers the rooms, thermostats and p-1 slots and reroutes the
        // gateway; the instance itself is not used afterwards.
        new HeatedHome();
        try {
            HeatingControlTabletPresenter editor = (HeatingControlTabletPresenter) provided("heatingControlTabletPresenterProvider");
            // The placeholder id gives the profile its default week, ON 06:00 and ECO 22:00 each
            // day.
            editor.register("new_profile_id"); editor.loadProfile("new_profile_id"); editor.refreshRooms();
            // Day 0 is copied onto days 1 and 2 for Bath (r3).
            editor.updateTriggerDays(0, new ArrayList<>(List.of(1, 2)), "r3");
            // 7 days × 2 slots = 14 before the copy; days 1 and 2 get Monday's 2 slots each in
            // place of their own, so the count stays 14.
            assertEquals(14, ((HeatingProfileManager) provided("heatingProfileManagerProvider")).getTriggers("r3", "new_profile_id").size());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
