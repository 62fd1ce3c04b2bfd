/*
 * Opening message of a session, typed connect; every other field is nullable or has a default, so
 * ConnectWsMessage() alone sends the flag defaults below.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class ConnectWsMessage(
    override val type: String = SpeechToTextMessageType.CONNECT.niceName,
    val clientMetadata: ClientMetadata? = null,
    val wakeUpWord: String? = null,
    val sessionId: String? = null,
    val includeIntent: Boolean = true,
    val includeTtsAudio: Boolean = false,
    val includeSkill: Boolean = true,
    val enableBoS: Boolean = true,
    val enablePartialTranscription: Boolean = true
) : WebSocketMessage(type)
