/*
 * Lists the applet types the user can pick, one card per AppletSelectionViewModel, and reports the
 * picked card's type to listener. Each bind writes title, subtitle and icon into the card's views
 * and replaces its click handler, so a recycled holder reports its current model.
 */
package app.dashboard.applet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.setDebouncedClickListener
import app.resources.LayoutIds
import app.ui.binding.RelativeCardBinding
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType

class AppletSelectionAdapter(private val items: List<AppletSelectionViewModel>,
                             val listener: (AppletType) -> Unit) :
        RecyclerView.Adapter<AppletSelectionAdapter.AppletSelectionViewHolder>() {

    override fun onBindViewHolder(holder: AppletSelectionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppletSelectionViewHolder {
        val itemView = View.inflate(parent.context, LayoutIds.item_applet_selection, null)

        return AppletSelectionViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    inner class AppletSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: AppletSelectionViewModel) {
            // The binding is recreated from itemView on every bind instead of being kept in the
            // holder.
            val binding = RelativeCardBinding.bind(itemView)

            binding.titleText.setText(model.title)
            binding.subtitleText.setText(model.subtitle)

            binding.root.setDebouncedClickListener { listener.invoke(model.type) }

            // icon is used as a drawable resource id.
            binding.icon.setImageResource(model.icon)
        }
    }
}
