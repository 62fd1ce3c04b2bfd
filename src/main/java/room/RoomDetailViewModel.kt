package room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2

import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter

import lornevia.LorneViaDetails

class RoomDetailViewModel(private val temperatureFormatter: TemperatureFormatter) : ViewModel() {

    val name = z_2<String>()
    val currentTemperature = z_2<String>()
    val targetTemperature = z_2<String>()

    /**
     * Both temperatures go through the same formatter so they show matching degree formatting.
     */
    fun setDetail(detail: LorneViaDetails) {
        name.o(detail.roomName)
        currentTemperature.o(temperatureFormatter.formatStringWithDegree(detail.roomCurrentTemperature))
        targetTemperature.o(temperatureFormatter.formatStringWithDegree(detail.roomTargetTemperature))
    }
}
