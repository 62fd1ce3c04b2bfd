/*
 * Contract for a timed animation driven by start, stop and repeated update calls.
 */
package de.meldalio.mvk.ui.audio.views.animation.animators

interface EllipseParamsAnimator {
    val duration: Long
    val isStarted: Boolean
    val isFinished: Boolean

    fun start()
    fun stop()
    fun update()

}
