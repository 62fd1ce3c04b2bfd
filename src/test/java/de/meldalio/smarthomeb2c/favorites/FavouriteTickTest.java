package de.meldalio.smarthomeb2c.favorites;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import android.view.ViewGroup; import android.widget.CheckBox; import androidx.recyclerview.widget.RecyclerView;
import com.squareup.otto.Subscribe; import app.resources.R; import com.squareup.otto.Bus; import de.meldalio.smarthomeb2c.dashboard.DashboardAdapter;
import de.meldalio.smarthome.android.event.success.authentication.CheckUserAuthorizationSuccessEvent;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.stream.Collectors; import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

/** The dashboard's choice of favourites, used as a user does: by ticking a device's box. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class FavouriteTickTest {

    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"},"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"},"
            + "\"sp1\": {\"type\": \"player\", \"uuid\": \"sp1\", \"name\": \"Radio\", \"status\": \"online\", \"control\": \"PLAY\"},"
            + "\"k1\": {\"type\": \"key_device\", \"uuid\": \"k1\", \"parent_uuid\": \"k1\", \"name\": \"Door remote\", \"status\": \"online\"}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // Ticking a device's box in the favourites choice and confirming puts it on the dashboard
    @Test @Config(qualifiers = "h800dp") // a phone's height: the speaker's row shows under the others
    public void aDeviceTickedInTheFavouritesChoiceShowsOnTheDashboard() throws Exception {
        MainMenuActivity main = choiceOpened(ROOMS);
        View choice = main.getSupportFragmentManager().findFragmentByTag("tag_edit_favorites_dashboard").getView();
        RecyclerView offered = choice.findViewById(R.id.deviceRecyclerView);
        assertTrue(waitFor(() -> offered.getAdapter().getItemCount() > 0));
        assertTrue(texts(choice), waitFor(() -> row(offered, "Heater") != null)); // the list shows its rows under the header
        assertTrue(texts(choice), texts(choice).contains("|Radio|Playing|")); // a speaker that plays says so
        assertTrue(texts(choice), texts(choice).contains("|Door remote|Last update: Never|")); // a remote tells when it was last pressed
        assertTrue(texts(choice), texts(choice).contains("|Favorites||Done|") && texts(choice).contains("|Heater|Temperature 20.5 °C|")); // its title; a thermostat's temperature
        assertTrue(texts(choice), waitFor(() -> texts(choice).endsWith("|Add|Delete|"))); // with no box paired, Add and Delete show
        pressShown(choice, "Delete"); View question = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(); // Delete asks first
        shownWithText(question, "Remove the favorites from Smart Home?"); pressShown(question, "Remove");
        assertEquals("The favorites were removed.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        CheckBox tick = checkBox(row(offered, "Hall")); // a device row under the remote
        KnownUserApp.tapOnPhone(tick);
        assertTrue("Hall's box, tapped where it shows on a phone, is not ticked", tick.isChecked());
        pressShown(choice, "Done");
        assertTrue(favourites(main), waitFor(() -> favourites(main).equals("Hall")));
    }

    // The favourites choice shows each sensor's reading with its unit (air pressure, CO2, noise, wind with its direction, gusts, and a rain
    // sensor that has no reading yet), an air conditioner's mode with its temperature sensor's reading in °C, and each light's, dimmer's and
    // hot water's state beside its level or label.
    @Test @Config(qualifiers = "h2000dp") // a tall screen: every row shows
    public void theFavouritesChoiceShowsTheSensorsReadingsWithTheirUnits() throws Exception {
        String rooms = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                + "\"a1\": {\"type\": \"air_pressure\", \"uuid\": \"a1\", \"name\": \"Barometer\", \"status\": \"online\", \"airPressure\": \"1013.4\"},"
                + "\"c1\": {\"type\": \"co2_sensor\", \"uuid\": \"c1\", \"name\": \"Office air\", \"status\": \"online\", \"carbonDioxideLevel\": \"800\"},"
                + "\"n1\": {\"type\": \"noise\", \"uuid\": \"n1\", \"name\": \"Nursery\", \"status\": \"online\", \"noiseLevel\": \"45\"},"
                + "\"w1\": {\"type\": \"wind_sensor\", \"uuid\": \"w1\", \"name\": \"Roof\", \"status\": \"online\", \"windLevel\": \"12\", \"windDirection\": \"0\"},"
                + "\"g1\": {\"type\": \"gust_sensor\", \"uuid\": \"g1\", \"name\": \"Mast\", \"status\": \"online\", \"windLevel\": \"30\"},"
                + "\"b1\": {\"type\": \"bulb_device\", \"uuid\": \"b1\", \"name\": \"Lamp\", \"status\": \"online\", \"brightness\": \"75\"},"
                + "\"d1\": {\"type\": \"dimmer\", \"uuid\": \"d1\", \"name\": \"Ceiling\", \"status\": \"online\", \"level\": \"0\"},"
                + "\"hw1\": {\"type\": \"hot_water_device\", \"uuid\": \"hw1\", \"name\": \"Boiler\", \"status\": \"online\", \"load\": true},"
                + "\"ra1\": {\"type\": \"rain_sensor\", \"uuid\": \"ra1\", \"name\": \"Garden\", \"status\": \"online\"},"
                + "\"ac-1\": {\"type\": \"climate_control\", \"uuid\": \"ac-1\", \"parent_uuid\": \"ac-1\", \"name\": \"Aircon\", \"status\": \"online\", \"acState\": \"ON\"},"
                + "\"tado_acControl_t\": {\"type\": \"temperature\", \"uuid\": \"tado_acControl_t\", \"parent_uuid\": \"ac-1\", \"name\": \"Temp\", \"status\": \"online\", \"value\": \"24\"},"
                + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"name\": \"Hall\", \"status\": \"offline\"}}}}}, {\"result\": []}]";
        View choice = choiceOpened(rooms).getSupportFragmentManager().findFragmentByTag("tag_edit_favorites_dashboard").getView();
        assertTrue(texts(choice), waitFor(() -> row(choice.findViewById(R.id.deviceRecyclerView), "Barometer") != null));
        for (String shown : new String[] {"|Barometer|1013 hPa|", "|Office air|800 ppm|", "|Nursery|45 dB|", "|Wind sensor|12 km/h |N|", "|Gust sensor|30 km/h|",
                "|Rain sensor|-- mm|", "|Aircon|Auto 24.0°C|", "|Lamp|On | 75 %|", "|Ceiling|Off|", "|Boiler|Hot water On|"})
            assertTrue(shown + " in " + texts(choice), texts(choice).contains(shown));
    }

    /** The app started with these rooms (the motion detector Hall offline) and no box paired, and its dashboard's favourites choice opened. */
    private static MainMenuActivity choiceOpened(String rooms) throws Exception {
        // The main screen reads the details on each answer to a sign-in check it hears; one within 10 s of the last is answered at once,
        // and then the dashboard marks a box paired (any device known), which hides Add and Delete. So, as on a phone, the start's and
        // the start screen's checks are answered (on the main thread, where this hears them) before the main screen comes.
        SignInChecks checks = new SignInChecks();
        Bus bus = (Bus) KnownUserApp.provided("busProvider");
        bus.register(checks);
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(rooms);
        KnownUserApp.dashboardFromGateway(null); // no box paired
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        assertTrue("the start's and the start screen's sign-in checks are not answered", waitFor(() -> checks.answered >= 2));
        bus.unregister(checks);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_problematic_devices_view)).equals("1|"))); // the rooms have loaded
        KnownUserApp.openClickDebouncer();
        main.getSupportFragmentManager().findFragmentByTag("tag_new_dashboard_fragment").getView().findViewById(R.id.favorites_header_text).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Counts the answered sign-in checks. */
    public static class SignInChecks {
        int answered;
        @Subscribe public void onAnswered(CheckUserAuthorizationSuccessEvent event) { answered++; }
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String favourites(MainMenuActivity main) {
        RecyclerView.Adapter<?> shown = ((RecyclerView) main.findViewById(R.id.device_recycler)).getAdapter();
        return !(shown instanceof DashboardAdapter) ? "" : ((DashboardAdapter) shown).getItems().stream().map(i -> i.title).collect(Collectors.joining(","));
    }
}
