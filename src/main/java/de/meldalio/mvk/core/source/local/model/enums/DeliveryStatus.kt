/*
 * Delivery states, each with a string key returned by toString and an integer code. The codes do
 * not follow declaration order: TYPING is 100, while NEW is 700.
 */
package de.meldalio.mvk.core.source.local.model.enums

enum class DeliveryStatus(val key: String, val value: Int) {
    TEMPORARY("temporary", 0),
    NEW("new", 700),
    LISTENING("listening", 800),
    TYPING("typing", 100),
    SENDING("sending", 200),
    RECEIVING("receiving", 400),
    RECEIVED("received", 500),
    FAILED("failed", 600);

    override fun toString(): String = key

    companion object {
        /**
         * Looks a state up by its integer code and rebuilds the lookup map on each call. An
         * unknown code such as 300 returns null.
         */
        fun valueOf(pageType: Int): DeliveryStatus? =
            values().associate { it.value to it }.get(pageType)
    }
}
