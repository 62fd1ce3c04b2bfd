package events

/**
 * [PlayerEvent] signalling that the conversation adapter was bound or unbound
 *
 * @property isBind Flag indicating whether it is bound
 */
data class EventConversationAdapterBind(private val isBind: Boolean) : PlayerEvent()
