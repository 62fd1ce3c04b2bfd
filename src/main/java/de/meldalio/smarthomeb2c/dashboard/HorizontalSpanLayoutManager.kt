/*
 * Linear layout manager that sizes each child to a share of a container view's width, so that
 * spanCount items, which may be fractional, fill that width. measureChildWithMargins replaces the
 * usual measurement. It gives the child an exact width from measureChildWidth and a height spec
 * built from the child's layout-params height.
 */
package de.meldalio.smarthomeb2c.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpanLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean,
                                  private val spanCount: Float, private val container: View,
                                  private val additionalPadding: Int)
                  : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Mode 0 is MeasureSpec.UNSPECIFIED, with the layout-params height used as the size.
     */
    private fun measureHeightSpec(layoutParams: RecyclerView.LayoutParams): Int
            = View.MeasureSpec.makeMeasureSpec(layoutParams.height, 0)

    private fun measureChildWidth(child: View): Int {
        val leftMargins = ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) * spanCount
        val rightMargins = ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0) * spanCount
        val margins = leftMargins + rightMargins
        val paddings = child.paddingStart * spanCount + child.paddingEnd * spanCount
        // Example: container width 1000, spanCount 2.5, start and end margins 8, paddings 4.
        // Margins total 40 and paddings 20, so (1000-40-20)/2.5 = 376. An additionalPadding of 50
        // gives 20 per child, leaving 356.
        val childSpanSpace = (container.width - margins - paddings) / spanCount
        val additionalSpacePerChild = additionalPadding / spanCount
        return childSpanSpace.toInt() - additionalSpacePerChild.toInt()
    }

    private fun createChildLayoutParams(child: View) : RecyclerView.LayoutParams {
        val old = child.layoutParams as RecyclerView.LayoutParams
        return RecyclerView.LayoutParams(measureChildWidth(child), old.height)
    }

    private fun measureChildWidthSpec(child: View): Int
            = View.MeasureSpec.makeMeasureSpec(measureChildWidth(child), View.MeasureSpec.EXACTLY)

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        child.measure(measureChildWidthSpec(child),
                      measureHeightSpec(createChildLayoutParams(child)))
    }

}
