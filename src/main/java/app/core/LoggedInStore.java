/*
 * Keeps a persistent flag, false by default, that is set once a user has logged in; this class
 * offers no way to clear it.
 */
package app.core;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public class LoggedInStore {

    private final PreferencesProvider preferences;

    /**
     * Package-private, so code outside app.core must obtain instances through
     * LoggedInStoreFactory.
     */
    LoggedInStore(PreferencesProvider preferencessProvider) {
        this.preferences = preferencessProvider;
    }

    public boolean isLoggedInAtLeastOnce() {
        return preferences.getBoolean("USER_LOGGED_IN_AT_LEAST_ONCE", false);
    }

    public void markLoggedInAtLeastOnce() {
        preferences.putBoolean("USER_LOGGED_IN_AT_LEAST_ONCE", true);
    }

}
