/*
 * Holds what the time view model emits: the contents of all three wheels, or the chosen time to
 * save.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger.time

import picker.PickerValues

sealed class TriggerTimeState {
    data class SetTimePickerValues(val typeValues: PickerValues, val hourValues: PickerValues, val minuteValues: PickerValues) : TriggerTimeState()
    data class SaveTriggerTime(val time:String) : TriggerTimeState()
}
