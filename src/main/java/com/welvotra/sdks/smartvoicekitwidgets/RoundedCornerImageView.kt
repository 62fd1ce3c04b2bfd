/*
 * Image view that clips its drawing to a rectangle whose chosen corners are rounded.
 * roundedCorners is a bit mask of CORNER_ flags, and radius holds one radius per corner. Changing
 * either of them, or the view's size, rebuilds clipPath from the current width and height. onDraw
 * clips the canvas to that path only when the path is non-empty, so with no corners selected or
 * all radii zero the image draws unclipped.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import gf.DimensionUtils

internal class RoundedCornerImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    
    /**
     * This order matches Radius.get and the top-left, top-right, bottom-right, bottom-left order
     * of the radii array passed to addRoundRect.
     */
    private val cornersAll =
        intArrayOf(
            CORNER_TOP_LEFT,
            CORNER_TOP_RIGHT,
            CORNER_BOTTOM_RIGHT,
            CORNER_BOTTOM_LEFT
        )
    private val clipPath = Path()
    
    /**
     * Starts at CORNER_NONE, so nothing is clipped until corners are chosen.
     */
    var roundedCorners = CORNER_NONE
        set(value) {
            field = value
            recalculateClipPath()
        }
    var radius = Radius(DimensionUtils.dpToPx(20))
        set(value) {
            field = value
            recalculateClipPath()
        }
    
    private fun isCornerRounded(corner: Int): Boolean {
        // True only when every bit of corner is set in the mask.
        return roundedCorners and corner == corner
    }
    
    private fun recalculateClipPath() {
        clipPath.rewind()
        if (roundedCorners != CORNER_NONE && radius.total > 0) {
            // Holds eight values, an x and a y radius per corner; for example, mask 5 (top-left
            // and bottom-right) with radius 10 gives 10,10,0,0,10,10,0,0.
            val cornerRadius = FloatArray(8)
            for (index in 0..3) {
                if (isCornerRounded(cornersAll[index])) {
                    cornerRadius[index * 2] = radius[index].toFloat()
                    cornerRadius[index * 2 + 1] = radius[index].toFloat()
                }
            }
            clipPath.addRoundRect(
                RectF(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat()
                ), cornerRadius, Path.Direction.CW
            )
        }
    }
    
    /**
     * Indexes outside 0 to 3 read as 0.
     */
    operator fun Radius.get(index: Int): Int = when (index) {
        0 -> topLeft
        1 -> topRight
        2 -> bottomRight
        3 -> bottomLeft
        else -> 0
    }
    
    override fun onDraw(canvas: Canvas) {
        if (!clipPath.isEmpty) canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
    
    /**
     * The path is built from the view's size, so it is rebuilt whenever that size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recalculateClipPath()
    }
    
    internal class Radius(
        val topLeft: Int = 0,
        val topRight: Int = 0,
        val bottomRight: Int = 0,
        val bottomLeft: Int = 0
    ) {
        /**
         * Puts the same radius on all four corners, so total is four times that radius.
         */
        internal constructor(allAround: Int) : this(allAround, allAround, allAround, allAround)
        
        val total: Int
            get() = topLeft + topRight + bottomRight + bottomLeft
        
        override fun toString(): String {
            return "Radius - tl:" + topLeft + ", tr:" + topRight + ", br:" + bottomRight + ", " + bottomLeft
        }
        
        /**
         * Two Radius values are equal when all four corner radii match, which is consistent with
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Radius) return false
            
            return topLeft == other.topLeft &&
                    topRight == other.topRight &&
                    bottomRight == other.bottomRight &&
                    bottomLeft == other.bottomLeft
        }
        
        override fun hashCode(): Int {
            var result = topLeft
            result = 31 * result + topRight
            result = 31 * result + bottomRight
            result = 31 * result + bottomLeft
            return result
        }
    }
    
    companion object {
        const val CORNER_NONE = 0
        const val CORNER_TOP_LEFT = 1
        const val CORNER_TOP_RIGHT = 2
        const val CORNER_BOTTOM_RIGHT = 4
        const val CORNER_BOTTOM_LEFT = 8
        /**
         * Has the value 15, with every corner flag set.
         */
        const val CORNER_ALL =
            CORNER_TOP_LEFT or
                    CORNER_TOP_RIGHT or
                    CORNER_BOTTOM_LEFT or
                    CORNER_BOTTOM_RIGHT
    }
}
