package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.assertTrue;

import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PairedDevicesStateTest {

    // The dashboard and the favourites editor show their empty-state buttons from HasBoxDevices' paired state, which the
    // dashboard read sets from the gateway's devicesPaired: the instance the app's graph hands those screens must hear it.
    @Test
    public void theScreensHearThatTheGatewayHasPairedDevices() throws Exception {
        HasBoxDevices shown = (HasBoxDevices) KnownUserApp.provided("hasBoxDevicesProvider"); // as the screens are injected
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches)
        KnownUserApp.dashboardFromGateway("{\"freemium\": false, \"securityVerticalEnabled\": false}");
        KnownUserApp.answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"devicesPaired\": false", "\"devicesPaired\": true"));
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in and reads the dashboard
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("getDashboardInfo") && shown.hasDevicesPaired()));
            assertTrue("paired state never reached the screens' instance", waitFor(() -> Boolean.TRUE.equals(shown.getPairedState().getValue())));
        } finally {
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }
}
