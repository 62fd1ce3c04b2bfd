/*
 * Runs one EllipseAnimator per ellipse view and forwards start, stop and update to all of them,
 * keeping its own running flag and last start time. Each view's list position becomes its animator
 * index, which sets its spin direction and rotation period.
 */
package app.ui.animation

import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator

class EllipseAnimatorGroup(
    private val ellipses: List<EllipseView>
) : EllipseParamsAnimator {
    private var running = false
    private val animators = mutableListOf<EllipseAnimator>()
    /**
     * Copied once at construction while running is false.
     */
    private val started = running
    private val creationTime = System.currentTimeMillis()
    private var startTime: Long
    init {
        startTime = creationTime
        ellipses.forEachIndexed { i, v ->
            animators.add(EllipseAnimator(v, i))
        }
    }

    override fun start() {
        running = true
        startTime = System.currentTimeMillis()
        animators.forEach { it.start() }
    }

    override fun stop() {
        running = false
        animators.forEach { it.stop() }
    }

    override fun update() {
        // Updates are dropped while stopped, so the children cannot relaunch their transitions.
        if (running) animators.forEach { it.update() }
    }

    override val isFinished: Boolean get() {
        // True as soon as any child reports finished; an empty list gives false.
        return animators.any { it.isFinished }
    }

    override val duration: Long get() {
        // The time of the last start in milliseconds, not a length of time.
        return startTime
    }

    override val isStarted: Boolean get() {
        return running
    }
}
