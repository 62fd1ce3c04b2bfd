package app.device4

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import java.security.SecureRandom
import java.util.UUID

@Suppress("HardwareIds")
object UniqueIdProvider {

    private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"

    /**
     * Device specific unique ID. If no ID is stored yet, the Android ID is used,
     * or a random UUID when the Android ID is not available, and saved in the shared preferences.
     *
     * @return The unique String ID
     */
    @SuppressLint("ApplySharedPref", "HardwareIds")
    @Synchronized
    fun getUniqueId(context: Context): String {
        // A stored value wins over the Android ID, so the ID stays stable once saved.
        var id = PreferencesHelper.getPreferences(context).getString(PREF_UNIQUE_ID, "") ?: ""

        if (id.isBlank()) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Ensure ID is not null or blank
            id = if (androidId.isNullOrBlank()) {
                UUID.randomUUID().toString()
            } else {
                androidId
            }

            // commit() writes synchronously, so the value is on disk before this synchronized
            // method returns.
            PreferencesHelper.getPreferences(context).edit().putString(PREF_UNIQUE_ID, id).commit()
        }

        return id
    }

    /**
     * 63 symbols: lowercase, uppercase, digits and hyphen.
     */
    private val idCharacters = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-'

    fun generateRandomId(): String {
        // Each of the 36 characters is drawn independently from idCharacters; nothing is stored.
        return (1..36)
                .map { SecureRandom().nextInt(idCharacters.size) }
                .map(idCharacters::get)
                .joinToString("")
    }

    fun getStoredUniqueId(context: Context): String {
        var uniqueId = PreferencesHelper.getPreferences(context).getString(PREF_UNIQUE_ID, "") ?: ""

        // Falls back to getUniqueId, which creates and saves the ID when none exists.
        if (uniqueId.isBlank()) {
            uniqueId = getUniqueId(context)
        }

        return uniqueId
    }
}
