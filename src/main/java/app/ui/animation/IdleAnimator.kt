package app.ui.animation

import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator

/**
 * Idle animator that manages breathing animation for the ellipses.
 * Coordinates independent breathing animations.
 *
 * @param ellipses EllipseView instances to animate
 */
class IdleAnimator(private val ellipses: List<EllipseView>) : EllipseParamsAnimator {

    /**
     * update forwards to the child animators only between start and stop.
     */
    private var running = false
    private var startTime: Long = System.currentTimeMillis()
    private val createdTime: Long = startTime
    private val initiallyStarted = running

    private val animators = mutableListOf<EllipseAnimator2>()

    init {
        // Create animators for each ellipse with rotation
        animators.clear()
        // Each ellipse gets its own animator. The index picks its rotation direction and period.
        ellipses.forEachIndexed { index, ellipse ->
            animators.add(EllipseAnimator2(ellipse, index))
        }
    }

    override fun update() {
        if (running) {
            animators.forEach { it.update() }
        }
    }

    /**
     * An empty list gives false here.
     */
    override val isFinished: Boolean get() {
        // Finished as soon as any ellipse animator reports finished
        return animators.any { it.isFinished }
    }

    override val duration: Long get() = startTime

    override val isStarted: Boolean get() = running

    override fun start() {
        running = true
        startTime = System.currentTimeMillis()
        animators.forEach { it.start() }
    }

    /**
     * Children are released rather than stopped. This cancels each set and also removes its
     * listeners.
     */
    override fun stop() {
        running = false
        animators.forEach { it.release() }
    }
}
