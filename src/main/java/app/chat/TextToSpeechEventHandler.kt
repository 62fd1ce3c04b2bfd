/*
 * Adapts a plain function into a SpeechListener, forwarding each TextToSpeechEvent to it
 * unchanged.
 */
package app.chat

import app.speech.SpeechListener
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechEvent

class TextToSpeechEventHandler(private val handleTextToSpeechEvent: (TextToSpeechEvent) -> Unit) : SpeechListener {

    override fun onEvent(event: TextToSpeechEvent) {
        handleTextToSpeechEvent(event)
    }
}
