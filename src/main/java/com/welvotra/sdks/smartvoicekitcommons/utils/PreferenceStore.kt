/*
 * Opens the kit's one private shared-preferences file through the application context and writes
 * to it with apply, which does not wait for the disk write. get and its three aliases return that
 * file for any context of the app. save picks the typed setter from the value's runtime type.
 */
package com.welvotra.sdks.smartvoicekitcommons.utils

import android.content.Context
import android.content.SharedPreferences

/** The voice kit's shared preferences, one file for the application. */
object PreferenceStore {
    private const val NAME = "smartvoicekit_preferences"

    /**
     * Going through the application context means any Activity or Service passed in reaches the
     * same file.
     */
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic fun preferences(context: Context): SharedPreferences = get(context)
    @JvmStatic fun getPreferences(context: Context): SharedPreferences = get(context)
    @JvmStatic fun getSharedPreferences(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) =
        preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun save(preferences: SharedPreferences, key: String, value: Any?) {
        val editor = preferences.edit()
        // Null removes the key. A type not listed below, such as a Double, is stored as its
        // toString text, e.g. 1.5 becomes "1.5" and reads back only with getString.
        when (value) {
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
