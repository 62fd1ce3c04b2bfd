/*
 * Extends BaseDeviceAdapter with its own row layout for MULTIDEVICE items and hands every other
 * view type to the base class. Each time the group row is bound, it binds the
 * CheckableItemViewModel. It then rebuilds one physic_device_selection_item card per sub-device
 * inside actionsLayout.
 */
package app.devices.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.alarm.header.BaseDeviceAdapter
import app.alarm.header.CheckableItemViewModel
import app.dashboard.DashboardItem
import app.resources.LayoutIds
import app.ui.binding.CardBaseDataBinding
import app.ui.binding.ProfileItemBinding

class MultiDeviceAdapter : BaseDeviceAdapter() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseDeviceAdapter.BaseDeviceViewHolder<*> {
        // viewType is read as an ItemType ordinal. The !! throws NullPointerException if the base
        // class returns null for a type it does not handle.
        return if (DashboardItem.ItemType.values()[viewType] == DashboardItem.ItemType.MULTIDEVICE) {
            MultiDeviceGroupViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    LayoutIds.multi_device_selection_item,
                    viewGroup,
                    false
                )
            )
        } else super.onCreateViewHolder(viewGroup, viewType)!!
    }

    private class MultiDeviceGroupViewHolder(private val binding: ProfileItemBinding) :
        BaseDeviceAdapter.BaseDeviceViewHolder<CheckableItemViewModel>(binding.root) {

        /**
         * A null model is still set on the binding and leaves the sub-device container empty.
         */
        override fun bind(model: CheckableItemViewModel?) {

            binding.item = model
            binding.executePendingBindings()

            val adapter = binding.actionsLayout
            // Removing old cards first keeps a recycled row from showing the sub-devices of the
            // model it showed before.
            adapter.removeAllViews()
            model?.subDevices?.forEach {
                val view: CardBaseDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(adapter.context),
                    LayoutIds.physic_device_selection_item,
                    adapter,
                    false
                )
                view.item = it
                view.executePendingBindings()
                adapter.addView(view.root)
            }
        }
    }
}
