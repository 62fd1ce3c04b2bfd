/*
 * Opens one private preferences file through the application context, so any context passed gets
 * the same file, and writes single values into a given SharedPreferences by their runtime type.
 */
package de.meldalio.mvk.core.utils.helpers

import android.content.Context
import android.content.SharedPreferences

/** The voice assistant's shared preferences, one file for the application. */
object PreferencesHelper {
    private const val NAME = "mvk_preferences"

    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun putValue(preferences: SharedPreferences, key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            // Null removes the key; a type not listed below, such as the Double 1.5, is stored as
            // the string "1.5".
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
