package ui.devices

import fenrevex.DeviceKind
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prinotia.list.PrinoTiaAdapterItem

/**
 * Base for the rows of the alarm list, so one adapter can hold both headers and checkable items.
 */
abstract class BaseItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bind a `PrinoTiaAdapterItem` to the view.
     *
     * @param item
     * adapter item
     * @param position
     * adapter position
     * @param mappings
     * provided mappings of devices to display name and icon
     */
    abstract fun bind(item: PrinoTiaAdapterItem, position: Int, mappings: Set<DeviceKind>)
}
