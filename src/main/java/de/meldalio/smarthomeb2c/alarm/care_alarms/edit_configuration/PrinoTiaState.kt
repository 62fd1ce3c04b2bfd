/*
 * States the edit screen renders: a list to show, an empty-selection prompt, or closing.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration

import app.prinotia.list.PrinoTiaAdapterItem

sealed class PrinoTiaState {
    data class InitDevices(val items: List<PrinoTiaAdapterItem>) : PrinoTiaState()
    object NoSelection : PrinoTiaState()
    object Dismiss : PrinoTiaState()
}
