package com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text

import com.welvotra.sdks.smartvoicekitcommons.data.model.TextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.text.TextRequest
import io.reactivex.Single

/** Sends a typed request, within the conversation of the given id when there is one. */
interface TextConversationService {
    fun sendTextRequest(textRequest: TextRequest, conversationID: String?): Single<TextInvokeResult>
}
