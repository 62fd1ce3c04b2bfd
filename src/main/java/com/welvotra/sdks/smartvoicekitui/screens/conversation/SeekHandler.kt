/*
 * Forwards a seek position to the adapter's media context as a set-progress action with no track,
 * passing the progress value unchanged.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.mediaservice.sendAction

internal class SeekHandler(
    private val holder: ConversationEntriesAdapter.ConversationEntryViewHolder,
    private val item: ConversationEntry
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
      holder.adapter.mediaContext().sendAction(
              "com.simplemobiletools.musicplayer.action.SET_PROGRESS",
              null,
              progress
      )
    }
}
