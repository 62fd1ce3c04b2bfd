/*
 * Holds cubic Bézier timing curves, created once when the object is first used. Each create(x1,
 * y1, x2, y2) call sets the two control points of a curve that runs from (0,0) to (1,1). Only
 * easeInOutInterpolator can be reached from outside the object.
 */
package app.animation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

object EasingCurves {
    private val easeOutInterpolator: Interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)        // Stark abnehmend - KEIN BOUNCE
    private val easeOutQuintInterpolator: Interpolator = PathInterpolatorCompat.create(0.23f, 1f, 0.32f, 1f)
    private val easeInOutSineInterpolator: Interpolator = PathInterpolatorCompat.create(0.39f, 0.575f, 0.565f, 1f)
    private val easeInInterpolator: Interpolator = PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f)
    /**
     * Control points (0.45, 0) and (0.55, 1) mirror each other about the midpoint, so speed-up and
     * slow-down are symmetric.
     */
    val easeInOutInterpolator: Interpolator = PathInterpolatorCompat.create(0.45f, 0f, 0.55f, 1f)
    private val easeOutCubicInterpolator: Interpolator = PathInterpolatorCompat.create(0.33f, 1f, 0.68f, 1f)
    private val easeOutBackInterpolator: Interpolator = PathInterpolatorCompat.create(0.34f, 1.56f, 0.64f, 1f) // Overshoot
    private val easeInterpolator: Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
    private val easeInOutSmoothInterpolator: Interpolator = PathInterpolatorCompat.create(0.29f, 0f, 0.17f, 0.99f)
}
