/*
 * Opens conversation actions as view intents. handle forwards to onConversationAction only when
 * the entry is non-null, so both interfaces lead to the same launch.
 */
package conversation.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import app.device4.DeviceHelper
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

class ConversationActionHandler(private val context: Context) : ConversationActionListener, AppConfig.ActionHandler {
    /**
     * Every action, whatever its entry, is a link: it is opened by the app that views it.
     */
    override fun onConversationAction(
        action: String,
        data: ConversationEntry,
    ) {
        DeviceHelper.initialize()
        try {
            // NEW_TASK lets a non-Activity context start the activity. When no app can view the
            // URI, the launch is dropped without an error.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun handle(action: String, entry: ConversationEntry?) {
        entry?.let { onConversationAction(action, it) }
    }
}
