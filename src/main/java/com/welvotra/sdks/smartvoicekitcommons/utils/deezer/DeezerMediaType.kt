/*
 * Enumerates media kinds, each pairing a path-like text value with a numeric code, and builds a
 * lookup from numeric code to constant when the companion is first initialised.
 */
package com.welvotra.sdks.smartvoicekitcommons.utils.deezer

import java.util.HashMap

enum class DeezerMediaType(private val mStringValue: String, private val mIntValue: Int) {
    RADIO("radio", 0),
    RADIO_OF_USER("user", 1),
    RADIO_BY_GENRE("radio/radio", 2),
    RADIO_FLOW("flow", 3),
    TRACK("track", 100),
    ARTIST("artist", 200),
    ALBUM("album", 300),
    PLAYLIST("playlist", 400);
    companion object {
        private val _map = HashMap<Int, DeezerMediaType>()

        // Initialize the map
        init {
            for (type in values()) {
                _map[type.mIntValue] = type
            }
        }
    }

    /**
     * Returns the text value rather than the constant name, so RADIO_BY_GENRE prints as
     * radio/radio.
     */
    override fun toString(): String {
        return mStringValue
    }
}
