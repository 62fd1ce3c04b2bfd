/*
 * Lists MonitorItem cards in a RecyclerView, where a tap reports the item and a long press starts
 * a drag to reorder. attachItemTouchHelper must be called before any long press, because startDrag
 * uses the helper it creates. setItems replaces the list, records its valid index range, and
 * redraws everything. The view holders check that range before dimming or flagging an item during
 * a drag. Moves reported through onItemMove reorder itemList with ListMover and animate only the
 * moved row.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardDetailsBinding
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter
import app.devices.reorder.ListMover
import app.di.devices.MonitorItem
import touch.AutomationActionListener
import viewholder.ItemTouchViewHolder
import app.resources.LayoutIds

class MonitorsRecyclerAdapter(
    items: List<MonitorItem>,
    private val context: Context,
    val reorderItemHelper: ReorderItemHelper,
    val listener: (id: String) -> Unit
) : RecyclerView.Adapter<MonitorsRecyclerAdapter.MonitorViewHolder>(), ItemTouchHelperAdapter, AutomationActionListener {

    var itemList: List<MonitorItem> = items
        private set
    /**
     * Assigned only by setItems; the constructor's items do not set it, so setItems must run
     * before any drag selects or clears a row.
     */
    private lateinit var itemsRange: IntRange
    private lateinit var itemTouchHelper: ItemTouchHelper

    fun attachItemTouchHelper(recyclerView: RecyclerView?, callback: ItemTouchHelper.Callback) {
        // startDrag always uses the helper from the most recent call.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun setItems(items: List<MonitorItem>) {
        this.itemList = items
        // For example, three items give 0..2; an empty list gives an empty range, so the holder
        // callbacks then do nothing.
        this.itemsRange = items.indices
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonitorViewHolder {
            val binding = DataBindingUtil.inflate<CardDetailsBinding>(
                LayoutInflater.from(parent.context),
                LayoutIds.card_details,
                parent, false
            )
            return MonitorViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: MonitorViewHolder, position: Int) {
        // The holder is passed to itself so its long-press listener can start a drag on that same
        // row.
        holder.bind(itemList[position], holder)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onItemMove(from: Int, to: Int) {
        ListMover().moveItem(itemList, from, to)
        // Only the moved row animates; the other rows are not rebound.
        notifyItemMoved(from, to)
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder is ignored, so no drag starts.
        if (viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    inner class MonitorViewHolder(private val binding: CardDetailsBinding) : RecyclerView.ViewHolder(binding.root), ItemTouchViewHolder {
        override fun onItemSelected() {
            // bindingAdapterPosition can be -1 while layout is pending, or out of date after a
            // list change; the range check skips both cases.
            if (itemsRange.contains(bindingAdapterPosition)) {
                // The row is dimmed and flagged as selected while dragged; onItemClear restores
                // alpha and clears the flag.
                reorderItemHelper.dimItem(itemView)
                itemList[bindingAdapterPosition].selected.set(true)
            }
        }

        override fun onItemClear() {
            if (itemsRange.contains(bindingAdapterPosition)) {
                reorderItemHelper.resetAlpha(itemView)
                itemList[bindingAdapterPosition].selected.set(false)
            }
        }

        fun bind(
            viewModel: MonitorItem,
            holder: MonitorViewHolder
        ) {
            binding.setModel(viewModel)
            binding.root.setOnClickListener {
                // The listener receives the item's status string.
                listener.invoke(viewModel.status)
            }
            binding.root.setOnLongClickListener {
                startDrag(holder)
                // Returning true consumes the long press, so no click fires after it.
                true
            }
        }
    }
}
