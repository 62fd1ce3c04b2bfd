/*
 * Slides the conversation panel open or shut by interpolating a shared offset from 0 (closed) to 1
 * (open) and turning it into layout margins and background alpha. The public functions only
 * delegate. Each animation starts from the offset stored in ConversationPanelFragment and writes
 * the offset back on every frame, so a new animation continues from wherever the last one stopped.
 * ConversationPanelFragment.panelTouchLocked stays true while an animation runs. The closing
 * variant finishes the activity once the panel is shut.
 */
package ui.conversation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import de.meldalio.mvk.ui.presentation.panel.ConversationPanelFragment
import kotlin.math.max
import kotlin.math.min

fun animatePanel(
    activity: FragmentActivity?,
    layoutRoot: LinearLayout,
    panelBackground: View,
    expand: Boolean,
    additionalListener: Animation.AnimationListener?,
    duration: Int,
    ) {
    runPanelAnimation(activity, layoutRoot, panelBackground, expand, additionalListener, duration)
}

fun doFinishingAnimation(
    activity: FragmentActivity?,
    layoutRoot: LinearLayout,
    panelBackground: View,
    duration: Int,
    ) {
    finishWithAnimation(activity, layoutRoot, panelBackground, duration)
}

fun setPanelOffset(
    activity: FragmentActivity?,
    offset: Float,
    layoutRoot: LinearLayout,
    panelBackground: View,
    ) {
    applyPanelOffset(activity, offset, layoutRoot, panelBackground)
}

/**
 * Animiere das Panel.
 *
 * @param show             `true`, wenn Panel ausgefahren oder `false`, wenn
 * Panel eingefahren werden soll.
 * @param listener         Optionaler Listener für die Animationsereignisse.
 * @param duration         Die Dauer der Animation in Millisekunden.
 */
private fun runPanelAnimation(
    activity: FragmentActivity?,
    layoutRoot: LinearLayout,
    panelBackground: View,
    show: Boolean,
    listener: Animation.AnimationListener?,
    duration: Int,
    ) {

    // Starting from the stored offset avoids a jump: going from 0.4 toward open, interpolatedTime
    // 0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
    val startPosition = ConversationPanelFragment.panelOffset
    val finalPosition = if (show) 1f else 0f

    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            ConversationPanelFragment.panelOffset = startPosition + (finalPosition - startPosition) * interpolatedTime
            setPanelOffset(activity, ConversationPanelFragment.panelOffset, layoutRoot, panelBackground)
        }
    }

    a.duration = duration.toLong()

    a.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            listener?.onAnimationStart(animation)

            // The touch lock is set here and cleared in onAnimationEnd, each time after the
            // caller's listener has been notified.
            ConversationPanelFragment.panelTouchLocked = true
        }

        override fun onAnimationRepeat(animation: Animation) {
            listener?.onAnimationRepeat(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            listener?.onAnimationEnd(animation)

            ConversationPanelFragment.panelTouchLocked = false
        }
    })

    // Clearing first cancels any animation still running on the root before the new one starts.
    layoutRoot.clearAnimation()
    layoutRoot.startAnimation(a)
}

/**
 * Beende die Activity mit der Panel-Schließen-Animation.
 */
private fun finishWithAnimation(
    activity: FragmentActivity?,
    layoutRoot: LinearLayout,
    panelBackground: View,
    duration: Int,
    ) {
    // Collapses to 0, and the activity finishes only when that animation ends.
    runPanelAnimation(activity, layoutRoot, panelBackground, false, object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            activity?.finish()
        }

        override fun onAnimationRepeat(animation: Animation) {
            //Do nothing
        }

        override fun onAnimationStart(animation: Animation) {
            //Do nothing
        }
    }, duration)
}

/**
 * Setze den Offset/die Sichtbarkeit des Panels
 *
 * @param time Sichtbarkeit des Panels von 0 (geschlossen) bis 1 (geöffnet).
 */
private fun applyPanelOffset(
    activity: FragmentActivity?,
    time: Float,
    layoutRoot: LinearLayout,
    panelBackground: View,
    ) {
    // Clamps the offset to 0..1, so out-of-range values cannot push the panel beyond fully open or
    // fully closed.
    val safeOffset = max(0f, min(time, 1f))

    val params = layoutRoot.layoutParams as FrameLayout.LayoutParams

    // Before the root has been measured its height is 0, so the display height is used instead.
    val parentHeight = if (layoutRoot.height > 0) layoutRoot.height else activity?.resources?.displayMetrics!!.heightPixels
    // The panel is shifted down by the hidden fraction of its height. At height 1000 and offset
    // 0.25, margin is 750, which gives bottomMargin -750 and topMargin 750 plus panelTopMargin.
    val margin = parentHeight * (1f - safeOffset)
    params.bottomMargin = -margin.toInt()
    params.topMargin = margin.toInt() + ConversationPanelFragment.panelTopMargin
    layoutRoot.layoutParams = params

    // The background is fully opaque from an offset of about 0.67, where 0.67 × 1.5 reaches 1; at
    // offset 0.25 the alpha is 0.375.
    panelBackground.alpha = min(1f, safeOffset * 1.5f)
}
