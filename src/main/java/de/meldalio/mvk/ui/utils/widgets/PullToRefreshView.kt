/*
 * Abstract ViewGroup that runs pull-to-refresh for one content child (the target), an internal
 * FrameLayout header and a RefreshView indicator. Subclasses supply the distances, durations,
 * interpolation rate and animations, and the base class handles the refresh state, measuring,
 * target lookup and pointer bookkeeping. A refresh change goes from setIsRefreshing or a subclass
 * into setRefreshing. That call finds the target, updates the indicator and then starts a subclass
 * animation. The drag and motion fields are protected so that subclass touch handling can share
 * them.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

abstract class PullToRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Drag progress shared with subclasses; the base class only declares it.
     */
    protected var currentDragPercent: Float = 0.toFloat()
    protected var activePointerId: Int = 0
    /**
     * Pixel distance computed once in init as dragMaxDistance dp times screen density. For
     * example, 100 dp at density 2.5 rounds to 250 px. It is also the exact height given to
     * refreshLayout in onMeasure.
     */
    var totalDragDistance: Int
    protected val touchSlop: Int
    /**
     * @return Whether the view is actively showing refresh progress.
     */
    var refreshing: Boolean = false
        protected set
    /**
     * @return The target of the gesture.
     */
    var target: View? = null
    var refreshLayout: FrameLayout
        protected set
    var refreshView: RefreshView? = null
    protected var fromDragPercent: Float = 0.toFloat()
    protected var from: Int = 0
    protected var isBeingDragged: Boolean = false
    protected var initialMotionY: Float = 0.toFloat()
    /**
     * Stored by setRefreshing so subclasses can tell a gesture-driven change from a programmatic
     * one; the base class never reads it.
     */
    protected var notify: Boolean = false
    protected val decelerateInterpolator: Interpolator
    /**
     * Set the listener to be notified when a refresh is triggered via the swipe
     * gesture.
     */
    var listener: OnRefreshListener? = null

    abstract val dragRate: Float

    interface OnRefreshListener {
        fun onRefresh()
    }

    /**
     * refreshLayout is added as the first child, so ensureTarget can skip it and pick up any
     * content child added later, such as one inflated from XML. Custom drawing order is enabled
     * for subclasses, and setWillNotDraw(false) keeps onDraw from being skipped.
     */
    init {
        val viewConfiguration = ViewConfiguration.get(context)
        this.touchSlop = viewConfiguration.scaledTouchSlop
        this.refreshLayout = FrameLayout(context)
        this.decelerateInterpolator = DecelerateInterpolator(decelerateInterpolationRate)
        val density = getContext().resources.displayMetrics.density

        // For example, dragMaxDistance 120 at density 3.0 gives 360 px.
        this.totalDragDistance = (dragMaxDistance.toFloat() * density).roundToInt()

        isChildrenDrawingOrderEnabled = true
        addView(refreshLayout)
        setWillNotDraw(false)
    }


    /**
     * Notify the widget that refresh state has changed. Do not call this when
     * refresh is triggered by a swipe gesture.
     *
     * @param isRefreshing Whether or not the view should show refresh progress.
     */
    fun setIsRefreshing(isRefreshing: Boolean) {
        if (refreshing != isRefreshing) {
            // Passes notify = false, so this programmatic change is recorded as not coming from
            // the swipe gesture.
            setRefreshing(isRefreshing, false /* notify */)
        }
    }

    /**
     * Runs lazily from layout, measure and setRefreshing. The loop keeps overwriting target, so
     * with several content children the last one wins. If refreshLayout is the only child, target
     * stays null and the lookup is retried on the next call.
     */
    private fun ensureTarget() {
        if (target != null) {
            return
        }
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child === refreshLayout) {
                    continue
                }
                target = child
            }
        }
    }

    /**
     * Both offsets are relative shifts, not absolute positions, and requiresUpdate is ignored at
     * this level. It throws if no target has been found yet.
     */
    protected open fun setTargetOffset(offset: Int, requiresUpdate: Boolean) {
        target!!.offsetTopAndBottom(offset)
        refreshView?.offsetTopAndBottom(offset.toFloat())
    }

    /**
     * Maximum drag distance in dp.
     */
    abstract val dragMaxDistance: Int

    abstract fun animateOffsetToCorrectPosition()
    abstract fun animateOffsetToPosition(targetAnimation: Animation)
    abstract val animateToCorrectPositionAnimation: Animation
    abstract val maxOffsetAnimationDuration: Int
    abstract val restoreAnimationDuration: Int
    abstract val animateToStartAnimation: Animation
    abstract val animateToEndAnimation: Animation
    abstract val decelerateInterpolationRate: Float

    /**
     * The target is resolved before the subclass animation hooks run. Starting pushes percent 1
     * into the indicator while the indicator still holds the old refreshing flag. RefreshViewImpl
     * therefore shows AT_TOP (1 > 0.75) until setRefreshing below updates it.
     */
    protected fun setRefreshing(isRefreshing: Boolean, notify: Boolean) {
        if (refreshing != isRefreshing) {
            this.notify = notify
            ensureTarget()
            refreshing = isRefreshing
            if (isRefreshing) {
                refreshView?.setPercent(1f)
                animateOffsetToCorrectPosition()
            } else {
                refreshView?.setEndOfRefreshing(true)
                animateOffsetToPosition(animateToEndAnimation)
            }
            refreshView?.setRefreshing(refreshing)
        }
    }

    /**
     * Uses direction -1, meaning toward the top of the content. It requires a resolved target.
     */
    protected fun canChildScrollUp(): Boolean {
        return target!!.canScrollVertically(-1)
    }

    protected fun canChildScrollDown(): Boolean {
        return target!!.canScrollVertically(1)
    }

    /**
     * Only resolves the target; the base class positions no children here.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ensureTarget()
    }

    /**
     * Both children get the measured width minus horizontal padding, for example 1080 - 16 - 16 =
     * 1048. The target also gets the full inner height, while the header gets exactly
     * totalDragDistance. Without a target, nothing is measured beyond this view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ensureTarget()
        if (target == null) {
            return
        }
        target!!.measure(
            View.MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingRight - paddingLeft,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                measuredHeight - paddingTop - paddingBottom,
                View.MeasureSpec.EXACTLY
            )
        )
        refreshLayout.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingRight - paddingLeft, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(totalDragDistance, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * When the pointer id is not in this event, it returns 1f instead of throwing.
     */
    protected fun getMotionEventY(ev: MotionEvent, activePointerId: Int): Float {
        val index = ev.findPointerIndex(activePointerId)
        return if (index < 0) {
            1f
        } else ev.getY(index)
    }

    /**
     * When the tracked pointer lifts, the pointer at index 1 becomes active if the lifted one was
     * at index 0, otherwise index 0. For example, with pointers at indices 0 and 1, lifting index
     * 0 hands tracking to the id at index 1. A lift of any other pointer leaves activePointerId
     * unchanged.
     */
    protected fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    companion object {
        /**
         * Sentinel for activePointerId; the base class code itself never assigns or compares it.
         */
        const val INVALID_POINTER = -1
    }

}
