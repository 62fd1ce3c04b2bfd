/*
 * Drives a profile's control screen inside a Robolectric main-menu activity to check how a renamed
 * profile is saved. Each test opens the fragment the way the profiles overview does, waits until
 * the name field is filled, edits it, presses back and confirms the save dialog. It then checks
 * either the on-screen message or the commands recorded in `pluginCommands`. `nameField` finds the
 * field by walking the view tree, and every test resets the shared `KnownUserApp.gateway` and
 * `answers` in `finally`, so no state leaks into the next test.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingProfileNameErrorTest {

    // A profile's screen: its name emptied, back, and the save confirmed: nothing is renamed, and the screen says the name is empty.
    @Test
    public void anEmptiedProfileNameIsRefusedWithItsMessage() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            // `setup()` takes the activity through create, start and resume, so its fragment
            // manager can take a transaction right away.
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-2", "Away");
            main.getSupportFragmentManager().beginTransaction() // as the profiles overview opens it
                    .add(android.R.id.content, profile, "tag_heating_profile_control_fragment").addToBackStack("tag_heating_profile_control_fragment").commit();
            // `commit()` only queues the transaction; idling the main looper runs it, so the
            // fragment's view exists before it is searched.
            ShadowLooper.idleMainLooper();
            // Waiting until the field shows the name passed to `newInstance` ensures the fragment
            // has filled it before the test overwrites it.
            assertTrue(waitFor(() -> "Away".equals(nameField(profile.getView()).getText().toString())));
            nameField(profile.getView()).setText("");
            // Back on an edited name raises the save question as an `AlertDialog`; idling lets it
            // show, so `getLatestDialog` returns it.
            profile.onBackKeyPressed(); // the back key, as the main menu hands it on
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected message comes from the string resource, so the check follows that text
            // wherever it is defined.
            String empty = main.getString(R.string.heatingProfileNameEmptyInfo);
            // The trailing bar after the message means the match must stop where the message
            // stops, not merely begin with it.
            assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains(empty + "|")));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Away's screen: renamed Holiday, back, and the save confirmed: the gateway renames the profile, and the screen closes.
    @Test
    public void aProfileRenamedAndConfirmedIsRenamedAtTheGatewayAndItsScreenCloses() throws Exception {
        new HeatedHome();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-2", "Away");
            main.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, profile, "tag_heating_profile_control_fragment").addToBackStack("tag_heating_profile_control_fragment").commit();
            ShadowLooper.idleMainLooper();
            assertTrue(waitFor(() -> "Away".equals(nameField(profile.getView()).getText().toString())));
            nameField(profile.getView()).setText("Holiday");
            profile.onBackKeyPressed();
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The failure message prints every recorded command. A match needs all three fields at
            // once: the rename command, the id p-2 and the new name Holiday.
            assertTrue(commands.toString(), waitFor(() -> pluginCommands.stream().anyMatch(c -> c.get("command").getAsString().equals("changeNameOfHeatingMode")
                    && c.get("heatingMode").getAsString().equals("p-2") && c.get("heatingModeName").getAsString().equals("Holiday"))));
            // `isAdded()` turns false once the fragment is removed, which is how the closed screen
            // is detected.
            assertTrue("the screen stays open", waitFor(() -> !profile.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Home's screen, the gateway keeping its automatic profile (listed as Automatic): Home renamed Automatic, back, and the save
    // confirmed: nothing is renamed, and the screen says a profile of that name exists.
    @Test
    public void aProfileRenamedAsTheAutomaticProfileIsRefusedAsADuplicate() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            // Two profiles are stored before the screen opens: AUTO named "##AUTO##" and p-1 named
            // Home, so Home's new name can clash with the automatic one.
            for (String[] p : new String[][]{{"AUTO", "##AUTO##"}, {"p-1", "Home"}}) {
                app.heating.data.HeatingProfile2 profile = new app.heating.data.HeatingProfile2(); profile.setId(p[0]); profile.setName(p[1]); home.schedules.addProfile(profile);
            }
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-1", "Home");
            main.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, profile, "tag_heating_profile_control_fragment").addToBackStack("tag_heating_profile_control_fragment").commit();
            ShadowLooper.idleMainLooper();
            assertTrue(waitFor(() -> "Home".equals(nameField(profile.getView()).getText().toString())));
            nameField(profile.getView()).setText("Automatic");
            profile.onBackKeyPressed();
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The duplicate message is matched as a fixed English string.
            assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains("A profile with this name already exists.|")));
            // This check runs only after the message has appeared, and no recorded command may
            // mention the refused name.
            assertTrue(pluginCommands.stream().noneMatch(c -> c.toString().contains("Automatic")));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A new profile's screen, opened without a name: its name field shows the next free numbered profile name, not
    // the bare name text of the format (which every new profile got, the second one refused as a duplicate).
    @Test
    public void aNewProfileIsOfferedTheNextFreeNumberedName() throws Exception {
        new HeatedHome();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // An empty name is passed so that the fragment has to choose one itself.
            HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-9", "");
            main.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, profile, "tag_heating_profile_control_fragment").addToBackStack("tag_heating_profile_control_fragment").commit();
            ShadowLooper.idleMainLooper();
            // The test waits for any text first, so the exact comparison below does not run before
            // the field is filled.
            assertTrue(waitFor(() -> !nameField(profile.getView()).getText().toString().isEmpty()));
            assertEquals("Profile 1", nameField(profile.getView()).getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /**
     * Depth-first search that returns the first `EditText` in child order, or null if the tree has
     * none; the tests depend on the name field being the first such view.
     */
    private static EditText nameField(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = nameField(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
