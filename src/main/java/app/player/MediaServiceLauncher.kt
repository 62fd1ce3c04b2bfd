package app.player

import android.content.Context
import android.content.Intent
import app.conversation.isOreoOrLater
import com.google.gson.Gson
import de.meldalio.mvk.ui.utils.media.AudioMediaService

/**
 * Sends an action to AudioMediaService. The song goes in as a Gson JSON string under "song" only
 * when it is non-null, and "progress" is always added, defaulting to 0.
 */
fun Context.startPlaybackService(action: String, song: Song? = null, progress: Int = 0) {
    Intent(this, AudioMediaService::class.java).apply {
        this.action = action
        song?.let {
            val songJson = Gson().toJson(it, Song::class.java)
            putExtra("song", songJson)
        }
        putExtra("progress", progress)
    }.also { intent ->
        try {
            // From Oreo on, the service is started as a foreground service; any launch exception
            // is swallowed, so a failed start is silent.
            when {
                isOreoOrLater() -> startForegroundService(intent)
                else -> startService(intent)
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
