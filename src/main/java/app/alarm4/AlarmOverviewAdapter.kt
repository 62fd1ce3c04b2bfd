/*
 * Shows alarm sensors as rows with an icon, a name and an active or inactive status, and reports
 * taps to an AlarmItemListener. onBindViewHolder fills each row through AlarmViewHolder.bind. It
 * also sets a click handler that stores the tapped position in selectedPosition and rebinds every
 * row. On tablets, rebinding gives the row at selectedPosition selectedColor and every other row
 * backgroundColor. clearSelection sets the position back to -1 so that no row matches.
 */
package app.alarm4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.databinding.AlarmOverviewItemBinding

/**
 * adapter for alarm section to use it in recycler view
 */
class AlarmOverviewAdapter(
    private val sensors: List<PrinoTiaDevice>,
    private val listener: AlarmItemListener,
    private val backgroundColor: Int,
    private val selectedColor: Int,
    private val isTablet: Boolean
) : RecyclerView.Adapter<AlarmOverviewAdapter.AlarmViewHolder>() {

    /**
     * -1 means no selection: it never equals an adapter position, so every tablet row gets
     * backgroundColor.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.alarm_overview_item, parent, false)
        return AlarmViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(sensors[position])
        // The listener hears about the tapped sensor before the position is stored.
        // notifyDataSetChanged then rebinds all rows, so the old row loses selectedColor and the
        // new row gains it.
        holder.itemView.setOnClickListener { // update the view to reflect which item is selected
            listener.onPrinoTiaSelected(sensors[position])
            listener.onSelectionChanged()
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
        // Card colors are set only on tablets; on phones the handler stays in place and
        // selectedPosition is still updated, but no color is applied.
        if (isTablet) {
            if (position == selectedPosition) {
                holder.binding.cardView.setCardBackgroundColor(selectedColor)
            } else {
                holder.binding.cardView.setCardBackgroundColor(backgroundColor)
            }
        } else {
            return
        }
    }

    override fun getItemCount(): Int {
        return sensors.size
    }

    /**
     * Rebinding every row after the reset makes sure no row keeps selectedColor.
     */
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Rows compare by value: two devices with the same type and status are equal. hashCode uses
     * the same two fields (type hash times 31 plus status hash), so both methods agree in sets and
     * maps.
     */
    class PrinoTiaDevice(val deviceType: DeviceType, val status: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrinoTiaDevice) return false

            if (deviceType != other.deviceType) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = deviceType.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "PrinoTiaDevice(deviceType=$deviceType, status=$status)"
        }
    }

    /**
     * Each tap calls onPrinoTiaSelected with the tapped sensor first, then onSelectionChanged.
     */
    interface AlarmItemListener {
        fun onPrinoTiaSelected(sensor: PrinoTiaDevice)
        fun onSelectionChanged()
    }

    class AlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is made once per holder and reused whenever the row is recycled and bound
         * again.
         */
        val binding: AlarmOverviewItemBinding = AlarmOverviewItemBinding.bind(itemView)

        fun bind(sensor: PrinoTiaDevice) {
                // Device types other than the four detectors get the default icon and an empty
                // label, so a recycled row never keeps the previous row's text.
                when (sensor.deviceType) {
                    DeviceType.WATER_DETECTOR -> {
                        binding.icon.setImageResource(DrawableIds.ic_water_detector)
                        binding.timeText.setText(StringIds.water_detector)
                    }
                    DeviceType.SMOKE_DETECTOR -> {
                        binding.icon.setImageResource(DrawableIds.ic_smoke_detector)
                        binding.timeText.setText(StringIds.smoke_detector)
                    }
                    DeviceType.FROST_SENSOR -> {
                        binding.icon.setImageResource(DrawableIds.ic_frost_sensor)
                        binding.timeText.setText(StringIds.frost_sensor)
                    }
                    DeviceType.CARBON_MONOXIDE -> {
                        binding.icon.setImageResource(DrawableIds.ic_carbon_monoxide)
                        binding.timeText.setText(StringIds.carbon_monoxide)
                    }
                    else -> {
                        binding.icon.setImageResource(DrawableIds.ic_device_default)
                        binding.timeText.text = ""
                    }
                }
            // Rows are recycled, so each branch shows one of statusIcon or actionIcon and hides
            // the other.
            if (sensor.status) {
                binding.subtitleText.setText(StringIds.sensor_status_active)
                binding.statusIcon.visibility = View.VISIBLE
                binding.actionIcon.visibility = View.GONE
            } else {
                binding.subtitleText.setText(StringIds.sensor_status_inactive)
                binding.actionIcon.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
            }
        }

    }
}
