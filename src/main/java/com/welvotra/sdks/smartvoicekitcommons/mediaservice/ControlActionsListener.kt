/*
 * Receives broadcast intents and hands the PLAYPAUSE and FINISH actions to Context.sendAction
 * unchanged. Intents with no action, or with any other action, are ignored.
 */
package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ControlActionsListener : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (intent.action) {
            "com.simplemobiletools.musicplayer.action.PLAYPAUSE" -> context.sendAction(action)
            "com.simplemobiletools.musicplayer.action.FINISH" -> context.sendAction(action)
        }
    }

}
