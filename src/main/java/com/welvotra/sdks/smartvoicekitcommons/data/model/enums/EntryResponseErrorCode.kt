/*
 * Error codes for an entry response; EntryResponseErrorCodeKt places every one of them in exactly
 * one of its two lists.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

enum class EntryResponseErrorCode{
    WAKE_UP_PHRASE_VALIDATION_FAILED,
    SPEECH_TOTEXT_FAILED,
    SPEECH_TO_TEXT_FAILED,
    CLIENT_ABORTED_STREAMING,
    DIDNT_UNDERSTOOD_SPEECH,
    DIDNT_UNDERSTOOD_SPEECH_SESSION,
    TOO_MANY_REPROMPTS,
    RESOLVE_INTENT_FAILED,
    SKILL_INVOCATION_FAILED,
    SKILL_TIMED_OUT,
    COULDNT_RESOLVE_INTENT,
    COULDNT_RESOLVE_INTENT_SESSION,
    COULDNT_RESOLVE_SKILL,
}
