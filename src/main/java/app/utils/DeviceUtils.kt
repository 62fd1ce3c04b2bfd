/*
 * Reads the device's secure Android ID and returns null when it is missing, matches one of the
 * listed placeholder values, or the lookup throws.
 */
package app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.logging.Logger2

@SuppressLint("HardwareIds")
internal fun getAndroidId(context: Context): String? {
    try {
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Skip missing ids and well-known placeholder values
        if (!androidId.isNullOrEmpty() && "9774d56d682e549c" != androidId && "unknown" != androidId && "000000000000000" != androidId) {
            return androidId
        }
    } catch (exception: Exception) {
        // The exception is logged and swallowed, so callers only ever get a usable id or null.
        Logger2.log(1, exception) {
            "Core_DeviceUtils getAndroidId()"
        }
    }
    return null
}
