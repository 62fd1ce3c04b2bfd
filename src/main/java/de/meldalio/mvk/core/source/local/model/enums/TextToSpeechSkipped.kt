/*
 * Stateless singleton TextToSpeechEvent for the skipped case, compared by identity.
 */
package de.meldalio.mvk.core.source.local.model.enums

object TextToSpeechSkipped : TextToSpeechEvent()
