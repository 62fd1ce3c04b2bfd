/*
 * Contract for a view that binds one conversation entry at a given list index.
 */
package de.meldalio.mvk.ui.utils.widgets

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry

interface EntryBinder <in T: BaseConversationEntry> {
    fun bind (data: T, index: Int)
}
