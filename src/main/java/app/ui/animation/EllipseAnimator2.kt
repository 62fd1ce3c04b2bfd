package app.ui.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.EasingCurves
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator
import speech.markup.AngleUtils

/**
 * Individual ellipse breathing animator with independent timing.
 * Each ellipse has its own expand/contract cycle.
 *
 * @param ellipseView The ellipse view to animate
 * @param index Ellipse index; sets rotation direction and rotation duration
 */
class EllipseAnimator2(
    private val ellipseView: EllipseView,
    private val index: Int
) : EllipseParamsAnimator {

    companion object {
        // Animation timing for expand/contract
        private const val EXPAND_DURATION = 2500L       // 2.5s per half cycle
    }

    private var running = false
    private var active = false
    private var startTime: Long = System.currentTimeMillis()
    private val createdTime: Long = startTime
    private val initiallyStarted = running
    private val initialActive = active

    private lateinit var breatheXAnimator: ObjectAnimator
    private lateinit var breatheYAnimator: ObjectAnimator
    private lateinit var rotateAnimator: ObjectAnimator
    private val animatorSet = AnimatorSet()

    /**
     * All three animators begin together, though they repeat on different periods.
     */
    init {
        // Create breathing animations for X and Y scale
        createBreatheAnimators()
        
        // Create rotation animation (clockwise for even, counter-clockwise for odd)
        createRotateAnimator()
        
        // Play breathing and rotation animations together
        animatorSet.playTogether(breatheXAnimator, breatheYAnimator, rotateAnimator)
    }

    /**
     * X grows from 0.8 to 1.1 while Y shrinks from 1.1 to 0.8, with equal duration and
     * interpolator. The shape therefore widens as it flattens. With REVERSE, one full breath takes
     * 2 × 2500 = 5000 ms.
     */
    private fun createBreatheAnimators() {
        // Create breathing animation with scaleX (horizontal expand/contract)
        val startScaleX = 0.8f
        val endScaleX = 1.1f

        val breatheInX = ObjectAnimator.ofFloat(ellipseView, View.SCALE_X, startScaleX, endScaleX).apply {
            repeatMode = ObjectAnimator.REVERSE  // Use REVERSE for smooth breathing cycle
            repeatCount = ObjectAnimator.INFINITE  // Loop forever
            interpolator = AccelerateDecelerateInterpolator()
            duration = EXPAND_DURATION
        }
        breatheXAnimator = breatheInX
        
        // Create breathing animation with scaleY (vertical contract/expand, opposite to X)
        val startScaleY = 1.1f
        val endScaleY = 0.8f

        val breatheInY = ObjectAnimator.ofFloat(ellipseView, View.SCALE_Y, startScaleY, endScaleY).apply {
            repeatMode = ObjectAnimator.REVERSE  // Use REVERSE for smooth breathing cycle
            repeatCount = ObjectAnimator.INFINITE  // Loop forever
            interpolator = AccelerateDecelerateInterpolator()
            duration = EXPAND_DURATION
        }
        breatheYAnimator = breatheInY
    }

    /**
     * The rotation runs exactly one full turn from the current angle. Each RESTART loop therefore
     * begins at the same visible angle, with no jump.
     */
    private fun createRotateAnimator() {
        // Start from the current rotation, normalized
        val startRotation = AngleUtils.normalizeAngle(ellipseView.rotation)
        
        // Determine rotation direction and target rotation:
        // - even index: rotate clockwise (+360 degrees)
        // - odd index: rotate counter-clockwise (-360 degrees)
        val directionMultiplier = if (index % 2 == 0) 1 else -1
        val rotationDegrees = 360f * directionMultiplier.toFloat()
        val endRotation = startRotation + rotationDegrees
        
        rotateAnimator = ObjectAnimator.ofFloat(ellipseView, View.ROTATION, startRotation, endRotation).apply {
            repeatCount = ObjectAnimator.INFINITE  // Loop forever
            // Index 0 turns once per 5 s and index 3 once per 8 s. These different periods keep
            // the ellipses out of step.
            duration = 5000L + index * 1000L        // 5.0s base plus 1s per index
            interpolator = EasingCurves.easeInOutInterpolator
        }
    }

    /**
     * Playback begins on an update call, not in start(), which only sets the flag.
     */
    override fun update() {
        // Start animator set if running
        if (running && !animatorSet.isStarted) {
            animatorSet.start()
        }
    }

    override val isFinished: Boolean get() {
        // Breathing animations never finish (infinite loop)
        return this.initialActive
    }

    override val duration: Long get() = startTime

    override val isStarted: Boolean get() = running

    /**
     * running is left unchanged, so the owner must stop calling update, as IdleAnimator does by
     * clearing its own flag.
     */
    fun release() {
        // Cancel and remove all listeners from the AnimatorSet
        animatorSet.cancel()
        animatorSet.removeAllListeners()
    }

    override fun start() {
        running = true
        startTime = System.currentTimeMillis()
    }

    /**
     * cancel leaves the view at its current scale and rotation instead of jumping to end values.
     */
    override fun stop() {
        running = false
        // Cancel all animations in the set
        animatorSet.cancel()
    }
}
