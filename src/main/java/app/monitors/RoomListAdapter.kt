/*
 * Extends BaseDeviceAdapter so that HEADER rows become room headers with a select-all control,
 * while every other row type is built by the base adapter. The two constructor callbacks carry
 * header taps and device check changes out to whoever created the adapter.
 */
package app.monitors

import app.alarm.header.BaseDeviceAdapter
import app.alarm.header.DeviceViewModel
import app.alarm.header.HeaderListItem
import app.dashboard.DashboardItem
import app.ui.binding.TextPairBinding2
import android.view.LayoutInflater
import android.view.ViewGroup

class RoomListAdapter(
    val onSelectAll: (String) -> Unit,
    private val onCheckChangedForDevice: (DeviceViewModel) -> Unit,
) : BaseDeviceAdapter() {

    override fun onDeviceChecked(deviceViewModel: DeviceViewModel) {
        onCheckChangedForDevice.invoke(deviceViewModel)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseDeviceViewHolder<*> {
        val viewHolder: BaseDeviceViewHolder<*>
        // viewType is treated as an ordinal of DashboardItem.ItemType, so it must lie between 0
        // and values().size - 1, or this line throws ArrayIndexOutOfBoundsException.
        val type = DashboardItem.ItemType.values()[viewType]

        if (type == DashboardItem.ItemType.HEADER) {
            val binding = TextPairBinding2
                .inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            viewHolder = RoomViewHolder(binding)
        } else {
            // The base adapter's result is asserted non-null, so a null from it throws
            // NullPointerException here.
            viewHolder = super.onCreateViewHolder(viewGroup, viewType)!!
        }

        return viewHolder
    }

    inner class RoomViewHolder(private val binding: TextPairBinding2) :
        BaseDeviceViewHolder<HeaderListItem>(binding.root) {

        override fun bind(item: HeaderListItem) {
            val text = binding.primaryText
            val select = binding.secondaryText
            text.text = item.name
            // Tapping the secondary text passes the header's name to onSelectAll, so the room is
            // identified only by its name.
            select.setOnClickListener{onSelectAll(item.name)}
        }
    }
}
