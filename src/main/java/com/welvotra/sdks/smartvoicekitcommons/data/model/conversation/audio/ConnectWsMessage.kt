package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * Invoked after initiation of the WebSocket connection to start the interaction with the assistant.
 *
 * @property type Message type
 * @property clientMetadata Metadata of the client
 * @property wakeUpWord The "wake up word" for initiating the conversation
 * @property sessionId Reference to a previous conversation
 * @property includeIntent Whether the assistant should detect intent
 * @property includeSkill Whether the assistant should call skills
 * @property enableBoS Whether the assistant should determine the start of the speech
 * @property enablePartialTranscription Whether the speech should be interpreted in realtime
 */
data class ConnectWsMessage(
    override val type: String = SpeechToTextMessageType.CONNECT.niceName,
    val clientMetadata: ClientMetadata? = null,
    val wakeUpWord: String? = null,
    val sessionId: String? = null,
    val includeIntent: Boolean = true,
    val includeSkill: Boolean = true,
    val enableBoS: Boolean = true,
    val enablePartialTranscription: Boolean = true
) : WebSocketMessage(type)
