package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.recyclerview.widget.RecyclerView;
import app.resources.R; import app.ui.binding.CardDetailBinding;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class OfflineBlindMarkTest {

    // One room with an offline blind
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"b1\": {\"type\": \"blind\", \"uuid\": \"b1\", \"parent_uuid\": \"b1\", \"name\": \"Terrace blind\", \"status\": \"offline\", \"level\": 0}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // The offline devices list marks an offline blind as unreachable, and its mark asks whether to set the device up again
    @Test
    public void anOfflineBlindsMarkInTheOfflineListAsksToSetItUpAgain() throws Exception {
        MainMenuActivity main = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|");
        View offline = main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment").getView();
        assertTrue(waitFor(() -> texts(offline).contains("Terrace blind")));
        RecyclerView list = offline.findViewById(R.id.recyclerSectionList);
        CardDetailBinding row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object holder = list.getChildViewHolder(list.getChildAt(i));
            for (java.lang.reflect.Field f : holder.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.get(holder) instanceof CardDetailBinding) row = (CardDetailBinding) f.get(holder); // the blind's card, as its holder keeps it
            }
        }
        assertEquals(View.VISIBLE, row.actionIcon.getVisibility()); // unreachable
        KnownUserApp.openClickDebouncer();
        row.actionIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("generic2")); // set it up again?
    }

    // The offline devices list: a tap where the blind's picture of its move shows (open, from level 0) sends the blind to level 100
    @Test
    public void theBlindsMovePictureTappedWhereItShowsInTheOfflineListMovesTheBlind() throws Exception {
        MainMenuActivity main = OfflineDevicesExclusionTest.openOfflineList(ROOMS, "1|");
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment").getView().findViewById(R.id.recyclerSectionList);
        assertTrue(waitFor(() -> list.getChildCount() == 2)); // the room and the blind
        CardDetailBinding row = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(1));
        KnownUserApp.openClickDebouncer();
        tapOnPhone(row.icon); // the picture of the blind's move
        assertTrue("a tap on the blind's move picture sends no level: " + commands, waitFor(() -> new java.util.ArrayList<>(pluginCommands).stream().anyMatch(c ->
                c.get("command").getAsString().equals("setBlindsLevel") && c.toString().contains("\"b1\"") && c.get("level").getAsInt() == 100)));
    }
}
