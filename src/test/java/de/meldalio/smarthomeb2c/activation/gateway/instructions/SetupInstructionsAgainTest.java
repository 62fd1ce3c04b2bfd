package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentManager;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** No gateway found: Retry opens the setup instructions, back returns to the screen; a second Retry shows them again. Skip opens the set-up page. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SetupInstructionsAgainTest {

    @Test
    public void theInstructionsOpenedAgainFromNoGatewayFoundShowTheirPageWithItsButton() throws Exception {
        try {
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            FragmentManager screens = activity.getSupportFragmentManager();
            activity.navigator.showNoGatewayFound(screens); // as the search opens it when it finds no gateway
            idle();
            for (int visit = 1; visit <= 2; visit++) {
                screens.findFragmentByTag("NoGatewayFoundFragment").requireView().findViewById(R.id.gridFirstButton).performClick(); // Retry
                idle();
                View pager = screens.findFragmentByTag(SetupInstructionsFragment.TAG).requireView().findViewById(R.id.viewPager);
                assertNotNull("visit " + visit, pager.findViewById(R.id.ok)); // the first page's button, which searches again
                activity.onBackPressed(); // back to the no-gateway-found screen
                idle();
            }
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // No gateway found: Retry opens the instructions, whose Home Base page's Done searches for the gateway again; so does, the next
    // time, the Speedport page's Next (its tab tapped where its title shows).
    @Test
    public void eachInstructionsPagesButtonPressedByItsWordSearchesForTheGatewayAgain() throws Exception {
        try {
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            FragmentManager screens = activity.getSupportFragmentManager();
            String[][] pages = {{"Af", "Done"}, {"Bf", "Next"}}; // the tabs' titles and the pages' buttons
            for (String[] page : pages) {
                activity.navigator.showNoGatewayFound(screens); // as the search opens it when it finds no gateway
                idle();
                androidx.fragment.app.Fragment before = screens.findFragmentByTag("SearchingGatewayFragment");
                screens.findFragmentByTag("NoGatewayFoundFragment").requireView().findViewById(R.id.gridFirstButton).performClick(); // Retry
                idle();
                View instructions = screens.findFragmentByTag(SetupInstructionsFragment.TAG).requireView();
                KnownUserApp.tapWhereShown(instructions, page[0]); // its tab
                idle();
                KnownUserApp.pressShown(instructions, page[1]); // pressed by its word: the pager's smooth scroll runs as it draws, which Robolectric does not
                idle();
                androidx.fragment.app.Fragment search = screens.findFragmentByTag("SearchingGatewayFragment");
                assertTrue(page[1], search != null && search != before); // the search again
            }
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // No gateway found: Skip, tapped where it shows, opens the gateway's set-up page, loaded signed for the user; the page, once a gateway
    // is set up on it, goes to its gateway-changed address: the activation ends as done (2105, as the start screen takes it) with that
    // gateway as the user's.
    @Test
    public void aGatewaySetUpOnThePageThatSkipOpensEndsTheActivationWithThatGateway() throws Exception {
        try {
            KnownUserApp.online();
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            FragmentManager screens = activity.getSupportFragmentManager();
            activity.navigator.showNoGatewayFound(screens); // as the search opens it when it finds no gateway
            idle();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(screens.findFragmentByTag("NoGatewayFoundFragment").requireView(), "Skip"));
            idle();
            WebView page = screens.findFragmentByTag(GatewaySetupWebViewFragment.TAG).requireView().findViewById(resources.ResourceIds.fp);
            assertTrue(KnownUserApp.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
            assertEquals("Bearer t0k3n", shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));

            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://gateway-changed/GW-9");
            idle();
            assertTrue(activity.isFinishing());
            assertEquals(2105, shadowOf(activity).getResultCode());
            assertEquals("GW-9", activity.preferences.getGatewayId());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The search found no gateway: the screen says so in words, and what to check.
    @Test
    public void theNoGatewayFoundScreenSaysInWordsThatNoneWasFoundAndWhatToCheck() throws Exception {
        try {
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            activity.navigator.showNoGatewayFound(activity.getSupportFragmentManager()); // as the search opens it when it finds no gateway
            idle();
            android.view.View screen = activity.findViewById(android.R.id.content);
            for (String words : new String[] {"No gateway found", "Please check that your gateway is switched on and connected to your router, then try again."})
                KnownUserApp.shownWithText(screen, words);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
}
