/*
 * Announces the start of an audio stream and names its codec; type defaults to audio_begin.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class AudioBeginWsMessage(
    override val type: String = SpeechToTextMessageType.AUDIO_BEGIN.niceName,
    val audioCodec: String
) : WebSocketMessage(type)
