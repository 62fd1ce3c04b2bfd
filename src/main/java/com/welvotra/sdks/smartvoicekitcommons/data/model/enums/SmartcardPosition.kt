/*
 * Card positions, each with a text key returned by toString and a numeric code in steps of 100.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

enum class SmartcardPosition(val key: String, val value: Int){
    SINGLE("single", 0),
    FIRST("first", 100),
    MIDDLE("middle", 200),
    LAST("last", 300);

    override fun toString() = key

    companion object {
        private val values = SmartcardPosition.values().associate { it.value to it }
        /**
         * Looks up by numeric code: valueOf(200) gives MIDDLE, and valueOf(150) gives null.
         */
        fun valueOf(pageType: Int) = values[pageType]
    }
}
