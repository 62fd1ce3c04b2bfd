/*
 * Stateless singleton TextToSpeechEvent for the stop case, compared by identity.
 */
package de.meldalio.mvk.core.source.local.model.enums

object TextToSpeechStop : TextToSpeechEvent()
