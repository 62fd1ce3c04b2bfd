/*
 * Checks that a room's week view in a profile picks up new time slots, whether they are added
 * through its Add button or reloaded from the gateway. The first test hosts the week fragment in a
 * bare `FragmentActivity` and opens the slot editor from Monday's Add. It saves the slot, then
 * reopens the week to read the stored schedule. The second test changes `home`'s stored slots and
 * posts a modes-success event on the app's Otto bus, then watches the same view redraw.
 */
package de.meldalio.smarthomeb2c.heating.refactor.room;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.heating.HeatedHome.*;
import static org.junit.Assert.*;

import android.view.View; import android.widget.FrameLayout; import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingAddSlotTest {

    // Kitchen's week in p-1 (Monday 08:00 at 18.0): Monday's Add opens a new 06:00 ON slot; once it is saved, Kitchen's week shows it.
    @Test
    public void aSlotAddedInARoomsWeekShowsInTheRoomsWeek() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The week fragment is placed in `R.id.fragment_container`, the container the editor
            // it opens is also expected to use.
            FrameLayout screens = new FrameLayout(activity); screens.setId(R.id.fragment_container); activity.setContentView(screens);
            // `commitNow` runs the transaction at once, so the week's buttons exist when they are
            // clicked below.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, LorneViaFragment.Companion.newInstance("p-1", "r2")).commitNow();
            ShadowLooper.idleMainLooper();
            // `findViewById` returns the first view with that id, and Monday is the first day
            // shown.
            activity.findViewById(R.id.add_trigger_button).performClick(); // Monday's
            ShadowLooper.idleMainLooper();
            // `get()` throws if Add opened no editor, which fails the test at this point.
            HeatingEditTemperatureFragment editor = (HeatingEditTemperatureFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HeatingEditTemperatureFragment).findFirst().get();
            // A new slot's editor shows its start time, expected to be 06:00, in `message_text`.
            assertTrue(waitFor(() -> "06:00".equals(((TextView) editor.getView().findViewById(R.id.message_text)).getText().toString())));

            home.tap(editor, R.id.title_bar_save);
            assertTrue(waitFor(() -> !editor.isAdded())); // saved
            // A fresh week fragment reads the saved schedule, rather than relying on the old view
            // redrawing.
            String kitchen = texts(open(LorneViaFragment.Companion.newInstance("p-1", "r2")).getView());
            // The text must start with Monday's header and also contain both the new 06:00 slot
            // and the existing 08:00 slot at 18.0°.
            assertTrue(kitchen, kitchen.startsWith("Monday|Copy day|Add|") && kitchen.contains("|06:00|") && kitchen.contains("|08:00|18.0°|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Kitchen's Tuesday has no slot, so its header shows no Copy day; once the profiles reloaded from the gateway give it one, the week shown offers Copy day.
    @Test
    public void aDaysFirstSlotReloadedBringsItsCopyDay() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            View week = open(LorneViaFragment.Companion.newInstance("p-1", "r2")).getView();
            // `skip(1)` selects the second Copy day button, Tuesday's, because Monday's comes
            // first.
            assertEquals(View.GONE, views(week, View.class).stream().filter(v -> v.getId() == R.id.copy_triggers_button).skip(1).findFirst().get().getVisibility());
            // Day index 1 is Tuesday; the slot starts at 0600 with the ON preset.
            home.slot("r2", 1, "0600", "ON");
            ((com.squareup.otto.Bus) provided("busProvider")).post(new de.meldalio.smarthome.android.event.success.heating.GetHeatingModesSuccessEvent());
            // The pattern allows one entry between Add and 06:00, then requires Tuesday's new slot
            // time.
            assertTrue(waitFor(() -> texts(week).matches(".*Tuesday\\|Copy day\\|Add\\|[^|]*\\|06:00\\|.*")));
            assertEquals(View.VISIBLE, views(week, View.class).stream().filter(v -> v.getId() == R.id.copy_triggers_button).skip(1).findFirst().get().getVisibility());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
