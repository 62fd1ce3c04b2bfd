/*
 * Stateless singleton TextToSpeechEvent for the start case, compared by identity.
 */
package de.meldalio.mvk.core.source.local.model.enums

object TextToSpeechStart : TextToSpeechEvent()
