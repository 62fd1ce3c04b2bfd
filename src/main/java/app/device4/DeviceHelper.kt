/*
 * Provides device-level helpers: a persisted random identifier kept in preferences, and a check of
 * the audio mode for an ongoing call.
 */
package app.device4

import android.content.Context
import android.media.AudioManager
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import java.util.Locale
import java.util.UUID

object DeviceHelper {

    private const val KEY_DEFAULT_UUID = "pref_default_uuid"

    fun initialize() {

    }

    fun getDefaultUuid(context: Context): String {
        val prefs = PreferencesHelper.getPreferences(context)
        var uuid = prefs.getString(KEY_DEFAULT_UUID, "")
        // A missing, empty or blank stored value counts as absent, so the first call generates and
        // saves an uppercase random UUID, and later calls return that same string.
        if (uuid.isNullOrBlank()) {
            uuid = UUID.randomUUID().toString().uppercase(Locale.US)
            PreferencesHelper.putValue(prefs, KEY_DEFAULT_UUID, uuid)
        }
        return uuid
    }

    fun isInCall(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.mode == AudioManager.MODE_IN_CALL
    }
}
