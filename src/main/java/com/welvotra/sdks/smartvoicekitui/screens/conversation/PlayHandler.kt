/*
 * Starts playback of an entry's smartcard media and records the playing holder on the adapter. The
 * adapter's currentHolder and current entry id are the shared state: a different, previously
 * current holder is reset before this one takes its place. The play action is then sent through
 * the adapter's media context with a Track built from the card.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.mediaservice.Track
import com.welvotra.sdks.smartvoicekitcommons.mediaservice.sendAction

internal class PlayHandler(
        private val holder: ConversationEntriesAdapter.ConversationEntryViewHolder,
        private val item: ConversationEntry
) : () -> Unit {

    override fun invoke() {
      // Nothing happens when the response, smartcard or its data is null. Each Track field takes
      // the first non-null candidate and falls back to an empty string, e.g. a null titleText with
      // text "Rain" gives the title "Rain".
      item.response?.smartcard?.data?.let { data ->

        val track = Track(
                title = data.titleText ?: data.text ?: "",
                album = data.typeDescription ?: data.subTitle ?: "",
                mediaUrl = data.mediaUrl ?: "",
                imageUrl = data.imageUrl ?: data.iconUrl ?: data.logoUrl ?: ""
        )

        // Playing the entry that is already current again keeps its holder state.
        if (holder.adapter.getCurrentEntryId() != item.id) {
          //The entry being rebinded is different, switch state
          holder.adapter.currentHolder?.let {
            holder.adapter.resetHolderState(it)
          }
        }
        holder.adapter.currentHolder = holder
        holder.adapter.setCurrentEntryId(item.id)
        //Play the track
        holder.adapter.mediaContext().sendAction(
                "com.simplemobiletools.musicplayer.action.PLAY_TRACK",
                track = track
        )
      }
    }
}
