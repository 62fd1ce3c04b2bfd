/*
 * Pins the header of the first visible item over the top of a RecyclerView and turns a tap on that
 * area into a header click. On each onDrawOver, the adapter supplies the header position. A fresh
 * header view is then created and bound, measured, laid out at the origin and drawn. If the list
 * row under the pinned header's bottom edge is itself a header, the pinned one is drawn shifted
 * up, so the next header appears to push it out. The touch listener reads headerPosition and
 * headerHeight as they were left by the last draw.
 */
package app.speakers.ui

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.meldalio.mvk.ui.utils.widgets.SelectDayHeaderView

class StickyHeaderDecoration(private val recyclerView: RecyclerView, private val headerAdapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Stays -1 until a header is measured, so before that no tap at y ≥ 0 can fall inside it.
     */
    private var headerHeight: Int = -1
    /**
     * Is rewritten by getHeaderView on every draw. -1 is RecyclerView.NO_POSITION, which the touch
     * listener treats as having no header.
     */
    private var headerPosition: Int = -1
    private var currentHeader: View? = null
    private var selected: Boolean = false

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (headerPosition == -1) {
                    // there is no header in the recycler view
                    return false
                }

                // Header touch event
                if (e.action == MotionEvent.ACTION_UP) {
                    // For example, with a header 48 px tall, a release at y=30 counts as a click.
                    // Returning true makes the RecyclerView take the event, so the row under the
                    // header does not also receive it.
                    if (e.y <= headerHeight) {
                        headerAdapter.onHeaderClicked(headerPosition)
                        return true
                    }
                }

                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
        })
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun measureHeader(parent: ViewGroup, header: View?) {
        // The width is fixed to the list width and the height is left free. The header's own
        // layout params then decide its final size within the padding.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        if (header != null) {
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.paddingLeft + parent.paddingRight,
                    header.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.paddingTop + parent.paddingBottom,
                    header.layoutParams.height)

            header.measure(childWidthSpec, childHeightSpec)

            // The header is never attached to a parent, so without this layout its bounds stay
            // zero and draw() paints nothing.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)

            headerHeight = header.measuredHeight
        }
    }

    /**
     * Returns the child view that spans the given vertical position, searching from the last child.
     */
    private fun findHeaderAtContact(parent: RecyclerView, contactPoint: Int): View? {
        // Matches the child with top ≤ contactPoint < bottom. For example, a child spanning 40 to
        // 100 matches a contact point of 48.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)

            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    return child
                }
            }
        }

        return null
    }

    private fun getHeaderView(itemPosition: Int): View? {

        // This assignment is also what the touch listener uses as the clicked header position.
        headerPosition = headerAdapter.getHeaderPositionForItem(itemPosition)

        if (headerPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val header = headerAdapter.createHeaderView(itemPosition)
        headerAdapter.bindHeaderView(header, headerPosition)

        return header
    }

    private fun drawPushedHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Moves the header up so its bottom meets the next header's top. For example, with the
        // next top at 30 and a height of 48, it is drawn at y=-18.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun updateHeaderCheckbox() {
        val checkBox = (currentHeader as? SelectDayHeaderView)?.cbSelect
        checkBox?.isChecked = headerAdapter.isHeaderChecked(headerPosition)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws if the list uses any layout manager other than LinearLayoutManager.
        val topChild = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (topChild < 0 || topChild > recyclerView.adapter?.itemCount ?: 0) {
            return
        }

        currentHeader = getHeaderView(topChild)

        if (currentHeader == null) {
            return
        }

        measureHeader(parent, currentHeader)

        // The header is laid out from 0, so its bottom equals its height, which is the row it
        // covers at the top of the list.
        val childInContact = findHeaderAtContact(parent, currentHeader!!.bottom)

        if (childInContact != null && headerAdapter.isStickyHeaderAt(parent.getChildAdapterPosition(childInContact))) {
            // The checkbox is synced before each draw because a new header view is built every
            // frame and does not keep the previous frame's checked state.
            updateHeaderCheckbox()
            drawPushedHeader(canvas, currentHeader!!, childInContact)
            return
        }

        updateHeaderCheckbox()
        drawHeader(canvas, currentHeader!!)
    }

    fun setSelected(isChecked: Boolean) {
        this.selected = isChecked
    }
}
