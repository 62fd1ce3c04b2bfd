/*
 * Entry holding a message, built with a fresh id from ConversationIds and the fixed
 * TOP_REACHED_ENTRY_TIMESTAMP.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.history

import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.utils.ConversationIds

class TopReachedEntry(
   val message: String
) : BaseConversationEntry(
    ConversationIds.Factory.newId(),
    TOP_REACHED_ENTRY_TIMESTAMP
){
   /**
    * The constructor draws a new id, so copy writes back this entry's id and timestamp.
    */
   override fun copy(): BaseConversationEntry = TopReachedEntry(message).also { it.id = id; it.timestamp = timestamp }
}
