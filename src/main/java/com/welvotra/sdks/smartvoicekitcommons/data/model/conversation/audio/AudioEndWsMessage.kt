package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * Signals the end of audio data.
 *
 * @property type Message type
 */
data class AudioEndWsMessage(override val type: String = SpeechToTextMessageType.AUDIO_END.niceName) :
    WebSocketMessage(type)
