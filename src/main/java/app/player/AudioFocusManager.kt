/*
 * Requests and releases audio focus for media playback on the Android 8.0+ request-based API. The
 * constructor looks up the audio service once. requestFocus builds a new focus request and keeps
 * it, and abandonFocus then releases that stored request.
 */
package app.player

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

@TargetApi(26)
class AudioFocusManager(private val context: Context) {
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Looked up once, so both focus methods share the same manager.
     */
    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Does nothing until requestFocus has stored a request; after several requests only the latest
     * one is abandoned.
     */
    fun abandonFocus() {
        if (focusRequest != null && audioManager != null) {
            audioManager!!.abandonAudioFocusRequest(focusRequest!!)
        }
    }

    /**
     * Each call replaces the stored request, asking for full, non-transient focus as music media
     * and sending focus changes to the given listener.
     */
    fun requestFocus(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener) {
        val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(audioFocusChangeListener)
                        .setAudioAttributes(playbackAttributes)
                        .build()
        if (audioManager != null) {
            audioManager!!.requestAudioFocus(focusRequest!!)
        }
    }
}
