package de.meldalio.mvk.ui.utils.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Registered by [AudioMediaService] while it plays: when the headset is unplugged or the audio is
 * about to become noisy, playback is paused so it does not go on through the speaker.
 */
class HeadsetPlugReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Registering for the headset broadcast delivers its last (sticky) state at once; only
        // changes after registration count.
        if (isInitialStickyBroadcast) return
        val unplugged = intent.action == Intent.ACTION_HEADSET_PLUG && intent.getIntExtra("state", -1) == 0
        if (unplugged || intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            context.startService(Intent(context, AudioMediaService::class.java).setAction("de.mvk.musicplayer.action.PAUSE"))
        }
    }
}
