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


    init {
        inflate(context, LayoutIds.view_loading, this)
        // The background fades between the two colours over one second, then back, forever.
        val from = ContextCompat.getColor(context, ColorIds.loading_start)
        val to = ContextCompat.getColor(context, ColorIds.loading_end)
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 1000
            // The animator is never stopped here, so it runs for as long as it is referenced.
            repeatCount = -1 //infinite
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                setBackgroundColor(it.animatedValue as Int)
            }
            start()
        }
    }
}
