/*
 * Checks that the heating applet's card on the dashboard shows the heating title string in its
 * title line. The test puts canned online and rooms answers in place, runs the start screen, and
 * then builds the main menu. It takes the offline count 1 as the sign that the rooms have loaded.
 * It then picks the heating applet out of the applets adapter and waits for the card's title
 * before comparing it.
 */
package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.applet.AppletReorderAdapter; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.dashboard.applets.*; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingAppletCardTest {

    // One room with a thermostat (the heating applet) and an offline motion detector
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"},"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"}}}}}, {\"result\": []}]";

    /**
     * Clears the shared static answers so that they don't leak into later tests.
     */
    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // The dashboard's heating applet card shows the applet's title in its title line
    @Test
    public void theHeatingAppletCardShowsItsTitleInItsTitleLine() throws Exception {
        // These answers must be set before the start screen's setup, because that setup is what
        // talks to the gateway.
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_problematic_devices_view)).equals("1|"))); // the rooms have loaded
        RecyclerView applets = main.findViewById(R.id.home_recycler);
        GenericApplet heating = null;
        // The loop keeps the last HEATING applet it finds. The cast assumes that this applet is a
        // GenericApplet.
        for (ParentApplet applet : ((AppletReorderAdapter) applets.getAdapter()).getApplets()) if (applet.getType() == AppletType.HEATING) heating = (GenericApplet) applet;
        // Copied into an effectively final local because the lambda below can't capture heating,
        // which is reassigned in the loop.
        GenericApplet card = heating;
        // Polls until the title is non-empty, so the equality check below doesn't read a card that
        // hasn't been bound yet.
        assertTrue(waitFor(() -> card.getAppletBinding().titleText.getText().length() > 0));
        assertEquals(main.getString(R.string.dashboardAppletHeatingTitle), card.getAppletBinding().titleText.getText().toString());
    }
}
