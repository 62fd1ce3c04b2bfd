/*
 * Converts between a trigger time string and wheel positions. showTimePickers parses the time into
 * hour and minute indices and emits the picker contents, and saveTime formats the chosen indices
 * back into text.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import picker.PickerValues

class TriggerTimeViewModel(private val dateTimeUtils :DateTimeUtils)  : ViewModel() {

    private val stateLiveData: MutableLiveData<TriggerTimeState> = MutableLiveData()
    fun getStateLiveData(): LiveData<TriggerTimeState> = stateLiveData

    fun showTimePickers(time: String) {

        val type = "TIME"
        // Reads fixed positions: for "0835" the hour is 8 and the minute index is 35 / 5 = 7.
        // Minutes that are not on a five-minute step round down, so 37 also gives 7.
        val hourIndex = time.substring(0, 2).toInt()
        // minutes are picked in steps of five
        val minuteIndex = time.substring(2, 4).toInt() / 5
        stateLiveData.setValue(
            TriggerTimeState.SetTimePickerValues(
                typeValues = PickerValues(minValue = 0, maxValue = 0, currentValue = 0, displayedValues = listOf(type)),
                hourValues = PickerValues(minValue = 0, maxValue = 23, currentValue = hourIndex, displayedValues = dateTimeUtils.getHourList()),
                minuteValues = PickerValues(minValue = 0, maxValue = 11, currentValue = minuteIndex, displayedValues = dateTimeUtils.getMinuteList(5))))
    }

    fun saveTime(hourIndex: Int, minuteIndex:Int) {

        val hourTxt:String = "%1\$02d".format(hourIndex)
        // Index 7 becomes 35, so hour 8 with index 7 gives "08:35".
        val minuteTxt:String = "%1\$02d".format(minuteIndex * 5)
        val time = "$hourTxt:$minuteTxt"
        stateLiveData.setValue(TriggerTimeState.SaveTriggerTime(time))
    }
}
