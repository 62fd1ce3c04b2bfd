package historyfilter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.meldalio.mvk.ui.model.filter.HistoryFilter
import mvk.R

/**
 * One dropdown list of the history filters (sources or time spans): each row shows a filter's
 * name, the active one in bold, and a tap hands the filter to the listener set with
 * [setOnItemSelected].
 */
class FilterAdapter : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    private val items = ArrayList<HistoryFilter>()
    private var onItemSelected: ((HistoryFilter) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(filters: List<HistoryFilter>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    fun setOnItemSelected(callback: (HistoryFilter) -> Unit) {
        onItemSelected = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.history_filter_item, parent, false)
        )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = items[position]
        holder.name.text = filter.name
        holder.name.typeface = if (filter.isActive) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.itemView.setOnClickListener { onItemSelected?.invoke(filter) }
    }

    override fun getItemCount(): Int = items.size

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.filterName)
    }
}
