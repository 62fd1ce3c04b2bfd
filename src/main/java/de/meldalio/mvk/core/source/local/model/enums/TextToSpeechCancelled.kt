/*
 * TextToSpeechEvent case with no data, held as a singleton.
 */
package de.meldalio.mvk.core.source.local.model.enums

object TextToSpeechCancelled : TextToSpeechEvent()
