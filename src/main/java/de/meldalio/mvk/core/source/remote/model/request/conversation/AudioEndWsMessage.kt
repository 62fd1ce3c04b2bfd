/*
 * Message whose only field is its type, which defaults to audio_end, marking the stream's close.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class AudioEndWsMessage(
    override val type: String = SpeechToTextMessageType.AUDIO_END.niceName
) : WebSocketMessage(type)
