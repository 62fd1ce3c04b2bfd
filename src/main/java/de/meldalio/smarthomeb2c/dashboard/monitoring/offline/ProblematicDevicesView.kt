/*
 * A compound LinearLayout that inflates its data-binding layout into itself and shows one category
 * of problem devices. Setting viewModel registers the bus on the model and hands it to the
 * binding. Setting type picks the status icon. The ViewType constants are also what the details
 * fragment compares its type argument against.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.offline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.meldalio.smarthomeb2c.databinding.ProblematicDevicesViewBinding
import app.resources.DrawableIds

class ProblematicDevicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,

) {

    /**
     * Naming the companion ViewType makes the constants importable as
     * ProblematicDevicesView.ViewType.NOT_REACHABLE.
     */
    companion object ViewType {
        const val NOT_REACHABLE = "notReachable"
        const val LOW_BATTERY = "lowBattery"
    }

    private val binding = ProblematicDevicesViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var viewModel: ProblematicDevicesViewModel? = null
        set(value) {
            field = value
            // A null model clears the binding without registering anything.
            value?.registerBus()
            binding.setViewModel(field)
        }

    var type: String? = null
        set(value) {
            field = value

            binding.statusIcon.apply {
                // The literals equal the ViewType constants. Any other value, including null, gets
                // the offline icon, the same as notReachable.
                if (field == "notReachable") {
                    setImageResource(DrawableIds.ic_device_offline)
                } else if (field == "lowBattery") {
                    setImageResource(DrawableIds.ic_low_battery)
                } else {
                    setImageResource(DrawableIds.ic_device_offline)
                }
            }
        }
}
