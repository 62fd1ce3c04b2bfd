/* Part of the Scarlet 0.2 stand-in (see ../Scarlet.kt): the close code and reason of a socket. */
package com.tinder.scarlet.websocket

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        /** RFC 6455 normal closure. */
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
