/*
 * WsConnectionState case with no data, kept as a singleton object.
 */
package de.meldalio.mvk.core.source.local.model.enums

object EndOfSpeechDetected : WsConnectionState()
