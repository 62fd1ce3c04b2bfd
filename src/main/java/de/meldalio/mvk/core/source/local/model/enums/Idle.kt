/*
 * WsConnectionState singleton case that carries no payload.
 */
package de.meldalio.mvk.core.source.local.model.enums

object Idle : WsConnectionState()
