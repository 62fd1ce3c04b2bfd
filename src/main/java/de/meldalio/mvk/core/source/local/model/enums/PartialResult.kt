/*
 * WsConnectionState case that holds a nullable partial text result.
 */
package de.meldalio.mvk.core.source.local.model.enums

data class PartialResult(
    val partialTextResult: String?,
): WsConnectionState()
