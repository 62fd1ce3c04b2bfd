package de.meldalio.mvk.core.source.remote.model.response.conversation

/**
 * Every field is nullable with a null default except rawJson, which must always be given, so a
 * result can be built from any response body. quickRepliesDTO alone is a val and cannot be
 * reassigned.
 */
data class TextInvokeResultDTO(
        var conversationId: String? = null,
        var text: String? = null, // Optional field
        var stt: SttResultDTO? = null, // Optional field
        var intent: IntentDTO? = null, // Optional field
        var skill: SkillDTO? = null, // Optional field
        var cardId: String? = null, // Optional field
        val quickRepliesDTO: QuickRepliesDTO? = null, // Optional field
        var session: SessionDTO? = null,
        var status: String? = null, // Optional field
        var smarthubTraceId: String? = null,
        var stringResponse: String? = null,
        var rawJson: String
)
