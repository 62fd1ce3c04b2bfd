/*
 * WsConnectionState case with no payload, held as a single shared instance.
 */
package de.meldalio.mvk.core.source.local.model.enums

object ConnectionClosedByClient : WsConnectionState()
