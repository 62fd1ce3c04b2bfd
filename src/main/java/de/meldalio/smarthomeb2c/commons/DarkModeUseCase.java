package de.meldalio.smarthomeb2c.commons;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * The night mode that the user picked (AppCompatDelegate.MODE_NIGHT_*), kept in the preferences and applied
 * to the app while the dark mode feature flag is on.
 */
public class DarkModeUseCase {

    static final String KEY_DARK_MODE_STATE = "dark_mode_state";
    static final String FLAG_DARK_MODE = "NewCx.darkMode.enabled";

    private final PreferencesProvider preferences;
    private final Context context;
    private final FeatureFlags featureFlags;

    public DarkModeUseCase(PreferencesProvider preferencesProvider, Context context, FeatureFlags featureFlags) {
        this.preferences = preferencesProvider;
        this.context = context;
        this.featureFlags = featureFlags;
    }

    public int getDarkModeState() {
        return preferences.getInt(KEY_DARK_MODE_STATE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setDarkModeState(int state) {
        preferences.putInt(KEY_DARK_MODE_STATE, state);
        apply();
    }

    public void apply() {
        AppCompatDelegate.setDefaultNightMode(featureFlags.is(FLAG_DARK_MODE) ? getDarkModeState() : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Whether the app shows its dark theme now, whichever mode brought it there.
     */
    public boolean isDarkModeEnabled() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
