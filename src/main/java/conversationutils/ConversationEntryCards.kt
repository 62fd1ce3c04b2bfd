package conversationutils

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

/** Whether the entry's response carries a smartcard or a non-empty card list to show under it. */
val ConversationEntry.hasCards: Boolean
    get() = response?.smartcard != null || !response?.cardList.isNullOrEmpty()

/** Whether the entry's answer comes from an external partner bot, which the entry names. */
val ConversationEntry.isBotEntry: Boolean
    get() = !partnerName.isNullOrBlank()
