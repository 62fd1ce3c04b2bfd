/*
 * Robolectric tests of the location settings screen. Each builds a LocationFragment, injects it
 * from the app component and attaches it to a bare FragmentActivity, then drives it through
 * shadows of permissions, location, geocoder and dialogs. The first seeds the presenter's
 * configuration manager with a dashboard and checks the setHomeboxProperties command recorded in
 * KnownUserApp.pluginCommands. The second turns off every location provider and checks the dialog
 * that asks to switch location on. Both shut the gateway down in finally.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import static org.junit.Assert.*;

import android.Manifest; import android.location.*; import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.*;
import de.meldalio.networking.beans.DashboardInfo; import de.meldalio.networking.json.ResultGetDashboardJson;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import java.lang.reflect.Field; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config;
import resources.ResourceIds;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HomeLocationTest {

    // Settings -> Location: the screen shows the stored home; Current location (shown while the address is edited) looks the phone's
    // fix up and saves it at the gateway; Clear address (shown with it) empties the address field.
    @Test
    public void theLocationScreenShowsTheStoredHomeAndSavesThePhonesCurrentLocationAtTheGateway() throws Exception {
        LocationFragment screen = new LocationFragment();
        // Injection comes before any reflection, because field() below reads screen.presenter and
        // its configManager and geocoder.
        BraderoApplication.getInstance().getAppComponent().injectLocationFragment(screen);
        ((BoxConfigurationManager) field(screen.presenter, "configManager")).onDashboardInfo(new DashboardInfo(new Gson().fromJson("{\"city\": \"Bonn\", "
                + "\"latitude\": \"50.7\", \"longitude\": \"7.1\", \"camera_device\": [], \"activeSmokeDetectors\": false, \"activeCoDetectors\": false, "
                + "\"waterSensorActive\": false, \"frostSensorActive\": false}", ResultGetDashboardJson.class))); // the home the gateway knows
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
            TextView address = screen.requireView().findViewById(ResourceIds.address_edit_text);
            // The address field shows the dashboard's city once the fragment is attached, so the
            // dashboard must be seeded before commitNow.
            assertEquals("Bonn", address.getText().toString());

            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Address found = new Address(Locale.GERMANY); // what the geocoding service finds at the fix
            found.setThoroughfare("Kaiserplatz"); found.setSubThoroughfare("1"); found.setPostalCode("53113"); found.setLocality("Bonn"); found.setCountryName("Deutschland");
            found.setLatitude(50.7334); found.setLongitude(7.1004); // the address point, a few metres off
            // The shadow is taken on the presenter's own Geocoder, so this canned address is what
            // that instance returns for the fix.
            Shadows.shadowOf((Geocoder) field(screen.presenter, "geocoder")).setFromLocation(List.of(found));
            // Current location and Clear address show only while the address is being edited, so
            // the field needs focus before either can be pressed.
            address.requestFocus();
            KnownUserApp.pressShown(screen.requireView(), "Current location");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(50.7339); fix.setLongitude(7.0998);
            // The fix is simulated after the press, so the lookup the button started is the one
            // that receives it.
            Shadows.shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
            // The command is sent asynchronously, so the test polls until sent() stops returning
            // null.
            assertTrue(KnownUserApp.waitFor(() -> sent() != null));
            JsonObject sent = sent();
            // The coordinates come from the fix (50.7339, 7.0998), not from the geocoded address
            // point (50.7334, 7.1004).
            assertEquals("50.7339", sent.get("latitude").getAsString()); assertEquals("7.0998", sent.get("longitude").getAsString()); // the fix, not the address point
            // The city value is the joined address, form-encoded: "Kaiserplatz 1, 53113 Bonn,
            // Deutschland" becomes "Kaiserplatz+1%2C+53113+Bonn%2C+Deutschland", with each space
            // turned into + and each comma into %2C.
            assertEquals("Kaiserplatz+1%2C+53113+Bonn%2C+Deutschland", sent.get("city").getAsString()); assertEquals("53113", sent.get("postcode").getAsString());
            assertEquals("Kaiserplatz 1, 53113 Bonn, Deutschland", address.getText().toString());
            KnownUserApp.pressShown(screen.requireView(), "Clear address");
            assertEquals("", address.getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Settings -> Location with the phone's location off: Current location asks to switch it on, under a title that says it is off.
    @Test
    public void currentLocationWithThePhonesLocationOffAsksToSwitchItOn() throws Exception {
        LocationFragment screen = new LocationFragment();
        BraderoApplication.getInstance().getAppComponent().injectLocationFragment(screen);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Both GPS and network are disabled, so no provider is left for Current location to
            // use.
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
                Shadows.shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(provider, false);
            screen.requireView().findViewById(ResourceIds.address_edit_text).requestFocus();
            KnownUserApp.pressShown(screen.requireView(), "Current location");
            // The latest dialog is taken as the one that Current location just opened.
            android.view.View ask = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            KnownUserApp.shownWithText(ask, "Location is off");
            KnownUserApp.shownWithText(ask, "Open settings");
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    private static JsonObject sent() {
        // The scan runs over a copy of the list and returns the first setHomeboxProperties
        // command, or null if none has been recorded yet.
        for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if ("setHomeboxProperties".equals(c.get("command").getAsString())) return c;
        return null;
    }

    /**
     * Only fields declared on the owner's runtime class are found; an inherited field throws
     * NoSuchFieldException, and that exception fails the test.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name); f.setAccessible(true); return f.get(owner);
    }
}
