/*
 * WsConnectionState case without data, shared as one object instance.
 */
package de.meldalio.mvk.core.source.local.model.enums

object Listening : WsConnectionState()
