/*
 * A bottom-anchored pull-to-refresh layout: when the wrapped content cannot scroll further down,
 * an upward drag lifts it and uncovers the refresh view pinned beneath it. onInterceptTouchEvent
 * watches for upward travel beyond touch slop, and onTouchEvent then turns finger movement into a
 * damped offset and drag percent. Releasing past totalDragDistance starts a refresh; otherwise the
 * content animates back. currentOffsetBottom, the target's bottom edge relative to this layout's
 * height, is shared by layout, touch handling and the three animations, and it is resynced after
 * each setTargetOffset call here.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The Swipe to refresh layout; setup like the PullToRefresh layout, but for refresh from bottom
 */

class PullToRefreshBottom @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : PullToRefreshView(context, attrs) {

    /**
     * Scales finger travel, so 200 px of movement counts as 100 px both while dragging and on
     * release.
     */
    override val dragRate: Float
        get() = 0.5f

    override val maxOffsetAnimationDuration: Int
        get() = 1800

    override val restoreAnimationDuration: Int
        get() = 500

    override val decelerateInterpolationRate: Float
        get() = 1.4f

    override val dragMaxDistance: Int
        get() = 70

    /**
     * Moves the target from `from` back to position 0 while currentDragPercent climbs from
     * fromDragPercent to twice that value; for example, from = -100 gives -50 halfway.
     */
    override val animateToEndAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val targetOffset = from - (from * interpolatedTime).toInt()
            val interpolatedProgress = fromDragPercent * (1 + interpolatedTime)
            // height - target.bottom is the current position negated, so the value passed is the
            // wanted position minus the current one.
            val offset = height - target!!.bottom + targetOffset
            currentDragPercent = interpolatedProgress
            refreshView?.setPercent(abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(offset, false)
        }
    }

    /**
     * Follows the same offset path as animateToEndAnimation, but the drag percent falls to 0, so
     * the refresh view's progress empties as the content settles.
     */
    override val animateToStartAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val targetOffset = from - (from * interpolatedTime).toInt()
            val interpolatedProgress = fromDragPercent * (1 - interpolatedTime)
            val offset = height - target!!.bottom + targetOffset
            currentDragPercent = interpolatedProgress
            refreshView?.setPercent(abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(offset, false)
        }
    }

    override val animateToCorrectPositionAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val targetOffset = -totalDragDistance
            // Interpolates from `from` to -totalDragDistance while the drag percent moves to 1;
            // for example, from -140 with a distance of 100 gives -120 halfway.
            val targetOffsetPx: Int = from + ((targetOffset.toFloat() - from) * interpolatedTime).toInt()
            val offset = height - target!!.bottom + targetOffsetPx
            currentDragPercent = fromDragPercent - (fromDragPercent - 1f) * interpolatedTime
            refreshView?.setPercent(abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(offset, false)
        }
    }

    /**
     * animateOffsetToPosition attaches this to whichever animation it runs; at the end it stops
     * the refresh view and resyncs currentOffsetBottom from the settled target.
     */
    private val toStartListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            refreshView?.stop()
            currentOffsetBottom = target!!.bottom - height
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Target bottom minus layout height: 0 at rest with no padding, and negative while the content
     * is lifted.
     */
    private var currentOffsetBottom: Int = 0

    /**
     * Offset changes in this class go through here, so currentOffsetBottom follows the target
     * after each one.
     */
    protected override fun setTargetOffset(offset: Int, requiresUpdate: Boolean) {
        super.setTargetOffset(offset, requiresUpdate)
        currentOffsetBottom = target!!.bottom - height
    }

    /**
     * Moves the target to the refresh position; while refreshing, it starts refreshView and calls
     * onRefresh only when notify is set.
     */
    override fun animateOffsetToCorrectPosition() {
        from = currentOffsetBottom
        fromDragPercent = currentDragPercent
        animateToCorrectPositionAnimation.reset()
        animateToCorrectPositionAnimation.duration = restoreAnimationDuration.toLong()
        animateToCorrectPositionAnimation.interpolator = decelerateInterpolator
        refreshLayout.clearAnimation()
        refreshLayout.startAnimation(animateToCorrectPositionAnimation)
        if (refreshing) {
            refreshView?.start()
            listener?.let {
                if (notify) {
                    it.onRefresh()
                }
            }
        } else {
            refreshView?.stop()
            // animateOffsetToPosition clears refreshLayout's animation first, so the start
            // animation replaces the one begun above.
            animateOffsetToPosition(animateToStartAnimation)
        }
        // Reads the position at this moment; the running animation updates it again on each frame
        // through setTargetOffset.
        currentOffsetBottom = target!!.bottom - height
    }

    override fun animateOffsetToPosition(animation: Animation) {
        from = currentOffsetBottom
        fromDragPercent = currentDragPercent
        // The duration scales with how far the drag got: 1800 ms times |fromDragPercent|, for
        // example 900 ms at 0.5, and 0 ms when nothing was dragged.
        val animationDuration =
            Math.abs((maxOffsetAnimationDuration * fromDragPercent)).toLong()
        animation.reset()
        animation.duration = animationDuration
        animation.interpolator = decelerateInterpolator
        animation.setAnimationListener(toStartListener)
        refreshLayout.clearAnimation()
        refreshLayout.startAnimation(animation)
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (target == null) return
        val height = measuredHeight
        val width = measuredWidth
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        // Shifting the target by currentOffsetBottom keeps the lift across relayouts;
        // refreshLayout sits in the bottom strip, totalDragDistance high, that the lifted content
        // uncovers.
        val offset = currentOffsetBottom
        target!!.layout(
            paddingLeft, paddingTop + offset,
            paddingLeft + width - paddingRight, paddingTop + height - paddingBottom + offset
        )
        refreshLayout.layout(
            paddingLeft,
            height - totalDragDistance,
            width + paddingLeft - paddingRight,
            height
        )

    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // No intercept while the child can still scroll down, since that drag belongs to the list,
        // nor while disabled or already refreshing.
        if (!isEnabled || canChildScrollDown() || refreshing) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture records its first pointer and start Y; a Y of -1f is treated as no
                // usable position and aborts.
                setTargetOffset(0, true)
                activePointerId = motionEvent.getPointerId(0)
                isBeingDragged = false
                val y = getMotionEventY(motionEvent, activePointerId)
                if (y == -1f) {
                    return false
                }
                initialMotionY = y
            }

            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == -1) {
                    return false
                }
                val y = getMotionEventY(motionEvent, activePointerId)
                if (y == -1f) {
                    return false
                }
                // Positive when the finger moves up; for example, a start of 800 and a current Y
                // of 780 give 20, which starts a drag once it exceeds touchSlop.
                val yDiff = -(y - initialMotionY)
                if (yDiff > touchSlop && !isBeingDragged) {
                    isBeingDragged = true
                }
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(motionEvent)
            MotionEvent.ACTION_UP -> {
                isBeingDragged = false
                activePointerId = -1
            }

            MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = -1
            }

            else -> {}
        }
        // Returning true here hands the rest of the gesture to onTouchEvent.
        return isBeingDragged
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (!isBeingDragged) {
            return super.onTouchEvent(motionEvent)
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = motionEvent.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    //invalid pointer
                    return false
                }
                refreshLayout.clearAnimation()
                val y = motionEvent.getY(pointerIndex)
                // Negative while pulling up: a start of 800, a current Y of 600 and a dragRate of
                // 0.5 give -100.
                val newTouch =
                    (y - initialMotionY) * dragRate

                currentDragPercent = newTouch / totalDragDistance

                // A drag below the start point neither moves the target nor consumes the event.
                return if (currentDragPercent > 0) {
                    false
                } else {
                    val boundedDragPercent = min(1f, abs(currentDragPercent))
                    val extraOs = abs(newTouch) - totalDragDistance
                    val slingshotDist = totalDragDistance.toFloat()
                    // Pull beyond totalDragDistance is damped. With a distance of 100 and newTouch
                    // -250: extraOs 150 gives a tension of 1.5, a base of 0.375, tensionPercent
                    // 0.469 and extraMove about 23, so targetY is 123 rather than 250. extraMove
                    // never exceeds a quarter of the distance.
                    val tensionSlingshotPercent = max(0f, min(extraOs, slingshotDist * 2) / totalDragDistance.toFloat())
                    val tensionBase = (tensionSlingshotPercent / 4).toDouble()
                    val tensionPercent = (tensionBase - tensionBase.pow(2.0)).toFloat() * 2f
                    val extraMove = slingshotDist * tensionPercent / 2
                    val targetY = (slingshotDist * boundedDragPercent + extraMove).toInt()
                    // Passes the wanted position -targetY minus the current one, then updates the
                    // refresh view's progress from the new offset.
                    setTargetOffset(-targetY - currentOffsetBottom, true)
                    refreshView?.setPercent(abs(currentOffsetBottom)
                        .toFloat() / totalDragDistance.toFloat())
                    true
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = motionEvent.actionIndex
                // A newly added finger becomes the pointer tracked for the drag.
                activePointerId = motionEvent.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(motionEvent)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activePointerId == -1) {
                    return false
                }
                val pointerIndex = motionEvent.findPointerIndex(activePointerId)
                val y = motionEvent.getY(pointerIndex)
                // Upward travel after dragRate; for example, a start of 800 and a release at 550
                // give 125, which with a distance of 100 triggers a notifying refresh instead of
                // animating back.
                val overScrollTop = -(y - initialMotionY) * dragRate
                isBeingDragged = false
                if (overScrollTop > totalDragDistance) {
                    setRefreshing(true, true /* notify */)
                } else {
                    setRefreshing(false, false /* notify */)
                    animateOffsetToPosition(animateToStartAnimation)
                }
                activePointerId = -1
                return false
            }
        }
        // Other actions during a drag are consumed.
        return true
    }
}
