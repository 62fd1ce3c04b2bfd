/*
 * Drives one ellipse view through three phases built from Android property animators. start()
 * plays a short transition to scale 1.1 by 0.8 with a partial turn, and its end callback builds
 * and starts the endless breathing and full-rotation sets. Each onRms call that arrives while no
 * pulse is running rebuilds a pulse set. That set swells the view toward a target derived from the
 * reading and back, pausing breathing meanwhile. stop() cancels all four sets.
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
import speech.markup.normalizeTo
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator
import kotlin.math.abs
import kotlin.math.roundToLong

internal class RmsEllipseAnimator(
    private val view: EllipseView,
    private val index: Int,
) : EllipseParamsAnimator {

    /**
     * Set by the pulse set's listener and by stop(); reported as isStarted, so onRms ignores
     * readings while a pulse plays.
     */
    private var rmsActive = false
    /**
     * True while the transition set runs; reported as isFinished, which keeps the pulse listener
     * from pausing or resuming breathing and makes the group drop readings.
     */
    private var transitionActive = false
    private lateinit var breatheXAnimator: ObjectAnimator
    private lateinit var breatheYAnimator: ObjectAnimator
    private lateinit var rotationAnimator: ObjectAnimator

    private lateinit var transitionXAnimator: ObjectAnimator
    private lateinit var transitionYAnimator: ObjectAnimator
    private lateinit var transitionRotationAnimator: ObjectAnimator

    private var breatheSet = AnimatorSet()

    private val transitionSet = AnimatorSet()
    private var rotationSet = AnimatorSet()

    private lateinit var rmsXAnimator: ObjectAnimator
    private lateinit var rmsYAnimator: ObjectAnimator

    private var rmsSet = AnimatorSet()

    private var targetScaleX = 1f
    private var targetScaleY = 1f

    private var lastStartTime = System.currentTimeMillis()

    override val duration: Long get() = lastStartTime
    override val isFinished: Boolean
        get() = transitionActive
    override val isStarted: Boolean
        get() = rmsActive

    private fun setTransitionActive(v: Boolean) {
        transitionActive = v
    }

    private fun setRmsActive(v: Boolean) {
        rmsActive = v
    }

    private fun cancelBreatheSet() {
        breatheSet.cancel()
        breatheSet.removeAllListeners()
    }

    /**
     * Listeners are removed before cancel, so the end callback cannot resume breathing; that is
     * why stop() clears rmsActive itself.
     */
    private fun cancelRmsSet() {
        rmsSet.removeAllListeners()
        rmsSet.cancel()
    }

    private fun cancelRotationSet() {
        rotationSet.cancel()
        rotationSet.removeAllListeners()
    }

    private fun cancelTransitionSet() {
        transitionSet.cancel()
        transitionSet.removeAllListeners()
    }

    private fun scaleFromRms(rmsDb: Int): Float {
        return (rmsDb + 30f).normalizeTo(0f, 30f, 1.0f, 1.4f)
    }

    /**
     * Scales run in opposite phase: X goes 1.1 to 0.8 while Y goes 0.8 to 1.1, each leg 2500 ms,
     * reversing forever. The start values equal the transition's end values, so breathing begins
     * without a jump. Any previous breathe set is cancelled before it is replaced.
     */
    private fun createBreatheAnimators() {
        breatheXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            1.1f,
            0.8f,
        ).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 2500L
        }

        breatheYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            0.8f,
            1.1f,
        ).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 2500L
        }
        cancelBreatheSet()
        breatheSet = AnimatorSet()
        breatheSet.interpolator = AccelerateDecelerateInterpolator()
        breatheSet.playTogether(
            breatheXAnimator,
            breatheYAnimator
        )
    }

    private fun createRmsAnimators() {
        rmsSet = AnimatorSet()
        // Each pulse runs from the view's current scale to the target and, through one reversed
        // repeat, back again.
        rmsXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            view.scaleX,
            targetScaleX
        ).apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }

        rmsYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            view.scaleY,
            targetScaleY
        ).apply {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }

        rmsSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                setRmsActive(true)
                if (!isFinished) {
                    breatheSet.pause()
                }
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                setRmsActive(false)
                if (!isFinished) {
                    breatheSet.resume()
                }
            }
        })

        // Normalized by the full range of scaleFromRms
        val delta = (maxOf(
            abs(view.scaleX - targetScaleX),
            abs(view.scaleY - targetScaleY)
        ) / (1.4f - 1.0f)) * 1000

        rmsSet.interpolator = AccelerateDecelerateInterpolator()
        // Duration is per direction: the larger axis change divided by 0.4, times 1000 ms. From
        // scaleX 1.0 to a target of 1.2 this gives 0.2 / 0.4 * 1000 = 500 ms out and 500 ms back,
        // and a view already at the target gets zero.
        rmsSet.duration = delta.roundToLong()
        rmsSet.playTogether(rmsXAnimator, rmsYAnimator)
    }

    private fun createRotationAnimators() {
        // Even indices turn a full 360 degrees one way and odd indices the other; the period is
        // (5000 + 1000 * index) / 1.2, so index 0 takes 4167 ms and index 1 takes 5000 ms.
        val startRotation = view.rotation.angleToDegree360()
        rotationAnimator = ObjectAnimator.ofFloat(
            view, View.ROTATION,
            startRotation,
            startRotation + 360 * (if (index % 2 == 0) 1 else -1)
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = ((5000f + 1000f * index) / 1.2f).roundToLong()
            interpolator = EasingCurves.easeInOutInterpolator
        }
        cancelRotationSet()
        rotationSet = AnimatorSet()
        rotationSet.play(rotationAnimator)
    }

    private fun createTransitionAnimators() {
        val startRotation = view.rotation.angleToDegree360()
        // Turns by the share of a full rotation that 500 ms covers at period 5000 + 1000 * index:
        // index 0 turns 36 degrees, and index 1 turns 30 degrees in the opposite direction.
        val endRotation =
            startRotation + 360 * (500f / (5000f + index * 1000f)) * (if (index % 2 == 0) 1 else -1)

        // Measures the larger distance to the 1.1 by 0.8 target against 0.3 per 2500 ms, capped at
        // 500. From scale 1.0 by 1.0 the raw value is 0.2 / 0.3 * 2500, about 1667, so 500 ms is
        // used; a view already at the target transitions instantly.
        val delta = (maxOf(
            abs(maxScaleX - view.scaleX),
            abs(minScaleY - view.scaleY)
        ) / MIN_SCALE_DIFF) * 2500

        transitionXAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            view.scaleX,
            maxScaleX
        ).apply {
            interpolator = DecelerateInterpolator()
        }

        transitionYAnimator = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            view.scaleY,
            minScaleY
        ).apply {
            interpolator = DecelerateInterpolator()
        }

        transitionRotationAnimator = ObjectAnimator.ofFloat(
            view, View.ROTATION,
            startRotation,
            endRotation
        ).apply {
            interpolator = EasingCurves.easeInOutInterpolator
        }

        transitionSet.duration = delta.roundToLong().coerceAtMost(500L)
        transitionSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                setTransitionActive(true)
            }

            // Rotation is rebuilt here so it begins at the angle the transition reached, and
            // breathing starts at the scale the transition reached.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                setTransitionActive(false)
                createBreatheAnimators()
                createRotationAnimators()
                startBreatheSet()
                startRotationSet()
            }

            override fun onAnimationCancel(animation: Animator) {
                setTransitionActive(false)
            }
        })

        transitionSet.playTogether(
            transitionXAnimator,
            transitionYAnimator,
            transitionRotationAnimator
        )
    }

    private fun startBreatheSet() {
        breatheSet.start()
    }

    private fun startRmsSet() {
        rmsSet.start()
    }

    private fun startRotationSet() {
        rotationSet.start()
    }

    private fun startTransitionSet() {
        transitionSet.start()
    }

    /**
     * Cancels the previous pulse without its end callback, then builds and plays a new one from
     * the current scale.
     */
    override fun update() {
        cancelRmsSet()
        createRmsAnimators()
        startRmsSet()
    }

    fun onRms(rmsdB: Int) {
        if (isStarted) return
        targetScaleX = scaleFromRms(rmsdB)
        // Y is the reciprocal of X, floored at 0.8: a target X of 1.2 gives Y about 0.833, while
        // any X of 1.25 or more gives 0.8.
        targetScaleY = (1f / targetScaleX)
            .coerceAtLeast(0.8f)
        update()
    }

    override fun start() {
        lastStartTime = System.currentTimeMillis()
        createTransitionAnimators()
        startTransitionSet()
    }

    /**
     * The transition is cancelled before breathing and rotation, so any sets its end callback
     * starts during the cancel are cancelled right after.
     */
    override fun stop() {
        rmsActive = false
        cancelRmsSet()
        cancelTransitionSet()
        cancelBreatheSet()
        cancelRotationSet()
    }

    companion object {
        /**
         * MIN_SCALE_DIFF equals maxScaleX minus minScaleY, the span between the transition's scale
         * targets and the breathing amplitude.
         */
        private const val MIN_SCALE_DIFF = 0.3f
        private const val maxScaleX = 1.1f
        private const val minScaleY = 0.8f
    }
}
