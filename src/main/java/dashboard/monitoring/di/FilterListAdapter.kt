/*
 * Shows a list of filter labels as cards with one highlighted entry. updateItems replaces the
 * labels and the highlighted position together, then redraws every row. Tapping a card moves the
 * highlight, reports the tapped position to the OnFilterSelectedListener and redraws all rows, so
 * the old card loses its highlight.
 */
package dashboard.monitoring.di

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.LayoutIds
import app.ui.binding.CardTextBinding3

class FilterListAdapter(private val context: Context, private val listener: OnFilterSelectedListener) : RecyclerView.Adapter<FilterListAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is shown until updateItems is called.
     */
    private var items: List<String> = ArrayList()
    /**
     * Compared against each bound position; a value outside 0 until items.size highlights no card.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.filter_item, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<String>, defaultPosition: Int) {
        this.items = items
        this.selectedPosition = defaultPosition
        // A full redraw is needed because both the labels and the highlighted row may have
        // changed.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = CardTextBinding3.bind(holder.itemView)
        binding.text.text = items[position]

        // Both branches set background, text colour and typeface, so a recycled card never keeps
        // the styling of the row it showed before.
        if (selectedPosition == position) {

            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.filter_selected_background))
            binding.text.setTextColor(ContextCompat.getColor(context, ColorIds.filter_selected_text))
            binding.text.typeface = Typeface.DEFAULT_BOLD

        } else {
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, ColorIds.filter_background))
            binding.text.setTextColor(ContextCompat.getColor(context, ColorIds.filter_text))
            binding.text.typeface = Typeface.DEFAULT
        }

        binding.card.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            listener.onFilterSelected(position)
            // Rebinding every row is what clears the previously highlighted card; only the tapped
            // card is restyled otherwise.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnFilterSelectedListener {
        fun onFilterSelected(filterPosition: Int)
    }
}
