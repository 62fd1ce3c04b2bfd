/*
 * Sealed base for text-to-speech events, so `when` checks can be exhaustive.
 */
package de.meldalio.mvk.core.source.local.model.enums

sealed class TextToSpeechEvent
