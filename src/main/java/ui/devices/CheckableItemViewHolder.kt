/*
 * Binds a device or mobile alarm entry to a checkbox row and reports checkbox clicks through a
 * callback. setListener must be called before any click, since listener is lateinit;
 * AlarmListAdapter does this in onBindViewHolder before bind. Both click paths pass the checkbox's
 * checked state and the bound position.
 */
package ui.devices

import fenrevex.DeviceKind
import android.view.View
import app.prinotia.list.PrinoTiaAdapterItem
import app.resources.R
import app.ui.binding.CheckItemBinding

class CheckableItemViewHolder(private val binding: CheckItemBinding) : BaseItemViewHolder(binding.root) {

    private lateinit var listener: (isSelected: Boolean, index: Int) -> Unit

    override fun bind(item: PrinoTiaAdapterItem, position: Int, mappings: Set<DeviceKind>) {
        item.listItem?.deviceModel?.let { device ->
            mappings.forEach { mapping ->
                if (mapping.matchesDeviceType(device.type)) {
                    binding.detail.text = mapping.getModelName(device)
                    binding.image.setImageResource(mapping.icon)
                    binding.title.setText(mapping.description)
                }
            }
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = item.isSelected
            // Each bind replaces the click listener, so a recycled view reports the position it
            // currently shows.
            binding.checkBox.setOnClickListener { onItemCheckedChanged(binding, position, it) }
        }

        // This block runs for any non-null mobileWarning, including false. It runs after the
        // device block, so when both exist, the mobile alarm texts and click handler overwrite the
        // device ones.
        item.listItem?.mobileWarning?.let {
            binding.detail.setText(R.string.mvk_care_alarm_mobile_alarm_signal_subtitle)
            binding.title.setText(R.string.mvk_care_alarm_mobile_alarm_signal_title)
            binding.image.setImageResource(R.drawable.ic_mobile_alarm)
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = item.isSelected
            binding.checkBox.setOnClickListener { onAlarmCheckedChanged(binding, position, it) }
        }
    }

    private fun onItemCheckedChanged(binding: CheckItemBinding, index: Int, it: View) {
        // By the time the click listener runs, the checkbox has already toggled, so isChecked is
        // the new state.
        listener.invoke(binding.checkBox.isChecked, index)
    }

    internal fun setListener(listener: (isSelected: Boolean, index: Int) -> Unit) {
        this.listener = listener
    }

    private fun onAlarmCheckedChanged(binding: CheckItemBinding, index: Int, it: View) {
        listener.invoke(binding.checkBox.isChecked, index)
    }

}
