package de.meldalio.mvk.ui.utils.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the swipe-away of the media notification (its delete intent) and asks [AudioMediaService] to end when
 * nothing is playing.
 */
class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val finish = Intent(context, AudioMediaService::class.java)
        finish.action = "de.mvk.musicplayer.action.FINISH_IF_NOT_PLAYING"
        context.startService(finish)
    }
}
