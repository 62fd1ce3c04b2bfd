/*
 * WsConnectionState case carrying the Throwable behind the closure; equality compares that error.
 */
package de.meldalio.mvk.core.source.local.model.enums

data class ConnectionClosedError(
    val error: Throwable,
): WsConnectionState()
