package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * Signals the start of audio data.
 *
 * @property type Message type
 * @property audioCodec Audio codec
 */
data class AudioBeginWsMessage(
    override val type: String = SpeechToTextMessageType.AUDIO_BEGIN.niceName,
    val audioCodec: String
) : WebSocketMessage(type)
