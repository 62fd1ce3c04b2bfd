/*
 * Checks that the More menu's thermal control entry opens the savings results page of the
 * gateway's thermal control. The stub gateway is online and answers the rooms request with one
 * thermal_control device carrying a form URL, and the feature switch is turned on. The start
 * screen then logs in and the main menu opens. The test waits until the registry holds that
 * device, selects the More tab, taps the entry, and checks the page fragment and the URL its
 * WebView loaded. The stubs and switches are static, so the finally block resets them.
 */
package app.thermal.ui;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.networking.enums.DeviceType; import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.LocalServicesApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class ThermalControlPageTest {

    // The gateway's thermal control, with the form of its savings results
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {\"t1\": {\"type\": \"thermal_control\", "
            + "\"uuid\": \"t1\", \"name\": \"Heating\", \"status\": \"online\", \"savingsResultFormUrl\": \"https://savings.example/form?home=7\"}}}}}, {\"result\": []}]";

    // More -> the thermal control (Plugwise) entry opens the savings results page of the gateway's thermal control.
    @Test
    public void thePlugwiseEntryOpensTheThermalControlsSavingsResultsPage() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        KnownUserApp.openClickDebouncer();
        // The switch set is static and is cleared in the finally block, so other tests run without
        // this feature.
        LocalServicesApp.switchedOn.add("Plugwise.enabled"); // the server offers the thermal control
        try {
            // Runs before the main menu so the gateway login has happened when the dashboard reads
            // the rooms.
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            DeviceRegistry registry = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDeviceRegistry();
            // The dashboard reads the rooms asynchronously; polling until exactly one thermal
            // control is registered keeps the More menu from being checked too early.
            assertTrue(waitFor(() -> registry.getDevicesByType(DeviceType.THERMAL_CONTROL).size() == 1)); // the dashboard has read the rooms
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            // Lets the tab switch and its fragment transaction run before the fragment is looked
            // up by tag.
            ShadowLooper.idleMainLooper();
            android.view.View entry = ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.plugwiseItem;
            // Each poll idles the main looper first, so posted work that reveals the entry can run
            // between checks.
            assertTrue("the More menu shows no thermal control entry", waitFor(() -> { ShadowLooper.idleMainLooper(); return entry.isShown(); }));
            KnownUserApp.tapOnPhone(entry);
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tag_plugwise_fragment");
            // The fragment itself is the failure message, so a missing page prints null.
            assertTrue(String.valueOf(page), page != null && page.getView() != null && page.getView().isShown());
            WebView web = page.getView().findViewById(ResourceIds.web_view);
            // The results URL inserts results_view into the form URL's path before the query:
            // /form?home=7 becomes /form/results_view?home=7.
            assertEquals("https://savings.example/form/results_view?home=7", Shadows.shadowOf(web).getLastLoadedUrl());
        } finally {
            LocalServicesApp.switchedOn.clear();
            // Every stub server is shut down and the gateway answers are cleared, since these
            // static stubs would otherwise answer the next test.
            KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }
}
