/*
 * Shows a fixed list of strings in a RecyclerView, one text row per item. A row is inflated for
 * each holder, and binding copies the string at the given position into that row.
 */
package voice.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleTextBinding

class ItemListAdapter(private val items: List<String>) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Inner so that bind can read the adapter's item list.
     */
    inner class ItemViewHolder(private val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.text.text = items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size
}
