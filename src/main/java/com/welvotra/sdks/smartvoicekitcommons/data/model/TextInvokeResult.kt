/*
 * Holds the result of a text invocation in mutable fields, built either directly or from a
 * TextInvokeResultDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.TextInvokeResultDTO

class TextInvokeResult(
    var id: String? = null,
    var text: String? = null,
    var stt: SttResult? = null,
    var intent: Intent? = null,
    var skill: Skill? = null,
    var cardId: String? = null,
    var quickReplies: QuickReplies? = null,
    var session: Session? = null,
    var status: String? = null,
    var smarthubTraceId: String? = null,
    var stringResponse: String? = null,
    var rawJson: String?
) {
    /**
     * A null DTO is accepted, and the DTO's conversationId becomes id. Plain fields become null,
     * but stt, intent, skill, quickReplies and session are always new wrappers built from the
     * possibly null DTO parts. Callers therefore get objects, never null, for those five.
     */
    constructor(textInvokeResultDTO: TextInvokeResultDTO?) :
            this(
                textInvokeResultDTO?.conversationId,
                textInvokeResultDTO?.text,
                SttResult(textInvokeResultDTO?.stt),
                Intent(textInvokeResultDTO?.intent),
                Skill(textInvokeResultDTO?.skill),
                textInvokeResultDTO?.cardId,
                QuickReplies(textInvokeResultDTO?.quickRepliesDTO),
                Session(textInvokeResultDTO?.session),
                textInvokeResultDTO?.status,
                textInvokeResultDTO?.smarthubTraceId,
                textInvokeResultDTO?.stringResponse,
                textInvokeResultDTO?.rawJson
            )
}
