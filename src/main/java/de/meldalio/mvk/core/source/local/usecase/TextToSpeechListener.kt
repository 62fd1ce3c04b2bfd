package de.meldalio.mvk.core.source.local.usecase

import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechEvent

/** Told of each step of a vocalisation: start, stop, cancel or error. */
interface TextToSpeechListener {
    fun onStateChanged(event: TextToSpeechEvent)
}
