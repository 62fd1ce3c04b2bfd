/*
 * Extends DashboardAdapter with two kinds of header rows. getItemViewType maps HEADER and
 * SECONDARY_HEADER items to local view types, and onCreateViewHolder inflates a room or secondary
 * header holder for them, handing every other type back to the dashboard adapter. Each header
 * holder writes only the item's subtitle into a single TextView.
 */
package app.monitoring

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.alarm.header.HeaderListItem
import app.alarm.header.SecondaryHeader
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.dashboard.DashboardAdapter
import app.dashboard.DashboardItem
import app.dashboard.DeviceActionListener

class DevicesAdapter(deviceClickCallback: DeviceActionListener) : DashboardAdapter(deviceClickCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardAdapter.DeviceViewHolder<*> {
        // Must stay in step with getItemViewType: any type returned there without a case here
        // falls through to super.
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_room_header, parent, false)
                RoomViewHolder(view)
            }

            ITEM_TYPE_SECONDARY_HEADER -> {
                val view2 =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.item_secondary_header, parent, false)
                SecondaryHeaderViewHolder(view2)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            DashboardItem.ItemType.HEADER -> ITEM_TYPE_HEADER
            DashboardItem.ItemType.SECONDARY_HEADER -> ITEM_TYPE_SECONDARY_HEADER
            else -> super.getItemViewType(position)
        }
    }

    private class RoomViewHolder(private val view: View) :
        DashboardAdapter.DeviceViewHolder<HeaderListItem>(view) {
        override fun bind(item: HeaderListItem) {
            // The TextView is looked up on every bind rather than kept in the holder.
            val textRoomTitle: TextView = view.findViewById(ResourceIds.text_room_title)
            textRoomTitle.text = item.subtitle
        }
    }

    private class SecondaryHeaderViewHolder(private val view: View) :
        DashboardAdapter.DeviceViewHolder<SecondaryHeader>(view) {
        override fun bind(item: SecondaryHeader) {
            // Shows the header's subtitle, looked up on every bind like the room header.
            val secondaryText: TextView = view.findViewById(ResourceIds.text_secondary_header)
            secondaryText.text = item.subtitle
        }
    }

    companion object {
        /**
         * These values have to differ from every view type super.getItemViewType returns; a
         * collision would send dashboard items to header holders.
         */
        const val ITEM_TYPE_HEADER: Int = 100
        const val ITEM_TYPE_SECONDARY_HEADER: Int = 101
    }
}
