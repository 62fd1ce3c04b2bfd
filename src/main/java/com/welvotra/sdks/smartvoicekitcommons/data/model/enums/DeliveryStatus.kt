/*
 * Delivery states, each with a text key returned by toString and a numeric code used for lookup;
 * code order differs from declaration order, since NEW is 700.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

enum class DeliveryStatus(val key: String, val value: Int){
    
    TEMPORARY("temporary", 0),
    NEW("new", 700),
    TYPING("typing", 100),
    SENDING("sending", 200),
    RECEIVING("receiving", 400),
    RECEIVED("received", 500),
    FAILED("failed", 600);

    override fun toString() = key

    companion object {
        private val values = DeliveryStatus.values().associate { it.value to it }
        /**
         * Looks up by numeric code, not by name: valueOf(500) gives RECEIVED, and valueOf(300)
         * gives null.
         */
        fun valueOf(pageType: Int) = values[pageType]
    }
}
