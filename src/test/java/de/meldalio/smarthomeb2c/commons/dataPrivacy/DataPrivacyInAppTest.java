/*
 * Checks that the data privacy screen's switches are labelled and that each one changes the
 * matching app preference. Both tests open the screen through the main menu's bottom navigation,
 * the More screen and the settings menu. They find a label by its text, click the toggle under
 * that label's parent view, and read the preference's first emitted value. The marketing test runs
 * under LocalServicesApp so that a server flag can be switched on before the menu is built; it
 * clears the flag again afterwards.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy;

import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import app.dataprivacy.AnalyticsPreference;
import app.dataprivacy.MarketingPreference;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DataPrivacyInAppTest {

    // More -> Settings -> Data privacy: the screen names its analytics switch (Analytics), and the switch turns analytics on.
    @Test
    public void theAnalyticsSwitchIsNamedAndTurnsAnalyticsOn() throws Exception {
        try {
            ((View) KnownUserApp.shownWithText(dataPrivacyOpened(), "Analytics").getParent()).findViewById(R.id.privacy_toggle).performClick();
            // blockingFirst waits for the preference's first emission, so the click's effect is
            // read without a separate wait.
            assertTrue(((AnalyticsPreference) KnownUserApp.provided("analyticsPreferenceProvider")).observeEnabled().blockingFirst());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // With the marketing tools switched on for the app, the screen shows its marketing switch too (Marketing), which turns marketing on.
    @Test @Config(application = LocalServicesApp.class)
    public void withTheMarketingToolsOnTheMarketingSwitchIsNamedAndTurnsMarketingOn() throws Exception {
        // Added before the main menu is built and cleared in the finally block, so later tests
        // never see the flag.
        LocalServicesApp.switchedOn.add("analytics.marketing.tools.enabled");
        try {
            ((View) KnownUserApp.shownWithText(dataPrivacyOpened(), "Marketing").getParent()).findViewById(R.id.privacy_toggle).performClick();
            assertTrue(((MarketingPreference) KnownUserApp.provided("marketingPreferenceProvider")).observeEnabled().blockingFirst());
        } finally { LocalServicesApp.switchedOn.clear(); KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    /** The data privacy screen, opened through More -> Settings -> Data privacy. */
    private static View dataPrivacyOpened() {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FragmentManager screens = main.getSupportFragmentManager();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        // Idling commits the navigation's fragment transaction; only then can the More screen be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        KnownUserApp.pressShown(((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).getView(), "Settings");
        // The entry is found by the string resource's text, so the lookup follows whatever the
        // title resolves to.
        KnownUserApp.pressShown(screens.findFragmentByTag("settings_menu_fragment").getView(), main.getString(R.string.dataPrivacyTitle));
        return RemoteControlTab.shown(DataPrivacyInAppFragment.class, screens).getView();
    }
}
