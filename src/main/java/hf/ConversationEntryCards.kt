package hf

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardType

/** Whether the entry's smartcard is a generic card, drawn by the layout it names. */
val ConversationEntry.isVariant: Boolean
    get() = response?.smartcard?.type == SmartcardType.GENERIC_CARD

/** Whether the entry's smartcard is an image card. */
val ConversationEntry.isImage: Boolean
    get() = response?.smartcard?.type == SmartcardType.IMAGE_CARD

/** Hands the action of the entry's smartcard on, as a tap on the card does. */
fun ConversationEntry.dispatchClick() = ClickDispatcher.dispatch(this)

/** Passes the actions of the voice kit's smartcards to the host's action handler. */
object ClickDispatcher {

    /** Entries whose smartcard has no action are not dispatched. */
    fun dispatch(entry: ConversationEntry) {
        val action = entry.response?.smartcard?.data?.action
        if (!action.isNullOrBlank()) {
            SdkConfig.actionHandler(action, entry)
        }
    }

    /** Whether the entry's smartcard carries a media URL to play. */
    fun isPlayableEntry(entry: ConversationEntry): Boolean =
        !entry.response?.smartcard?.data?.mediaUrl.isNullOrBlank()

    /** Whether the entry's smartcard carries a track to stream. */
    fun isStreamEntry(entry: ConversationEntry): Boolean =
        !entry.response?.smartcard?.data?.data?.trackId.isNullOrBlank()
}
