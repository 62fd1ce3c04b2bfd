/*
 * Shows a list of filter labels as cards and highlights at most one selected entry with "on"
 * colors and bold text. The owner sets the labels and the starting selection through updateItems.
 * Tapping a card stores the new selection, reports the tapped position to the listener, and
 * redraws every row. The items list and selectedPosition are shared by binding, clicks and
 * updates.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.container

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.MonitorFilterStateBinding
import de.meldalio.smarthomeb2c.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class MonitorFilterAdapter(
    private val context: Context,
    private val listener: OnFilterSelectedListener
) : RecyclerView.Adapter<MonitorFilterAdapter.FilterViewHolder>() {

    private var items: List<String> = emptyList()
    /**
     * Starts at 0, so the first label is highlighted until updateItems sets another value; an
     * index outside items highlights no row.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.monitor_filter_state, parent, false)
        return FilterViewHolder(rowView)
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FilterViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The views are looked up again on every bind, because FilterViewHolder keeps no view
        // references.
        MonitorFilterStateBinding.bind(holder.itemView).run {
            monitorFilterText.text = items[position]

            if (selectedPosition == position) {
                monitorFilterCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.monitor_state_on_background))
                monitorFilterText.setTextColor(ContextCompat.getColor(context, R.color.monitor_state_on_text))
                monitorFilterText.typeface = Typeface.DEFAULT_BOLD
            } else {
                monitorFilterCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.monitor_state_off_background))
                monitorFilterText.setTextColor(ContextCompat.getColor(context, R.color.monitor_state_off_text))
                monitorFilterText.typeface = Typeface.DEFAULT
            }

            // The handler is replaced on each bind, so a recycled card reports the row it now
            // shows.
            monitorFilterCard.onClick {
                selectedPosition = holder.adapterPosition

                listener.onFilterSelected(position)
                // Every row is refreshed so the previously highlighted card is redrawn with the
                // off colors.
                notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<String>, selected: Int) {
        this.items = items
        this.selectedPosition = selected
        notifyDataSetChanged()
    }

    interface OnFilterSelectedListener {
        fun onFilterSelected(position: Int)
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
