/*
 * Lists what a temperature trigger editor can report: setting or adding a temperature scale value,
 * a saved or deleted trigger, a failed save or delete, a deleted last trigger, and falling back to
 * the default or active profile.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

sealed class TemperatureEditAction {
    data class SetTemperatureValue(val value: String) : TemperatureEditAction()
    data class AddTemperatureScaleValue(val index: Int, val ratio: Int, val value: Int) : TemperatureEditAction()
    object TriggerSaved : TemperatureEditAction()
    object TriggerDeleted : TemperatureEditAction()
    object SaveFailed : TemperatureEditAction()
    object DeleteFailed : TemperatureEditAction()
    object LastTriggerDeleted : TemperatureEditAction()
    object DefaultProfileFallback: TemperatureEditAction()
    object ActiveProfileFallback: TemperatureEditAction()
}
