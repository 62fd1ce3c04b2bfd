package de.meldalio.mvk.ui.model.history

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import java.util.Date

/**
 * A entry that has a collapsed and non-collapsed mode. It contains internally a list of IDs referring to the sub-entries
 * to show within this collapsible entry, if [isCollapsed] is not true.
 */
data class CollapsibleEntry(
    override var id: String, override var timestamp: Long, override var isCollapsed: Boolean = true,
    val entries: ArrayList<String> = ArrayList<String>()
) : BaseConversationEntry(java.lang.Long.toString(Date().getTime()), timestamp){
    /**
     * copy is not implemented and throws when called.
     */
    override fun copy(): BaseConversationEntry {
        TODO("not implemented")
    }

}
