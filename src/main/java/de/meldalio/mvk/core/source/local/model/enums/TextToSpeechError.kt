/*
 * TextToSpeechEvent case carrying the Throwable that caused the failure.
 */
package de.meldalio.mvk.core.source.local.model.enums

data class TextToSpeechError(
    val error: Throwable,
): TextToSpeechEvent()
