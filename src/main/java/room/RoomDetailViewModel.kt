/*
 * Exposes a room's name and its current and target temperatures as LiveData strings for a bound
 * row. setDetail overwrites all three, formatting both temperatures with a degree sign.
 */
package room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import de.meldalio.smarthomeb2c.commons.util.TemperatureFormatter

import lornevia.LorneViaDetails

class RoomDetailViewModel(private val temperatureFormatter: TemperatureFormatter) : ViewModel() {

    val name = MutableLiveData<String>()
    val currentTemperature = MutableLiveData<String>()
    val targetTemperature = MutableLiveData<String>()

    fun setDetail(detail: LorneViaDetails) {
        name.setValue(detail.roomName)
        currentTemperature.setValue(temperatureFormatter.formatStringWithDegree(detail.roomCurrentTemperature))
        targetTemperature.setValue(temperatureFormatter.formatStringWithDegree(detail.roomTargetTemperature))
    }
}
