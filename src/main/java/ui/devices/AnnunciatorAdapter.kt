/*
 * Lists annunciators in a RecyclerView as checkbox-layout rows with no selection handling.
 * setAnnunciators replaces the lateinit itemList and redraws everything, so it must be called
 * before the first layout pass. Each row shows either the fixed mobile alarm texts and icon, or
 * the model name, description and icon from the matching DeviceKind.
 */
package ui.devices

import fenrevex.DeviceKind
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prinotia.list.ListItem
import app.ui.binding.CheckItemBinding
import app.resources.R

internal class AnnunciatorAdapter internal constructor(mappings: Set<DeviceKind>) :
    RecyclerView.Adapter<AnnunciatorAdapter.AnnunciatorViewHolder>() {

    private val mappings = mappings
    private lateinit var itemList: List<ListItem>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnunciatorViewHolder {
        return AnnunciatorViewHolder(CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AnnunciatorViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAnnunciators(list: List<ListItem>) {
        this.itemList = list
        notifyDataSetChanged()
    }

    inner class AnnunciatorViewHolder(private val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind a `ListItem` to the view.
         */
        fun bind(annunciator: ListItem) {
            // mobileWarning is nullable, and only an explicit true selects the mobile alarm texts;
            // null or false falls through to the device lookup.
            if (annunciator.mobileWarning == true) {
                binding.detail.setText(R.string.mvk_care_alarm_mobile_alarm_signal_subtitle)
                binding.title.setText(R.string.mvk_care_alarm_mobile_alarm_signal_title)
                binding.image.setImageResource(R.drawable.ic_mobile_alarm)
            } else {
                // Every DeviceKind that matches the device type writes to the row, so when several
                // match, the last one in set iteration order wins. With no deviceModel or no
                // match, nothing is written.
                annunciator.deviceModel?.let { device ->
                    mappings.forEach { mapping ->
                        if (mapping.matchesDeviceType(device.type)) {
                            binding.detail.text = mapping.getModelName(device)
                            binding.title.setText(mapping.description)
                            binding.image.setImageResource(mapping.icon)
                        }
                    }
                }
            }
        }
    }

}
