package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * Signals the end of speech to the assistant.
 *
 * @property type Message type
 */
data class EndOfSpeechMessage(override val type: String = SpeechToTextMessageType.END_OF_SPEECH.niceName) :
    WebSocketMessage(type)
