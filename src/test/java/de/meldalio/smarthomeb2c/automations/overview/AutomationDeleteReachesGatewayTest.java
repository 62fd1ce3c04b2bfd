/*
 * Builds the automations overview's view model through the app's injected home component, asks it
 * to delete the automation "a1", and checks that a deleteAutomation command naming "a1" reaches
 * the gateway.
 */
package de.meldalio.smarthomeb2c.automations.overview;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.scenes.details.SceneEditorSavesAtGatewayTest.sent;
import static org.junit.Assert.*;

import android.net.*;
import app.automation3.AutomationListViewModel;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.*;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

/** The automation repository as the app's graph builds it talks to the gateway, not to the local registry alone. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AutomationDeleteReachesGatewayTest {

    @Test
    public void deletingAnAutomationInTheOverviewSendsTheGatewayItsDelete() throws Exception {
        KnownUserApp.online(); // the phone is online
        // The finally block shuts the gateway down even when an assertion fails.
        try {
            AutomationsOverviewFragment overview = new AutomationsOverviewFragment();
            // The fragment is never attached to an activity; injecting it only fills its
            // viewModelFactory from the app's graph.
            BraderoApplication.getInstance().getHomeComponent().injectAutomationsOverview(overview);
            AutomationListViewModel model = overview.viewModelFactory.create(AutomationListViewModel.class);
            model.deleteRule("a1");
            // Polls until at least one deleteAutomation command is recorded; the next line then
            // reads the automationId of the first one.
            assertTrue(waitFor(() -> !sent("deleteAutomation").isEmpty()));
            assertEquals("a1", sent("deleteAutomation").get(0).get("automationId").getAsString());
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
