package de.meldalio.smarthomeb2c.commons;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * Whether a user is signed in now, kept in the preferences so that every instance sees the same state.
 */
public class UserLoggedIn {

    private static final String KEY_USER_LOGGED_IN = "USER_LOGGED_IN";

    private final PreferencesProvider preferences;

    public UserLoggedIn(PreferencesProvider preferencesProvider) {
        this.preferences = preferencesProvider;
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_USER_LOGGED_IN, false);
    }

    public void onLoggedIn() {
        preferences.putBoolean(KEY_USER_LOGGED_IN, true);
    }

    public void clear() {
        preferences.remove(KEY_USER_LOGGED_IN);
    }
}
