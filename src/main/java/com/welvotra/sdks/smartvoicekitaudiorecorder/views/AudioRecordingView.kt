/*
 * An abstract mic widget: a RelativeLayout that is also a LifecycleObserver, takes MicViewState
 * changes and sound levels from its owner, and reports user clicks back through one of two
 * listener interfaces.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.welvotra.sdks.smartvoicekitcommons.enums.Skin

internal abstract class AudioRecordingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : RelativeLayout(
        context,
        attrs,
        defStyle,
        defStyleRes
), LifecycleObserver {

    internal interface ClickListener {
        fun onMicClick(state: MicViewState)
    }

    internal interface OfflineClickListener {
        fun onClick()
    }

    abstract val skin: Skin

    abstract fun setState(state: MicViewState)
    abstract fun onSoundLevelChanged(level: Int)
    abstract fun registerLifecycle(lifecycle: Lifecycle)

    /**
     * Called on ON_DESTROY only if this view has been added as an observer of a Lifecycle, as
     * registerLifecycle suggests.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    abstract fun onDestroyEvent()

    /**
     * An overload, not an override, of View.setOnClickListener, because it takes this class's
     * ClickListener, whose onMicClick receives the state.
     */
    abstract fun setOnClickListener(listener: ClickListener)

    abstract fun setOnClickListenerInForcedOfflineState(listener: OfflineClickListener)
}
