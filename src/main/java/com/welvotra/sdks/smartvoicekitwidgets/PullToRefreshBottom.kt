/*
 * Implements pull-to-refresh from the bottom edge: when the content cannot scroll further down, an
 * upward drag lifts the target view and uncovers refreshLayout in a strip of height
 * totalDragDistance at this view's bottom. onInterceptTouchEvent decides when a drag starts,
 * onTouchEvent moves the target with damped travel, and release either calls setRefreshing or
 * animates back. currentOffsetBottom is the shared state: setTargetOffset and the end of each
 * return animation recompute it from target.bottom, and the animations start from it through from.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class PullToRefreshBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PullToRefreshView(context, attrs) {
    /**
     * Target's bottom minus this view's height: 0 at rest and negative while the target is lifted,
     * e.g. -220 when its bottom is 220px above ours.
     */
    private var currentOffsetBottom: Int = 0

    private val animateToStartAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Eases targetTop from from back to 0; since height - target.bottom equals
            // -currentOffsetBottom, setTargetOffset gets targetTop minus the current offset.
            val targetTop =
                from - (from * interpolatedTime).toInt()

            currentDragPercent = (fromDragPercent * (1.0f - interpolatedTime))

            refreshView?.setPercent(Math.abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(height - target!!.bottom + targetTop, false)
        }
    }

    private val animateToEndAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val targetTop =
                from - (from * interpolatedTime).toInt()

            // Same motion as the start animation, but currentDragPercent grows from
            // fromDragPercent to twice that value.
            currentDragPercent = (fromDragPercent * (interpolatedTime + 1.0f))

            refreshView?.setPercent(Math.abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(height - target!!.bottom + targetTop, false)
        }
    }

    private val animateToCorrectPositionAnimation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Moves targetTop from from to -totalDragDistance so the whole strip stays visible;
            // with from -300 and distance 200, the halfway point is -300 + 100 * 0.5 = -250.
            val targetTop =
                from + ((-totalDragDistance - from) * interpolatedTime).toInt()

            currentDragPercent =
                (fromDragPercent) - ((fromDragPercent - 1.0f) * interpolatedTime)
            refreshView?.setPercent(Math.abs(currentOffsetBottom).toFloat() / totalDragDistance)
            setTargetOffset(height - target!!.bottom + targetTop, false)
        }
    }

    private val toStartListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {

        }

        // animateOffsetToPosition installs this on whatever animation it starts, so every such
        // animation ends by stopping refreshView and resyncing the offset.
        override fun onAnimationEnd(animation: Animation) {
            refreshView?.stop()
            currentOffsetBottom = target!!.bottom - height
        }
    }


    override fun getDragMaxDistance(): Int {
        return 70
    }

    /**
     * Only half of the finger's travel counts: a 400px upward swipe gives an overscroll of 200px.
     */
    override fun getDragRate(): Float {
        return 0.5f
    }

    override fun getDecelerateInterpolationRate(): Float {
        return 1.4f
    }

    /**
     * Scaled by fromDragPercent in animateOffsetToPosition, so returning from half a pull takes
     * 900 ms.
     */
    override fun getMaxOffsetAnimationDuration(): Int {
        return 1800
    }

    override fun getAnimateToCorrectPositionAnimation(): Animation {
        return animateToCorrectPositionAnimation
    }

    override fun getAnimateToEndAnimation(): Animation {
        return animateToEndAnimation
    }

    override fun getAnimateToStartAnimation(): Animation {
        return animateToStartAnimation
    }

    override fun getRestoreAnimationDuration():Int{
        return 500
    }

    /**
     * Stores the start state before the 500 ms restore animation begins; when not refreshing,
     * animateOffsetToPosition clears that animation and starts the return to 0 instead.
     */
    override fun animateOffsetToCorrectPosition() {
        from = currentOffsetBottom
        fromDragPercent = currentDragPercent
        animateToCorrectPositionAnimation.reset()
        animateToCorrectPositionAnimation.duration = getRestoreAnimationDuration().toLong()
        animateToCorrectPositionAnimation.interpolator = decelerateInterpolator
        refreshLayout.clearAnimation()
        refreshLayout.startAnimation(animateToCorrectPositionAnimation)
        if (refreshing) {
            refreshView?.start()
            if (notify && listener != null) {
                listener!!.onRefresh()
            }
        } else {
            refreshView?.stop()
            animateOffsetToPosition(animateToStartAnimation)
        }
        currentOffsetBottom = target!!.bottom - height

    }

    override fun animateOffsetToPosition(animation: Animation) {
        from = currentOffsetBottom
        fromDragPercent = currentDragPercent

        // The duration grows with how far the drag got; abs keeps it positive for a negative
        // fromDragPercent, and 0 gives a zero-length animation.
        val l = abs(
            getMaxOffsetAnimationDuration() * fromDragPercent
        ).toLong()

        animation.reset()
        animation.duration = l
        animation.interpolator = decelerateInterpolator
        animation.setAnimationListener(toStartListener)
        refreshLayout.clearAnimation()
        refreshLayout.startAnimation(animation)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // No interception while disabled, while the child can still scroll down or during a
        // refresh, so normal scrolling takes priority.
        if (!isEnabled || canChildScrollDown() || refreshing) {
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                setTargetOffset(0, true /* requires update */)
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false
                val initialY = getMotionEventY(ev, activePointerId)
                if (initialY == -1f) {
                    return false
                }
                initialMotionY = initialY
            }

            MotionEvent.ACTION_MOVE ->  {
                if (activePointerId == -1) {
                    return false
                }
                val y = getMotionEventY(ev, activePointerId)
                if (y == -1f) {
                    return false
                }
                // Negated so upward motion is positive: down at 800 and now at 760 gives 40, which
                // starts a drag once it exceeds touchSlop.
                val yDiff = -(y - initialMotionY)
                if (yDiff > touchSlop && !isBeingDragged) {
                    isBeingDragged = true
                }
            }

            MotionEvent.ACTION_POINTER_UP ->  onSecondaryPointerUp(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                activePointerId = -1

            }
        }

        // Once this returns true, later events of the gesture go to onTouchEvent.
        return isBeingDragged
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (target == null) {
            return
        }
        // These locals shadow the parameters; the last four hold padding, not edges.
        val height = measuredHeight
        val width = measuredWidth
        val left: Int = paddingLeft
        val top: Int = paddingTop
        val right: Int = paddingRight
        val bottom: Int = paddingBottom

        // The target fills the padded area shifted by currentOffsetBottom, so a negative offset
        // draws it higher.
        target?.layout(
            left, top + currentOffsetBottom, left + width - right,
            top + height - bottom + currentOffsetBottom
        )


        // refreshLayout occupies the strip from height - totalDragDistance to height, which the
        // rising target uncovers.
        refreshLayout.layout(
            left, height -
                    totalDragDistance,
            left + width - right, height
        )

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if(!isBeingDragged) {
            return super.onTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                refreshLayout.clearAnimation()
                val y = ev.getY(pointerIndex)
                // Negative when the finger is above its start point; a downward pull returns false
                // below.
                val overScrollHeight = (y - initialMotionY) * getDragRate()
                currentDragPercent = overScrollHeight / totalDragDistance
                if (currentDragPercent > 0) {
                    return false

                }
                val boundedDragPercent = min(1f, abs(currentDragPercent))
                val extraOS = abs(overScrollHeight) - totalDragDistance.toFloat()
                val slingshotDist = totalDragDistance.toFloat()

                // Pull beyond totalDragDistance becomes a tension value capped at 2, and
                // tensionPercent then peaks at 2 * (0.5 - 0.25) = 0.5, adding at most a quarter of
                // the distance. With distance 200 and a 600px swipe: overscroll 300, extraOS 100,
                // tension 0.5, tensionPercent 0.21875, extra 21.875, targetY 221.
                val tensionSlingshotPercent =
                    max(0f, min(extraOS, slingshotDist * 2) / slingshotDist)
                val tensionPercent =
                    ((tensionSlingshotPercent / 4).toDouble() -
                            (tensionSlingshotPercent / 4).toDouble().pow(2)).toFloat() * 2f
                val extraMoveAmount = slingshotDist * tensionPercent / 2
                val targetY = (boundedDragPercent * slingshotDist
                        + extraMoveAmount).toInt()

                // Passes the change from the current offset, so the target ends at -targetY.
                setTargetOffset(-targetY - currentOffsetBottom, true /* requires update */)
                refreshView?.setPercent(Math.abs(currentOffsetBottom).toFloat() / totalDragDistance)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                activePointerId = ev.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP ->  onSecondaryPointerUp(ev)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (activePointerId == -1) {
                    return false
                }
                val pointerIndex2 = ev.findPointerIndex(activePointerId)
                val y2 = ev.getY(pointerIndex2)
                // Positive for upward travel; with distance 200, a 500px swipe gives 250 and
                // starts refreshing, while 300px gives 150 and returns to the start.
                val overScrollHeight2 = -(y2 - initialMotionY) * getDragRate()

                isBeingDragged = false

                if (overScrollHeight2 > totalDragDistance) {
                    setRefreshing(true, true /* notify */)
                } else {
                    // cancel refresh
                    refreshing = false
                    animateOffsetToPosition(animateToStartAnimation)

                }

                activePointerId = -1
                return false
            }
        }

        return true

    }
    override fun setTargetOffset(offset: Int, requiresUpdate: Boolean) {
        super.setTargetOffset(offset, requiresUpdate)
        // Keeps currentOffsetBottom equal to the target's actual position after every move, which
        // the drag math and the animations read.
        currentOffsetBottom = target!!.bottom - height
    }

}
