/*
 * Requests and releases transient audio focus for media playback through the system AudioManager,
 * using one shared instance obtained from the companion's SingletonHolder with a Context. On API
 * 26 and above it uses a lazily built AudioFocusRequest that names this object as the focus
 * listener. On older releases it calls the stream-based methods with a null listener. abandonFocus
 * gives back the focus 500 ms after it is called, on a Handler bound to the calling thread's
 * looper.
 */
package com.welvotra.sdks.smartvoicekitcommons.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

class AudioFocusHelper private constructor(context: Context) : AudioManager.OnAudioFocusChangeListener {

    /**
     * This is null when the service lookup returns nothing, and every use goes through ?., so the
     * focus calls then do nothing.
     */
    private val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val audioAttributes: AudioAttributes = AudioAttributes.Builder().apply {
        setUsage(AudioAttributes.USAGE_MEDIA)
        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
    }.build()

    /**
     * The request is built once, on first access, so requestFocus and abandonFocus pass the same
     * object to the platform.
     */
    private val focusRequest by lazy {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(this)
                .setAudioAttributes(audioAttributes)
                .build()
        } else {
            null
        }
    }

    companion object: SingletonHolder<AudioFocusHelper, Context>(::AudioFocusHelper)

    override fun onAudioFocusChange(focusChange: Int) {
    }

    fun requestFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.requestAudioFocus(it) }
        } else {
            // request manually
            audioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
        }
    }

    fun abandonFocus() {
        // Release audio focus after a short delay
        android.os.Handler().postDelayed({
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && focusRequest != null) {
                focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            } else {
                audioManager?.abandonAudioFocus(null)
            }
        }, 500)
    }
}
