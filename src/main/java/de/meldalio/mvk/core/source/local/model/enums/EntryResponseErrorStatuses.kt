@file:JvmName("EntryResponseErrorCodeKt")

package de.meldalio.mvk.core.source.local.model.enums

//not displayed error statuses
val doNotShowEntryStatuses = listOf(
    EntryResponseErrorCode.WAKE_UP_PHRASE_VALIDATION_FAILED,
    EntryResponseErrorCode.SPEECH_TOTEXT_FAILED,
    EntryResponseErrorCode.SPEECH_TO_TEXT_FAILED,
    EntryResponseErrorCode.CLIENT_ABORTED_STREAMING,
    EntryResponseErrorCode.DIDNT_UNDERSTOOD_SPEECH,
    EntryResponseErrorCode.DIDNT_UNDERSTOOD_SPEECH_SESSION,
    EntryResponseErrorCode.TOO_MANY_REPROMPTS
)

//collapse
val collapseEntryStatuses = listOf(
    EntryResponseErrorCode.RESOLVE_INTENT_FAILED,
    EntryResponseErrorCode.SKILL_INVOCATION_FAILED,
    EntryResponseErrorCode.SKILL_TIMED_OUT,
    EntryResponseErrorCode.COULDNT_RESOLVE_INTENT,
    EntryResponseErrorCode.COULDNT_RESOLVE_INTENT_SESSION,
    EntryResponseErrorCode.COULDNT_RESOLVE_SKILL
)
