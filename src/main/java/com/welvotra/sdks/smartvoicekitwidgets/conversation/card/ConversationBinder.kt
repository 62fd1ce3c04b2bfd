package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

/** A card view that shows the smartcard of one conversation entry. */
interface ConversationBinder {
    fun bind(data: ConversationEntry)
}
