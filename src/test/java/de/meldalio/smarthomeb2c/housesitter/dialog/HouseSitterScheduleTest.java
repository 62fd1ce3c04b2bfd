/*
 * Robolectric test that checks the house sitter's details dialog shows a plug's off icon for a
 * switch-off the gateway has scheduled. It puts the phone online and answers getVRProperties with
 * plug pl-1 and one action an hour ahead. It waits for the start screen's login, then shows
 * HouseSitterDetailsDialog over MainMenuActivity and has HouseSitterManager load the
 * configuration. The icon helper finds the first status icon in the dialog's list, and the test
 * compares the resource that icon's drawable came from with the plug drawable.
 */
package de.meldalio.smarthomeb2c.housesitter.dialog;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import housesitter.HouseSitterManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HouseSitterScheduleTest {

    // The house sitter's schedule (its details dialog): a plug the gateway will switch off in an hour shows the off icon.
    @Test
    public void aPlannedSwitchingOffShowsTheOffIcon() throws Exception {
        KnownUserApp.online();
        // scheduledTime is an epoch-millisecond string one hour ahead. At a clock of 1,000,000 ms
        // it would read "4600000".
        KnownUserApp.answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": true, \"lightIds\": [], "
                + "\"shutterIds\": [], \"playerIds\": [], \"plugIds\": [\"pl-1\"], \"scheduledActions\": [{\"scheduledTime\": \""
                + (System.currentTimeMillis() + 3_600_000) + "\", \"situationActions\": [{\"uid\": \"pl-1\", \"type\": \"plug\", \"value\": \"off\"}]}]}}");
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            // Nothing else runs until the gateway has recorded the login.
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HouseSitterDetailsDialog dialog = HouseSitterDetailsDialog.newInstance();
            BraderoApplication.getInstance().getAppComponent().getUtils().getDialogHelper()
                    .showDialog(main.getSupportFragmentManager(), dialog, HouseSitterDetailsDialog.TAG, false);
            ((HouseSitterManager) KnownUserApp.provided("houseSitterManagerProvider")).loadConfiguration(); // as the house sitter screen does
            // waitFor keeps retrying icon(), which returns null until the view, the list and a row
            // with an icon all exist.
            assertTrue(waitFor(() -> icon(dialog) != null));
            // getCreatedFromResId compares the resource the drawable was loaded from, not its
            // pixels.
            assertEquals(app.resources.DrawableIds.plugName, Shadows.shadowOf(icon(dialog).getDrawable()).getCreatedFromResId());
        } finally {
            // The dialog is closed before the answer is removed and the gateway stops.
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVRProperties");
            KnownUserApp.gateway.shutdown();
        }
    }

    /**
     * Returns the first device_status_icon among the list's child rows, or null when there is no
     * view, no list or no row with that icon. Because it tolerates all three, waitFor can poll it.
     */
    private static ImageView icon(HouseSitterDetailsDialog dialog) {
        View root = dialog.getView();
        RecyclerView list = root == null ? null : root.findViewById(ResourceIds.details_list);
        if (list == null) return null;
        // The search uses what laidOut returns, because a RecyclerView only has child views for
        // rows it has laid out.
        RecyclerView laidOut = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(list);
        for (int i = 0; i < laidOut.getChildCount(); i++) {
            ImageView icon = laidOut.getChildAt(i).findViewById(ResourceIds.device_status_icon);
            if (icon != null) return icon;
        }
        return null;
    }
}
