/*
 * Message carrying only the end_of_speech type, with no other payload.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class EndOfSpeechMessage(
    override val type: String = SpeechToTextMessageType.END_OF_SPEECH.niceName
) : WebSocketMessage(type)
