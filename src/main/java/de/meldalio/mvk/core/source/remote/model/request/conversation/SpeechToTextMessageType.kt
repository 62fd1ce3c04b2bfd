/*
 * Maps each message kind to the lowercase wire name held in niceName; request classes default
 * their type field from it, so editing a niceName changes what they send.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
enum class SpeechToTextMessageType(val niceName: String) {
    CONNECT("connect"),
    AUDIO_BEGIN("audio_begin"),
    CONNECTED("connected"),
    BEGIN_OF_SPEECH("begin_of_speech"),
    END_OF_SPEECH("end_of_speech"),
    AUDIO_END("audio_end"),
    INVOKE_RESULT("invoke_result"),
    PARTIAL_ASR("partial_asr"),
    ERROR("error"),
    AUDIO_BEGIN_TTS("audio_begin_tts"),
    AUDIO_END_TTS("audio_end_tts")
}
