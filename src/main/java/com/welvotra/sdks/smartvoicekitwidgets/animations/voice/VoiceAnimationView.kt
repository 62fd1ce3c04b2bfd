/*
 * The base contract for voice animation views. A subclass holds a skin and a colour, takes sound
 * levels, and moves between idle, listening, processing and vocalisation states as its caller
 * directs; stop() ends it.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin

abstract class VoiceAnimationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    abstract var skin: Skin
    abstract var colour: Int
    abstract fun onSoundLevelChanged(rmsdB: Int)
    abstract fun enterIdleState()
    abstract fun enterListeningState()
    abstract fun enterProcessingState()
    abstract fun enterVocalisationState()
    abstract fun stop()
}
