package de.meldalio.smarthomeb2c.housesitter.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HouseSitterSetupTest {

    // More -> House sitter in a home without devices: the setup's device selection offers Add device, which, tapped where it shows,
    // opens the pairing wizard.
    @Test
    public void theSetupsAddDeviceOpensThePairingWizard() throws Exception {
        KnownUserApp.online();
        try {
            ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("pref_house_sitter_enabled", true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
            ShadowLooper.idleMainLooper();
            KnownUserApp.openClickDebouncer();
            ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.houseSitterMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            KnownUserApp.pressShown(screens.findFragmentByTag("tag_situation_virtual_resident_fragment").getView(), main.getString(R.string.house_sitter_button));
            assertTrue(waitFor(() -> screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG) != null));
            FragmentManager dialog = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager(); // the app's dialog container
            Thread.sleep(250); // later than the 200 ms between two screens
            KnownUserApp.tapWhereShown(dialog.findFragmentByTag("tag_situation_device_selection_fragment").getView(), "Add device");
            assertTrue(waitFor(() -> dialog.findFragmentByTag("tag_pairing_wizard_fragment") != null));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.gateway.shutdown();
        }
    }
}
