/*
 * Handles left swipes on the profile list: while an item is dragged it paints a background and an
 * icon behind it, and when the swipe completes it asks the adapter to delete the profile at that
 * position. The base class gets 0 drag directions and LEFT as the only swipe direction. On each
 * draw, the background is looked up again from the profile at the holder's position, so the
 * default heating profile gets its own background.
 */
package profiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds

class ProfileSwipeCallback(
    private val context: Context,
    private val adapter: ProfileAdapter,
    private val icon: Drawable? = ContextCompat.getDrawable(context, DrawableIds.swipe_icon),
    private var background: Drawable? = ContextCompat.getDrawable(context, DrawableIds.swipe_background),
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /** Returns the correct drawable depending on whether the profile is currently active. */
    private fun pickIcon(viewHolder: RecyclerView.ViewHolder): Drawable? {
        // The result is assigned to background in onChildDraw, so this picks the swipe background,
        // not the icon.
        return if (isProfileActive(viewHolder)) {
            ContextCompat.getDrawable(context, DrawableIds.swipe_background_active)
        } else {
            ContextCompat.getDrawable(context, DrawableIds.swipe_background)
        }
    }

    private fun isProfileActive(viewHolder: RecyclerView.ViewHolder): Boolean {
        return adapter.getProfile(viewHolder.bindingAdapterPosition).isDefaultHeatingProfile
    }

    /** Ensure that the content is valid for the swipe processing. */
    private fun isValidPosition(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder.bindingAdapterPosition in 0..adapter.itemCount
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        if (!isValidPosition(viewHolder)) return

        background = pickIcon(viewHolder)

        val itemView: View = viewHolder.itemView
        // This centres the icon vertically, and the same gap is used as its right margin. Example:
        // an item 100 px high with a 40 px icon gives a margin of 30, so the icon spans top+30 to
        // top+70 and ends 30 px from the right edge.
        val iconMargin: Int = (itemView.height - icon!!.intrinsicHeight) / 2
        val iconTop: Int = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
        val iconBottom: Int = iconTop + icon.intrinsicHeight
        val boundaryOffset = 20

        if (dX < 0) { // Swiping to the left
            // dX is negative here, so the background starts the swiped distance left of the right
            // edge, plus boundaryOffset pixels further left.
            background?.setBounds(
                itemView.right + dX.toInt() - boundaryOffset,
                itemView.top,
                itemView.right,
                itemView.bottom,
            )
            val iconLeft: Int = itemView.right - iconMargin - icon.intrinsicWidth
            val iconRight: Int = itemView.right - iconMargin
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        } else { // view is unSwiped
            // Zero bounds make both draw calls paint nothing when the item is not shifted left.
            background?.setBounds(0, 0, 0, 0)
            icon.setBounds(0, 0, 0, 0)
        }

        // Draw the background and icon
        background?.draw(canvas)
        icon.draw(canvas)

        // The base implementation then moves the item view by dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A swipe whose holder position fails the range check is ignored.
        if (!isValidPosition(viewHolder)) return

        val position: Int = viewHolder.bindingAdapterPosition
        adapter.deleteProfileAt(position)
    }
}
