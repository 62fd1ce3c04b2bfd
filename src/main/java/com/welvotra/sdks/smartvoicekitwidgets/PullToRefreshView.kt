/*
 * Base for a pull-to-refresh container that holds one content view plus a FrameLayout slot for the
 * indicator. Touch handling, offsets and animations are left to subclasses through abstract hooks.
 * The constructor fixes the drag distance and interpolator from those hooks. Measuring sizes the
 * content to the padded area and sizes the slot to that width and the drag distance.
 * setIsRefreshing and setRefreshing switch the state, update the RefreshView and start a subclass
 * animation, while the pointer helpers keep the tracked finger valid during multi-touch drags.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import kotlin.math.roundToInt

abstract class PullToRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    
    /**
     * Indicator that receives progress and state; each call on it is a safe call, so it may stay
     * unset.
     */
    var refreshView: RefreshView? = null
    
    var listener: OnRefreshListener? = null
    
    /**
     * Content view found by ensureTarget; once set, it is not replaced here even if the children
     * change.
     */
    var target: View? = null
    protected var isBeingDragged = false
    var refreshing = false
        protected set
    protected var initialMotionY = 0f
    protected val touchSlop: Int
    protected var notify = false
    var refreshLayout: FrameLayout
        protected set
    protected val decelerateInterpolator: Interpolator
    protected var currentDragPercent = 0f
    protected var fromDragPercent = 0f
    /**
     * Height in pixels of the indicator slot; for example, a max distance of 120 at density 2.0
     * gives 240.
     */
    var totalDragDistance = 0
    protected var from = 0
    protected var activePointerId = 0
    
    companion object {
        const val INVALID_POINTER = -1
    }
    
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        
        refreshLayout = FrameLayout(context)
        // These abstract hooks run inside the base constructor, before any subclass property
        // initializers, so their results must not depend on subclass state.
        decelerateInterpolator = DecelerateInterpolator(getDecelerateInterpolationRate())
        val metrics = context.resources.displayMetrics
        totalDragDistance =
            (getDragMaxDistance() * metrics.density).roundToInt()
        
        // Makes the framework ask getChildDrawingOrder for the order in which children are drawn.
        isChildrenDrawingOrderEnabled = true
        
        addView(refreshLayout)
        setWillNotDraw(false)
    }
    
    abstract fun getDecelerateInterpolationRate(): Float
    abstract fun getDragMaxDistance(): Int
    abstract fun getDragRate(): Float
    abstract fun getRestoreAnimationDuration(): Int
    
    /**
     * Picks the last child that is not refreshLayout, so with several content children the later
     * one wins.
     */
    private fun ensureTarget() {
        if (target != null) return
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != refreshLayout) {
                    target = child
                }
            }
        }
    }
    
    /**
     * Both scroll checks need target to be set and throw otherwise.
     */
    protected fun canChildScrollDown(): Boolean {
        return target!!.canScrollVertically(1)
    }
    
    protected fun canChildScrollUp(): Boolean {
        return target!!.canScrollVertically(-1)
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ensureTarget()
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ensureTarget()
        if (target == null) return
        // The content gets the full padded area exactly, while refreshLayout gets the same width
        // and totalDragDistance as its height.
        val childWidth = measuredWidth - paddingRight - paddingLeft
        val childHeight = measuredHeight - paddingTop - paddingBottom
        target!!.measure(
            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        )
        val refreshSpec = MeasureSpec.makeMeasureSpec(totalDragDistance, MeasureSpec.EXACTLY)
        val refreshWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        refreshLayout.measure(refreshWidthSpec, refreshSpec)
    }
    
    protected fun getMotionEventY(motionEvent: MotionEvent, activePointerId: Int): Float {
        val index = motionEvent.findPointerIndex(activePointerId)
        // findPointerIndex gives a negative index when the id is not in this event, and 1f is
        // returned then instead of a position.
        return if (index < 0) {
            1f
        } else motionEvent.getY(index)
    }
    
    protected fun onSecondaryPointerUp(motionEvent: MotionEvent) {
        val pointerIndex = motionEvent.actionIndex
        val pointerId = motionEvent.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // Hands tracking to the other finger: with ids 3 at index 0 and 5 at index 1, lifting
            // 3 makes 5 active.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = motionEvent.getPointerId(newPointerIndex)
        }
    }
    
    fun setIsRefreshing(isRefreshing: Boolean) {
        if (this.refreshing != isRefreshing) {
            // This public path never asks for the listener to be notified.
            setRefreshing(isRefreshing, false /* notify */)
        }
    }
    
    protected open fun setTargetOffset(offset: Int, requiresUpdate: Boolean) {
        target!!.offsetTopAndBottom(offset)
        refreshView?.offsetTopAndBottom(offset.toFloat())
        // Redraws explicitly only on API levels below 11, and only when requested.
        if (requiresUpdate && Build.VERSION.SDK_INT < 11) {
            invalidate()
        }
    }
    
    protected fun setRefreshing(refreshing: Boolean, notify: Boolean) {
        if (this.refreshing != refreshing) {
            // Stores the notify flag for the subclass animations; ensureTarget runs before them
            // because setTargetOffset needs target.
            this.notify = notify
            ensureTarget()
            this.refreshing = refreshing
            if (this.refreshing) {
                // The indicator is shown fully pulled, and it only learns the new refreshing state
                // after the animation has started.
                refreshView?.setPercent(1f)
                animateOffsetToCorrectPosition()
            } else {
                refreshView?.setEndOfRefreshing(true)
                animateOffsetToPosition(getAnimateToEndAnimation())
            }
            refreshView?.setRefreshing(this.refreshing)
        }
    }
    
    abstract fun animateOffsetToCorrectPosition()
    abstract fun animateOffsetToPosition(animation: Animation)
    abstract fun getAnimateToCorrectPositionAnimation(): Animation
    abstract fun getAnimateToStartAnimation(): Animation
    abstract fun getAnimateToEndAnimation(): Animation
    abstract fun getMaxOffsetAnimationDuration(): Int
    
    interface OnRefreshListener {
        fun onRefresh()
    }
}
