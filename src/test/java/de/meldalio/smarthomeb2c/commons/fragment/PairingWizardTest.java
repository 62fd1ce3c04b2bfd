package de.meldalio.smarthomeb2c.commons.fragment;

import static org.junit.Assert.*;

import android.net.*; import android.webkit.WebView;
import androidx.fragment.app.*;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import java.util.Map;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PairingWizardTest {

    // More -> Add device: the wizard page is loaded signed for the user's gateway; when the page reports its devices paired,
    // the app goes on to the welcome recommendations for them.
    @Test
    public void addDeviceLoadsTheWizardForTheUsersGatewayAndItsCompletionLeadsToTheRecommendations() throws Exception {
        KnownUserApp.online();
        KnownUserApp.openClickDebouncer();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            ShadowLooper.idleMainLooper();
            ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.addDeviceMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            Fragment wizard = find(main.getSupportFragmentManager(), "tag_pairing_wizard_fragment");
            assertTrue(wizard instanceof PairingWizardFragment);
            WebView page = wizard.getView().findViewById(resources.ResourceIds.fp);
            for (int i = 0; i < 100 && Shadows.shadowOf(page).getLastLoadedUrl() == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/pairing/inbox/"));
            Map<String, String> headers = Shadows.shadowOf(page).getLastAdditionalHttpHeaders();
            assertEquals("Bearer t0k3n", headers.get("Authorization"));
            assertEquals("gw-1", headers.get("BRADERO-ServiceGatewayId"));

            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://pairing-completed?paired=plug"));
            ShadowLooper.idleMainLooper();
            assertTrue(find(main.getSupportFragmentManager(), "welcome_rules_fragment") instanceof WelcomeRecommendationsFragment);
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    private static Fragment find(FragmentManager screens, String tag) { // the app shows its screens in a dialog container
        Fragment found = screens.findFragmentByTag(tag);
        for (Fragment f : screens.getFragments()) if (found == null) found = find(f.getChildFragmentManager(), tag);
        return found;
    }
}
