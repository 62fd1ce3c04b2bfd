/*
 * Shows each ChipInfo as a tile with title, subtitle and icon, and passes the tile's MonitorType
 * to listener when it is tapped.
 */
package app.monitoring

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewClickHelper
import app.di.devices.MonitorType
import app.resources.LayoutIds
import app.ui.binding.TileBinding

class ItemListAdapter(
    private val items: List<ChipInfo>,
    val listener: (MonitorType) -> Unit
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflated with no parent, so the tile is not attached here; RecyclerView attaches it
        // later.
        val view = View.inflate(parent.context, LayoutIds.item_chip_tile, null)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TileBinding.bind(itemView)

        fun bind(model: ChipInfo) {
            binding.titleText.text = model.title
            binding.subtitleText.text = model.subtitle
            binding.iconImage.setImageResource(model.icon)
            // The listener is set again on every bind, so a recycled holder reports the type of
            // the model it now shows.
            ViewClickHelper.setClickListener(itemView) {
                listener(model.type)
            }
        }
    }
}
