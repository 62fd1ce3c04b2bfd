/*
 * Walks the signed-in main screen through More and Settings and, for each of three settings rows,
 * checks the row's title, taps it and checks the web page it opens. Every row ends by dismissing
 * the shared dialog and popping the whole back stack, so the next row starts again from the bottom
 * navigation. Each tap is preceded by opening the click debouncer and a 200 ms wait. The finally
 * block clears the dialog and shuts down the gateway even when an assertion fails.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static de.meldalio.smarthomeb2c.commons.fragment.PairingWizardTest.find;
import static org.junit.Assert.*;

import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.*;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import java.util.Map;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SettingsWebPagesTest {

    // More -> Settings: the manage-devices, my-account and home-base rows are titled, and each loads its page signed for the user's gateway.
    @Test
    public void theManageDevicesMyAccountAndHomeBaseRowsLoadTheirPagesForTheUsersGateway() throws Exception {
        KnownUserApp.online();
        DialogHelperFactory.newDialogHelper().dismissDialog(); // the shared container, which an earlier test's screen may have left open
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            // Each row holds the settings row's view id as a decimal string, its expected title,
            // the tag of the fragment it opens and the URL ending; the first row expects a title
            // starting "Manage devices" and a URL ending in "/manage/devices/".
            String[][] rows = {{"" + R.id.container1, "Manage devices", "tag_config_client_fragment", "/manage/devices/"},
                    {"" + R.id.container9, "My account", "tag_my_account_fragment", "/account/"},
                    {"" + R.id.container7, main.getString(R.string.homebaseTitle), "tag_home_base_settings_fragment", "/manage/system/"}};
            for (String[] row : rows) {
                KnownUserApp.openClickDebouncer();
                Thread.sleep(200);
                ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
                ShadowLooper.idleMainLooper();
                ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
                ShadowLooper.idleMainLooper();
                // Column 0 is parsed back to the int view id it was built from.
                View settingsRow = screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(Integer.parseInt(row[0]));
                // The "|" after the title makes a row whose title merely begins with the expected
                // one fail.
                assertTrue(texts(settingsRow), texts(settingsRow).startsWith(row[1] + "|"));
                KnownUserApp.openClickDebouncer();
                Thread.sleep(200); // AppScreenNavigator drops a tap that comes within 200 ms (wall clock) of the one before
                settingsRow.performClick();
                ShadowLooper.idleMainLooper();
                WebView page = find(screens, row[2]).getView().findViewById(resources.ResourceIds.fp);
                // Waiting here keeps the endsWith check below from running on a null URL.
                KnownUserApp.waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
                assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().endsWith(row[3]));
                Map<String, String> headers = Shadows.shadowOf(page).getLastAdditionalHttpHeaders();
                assertEquals("Bearer t0k3n", headers.get("Authorization"));
                assertEquals("gw-1", headers.get("BRADERO-ServiceGatewayId"));
                // Clearing the dialog and the back stack lets the next row begin from the same
                // state as the first.
                DialogHelperFactory.newDialogHelper().dismissDialog();
                while (screens.getBackStackEntryCount() > 0) screens.popBackStackImmediate();
            }
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }
}
