/*
 * Lists sensor devices in a RecyclerView, each with the model name, description and icon of the
 * DeviceKind that matches its type. setSensors must be called before the first layout because
 * itemList is lateinit, and it redraws the whole list.
 */
package ui.devices

import fenrevex.DeviceKind
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckItemBinding
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

internal class SensorAdapter internal constructor(mappings: Set<DeviceKind>) :
    RecyclerView.Adapter<SensorAdapter.SensorViewHolder>() {

    private val mappings: Set<DeviceKind> = mappings
    private lateinit var itemList: List<DeviceModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
        return SensorViewHolder(CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setSensors(list: List<DeviceModel>) {
        this.itemList = list
        notifyDataSetChanged()
    }

    inner class SensorViewHolder(private val binding: CheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(sensor: DeviceModel, position: Int) {
            mappings.forEach { mapping ->
                if (mapping.matchesDeviceType(sensor.type)) {
                    binding.detail.text = mapping.getModelName(sensor)
                    binding.title.setText(mapping.description)
                    binding.image.setImageResource(mapping.icon)
                }
            }
            // The subtitle view is hidden only on the last row; with 4 sensors, position 3 hides
            // it and positions 0 to 2 show it.
            binding.subtitle.visibility = if (position == itemList.size - 1) View.GONE else View.VISIBLE
        }
    }

}
