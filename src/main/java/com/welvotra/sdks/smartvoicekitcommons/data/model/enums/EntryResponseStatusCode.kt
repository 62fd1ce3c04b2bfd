/*
 * Apart from OK, each constant shares its name with an EntryResponseErrorCode constant, but the
 * two enums are separate types.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.enums

enum class EntryResponseStatusCode{
    OK,
    DIDNT_UNDERSTOOD_SPEECH,
    RESOLVE_INTENT_FAILED,
    SPEECH_TO_TEXT_FAILED,
    SKILL_INVOCATION_FAILED,
    COULDNT_RESOLVE_INTENT,
    COULDNT_RESOLVE_SKILL
}
