/*
 * Requests and releases transient audio focus for media playback. The companion builds instances
 * from a Context through the private constructor. requestFocus and abandonFocusDelayed both take
 * the same path: a stored AudioFocusRequest on Android O and later, and the stream-based listener
 * calls before that. Focus change callbacks are ignored.
 */
package de.meldalio.mvk.ui.utils.helpers

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

class AudioFocusHelper private constructor(context: Context) : AudioManager.OnAudioFocusChangeListener {

    companion object : SingletonHolder<AudioFocusHelper, Context>(::AudioFocusHelper)

    private val attributes: AudioAttributes
    private val audioManager: AudioManager

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
    }

    /**
     * Built once on first use, so abandoning passes the same request object that requesting used.
     * Below O it stays null, which selects the legacy calls.
     */
    private val focusRequest: AudioFocusRequest? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(attributes)
                    .build()
        } else {
            null
        }
    }

    /**
     * On O and later asks through the stored request; older releases use the stream-based call.
     */
    fun requestFocus() {
        val request = focusRequest
        if (request != null) {
            audioManager.requestAudioFocus(request)
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    /**
     * Releases focus half a second after the call, on the main looper.
     */
    fun abandonFocusDelayed() {
        // The release runs 500 ms later on the main looper, whatever thread makes the call. On the
        // legacy path the helper itself is the listener, matching the one passed to requestFocus.
        Handler(Looper.getMainLooper()).postDelayed({
            val request = focusRequest
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request)
            } else {
                audioManager.abandonAudioFocus(this)
            }
        }, 500)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        return
    }
}
