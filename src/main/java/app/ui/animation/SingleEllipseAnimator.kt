/*
 * Gives one ellipse a one-time transition that leads into a looping breathe-and-spin cycle. Every
 * animator is built once in init from the view's scale and angle at construction. start() only
 * arms the animator and records the time, and each later update() plays the transition. The
 * transition's end callback starts the breathe set, and stop() disarms the animator and cancels
 * both sets.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.animation.EasingCurves
import speech.markup.angleToDegree360
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator
import kotlin.math.abs
import kotlin.math.roundToLong

internal class SingleEllipseAnimator(
    private val view: EllipseView,
    private val index: Int,
) : EllipseParamsAnimator {
    /**
     * Armed by start() and cleared by stop(); reported as isStarted.
     */
    private var started = false
    private lateinit var breatheXAnimator: ObjectAnimator
    private lateinit var breatheYAnimator: ObjectAnimator
    private lateinit var rotationAnimator: ObjectAnimator

    private lateinit var transitionXAnimator: ObjectAnimator
    private lateinit var transitionYAnimator: ObjectAnimator
    private lateinit var transitionRotationAnimator: ObjectAnimator

    /**
     * Tracks the transition set through its listener and is cleared by both end and cancel.
     */
    private var animating = false

    private val transitionSet = AnimatorSet()
    private val breatheSet = AnimatorSet()

    private var lastStartTime = System.currentTimeMillis()
    override val duration: Long get() = lastStartTime
    override val isStarted: Boolean
        get() = started
    override val isFinished: Boolean
        get() = animating

    private fun setAnimating(v: Boolean) {
        animating = v
    }

    init {
        initAnimators()
    }

    /**
     * Start values are captured here, so each replay of the transition begins from the scale and
     * angle the view had at construction.
     */
    private fun initAnimators() {
        val startRotation = view.rotation.angleToDegree360()

        // Measures the larger distance from the view's scale to fromScaleX and fromScaleY against
        // 0.1 per 2500 ms, capped at 500. From scale 1.0 by 1.0 the raw value is 0.3 / 0.1 * 2500
        // = 7500, so 500 ms is used.
        val delta = (maxOf(
            abs(fromScaleX - view.scaleX),
            abs(fromScaleY - view.scaleY)
        ) / MIN_SCALE_DIFF) * 2500

        transitionXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            view.scaleX,
            toScaleX
        ).apply {
            interpolator = DecelerateInterpolator()
        }

        transitionYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            view.scaleY,
            toScaleY
        ).apply {
            interpolator = DecelerateInterpolator()
        }

        // Turn by the share of a full rotation that fits into the 500 ms transition
        val endRotation =
            (startRotation + 360f * (500f / (5000f + index * 1000f)) * (if (index % 2 == 0) 1 else -1)).angleToDegree360()

        transitionRotationAnimator = ObjectAnimator.ofFloat(
            view, View.ROTATION,
            startRotation,
            endRotation
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Breathing swaps the scales 0.8 and 0.7 between the axes in opposite phase, 2500 ms per
        // leg. It starts from the transition's end values, so there is no jump.
        breatheXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            toScaleX,
            toScaleY
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 2500L
            interpolator = AccelerateDecelerateInterpolator()
        }

        breatheYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            toScaleY,
            toScaleX
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 2500L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // The spin continues from where the transition's rotation ended, always in the positive
        // direction, one turn per half period: index 0 takes 2500 ms and index 1 takes 3000 ms.
        // With no repeat mode set, each turn restarts instead of reversing.
        val rotationPeriod = 5000f + 1000f * index
        rotationAnimator = ObjectAnimator.ofFloat(
            view, View.ROTATION,
            endRotation,
            360 + endRotation
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = (rotationPeriod / 2f).roundToLong()
            interpolator = EasingCurves.easeInOutInterpolator
        }

        transitionSet.duration = delta.roundToLong().coerceAtMost(500L)
        // The listener is added once, here in init, so repeated update() calls do not stack
        // callbacks.
        transitionSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                setAnimating(true)
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                setAnimating(false)
                breatheSet.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                setAnimating(false)
            }
        })

        transitionSet.playTogether(
            transitionXAnimator,
            transitionYAnimator,
            transitionRotationAnimator
        )

        // The breathe set gets no duration of its own, so the scale legs and the spin keep their
        // separate periods.
        breatheSet.playTogether(
            breatheXAnimator,
            breatheYAnimator,
            rotationAnimator
        )
    }

    /**
     * Plays the transition only after start(), and its end callback then hands over to the breathe
     * set.
     */
    override fun update() {
        if (started) {
            transitionSet.start()
        }
    }

    /**
     * Does not animate by itself; the transition waits for the next update().
     */
    override fun start() {
        started = true
        lastStartTime = System.currentTimeMillis()
    }

    /**
     * Listeners are removed before cancel, so no end callback fires during shutdown. transitionSet
     * is cancelled first, so any breathing it starts on end is cancelled right after.
     */
    override fun stop() {
        started = false
        transitionSet.cancel()
        breatheSet.removeAllListeners()
        breatheSet.cancel()
    }

    companion object {
        /**
         * MIN_SCALE_DIFF is 0.1, the breathing amplitude, and the from-scales are the to-scales
         * swapped between the axes.
         */
        private const val toScaleX = 0.8f
        private const val toScaleY = 0.7f
        private const val MIN_SCALE_DIFF = toScaleX - toScaleY
        private const val fromScaleX = toScaleY
        private const val fromScaleY = toScaleX
    }
}
