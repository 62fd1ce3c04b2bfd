package app.core;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * Wraps one persistent boolean, false until set, that can be switched both on and off.
 */
public class NewUserStore {
    private final PreferencesProvider preferences;

    public NewUserStore(PreferencesProvider preferencesProvider) {
        this.preferences = preferencesProvider;
    }

    public boolean isNewlyRegistered() {
        return preferences.getBoolean("USER_NEWLY_REGISTERED", false);
    }

    public void setNewlyRegistered(boolean newlyRegistered) {
        preferences.putBoolean("USER_NEWLY_REGISTERED", newlyRegistered);
    }
}
