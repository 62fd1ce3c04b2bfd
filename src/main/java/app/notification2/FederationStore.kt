/*
 * Persists the federation popup state as two preference entries, a deleted flag and a shown
 * timestamp, which reset and setPopupShown always write together.
 */
package app.notification2

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

/**
 * Store functionality for the Federation data.
 */
class FederationStore(private val preferencesProvider: PreferencesProvider) {

    fun reset() {
        preferencesProvider.putBoolean(KEY_DELETED, true)
        preferencesProvider.putLong(KEY_POPUP_TIME_SHOWN, 0L)
    }

    fun getPopupTimeShown() = preferencesProvider.getLong(KEY_POPUP_TIME_SHOWN, 0L)

    /**
     * True when nothing is stored yet, since both defaults match, and after reset; false after
     * setPopupShown, even with a zero timestamp.
     */
    fun isDismissed() = preferencesProvider.getBoolean(KEY_DELETED, true) && getPopupTimeShown() == 0L

    fun setPopupShown(timestamp: Long) {
        preferencesProvider.putBoolean(KEY_DELETED, false)
        preferencesProvider.putLong(KEY_POPUP_TIME_SHOWN, timestamp)
    }

    private companion object {
        const val KEY_DELETED = "federation.message.deleted"
        const val KEY_POPUP_TIME_SHOWN = "federation.popup.time.shown"
    }
}
