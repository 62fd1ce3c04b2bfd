/*
 * Pull-to-refresh indicator made of an inflated spinner image and a status text. setPercent turns
 * pull progress into fade, spinner rotation and scale, and into a LoadingState that picks the
 * status text. setRefreshing and setEndOfRefreshing only store flags, which take effect on the
 * next setPercent call. start and stop drive a separate endless spinner rotation.
 * offsetTopAndBottom does nothing, so the view does not follow the content offset.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.math.MathUtils.clamp
import gf.getColorFromAttr

internal class RefreshViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes), RefreshView {
    internal enum class LoadingState {
        PULL_UP, AT_TOP, REFRESHING, DONE
    }
    
    private val spinner: ImageView
    private val refreshStatus: TextView
    private var isDoneRefreshing = false
    private var refreshing = false
    private var prevPercent = 0f
    private var percentDelta = 0f
    private val rotateAnimation: ObjectAnimator
    var loadingState: LoadingState
    
    override fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }
    
    override fun setEndOfRefreshing(value: Boolean) {
        isDoneRefreshing = value
    }
    
    fun getRefreshing(): Boolean = refreshing
    
    override fun setPercent(percent: Float) {
        // The sign of the change since the last call tells a pull from a release in the checks
        // below.
        percentDelta = percent - prevPercent
        prevPercent = percent
        val myAlpha = clamp(percent, 0f, 1f)
        val imageView: ImageView? = spinner
        // While refreshing, the rotation is left to rotateAnimation.
        if (!refreshing) {
            imageView?.setRotation(180f * myAlpha)
        }
        alpha = myAlpha
        // Scale grows linearly from half size: 0.25 gives 0.5, 0.5 gives about 0.67, and 1 or more
        // gives 1.
        imageView?.setScaleX(clamp(2f * (percent + 0.5f) / 3f, 0.5f, 1f))
        imageView?.setScaleY(clamp(2f * (percent + 0.5f) / 3f, 0.5f, 1f))
        // Leave the "done" state once the view is pulled again or pushed back near its start
        if (percentDelta < 0 && isDoneRefreshing && !refreshing && percent < 0.1) {
            isDoneRefreshing = false
        }
        if (percentDelta > 0) {
            isDoneRefreshing = false
        }
        // Refreshing takes priority, then the done state, then progress: 0.8 gives AT_TOP, 0.75 or
        // less gives PULL_UP, and DONE shows an empty text.
        loadingState = if (refreshing) LoadingState.REFRESHING else if (isDoneRefreshing) LoadingState.DONE else if (percent > 0.75) LoadingState.AT_TOP else LoadingState.PULL_UP
        refreshStatus?.setText(
            when (loadingState) {
                LoadingState.PULL_UP -> context.getString(StringResources.pullToRefresh)
                LoadingState.AT_TOP -> context.getString(StringResources.releaseToRefresh)
                LoadingState.REFRESHING -> context.getString(StringResources.refreshing)
                else -> ""
            }
        )
    }
    
    override fun start() {
        rotateAnimation.start()
    }
    
    override fun stop() {
        // Pausing holds the spinner at its current angle instead of resetting it.
        rotateAnimation.pause()
    }
    
    override fun offsetTopAndBottom(offset: Float) {}
    
    init {
        alpha = 0f
        LayoutInflater.from(context).inflate(Layouts.refreshView, this, true)
        refreshStatus = findViewById<View> (ViewIds.refreshStatus) as TextView
        spinner = findViewById<View> (ViewIds.spinner) as ImageView
        spinner.setImageTintList(
            ColorStateList.valueOf(
                context.getColorFromAttr(
                    dimensionId = DimensionIds.spinnerTint
                )
            )
        )
        // Turns the spinner from 0 to 180 degrees every 800 ms and repeats without end.
        rotateAnimation = ObjectAnimator.ofFloat(
            spinner,
            ROTATION, 0f, 180f
        )
        rotateAnimation.duration = 800
        rotateAnimation.interpolator = DecelerateInterpolator(1.6f)
        rotateAnimation.repeatCount = Animation.INFINITE
        loadingState = LoadingState.PULL_UP
    }
}
