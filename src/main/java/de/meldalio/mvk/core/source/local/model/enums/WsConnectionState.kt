/*
 * Sealed base for connection states, so `when` over its subclasses can be exhaustive.
 */
package de.meldalio.mvk.core.source.local.model.enums

sealed class WsConnectionState
