package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

import com.welvotra.sdks.smartvoicekitcommons.data.dto.TextInvokeResultDTO

/**
 * Speech results from the assistant.
 *
 * @property type Message type
 * @property partialTranscription Realtime interpretation of the speech
 * @property result The result of the conversation
 */
data class SpeechToTextInvokeResult(
    val type: String,
    val result: TextInvokeResultDTO?,
    val partialTranscription: String?
)
