/*
 * Drives one ellipse view in two phases: a short transition that eases its X scale and rotation
 * toward the breathing start pose, then an endless breathe set that pulses X scale and spins it.
 * start() records the time and rebuilds both animator sets. update(), called repeatedly by its
 * owner, launches the transition only while neither set is running. The transition's end listener
 * hands over to the breathe set, which repeats forever, so later updates do nothing until stop()
 * cancels both sets and clears started.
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
import speech.markup.inRange
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator
import kotlin.math.abs
import kotlin.math.roundToLong

class EllipseAnimator(
    private val ellipseView: EllipseView,
    private val index: Int
) : EllipseParamsAnimator {
    companion object {
        /**
         * Lower bound of the breathing X scale; the upper bound is 1, so one breath spans 0.29 of
         * scale.
         */
        const val TARGET_BREATHE_DIFF = 0.71f
        const val BREATH_ROUND_DURATION = 2500L
        const val BASE_ROUNDNESS = 0.5f
        const val BASE_ROTATION_DURATION = 5000L
        const val BASE_ROTATION_VARIANCE = 1000L
    }

    private lateinit var transitionXAnimator: ObjectAnimator
    private lateinit var transitionScaleYAnimator: ObjectAnimator
    private lateinit var transitionRotationAnimator: ObjectAnimator
    private lateinit var breatheXAnimator: ObjectAnimator
    private lateinit var rotationAnimator: ObjectAnimator
    private var started = false
    /**
     * Set to true or false by the transition set's listener as that set starts, ends or is
     * cancelled.
     */
    private var animating = false
    private var transitionSet = AnimatorSet()

    private var breatheSet = AnimatorSet()

    private val creationTime = System.currentTimeMillis()
    private var startTime: Long
    /**
     * Captured at construction while both flags are false, so isFinished always returns false.
     */
    private val initiallyStarted = started
    private val initiallyAnimating = animating

    init {
        this.startTime = creationTime
    }

    override fun start() {
        started = true
        startTime = System.currentTimeMillis()
        buildAnimators()
    }

    override fun stop() {
        started = false
        transitionSet.removeAllListeners()
        transitionSet.cancel()
        breatheSet.removeAllListeners()
        breatheSet.cancel()
    }

    override fun update() {
        if (started && !transitionSet.isStarted && !breatheSet.isStarted) {
            // Called on every update while started; the transition set is started only when
            // neither set is running.
            transitionSet.start()
        }
    }

    override val isFinished: Boolean get() {
        return initiallyAnimating
    }

    /**
     * Reports the epoch milliseconds of the last start(), or the construction time before any
     * start.
     */
    override val duration: Long get() {
        return startTime
    }

    override val isStarted: Boolean get() {
        return started
    }

    private fun buildAnimators() {
        val currentRotation = ellipseView.rotation.inRange()
        // Even indices spin clockwise and odd ones counter-clockwise, so neighbouring ellipses
        // turn against each other.
        val direction = if (index % 2 == 0) 1 else -1
        // The transition target is a small step ahead of the current angle: 500 over the index's
        // base period, times 360. That gives 36 degrees for index 0 (500/5000) and 30 for index 1
        // (500/6000).
        val rotation = (
            500f / (BASE_ROTATION_DURATION + BASE_ROTATION_VARIANCE * index) * 360 + currentRotation
        ).inRange()
        val rotationEnd = rotation + direction * 360
        // Transition time grows with the distance of scaleX from the breathe start value
        val durationMillis = abs(TARGET_BREATHE_DIFF - ellipseView.scaleX) / (1f - TARGET_BREATHE_DIFF) * BREATH_ROUND_DURATION
        // Example: scaleX 0.75 gives 0.04 / 0.29 * 2500 ≈ 345 ms, and scaleX 1.0 gives 2500 ms,
        // capped to 500. scaleX exactly 0.71 gives 0, so the breathe set starts at once.
        val transitionDuration = durationMillis.roundToLong().coerceAtMost(500L)

        breatheXAnimator =
            ObjectAnimator.ofFloat(ellipseView, View.SCALE_X, TARGET_BREATHE_DIFF, 1f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = BREATH_ROUND_DURATION
                interpolator = AccelerateDecelerateInterpolator()
            }

        rotationAnimator = ObjectAnimator.ofFloat(ellipseView, View.ROTATION, rotation, rotationEnd).apply {
            repeatCount = ValueAnimator.INFINITE
            // Index 0 takes 10000 ms per turn, and each later index takes 2000 ms more, e.g. 6000
            // / 0.5 = 12000 for index 1.
            duration =
                ((BASE_ROTATION_DURATION + BASE_ROTATION_VARIANCE * index) / BASE_ROUNDNESS).roundToLong()
            interpolator = EasingCurves.easeInOutInterpolator
        }

        transitionXAnimator =
            ObjectAnimator.ofFloat(ellipseView, View.SCALE_X, ellipseView.scaleX, TARGET_BREATHE_DIFF).apply {
                interpolator = DecelerateInterpolator()
            }
        transitionScaleYAnimator =
            ObjectAnimator.ofFloat(ellipseView, View.SCALE_Y, ellipseView.scaleY, TARGET_BREATHE_DIFF).apply {
                interpolator = DecelerateInterpolator()
            }
        transitionRotationAnimator =
            ObjectAnimator.ofFloat(ellipseView, View.ROTATION, currentRotation, rotation).apply {
                interpolator = EasingCurves.easeInOutInterpolator
            }

        // Listeners are removed before cancelling so the old transition's end callback cannot
        // start the old breathe set. The sets are then replaced, so a repeated start() begins from
        // fresh sets.
        transitionSet.removeAllListeners()
        transitionSet.cancel()
        breatheSet.cancel()
        transitionSet = AnimatorSet()
        breatheSet = AnimatorSet()
        // An AnimatorSet duration overrides each child's own duration, so both transition
        // animators share the computed length.
        transitionSet.duration = transitionDuration
        transitionSet.addListener(object : AnimatorListenerAdapter() {
            // Once the breathe set is running, update() sees it as started and never relaunches
            // the transition.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                animating = false
                breatheSet.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })


        transitionSet.playTogether(
            transitionXAnimator,
            transitionRotationAnimator
        )

        breatheSet.playTogether(breatheXAnimator, rotationAnimator)
    }
}
