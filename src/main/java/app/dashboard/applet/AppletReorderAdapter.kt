/*
 * Shows ParentApplet views in a RecyclerView so the user can reorder them by dragging. A long
 * click on a card starts a drag through the ItemTouchHelper created in attachToRecyclerView. Each
 * move swaps the two entries in applets, so that list follows the displayed order. The selected
 * card is dimmed while it is dragged and restored afterwards.
 */
package app.dashboard.applet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.setDebouncedClickListener
import touch.AutomationActionListener
import viewholder.ItemTouchViewHolder
import app.resources.LayoutIds
import app.resources.ResourceIds
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter
import java.util.Collections

class AppletReorderAdapter(val applets: List<ParentApplet>,
                           private val reorderItemHelper: ReorderItemHelper) :
        RecyclerView.Adapter<AppletReorderAdapter.ReorderViewHolder>(), ItemTouchHelperAdapter,
        AutomationActionListener {

    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Must run before any long-click starts a drag, because startDrag uses the lateinit
     * itemTouchHelper.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView?, callback: ItemTouchHelper.Callback) {
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ReorderViewHolder, position: Int) {
        holder.bindApplet(applets[position], holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderViewHolder =
            ReorderViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_applet_reorder, parent, false),
                    reorderItemHelper)

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Collections.swap needs the list passed in to be mutable at runtime, although it is typed
        // as read-only.
        Collections.swap(applets, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun getItemCount(): Int = applets.size

    /**
     * Does nothing for a null holder.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let { itemTouchHelper.startDrag(viewHolder) }
    }

    inner class ReorderViewHolder(itemView: View, private val reorderItemHelper: ReorderItemHelper) : RecyclerView.ViewHolder(itemView), ItemTouchViewHolder {

        private val container: FrameLayout = itemView.findViewById(ResourceIds.applet_container)

        fun bindApplet(appletView: ParentApplet, holder: ReorderViewHolder) {
            (appletView.parent as ViewGroup?)?.removeView(appletView)
            container.addView(appletView)

            // Returning true consumes the long click, so the click listener below does not also
            // fire when a drag begins.
            container.setOnLongClickListener {
                startDrag(holder)
                return@setOnLongClickListener true
            }

            container.setDebouncedClickListener { appletView.onAppletClicked() }
        }

        override fun onItemSelected() {
            reorderItemHelper.dimItem(itemView)
        }

        override fun onItemClear() {
            reorderItemHelper.resetAlpha(itemView)
        }
    }
}
