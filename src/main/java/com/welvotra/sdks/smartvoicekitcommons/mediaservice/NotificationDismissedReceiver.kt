package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the swipe-away of the media notification (its delete intent) and asks [MediaService] to end when
 * nothing is playing.
 */
class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val finish = Intent(context, MediaService::class.java)
        finish.action = "com.simplemobiletools.musicplayer.action.FINISH_IF_NOT_PLAYING"
        context.startService(finish)
    }
}
