package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

/**
 * WebSocket message types.
 *
 * @property niceName Message type in snake case notation
 */
enum class SpeechToTextMessageType(val niceName: String) {
    /**
     * niceName is the snake-case value sent and matched on the wire, so renaming a constant is
     * safe but editing a niceName is not.
     */
    CONNECT("connect"),
    AUDIO_BEGIN("audio_begin"),
    CONNECTED("connected"),
    BEGIN_OF_SPEECH("begin_of_speech"),
    END_OF_SPEECH("end_of_speech"),
    AUDIO_END("audio_end"),
    INVOKE_RESULT("invoke_result"),
    PARTIAL_ASR("partial_asr"),
    ERROR("error")
}
