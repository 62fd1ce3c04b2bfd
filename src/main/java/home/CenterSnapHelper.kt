/*
 * Snaps a horizontal RecyclerView so that the item nearest the middle comes to rest centred.
 * findSnapView picks the child whose center is closest to the container center, and
 * calculateDistanceToFinalSnap gives the horizontal offset that brings it there.
 * calculateScrollDistance limits a fling to half the padded width on either side, using an Android
 * Scroller. The OrientationHelper is created lazily and is always horizontal, the context and
 * Scroller exist only while a list is attached, and CenterSmoothScroller animates using the same
 * snap distance.
 */
package home

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {

    /**
     * Built on first use and then reused, even if a different layout manager is passed later.
     */
    private var orientationHelper: OrientationHelper? = null
    private var context: Context? = null
    /**
     * Half the padded width, computed on the first fling and then kept; 0 means it has not been
     * computed yet.
     */
    private var centerOffset: Int = 0
    private var scroller: Scroller? = null

    private class CenterSmoothScroller internal constructor(
        context: Context,
        private val snapHelper: CenterSnapHelper,
        private val layoutManager: RecyclerView.LayoutManager
    ) : LinearSmoothScroller(context) {

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
            val dx = snapDistances[0]
            val dy = snapDistances[1]

            // Duration follows the deceleration curve for the horizontal distance only, capped at
            // 1000 ms and floored at 1 ms.
            val time = Math.min(1000, calculateTimeForDeceleration(Math.abs(dx)))

            action.update(dx, dy, Math.max(1, time), mDecelerateInterpolator)

        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 100 ms per inch, slower than the library default of 25: a 480 dpi screen gives about
            // 0.21 ms per pixel.
            return 100f / displayMetrics.densityDpi
        }
    }

    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        // Offset is measured from the child's center to the container center.
        val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
        // Example: a child centred at 700 in a 1080 px list with no padding gives 700 - 540 = 160,
        // a scroll 160 px forward.
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager?,
        helper: OrientationHelper
    ): View? {
        if (layoutManager == null) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
        var absClosest = Integer.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
            val absDistance = Math.abs(childCenter - containerCenter)
            // Only a strictly smaller distance replaces the current pick, so ties keep the earlier
            // child.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return orientationHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            // Detaching clears both, so flings then compute zero and createScroller gives no
            // smooth scroller for direction-aware layouts.
            context = recyclerView.context
            scroller = Scroller(context, DecelerateInterpolator())
        } else {
            scroller = null
            context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        // Only x is set; y stays 0 because the helper is horizontal.
        out[0] = distanceToCenter(targetView, getOrientationHelper(layoutManager))
        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val out = IntArray(2)
        // Returns zeros until getOrientationHelper has run, which happens first in findSnapView or
        // the snap-distance call.
        val helper = orientationHelper ?: return out
        // The fling is bounded to half of the helper's range in either direction.
        if (centerOffset == 0) {
            centerOffset = (helper.endAfterPadding - helper.startAfterPadding) / 2
        }
        if (scroller != null) {
            // With minY and maxY both 0, finalY is 0 and finalX is the fling distance clamped to
            // ±centerOffset, e.g. ±540 for a 1080 px list.
            scroller!!.fling(
                0,
                0,
                velocityX,
                velocityY,
                -centerOffset,
                centerOffset,
                0,
                0
            )
        }
        out[0] = if (scroller == null) 0 else scroller!!.finalX
        out[1] = if (scroller == null) 0 else scroller!!.finalY
        return out
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that cannot report a scroll direction fall back to the base helper's
        // scroller.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return super.createScroller(layoutManager)
        }
        return context?.let {
            CenterSmoothScroller(
                it,
                this,
                layoutManager
            )
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return findCenterView(layoutManager, getOrientationHelper(layoutManager))
    }
}
