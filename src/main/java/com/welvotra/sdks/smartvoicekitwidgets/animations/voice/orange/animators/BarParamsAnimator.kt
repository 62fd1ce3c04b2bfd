/*
 * A contract of start, stop and update calls for animating bar parameters.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.orange.animators

interface BarParamsAnimator {
    fun start()
    fun stop()
    fun update()
}
