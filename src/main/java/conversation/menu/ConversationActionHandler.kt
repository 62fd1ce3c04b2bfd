package conversation.menu

import android.content.Context
import app.device4.DeviceHelper
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

class ConversationActionHandler(private val context: Context) : ConversationActionListener {
    /**
     * Every action, whatever its name or entry, only calls DeviceHelper.initialize().
     */
    override fun onConversationAction(
        action: String,
        data: ConversationEntry,
    ) {
        DeviceHelper.initialize()
    }
}
