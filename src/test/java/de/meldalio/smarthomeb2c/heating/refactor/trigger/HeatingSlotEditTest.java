package de.meldalio.smarthomeb2c.heating.refactor.trigger;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.heating.HeatedHome.*;
import static org.junit.Assert.*;

import android.view.View; import android.widget.TextView;
import android.widget.NumberPicker; import org.robolectric.shadows.ShadowLooper;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import android.widget.FrameLayout; import androidx.fragment.app.FragmentActivity; import org.robolectric.Robolectric;
import de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingSlotEditTest {

    // Living's Tuesday slot 07:00 at 19.5, moved to 07:30 and set to ECO in the editor, replaces the old slot at the gateway and in the
    // schedule (no second slot is left at 07:00).
    @Test
    public void aSlotMovedTo0730AndSetToEcoReplacesTheOldSlotAtTheGatewayAndInTheSchedule() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            CachedHeatingTrigger slot = home.schedules.getHeatingTriggers("p-1", "r1").stream().filter(t -> t.getDay() == 1).findFirst().get();
            HeatingEditTemperatureFragment editor = open(HeatingEditTemperatureFragment.Companion.newInstance("p-1", "r1", slot));
            View screen = editor.getView();
            TextView time = screen.findViewById(R.id.message_text);
            assertTrue(waitFor(() -> "07:00".equals(time.getText().toString())));
            assertTrue(texts(screen).contains("|19.5|")); // the slot's temperature
            assertEquals("Edit time slot", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString()); // its title

            screen.findViewById(R.id.bottom_bar).performClick(); // the time picker
            ShadowLooper.idleMainLooper();
            View picker = editor.getParentFragmentManager().findFragmentByTag("tag_heating_edit_time_fragment").getView();
            ((NumberPicker) picker.findViewById(R.id.second_picker)).setValue(6); // 30 minutes
            tapOnPhone(picker.findViewById(R.id.hour_text)); // confirm, where it shows
            assertEquals("07:30", time.getText().toString());
            pressShown(screen, "Eco"); // the ECO preset, by its word

            home.tap(editor, R.id.title_bar_save);
            assertTrue(waitFor(() -> sent().size() == 1 && home.week("r1").equals("[0/0600, 0/2200, 1/0730]")));
            assertEquals("{\"0730\":\"ECO\"}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("1").get("r1").toString());
            assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("0").get("r1").toString());

            home.schedules.getValues().put("ON", "21.0"); // a named slot (Monday 06:00 ON) opens at its preset's temperature
            CachedHeatingTrigger on = home.schedules.getHeatingTriggers("p-1", "r1").stream().filter(t -> "ON".equals(t.getTemperatureMode())).findFirst().get();
            String shown = texts(open(HeatingEditTemperatureFragment.Companion.newInstance("p-1", "r1", on)).getView());
            assertTrue(shown, shown.contains("|06:00|") && shown.endsWith("|21.0|Ok|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Living's Tuesday slot, tapped in Living's week, opens its editor; deleted there (its delete, then yes): the gateway gets Living's
    // week without it, the schedule drops it, and the editor closes. Kitchen's only slot asks first whether to reset the room, and yes
    // deletes it too.
    @Test
    public void aSlotDeletedInItsEditorLeavesTheWeekAtTheGatewayAndTheEditorCloses() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            home.tapped.countDown();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout screens = new FrameLayout(activity); screens.setId(R.id.fragment_container); activity.setContentView(screens);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, LorneViaFragment.Companion.newInstance("p-1", "r1")).commitNow();
            ShadowLooper.idleMainLooper();
            tapOnPhone(shownWithText(screens, "07:00")); // Tuesday's slot in Living's week
            HeatingEditTemperatureFragment editor = (HeatingEditTemperatureFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HeatingEditTemperatureFragment).findFirst().get();
            assertEquals("07:00", ((TextView) editor.getView().findViewById(R.id.message_text)).getText().toString());
            confirmDelete(editor, 1);
            assertTrue(waitFor(() -> sent().size() == 1 && home.week("r1").equals("[0/0600, 0/2200]") && !editor.isAdded()));
            assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("0").get("r1").toString());

            CachedHeatingTrigger kitchens = home.schedules.getHeatingTriggers("p-1", "r2").get(0);
            HeatingEditTemperatureFragment kitchen = open(HeatingEditTemperatureFragment.Companion.newInstance("p-1", "r2", kitchens));
            confirmDelete(kitchen, 2); // delete, then yes to the reset question
            assertTrue(waitFor(() -> sent().size() == 2 && home.week("r2").equals("[]") && !kitchen.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Living's Tuesday slot's editor, left with its toolbar's back button, closes.
    @Test
    public void aSlotsEditorLeftWithItsBackButtonCloses() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            CachedHeatingTrigger slot = home.schedules.getHeatingTriggers("p-1", "r1").stream().filter(t -> t.getDay() == 1).findFirst().get();
            HeatingEditTemperatureFragment editor = open(HeatingEditTemperatureFragment.Companion.newInstance("p-1", "r1", slot));
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(editor.requireView().getRootView());
            tapBackButton(editor.requireView().findViewById(R.id.title_bar), "the slot's editor shows no back button");
            assertTrue(waitFor(() -> !editor.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The editor's delete, then yes to each of the questions that follow. */
    private static void confirmDelete(HeatingEditTemperatureFragment editor, int questions) {
        editor.getView().findViewById(R.id.action_button).performClick();
        for (int i = 0; i < questions; i++) {
            ShadowLooper.idleMainLooper();
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
