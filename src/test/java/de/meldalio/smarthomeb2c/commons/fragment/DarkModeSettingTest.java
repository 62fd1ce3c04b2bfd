package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DarkModeSettingTest {

    // Settings -> Dark mode: the row shows the kept choice (as on this device at first); choosing "On" applies the night mode at once,
    // and the choice is kept: a later start, with the mode back at its default, applies it again and the screen shows it chosen.
    @Test
    public void theDarkModeChoiceIsAppliedAndKeptForTheNextStart() throws Exception {
        KnownUserApp.online();
        KnownUserApp.openClickDebouncer();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
            ShadowLooper.idleMainLooper();
            ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            View row = screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container11);
            assertEquals("Dark mode|" + main.getString(R.string.preference_darkmode_system_default) + "|", texts(row).replace("||", "|"));
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            row.performClick();
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            DarkModePreferenceActivity choice = Robolectric.buildActivity(DarkModePreferenceActivity.class, opened).setup().get();
            RadioGroup options = choice.findViewById(R.id.dark_mode_options);
            assertEquals(R.id.dark_mode_system_default, options.getCheckedRadioButtonId());
            options.check(R.id.dark_mode_enabled);
            ShadowLooper.idleMainLooper();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as a new process starts
            DarkModePreferenceActivity later = Robolectric.buildActivity(DarkModePreferenceActivity.class).setup().get();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(R.id.dark_mode_enabled, ((RadioGroup) later.findViewById(R.id.dark_mode_options)).getCheckedRadioButtonId());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            KnownUserApp.gateway.shutdown();
        }
    }
}
