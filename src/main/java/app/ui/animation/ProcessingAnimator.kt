/*
 * Fans the EllipseParamsAnimator calls out to one SingleEllipseAnimator per ellipse, each built in
 * list order with its index. start sets the running flag, records the start time and starts every
 * child. update forwards to the children only while running, so nothing advances before start.
 * stop clears the flag and stops every child.
 */
package app.ui.animation

import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator

/**
 * Processing animator that manages animations for the ellipses.
 *
 * @param ellipses EllipseView instances to animate
 */
class ProcessingAnimator(private val ellipses: List<EllipseView>) : EllipseParamsAnimator {

    private var running = false
    private var startTime: Long = System.currentTimeMillis()
    private val createdTime: Long = startTime
    private val initiallyStarted = running

    private val animators = mutableListOf<SingleEllipseAnimator>()

    init {
        // Create animators for each ellipse
        ellipses.forEachIndexed { index, ellipse ->
            animators.add(SingleEllipseAnimator(ellipse, index))
        }
    }

    override fun update() {
        if (running) {
            animators.forEach { it.update() }
        }
    }

    /**
     * An empty list reports not finished; otherwise one finished child is enough.
     */
    override val isFinished: Boolean get() {
        // Check if any animation completed
        if (animators.isEmpty()) return false
        return animators.any { it.isFinished }
    }

    /**
     * Returns the timestamp of the last start, not an elapsed length.
     */
    override val duration: Long get() = startTime

    override val isStarted: Boolean get() = running

    override fun start() {
        running = true
        startTime = System.currentTimeMillis()
        animators.forEach { it.start() }
    }

    override fun stop() {
        running = false
        animators.forEach { it.stop() }
    }
}
