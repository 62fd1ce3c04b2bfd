/*
 * Callback that receives each text-to-speech event the controller reports.
 */
package app.speech

import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechEvent

interface SpeechListener {
    fun onEvent(event: TextToSpeechEvent)
}
