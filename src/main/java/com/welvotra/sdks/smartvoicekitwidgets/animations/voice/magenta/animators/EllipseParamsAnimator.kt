package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators

/**
 * isStarted and isFinished are separate flags, so a caller can tell not started from running from
 * done.
 */
internal interface EllipseParamsAnimator {
    val duration: Long
    val isFinished: Boolean
    val isStarted: Boolean
    // When the animator was last started, in milliseconds since the epoch.
    val startTimestamp: Long
    fun start()
    fun reset()
    fun stop()
}
