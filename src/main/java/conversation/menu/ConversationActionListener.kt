package conversation.menu

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * Interface definition for a callback to be invoked when a conversation actions are triggered.
 */
interface ConversationActionListener {
    /**
     * Called when a conversation action is triggered.
     *
     * @param action The action that was triggered.
     * @param data The ConversationEntry associated with the action.
     */
    fun onConversationAction(
        action: String,
        data: ConversationEntry,
    )
}
