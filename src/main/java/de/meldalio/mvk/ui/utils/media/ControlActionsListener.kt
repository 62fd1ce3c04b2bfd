package de.meldalio.mvk.ui.utils.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the media notification's buttons and hands the play/pause and finish actions to
 * [AudioMediaService]; any other action is ignored.
 */
class ControlActionsListener : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            "de.mvk.musicplayer.action.PLAYPAUSE", "de.mvk.musicplayer.action.FINISH" ->
                context.startService(Intent(context, AudioMediaService::class.java).setAction(action))
        }
    }
}
