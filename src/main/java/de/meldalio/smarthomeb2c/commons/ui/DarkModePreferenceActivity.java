/*
 * Shows a radio group of night mode choices, marks the one that matches the stored state, and
 * writes a new state whenever the user picks another.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;

/**
 * Lets the user pick the app's night mode: as the system, always dark or always light. Opened from the settings.
 */
public class DarkModePreferenceActivity extends AppCompatActivity {

    public DarkModeUseCase darkModeUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before darkModeUseCase is read for the initial selection.
        BraderoApplication.getInstance().getAppComponent().injectDarkModePreferenceActivity(this);
        setContentView(R.layout.activity_dark_mode_preference);

        RadioGroup options = findViewById(R.id.dark_mode_options);
        options.check(idForState(darkModeUseCase.getDarkModeState()));
        // Set after check, so marking the stored option does not write it back.
        options.setOnCheckedChangeListener((group, checkedId) -> darkModeUseCase.setDarkModeState(stateForId(checkedId)));
    }

    private static int idForState(int state) {
        switch (state) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return R.id.dark_mode_enabled;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return R.id.dark_mode_disabled;
            // Any other mode, such as MODE_NIGHT_FOLLOW_SYSTEM, selects the system default option.
            default:
                return R.id.dark_mode_system_default;
        }
    }

    private static int stateForId(int id) {
        if (id == R.id.dark_mode_enabled) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        } else if (id == R.id.dark_mode_disabled) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        }
        // Any other id, including the -1 of a cleared group, maps to following the system.
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }
}
