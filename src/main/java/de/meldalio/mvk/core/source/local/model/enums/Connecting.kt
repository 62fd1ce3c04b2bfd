/*
 * WsConnectionState case with no data, held as a singleton, so identity comparison is enough.
 */
package de.meldalio.mvk.core.source.local.model.enums

object Connecting : WsConnectionState()
