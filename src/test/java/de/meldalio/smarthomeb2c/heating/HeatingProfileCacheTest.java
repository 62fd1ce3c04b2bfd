/*
 * Two tests of how the tablet editor's saves reach the gateway and the slots cached in
 * HeatingRepository, both on the HeatedHome fixture. One deletes an existing slot of p-1 and
 * saves. The other saves a new profile whose id comes from the gateway, then removes that profile.
 * Each test can count down the fixture's latch, without which the fixture waits 10 seconds and
 * answers setHeatingTriggers with a 500. Each test also shuts the gateway down and clears the
 * canned answers afterwards.
 */
package de.meldalio.smarthomeb2c.heating;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.heating.HeatedHome.sent;
import static org.junit.Assert.*;

import app.heating.HeatingProfileManager;
import app.heating.profile2.HeatingProfileRemover;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingProfileCacheTest {

    // The tablet editor opens p-1 with its slots; Living's Tuesday slot deleted and the profile saved: the gateway and the cache lose it.
    @Test
    public void aSlotDeletedInTheTabletEditorLeavesTheWeekSentAndTheCache() throws Exception {
        // The instance is kept for its latch and its week() view of the cache.
        HeatedHome home = new HeatedHome();
        try {
            HeatingControlTabletPresenter editor = (HeatingControlTabletPresenter) provided("heatingControlTabletPresenterProvider");
            editor.register("p-1"); editor.loadProfile("p-1"); editor.refreshRooms();
            HeatingProfileManager heating = (HeatingProfileManager) provided("heatingProfileManagerProvider");
            // Living's only day-1 slot is 07:00 at 19.5, so the first match is that slot; get()
            // throws if the fixture lacks it.
            CachedHeatingTrigger tuesday = heating.getTriggers("r1", "p-1").stream().filter(t -> t.getDay() == 1).findFirst().get();
            editor.deleteTrigger(tuesday, false, "p-1");
            editor.saveProfileName("Home", "Home", "r1");
            // Counted down after the save, so the held week request is then passed to the
            // gateway's usual dispatcher.
            home.tapped.countDown();
            // Waits for both: exactly one week sent, and Living's cache left with only Monday's
            // 06:00 and 22:00 slots.
            assertTrue(waitFor(() -> sent().size() == 1 && home.week("r1").equals("[0/0600, 0/2200]")));
            // Tuesday still has an r1 entry in the sent week, but it is empty.
            assertEquals("{}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("1").get("r1").toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A new profile saved from the tablet editor keeps its default week under the gateway's id p-7; deleting p-7 drops that week.
    @Test
    public void aNewProfileKeepsItsWeekUnderTheGatewaysIdAndLosesItWhenDeleted() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            // The canned answer gives the created profile the key p-7.
            KnownUserApp.answers.put("createNewHeatingMode", "\"result\": {\"state\": \"ok\", \"result\": {\"key\": \"p-7\"}}");
            HeatingControlTabletPresenter editor = (HeatingControlTabletPresenter) provided("heatingControlTabletPresenterProvider");
            editor.register("new_profile_id"); editor.loadProfile("new_profile_id"); editor.refreshRooms(); // each room: ON 06:00, ECO 22:00
            editor.saveProfileName("Weekend", "Weekend", "r1");
            HeatingProfileManager heating = (HeatingProfileManager) provided("heatingProfileManagerProvider");
            // The profile appears under p-7 only once the gateway has answered, hence the wait.
            assertTrue(waitFor(() -> heating.getProfile("p-7") != null));
            // 14 = ON and ECO on each of 7 days, now filed under p-7; the next check expects none
            // left under the placeholder id.
            assertEquals(14, home.schedules.getHeatingTriggers("p-7", "r1").size());
            assertTrue(home.schedules.getHeatingTriggers("new_profile_id").isEmpty());

            ((HeatingProfileRemover) provided("heatingProfileRemoverProvider")).remove("p-7").subscribe();
            // Removal runs only once subscribed and finishes later, so the test waits until the
            // profile and its cached slots are both gone.
            assertTrue(waitFor(() -> heating.getProfile("p-7") == null && home.schedules.getHeatingTriggers("p-7").isEmpty()));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
