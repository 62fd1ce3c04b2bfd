/*
 * Inflates a loading layout and pulses its background back and forth between two colours, using an
 * endlessly reversing one-second animator. The animator starts at construction, and the attach and
 * detach hooks stop and resume it.
 */
package de.meldalio.smarthomeb2c.dashboard

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.LayoutIds

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val animator: ValueAnimator


    init {
        inflate(context, LayoutIds.view_loading, this)
        val from = ContextCompat.getColor(context, ColorIds.loading_start)
        val to = ContextCompat.getColor(context, ColorIds.loading_end)
        animator = ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 1000
            // The animator is cancelled when the view is detached and started again when it is attached.
            repeatCount = -1 //infinite
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                // Each frame's value is an ARGB int produced by ArgbEvaluator and applied to this
                // view's own background.
                setBackgroundColor(it.animatedValue as Int)
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is already running from init, so this check prevents a second start on the
        // first attach; after a detach has cancelled it, it starts again here.
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
