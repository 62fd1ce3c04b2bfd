/*
 * Groups nullable result fields that each default to null, plus a rawJson string that has no
 * default and must be given whenever the class is constructed.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SkillDTO

data class TextInvokeResultDTO(
    var conversationId: String? = null,
    var text: String? = null,
    var stt: SttResultDTO? = null,
    var intent: IntentDTO? = null,
    var skill: SkillDTO? = null,
    var cardId: String? = null,
    val quickRepliesDTO: QuickRepliesDTO? = null,
    var session: SessionDTO? = null,
    var status: String? = null,
    var smarthubTraceId: String? = null,
    var stringResponse: String? = null,
    var rawJson: String
)
