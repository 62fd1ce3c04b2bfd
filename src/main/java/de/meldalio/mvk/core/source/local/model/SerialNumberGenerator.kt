/*
 * Joins a fixed identifier, an optional prefix and the stored device unique id into one serial
 * string.
 */
package de.meldalio.mvk.core.source.local.model

import android.content.Context
import app.device4.UniqueIdProvider

object SerialNumberGenerator {
    private const val MVK_PREFIX_IDENTIFIER = "a-MVK-"

    fun generateInternalSerialNumber(context: Context, prefix: String?): String {
        // A null or blank prefix is left out; any other prefix gets a trailing dash, so "x"
        // becomes "x-".
        val prefixString = if (!prefix.isNullOrBlank()) {
            "$prefix-"
        } else {
            ""
        }
        val deviceUUID = UniqueIdProvider.getStoredUniqueId(context)

        return "$MVK_PREFIX_IDENTIFIER${prefixString}${deviceUUID}"
    }
}
