/*
 * Robolectric test that drives the heating slot editor through deleting a profile's only slot,
 * then checks the gateway command and the back stack. It adds one slot for p-2 to a HeatedHome
 * schedule and stacks the profile's screen and then the editor on MainMenuActivity's fragment
 * manager. It presses the action button, confirms two dialogs, and waits for "deleteHeatingMode"
 * to be recorded and for the back stack to return to its starting depth. The finally block shuts
 * the mock gateway and clears the KnownUserApp answers, so the next test starts fresh.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;
import androidx.appcompat.app.AlertDialog; import org.robolectric.shadows.ShadowDialog; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LastSlotProfileDeleteTest {

    // Deleting the only slot of profile p-2 in its slot editor (opened from the profile's screen) deletes the profile at the gateway;
    // the editor closes and so does the profile's screen, which the editor's "pop" event reaches.
    @Test
    public void deletingAProfilesLastSlotClosesTheEditorAndTheProfilesScreen() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            // This is the depth before either screen is pushed. If setup left 1 entry, the two
            // commits raise it to 3, and both pops must bring it back to 1.
            int before = screens.getBackStackEntryCount();
            // Day 0, "0600" and "ON" make a complete slot. The same instance is passed to the
            // editor below.
            CachedHeatingTrigger slot = new CachedHeatingTrigger(); slot.setProfileId("p-2"); slot.setRoomId("r1"); slot.setDay(0); slot.setTime("0600"); slot.setTemperatureMode("ON");
            home.schedules.addTrigger(slot);
            screens.beginTransaction().add(android.R.id.content, HeatingProfileControlFragment.Companion.newInstance("p-2", "Away")).addToBackStack(null).commit();
            // Runs the commit and the queued main-thread work, so the profile's screen exists
            // before the editor is put above it.
            ShadowLooper.idleMainLooper();
            HeatingEditTemperatureFragment editor = HeatingEditTemperatureFragment.Companion.newInstance("p-2", "r1", slot);
            screens.beginTransaction().add(android.R.id.content, editor).addToBackStack(null).commit();
            // Without this idle the editor has no view yet, and getView() below would return null.
            ShadowLooper.idleMainLooper();

            editor.getView().findViewById(R.id.action_button).performClick(); // delete, then confirm twice
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the first confirmation's handlers run and the second dialog appear. Otherwise
            // getLatestDialog would still return the first one.
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Both conditions sit in one poll because the command can be recorded before the
            // editor is removed.
            assertTrue(waitFor(() -> commands.contains("deleteHeatingMode") && !editor.isAdded()));
            assertTrue(waitFor(() -> screens.getBackStackEntryCount() == before)); // the profile's screen is gone too
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
