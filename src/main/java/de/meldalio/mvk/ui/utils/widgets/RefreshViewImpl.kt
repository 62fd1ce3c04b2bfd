/*
 * Pull-to-refresh indicator that fades, scales and rotates a spinner, and sets status text from
 * the current pull percent. PullToRefreshView calls setRefreshing and setEndOfRefreshing, which
 * only store flags. Those flags take effect on the next setPercent, which derives loadingState
 * from the flags and the pull direction. start and stop drive a separate, endless spinner
 * rotation.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import kotlin.jvm.JvmOverloads

import extensions.resolveColor

import androidx.core.math.MathUtils.clamp

import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResource
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class RefreshViewImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyle, defStyleRes), RefreshView {

    /**
     * Chosen in setPercent with the priority REFRESHING, then DONE, then AT_TOP, then PULL_UP.
     */
    enum class LoadingState {
        PULL_UP, AT_TOP, REFRESHING, DONE
    }

    private val refreshStatus: TextView?
    private val spinner: ImageView?
    private val rotateAnimation: ObjectAnimator
    private var refreshing = false
    var loadingState: LoadingState
    private var isDoneRefreshing: Boolean = false
    private var percentDelta: Float = 0.toFloat()
    private var prevPercent: Float = 0.toFloat()

    init {
        // The view starts invisible and becomes visible only as setPercent raises alpha.
        alpha = 0f
        LayoutInflater.from(context).inflate(LayoutIds.fragment_refresh_view, this, true)
        refreshStatus = findViewById(ViewIds.refreshStatus)
        spinner = findViewById(ViewIds.refreshSpinner)
        spinner.imageTintList = ColorStateList.valueOf(context.resolveColor(colorRes = ColorResource.refresh_spinner))
        // Turns 0 to 180 degrees every 800 ms and repeats until stop pauses it.
        rotateAnimation = ObjectAnimator.ofFloat(spinner, View.ROTATION, 0f, 180f).apply {
            duration = 800
            interpolator = DecelerateInterpolator(1.6f)
            repeatCount = ValueAnimator.INFINITE
        }
        loadingState = LoadingState.PULL_UP
    }

    override fun start() {
        rotateAnimation.start()
    }

    override fun stop() {
        rotateAnimation.pause()
    }

    /**
     * Updates rotation, scale, alpha and status text for the given pull percent.
     */
    override fun setPercent(percent: Float) {
        // The sign of percentDelta gives the pull direction since the previous call; the first
        // call measures from 0.
        percentDelta = percent - prevPercent
        prevPercent = percent

        val percentage = clamp(percent, 0f, 1f)
        val child = spinner
        if (!refreshing) {
            // While refreshing, the rotation is left to rotateAnimation instead of following the
            // pull.
            child?.rotation = 180f * percentage
        }
        alpha = percentage
        // Uses the raw percent, so scale grows from 0.5 to 1. For example, percent 0 gives 0.33,
        // clamped to 0.5; 0.25 gives 0.5; 1 gives 1.0; anything above 1 stays at 1.
        child?.scaleX = clamp((percent + 0.5f) * 2.0f / 3.0f, 0.5f, 1.0f)
        child?.scaleY = clamp((percent + 0.5f) * 2.0f / 3.0f, 0.5f, 1.0f)

        // Leave the done state once the header is pushed back almost completely
        val atTopOfScroll = percent < 0.1
        if (percentDelta < 0 && isDoneRefreshing && !refreshing && atTopOfScroll) {
            isDoneRefreshing = false
        }

        // Pulling further down also leaves the done state
        if (percentDelta > 0F) {
            isDoneRefreshing = false
        }

        // For example, percent 0.8 while neither refreshing nor done gives AT_TOP, and 0.5 gives
        // PULL_UP.
        loadingState = when {
            refreshing -> LoadingState.REFRESHING
            isDoneRefreshing -> LoadingState.DONE
            percent > 0.75 -> LoadingState.AT_TOP
            else -> LoadingState.PULL_UP
        }

        refreshStatus?.text = when (loadingState) {
            LoadingState.PULL_UP -> context.getString(StringResources.pull_up_status)
            LoadingState.AT_TOP -> context.getString(StringResources.at_top_status)
            LoadingState.REFRESHING -> context.getString(StringResources.refreshing_status)
            // The DONE state clears the status text.
            LoadingState.DONE -> ""
        }
    }

    /**
     * The indicator ignores offsets from PullToRefreshView.
     */
    override fun offsetTopAndBottom(offset: Float) {}

    fun getRefreshing(): Boolean = refreshing

    override fun setRefreshing(refreshing: Boolean) {
        // Stored only; the rotation and state change on the next setPercent call.
        this.refreshing = refreshing
    }

    override fun setEndOfRefreshing(value: Boolean) {
        // Becomes DONE on the next setPercent unless that call shows a downward pull, or an upward
        // push below 0.1 percent.
        isDoneRefreshing = value
    }
}
