/*
 * Plays one sound at a time through the MediaPlayer held in a field. Each play call releases the
 * held player before making a new one, so a new sound cuts off the last. Files are prepared
 * synchronously and started at once. Resources are built with MediaPlayer.create and then either
 * played or skipped. Every path ends by running the caller's optional callback, either when
 * playback completes or straight away.
 */
package com.welvotra.sdks.smartvoicekitcommons.managers

import android.content.Context
import android.media.MediaPlayer
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import java.io.IOException

internal class MediaPlayerHandler private constructor(private val context: Context) {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Adapts the optional callback to MediaPlayer's completion listener, so it runs when the file
     * finishes playing.
     */
    private class CompletionListener(filePath: String?, private val function: (() -> Unit)?) :
        MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            function?.invoke()
        }

    }

    @Throws(IOException::class)
    fun playFile(filePath: String, function: (() -> Unit)?) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(filePath)
                setOnCompletionListener(CompletionListener(filePath, function))
                prepare()
            } catch (e: Exception) {
                // Frees the new player's native resources before the exception reaches the caller,
                // as the @Throws declares.
                release()
                throw e
            }
            start()
        }
    }

    fun playResource(resourceId: Int, function: (() -> Unit)?, looping: Boolean) {
        mediaPlayer?.release()
        // MediaPlayer.create returns an already prepared player, or null if the resource cannot be
        // loaded, which is why the calls below are null-safe.
        val player = MediaPlayer.create(context, resourceId)
        mediaPlayer = player
        if (looping) {
            // When playback finishes, the held player is released first and only then is the
            // callback run.
            player?.setOnCompletionListener {
                mediaPlayer?.release()
                function?.invoke()
            }
            mediaPlayer?.start()
        } else {
            // Callers pass their "sound enabled" setting here, so nothing is played; the player is
            // released and the callback runs at once.
            player?.release()
            mediaPlayer = null
            function?.invoke()
        }
    }

    /**
     * Releases the held player, if there is one, and runs the callback whether or not anything was
     * playing.
     */
    fun stop(function: (() -> Unit)?) {
        mediaPlayer?.release()
        function?.invoke()
    }

    /**
     * The constructor is private, so instances are obtained only through this SingletonHolder
     * companion.
     */
    companion object : SingletonHolder<MediaPlayerHandler, Context>(::MediaPlayerHandler)
}
