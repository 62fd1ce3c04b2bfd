/*
 * Serializes any object to indented JSON with Gson, using the receiver's runtime class.
 */
package app.util.format

import com.google.gson.GsonBuilder

fun <T : Any> T.toPrettyJson(): String {
    val gson = GsonBuilder().setPrettyPrinting().create()
    @Suppress("UNCHECKED_CAST")
    return gson.toJson(this, this::class.java as Class<T>)
}
