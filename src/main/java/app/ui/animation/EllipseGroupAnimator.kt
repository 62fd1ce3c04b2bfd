/*
 * Fans decibel readings out to one RmsEllipseAnimator per ellipse, created in list order with the
 * list position as its index. pulseRms hands each reading to the next ellipse in turn and reports
 * a group scale from the same reading to scaleListener. start and stop are passed to every child.
 */
package app.ui.animation

import speech.markup.normalizeTo
import com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.views.EllipseView
import de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator

class EllipseGroupAnimator(private val ellipses: List<EllipseView>) : EllipseParamsAnimator {

    fun interface ScaleFactorListener {
        fun onScaleFactorChanged(scaleFactor:Float)
    }

    private val rmsAnimators = arrayListOf<RmsEllipseAnimator>()

    private var activeIndex = -1

    private var lastStartTime = System.currentTimeMillis()
    override val duration: Long get() = lastStartTime
    /**
     * True while any child's start transition is still running, so pulseRms drops readings during
     * that time.
     */
    override val isFinished: Boolean
        get() = rmsAnimators.any { it.isFinished }

    override val isStarted: Boolean
        get() = rmsAnimators.any { it.isStarted }

    var scaleListener:ScaleFactorListener? = null
    init {
        ellipses.forEachIndexed { i, e ->
            rmsAnimators.add(RmsEllipseAnimator(e, i))
        }
    }

    fun pulseRms(rmsDB: Int) {
        if (isFinished) return
        // Round-robin from -1: with three ellipses, pulses go to indices 0, 1, 2, 0 and so on;
        // this needs at least one ellipse, since an empty list makes the modulo throw
        // ArithmeticException.
        activeIndex = (activeIndex + 1) % ellipses.size
        rmsAnimators[activeIndex].onRms(rmsDB)
        scaleListener?.onScaleFactorChanged(scaleFromRms(rmsDB))
    }

    private fun scaleFromRms(rmsDb: Int): Float {
        // Shifts the reading by 30, so -15 dB becomes 15, and maps it with the 0..30 and 0.8..1.2
        // ranges through normalizeTo.
        return (rmsDb + 30f).normalizeTo(0f, 30f, 0.8f, 1.2f)
    }

    override fun start() {
        lastStartTime = System.currentTimeMillis()
        rmsAnimators.forEach { it.start() }
    }

    override fun stop() {
        rmsAnimators.forEach { it.stop() }
    }

    override fun update() {
        // The single animators are driven through pulseRms
    }
}
