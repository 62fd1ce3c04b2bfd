/*
 * Shows a RecyclerView list of CheckableModel entries and picks one of three row layouts from each
 * model's type: headers, multi-device groups, and single removable devices. setItems replaces the
 * whole list. getItemViewType passes the type's ordinal, and onCreateViewHolder turns that ordinal
 * back into an ItemType to choose the layout. Tapping a device row's status view or a group row's
 * subtitle passes an id to removeCallback.onParentToggled. The adapter never removes anything from
 * its own list.
 */
package app.devices.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.alarm.header.CheckableItemViewModel
import app.alarm.header.CheckableModel
import app.alarm.header.DeviceViewModel
import app.alarm.header.HeaderListItem
import app.dashboard.DashboardItem
import app.resources.LayoutIds
import app.ui.binding.ActionCardBinding2
import app.ui.binding.CardBaseDataBinding
import app.ui.binding.ListItemBindingBase
import app.ui.binding.TextBinding

class DeviceListAdapter(val removeCallback: ParentToggleListener) :
    RecyclerView.Adapter<DeviceListAdapter.ItemViewHolder>() {

    private var items: MutableList<CheckableModel> = mutableListOf()

    /**
     * Copies the data into the adapter's own list, so later changes to the caller's list are not
     * seen. notifyDataSetChanged redraws every row because no diff is computed.
     */
    fun setItems(data: List<CheckableModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * i is the view type from getItemViewType, an ItemType ordinal. Any type other than HEADER and
     * MULTIDEVICE gets the device_removable_item layout.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): ItemViewHolder {
        return when (DashboardItem.ItemType.values()[i]) {
            DashboardItem.ItemType.HEADER -> HeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        group.context
                    ), LayoutIds.device_selection_header, group, false
                )
            )
            DashboardItem.ItemType.MULTIDEVICE -> MultiDeviceViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(
                        group.context
                    ), LayoutIds.multi_device_removable_item, group, false
                )
            )
            else ->
                DefaultItemViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(
                            group.context
                        ), LayoutIds.device_removable_item, group, false
                    )
                )
        }
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        viewHolder.bind(items[i])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This ordinal must stay in step with the values()[i] lookup in onCreateViewHolder, because
     * both use the same enum to encode and decode the view type.
     */
    override fun getItemViewType(i: Int): Int {
        return items[i].type.ordinal
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: CheckableModel)

    }

    private class HeaderViewHolder(private val binding: TextBinding) :
        ItemViewHolder(binding.root) {
        override fun bind(model: CheckableModel) {
            // The cast assumes every HEADER-typed model is a HeaderListItem; any other class
            // throws ClassCastException.
            binding.data = model as HeaderListItem
            binding.executePendingBindings()
        }
    }

    inner class DefaultItemViewHolder(private val binding: ActionCardBinding2) :
        ItemViewHolder(binding.root) {
        override fun bind(model: CheckableModel) {
            binding.primaryModel = model as DeviceViewModel
            // Cleared on every bind so that a recycled row shows no second model left from its
            // previous item.
            binding.secondaryModel = null
            // Applies the new values at once rather than on the next frame, so a recycled row does
            // not show stale data.
            binding.executePendingBindings()
            // The listener is set again on each bind, replacing the previous model's listener, so
            // a tap reports the current device's parentUuid.
            binding.statusView.setOnClickListener {
                removeCallback.onParentToggled(((model as DeviceViewModel).device.parentUuid))
            }
        }
    }

    inner class MultiDeviceViewHolder(private val binding: ListItemBindingBase) :
        ItemViewHolder(binding.root) {
        override fun bind(model: CheckableModel) {
            binding.viewModel = model as CheckableItemViewModel
            binding.executePendingBindings()
            binding.subtitleText.setOnClickListener {
                // This row passes the model's own id, not a parentUuid as DefaultItemViewHolder
                // does.
                removeCallback.onParentToggled(model.id)
            }

            // This is the container inside the row that holds one inflated view per sub-device.
            val adapter = binding.actionsLayout
            // Clearing first is required because a recycled holder still holds the previous
            // model's sub-device views, which would otherwise pile up.
            adapter.removeAllViews()


            // A null sub-device list leaves the container empty.
            val subDevices = model.subDevices
            if (subDevices != null) {
                for (deviceItemModel in subDevices) {
                    // Inflated with attachToParent set to false and then added by hand, so each
                    // sub-device view is added exactly once and takes the container's layout
                    // params.
                    val subDevice: CardBaseDataBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(adapter.context),
                        LayoutIds.physic_device_selection_item,
                        adapter,
                        false
                    )
                    subDevice.item = deviceItemModel
                    subDevice.executePendingBindings()
                    adapter.addView(subDevice.root)
                }
            }
        }
    }
}
