/*
 * Stores whether the data privacy consent was accepted, defaulting to false. Accepting also starts
 * push messaging through the application singleton, while revoking only clears the flag.
 */
package app.dataprivacy

import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.pushmessaging.MoEngageManager

class DataPrivacyConsent(
    private val preferences: PreferencesProvider,
    private val moEngageRegistration: MoEngageManager
) {
    private val KEY = "data_privacy_settings_accepted_2021_05"

    fun acceptConsent() {
        preferences.putBoolean(KEY, true)
        // Runs after the flag is stored.
        BraderoApplication.getInstance().initPushMessaging()
    }

    fun isConsentAccepted(): Boolean {
        return preferences.getBoolean(KEY, false)
    }

    fun revokeConsent() {
        preferences.putBoolean(KEY, false)
    }

}
