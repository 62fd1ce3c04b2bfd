package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.DarkModePreferenceActivity;
import org.junit.After; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.android.controller.ActivityController; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DarkModeSettingTest {

    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
    private View row; // the settings' dark mode row

    @After
    public void tearDown() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        KnownUserApp.gateway.shutdown();
    }

    // Settings -> Dark mode: the row shows the kept choice (as on this device at first); choosing "On" applies the night mode at once,
    // and the choice is kept: a later start, with the mode back at its default, applies it again and the screen shows it chosen.
    @Test
    public void theDarkModeChoiceIsAppliedAndKeptForTheNextStart() throws Exception {
        RadioGroup options = openDarkModeScreen().findViewById(R.id.dark_mode_options);
        assertEquals(R.id.dark_mode_system_default, options.getCheckedRadioButtonId());
        options.check(R.id.dark_mode_enabled);
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as a new process starts
        DarkModePreferenceActivity later = Robolectric.buildActivity(DarkModePreferenceActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.id.dark_mode_enabled, ((RadioGroup) later.findViewById(R.id.dark_mode_options)).getCheckedRadioButtonId());
    }

    // Back from the dark mode screen, where "Off" was chosen, the settings' row shows "Off".
    @Test
    public void backInTheSettingsTheRowShowsTheChoiceJustMade() throws Exception {
        DarkModePreferenceActivity choice = openDarkModeScreen();
        host.pause().stop();
        ((RadioGroup) choice.findViewById(R.id.dark_mode_options)).check(R.id.dark_mode_disabled);
        choice.finish();
        host.restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Dark mode|" + host.get().getString(R.string.preference_darkmode_disabled) + "|", texts(row).replace("||", "|"));
    }

    // Settings on a phone in dark mode show the dark mode row with its "on" picture, another than the "off" one it shows in light mode
    @Test
    public void theDarkModeRowsPictureTellsWhetherThePhoneIsInDarkMode() throws Exception {
        host.setup();
        android.graphics.drawable.Drawable light = ((android.widget.ImageView) settingsRow().findViewById(R.id.listContainerLeftIcon)).getDrawable();
        RuntimeEnvironment.setQualifiers("+night");
        android.graphics.drawable.Drawable dark = ((android.widget.ImageView) settingsRow().findViewById(R.id.listContainerLeftIcon)).getDrawable();
        KnownUserApp.pictureTurned(light, dark, "the row shows no picture in dark mode", "the row's picture looks the same in dark mode");
    }

    /** The settings as the main menu shows them (in the host, set up): their dark mode row. */
    private View settingsRow() {
        SettingsFragment settings = new SettingsFragment();
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        settings.onFragmentVisible("settings_menu_fragment"); // as the main menu's back stack tells it
        return settings.getView().findViewById(R.id.container11);
    }

    /** The settings as the main menu shows them, their dark mode row checked and tapped: the dark mode screen it opens. */
    private DarkModePreferenceActivity openDarkModeScreen() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as the app's start sets it (an earlier app may have left another)
        java.lang.reflect.Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        active.setAccessible(true);
        ((java.util.Collection<?>) active.get(null)).clear(); // earlier tests' activities, never destroyed, are not recreated by the change
        host.setup();
        row = settingsRow();
        assertEquals("Dark mode|" + host.get().getString(R.string.preference_darkmode_system_default) + "|", texts(row).replace("||", "|"));
        row.performClick();
        return Robolectric.buildActivity(DarkModePreferenceActivity.class, Shadows.shadowOf(host.get()).getNextStartedActivity()).setup().get();
    }
}
