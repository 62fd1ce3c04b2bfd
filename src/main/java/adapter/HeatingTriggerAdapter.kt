/*
 * Shows a flat list of RoomItem rows and picks each row's layout from the item's own view type.
 * Taps go back out through TriggerCallbacks. ListAdapter diffs each submitted list against the
 * previous one with DIFF, so only rows whose items differ are rebound. Header rows carry the add
 * and copy buttons for their day, temperature rows open their trigger for editing, and carryover
 * rows only show text.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import callbacks.TriggerCallbacks
import lornevia.CarryoverItem
import lornevia.HeaderItem
import lornevia.RoomItem
import lornevia.TemperatureItem

/**
 * Week schedule of one room: a header per day (add trigger, copy day), the day's temperature
 * triggers, and the temperature carried over from the day before.
 */
class HeatingTriggerAdapter(
    private val callbacks: TriggerCallbacks
) : ListAdapter<RoomItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The item reports its own type. Only TYPE_HEADER and TYPE_CARRYOVER have their own layouts,
     * and any other value gets a temperature holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(inflater.inflate(LayoutIds.item_heating_trigger_header, parent, false))
            TYPE_CARRYOVER -> CarryoverHolder(inflater.inflate(LayoutIds.item_heating_trigger_carryover, parent, false))
            else -> TemperatureHolder(inflater.inflate(LayoutIds.item_heating_trigger_temperature, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on each item's view type matching its class, since the holder was created
        // from that type.
        when (holder) {
            is HeaderHolder -> holder.bind(item as HeaderItem)
            is CarryoverHolder -> holder.bind(item as CarryoverItem)
            is TemperatureHolder -> holder.bind(item as TemperatureItem)
        }
    }

    private inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(ViewIds.day_title)
        private val addButton: View = view.findViewById(ViewIds.add_trigger_button)
        private val copyButton: View = view.findViewById(ViewIds.copy_triggers_button)

        fun bind(item: HeaderItem) {
            title.text = item.text
            // Listeners are set again on every bind because a recycled holder may have shown
            // another day. Each lambda captures this bind's item, so a tap reports the day now
            // shown.
            addButton.setOnClickListener { callbacks.addTrigger(item.dayOfWeek) }
            // GONE removes the button's space from the header rather than leaving a gap.
            copyButton.visibility = if (item.showCopyButton) View.VISIBLE else View.GONE
            copyButton.setOnClickListener { callbacks.copyDay(item.dayOfWeek, item.text) }
        }
    }

    private inner class TemperatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(ViewIds.trigger_icon)
        private val time: TextView = view.findViewById(ViewIds.trigger_time)
        private val temperature: TextView = view.findViewById(ViewIds.trigger_temperature)

        fun bind(item: TemperatureItem) {
            icon.setImageResource(item.temperatureIcon)
            time.text = item.time
            temperature.text = item.temperatureText
            // temperatureColor is a color resource id, which is resolved against the row's context
            // each time the row is bound.
            temperature.setTextColor(ContextCompat.getColor(itemView.context, item.temperatureColor))
            itemView.setOnClickListener { callbacks.editTrigger(item.heatingTrigger) }
        }
    }

    /**
     * Not an inner class, because it only shows text and needs no callbacks.
     */
    private class CarryoverHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val temperature: TextView = view.findViewById(ViewIds.trigger_temperature)

        fun bind(item: CarryoverItem) {
            temperature.text = item.temperatureText
        }
    }

    companion object {
        /**
         * Temperature items must report a value other than these two, or they would get a header
         * or carryover layout.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_CARRYOVER = 2

        private val DIFF = object : DiffUtil.ItemCallback<RoomItem>() {
            // Identity is whole-item equality, so an item whose fields changed counts as a removal
            // plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean = oldItem == newItem

            // HeaderItem's equals leaves out showCopyButton, so a day's first or last slot would not show or hide its Copy day.
            override fun areContentsTheSame(oldItem: RoomItem, newItem: RoomItem): Boolean = oldItem == newItem &&
                (oldItem as? HeaderItem)?.showCopyButton == (newItem as? HeaderItem)?.showCopyButton
        }
    }
}
