/*
 * Backs a trigger editor for a door lock or GPS tracker, where the user picks several options plus
 * one named state. init loads the device from PageState, takes the options that the first
 * answering StateFactory finds in an existing State, and seeds selectedOptions and selectedName
 * from them. setSelectedOptions and setSelectedName then track the user's edits. buildOptions and
 * buildSelectionItems derive the choice lists from the device type and values, and createState
 * turns the current selection back into a State. init must run before any member that reads
 * device.
 */
package de.meldalio.smarthomeb2c.devices.things.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import repository.PageState

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthome.shared.devices.things.ThingOptions
import de.meldalio.smarthome.shared.devices.things.ValueQueries

import catalog.DeviceCatalog

import thingitems.ItemDevice

import stateoptions.StateOption

import itemhelpers.ItemHelper

import statefactories.StateFactory


import selection.SelectionOption

import labels.LabelFactory

class MultipleSelectionComplexTriggerViewModel(
    private val repository: PageState,
    private val manager: DeviceCatalog,
    private val stateFactories: Set<@JvmSuppressWildcards StateFactory>
) : ViewModel() {
    private val titleData = MutableLiveData<String>()
    private val hasOptions = MutableLiveData<Boolean>()
    private val alpha = MutableLiveData<Float>(1f)
    private val infoText = MutableLiveData<String>()
    private var selectedOptions = listOf<SelectionOption<String>>()
    private var selectedName = ""
    /**
     * Assigned only in init; reading buildOptions, buildSelectionItems or createState earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var device: ItemDevice

    val title: LiveData<String>
        get() = titleData
    /**
     * Recomputed from device.values on every read. A door lock yields a translated 'anyone' entry
     * with value .* followed by one entry per user-map pair, labelled by the map value and keyed
     * by the map key. Types other than doorLock and the two tracker spellings give an empty list.
     */
    val buildOptions: List<SelectionOption<String>>
        get() =
            when (device.values.type) {
                "doorLock" -> listOf(
                    SelectionOption(
                        LabelFactory.translate("anyone"),
                        ".*"
                    )
                ) + device.values.getMapValue(ValueQueries.getUsersMapQuery())
                    .map { SelectionOption(it.value, it.key) }
                "gpsTracker", "gpstracker" -> {
                    device.values.getMapValue(ValueQueries.getGeofenceDataQuery()).map {
                        SelectionOption(it.text, it.key)
                    }
                }
                else -> emptyList()
            }
    val currentOptions: List<SelectionOption<String>>
        get() = selectedOptions
    val selectedName1: String
        get() = selectedName

    val hasOptions1: LiveData<Boolean>
        get() = hasOptions
    val alpha1: LiveData<Float>
        get() = alpha

    /**
     * Every factory gets the device and the current selection, and the first non-null State is
     * kept. first() throws NoSuchElementException when all factories return null.
     */
    fun createState(): State {
        val all = stateFactories.mapNotNull {
            it.create(device, selectedOptions)
        }
        val first = all.first()
        // For example, selectedName Away and factory label Garden give Away, Garden; value, icon,
        // unit and colour are then overwritten from the item-device helper.
        first.label = "$selectedName, ${first.label}"
        val helper: ItemHelper = manager.forType(DeviceType.ITEM_DEVICE.text)
        first.value = helper.valueFor(selectedName)
        first.icon = helper.iconFor(selectedName)
        first.unit = helper.unitFor(selectedName)
        first.color = helper.colorFor(selectedName)
        return first
    }

    /**
     * Fixed lock or tracker states with translated labels; each state whose id equals selectedName
     * is copied with isSelected true.
     */
    val buildSelectionItems: List<StateOption>
        get() {
            return when (device.values.type) {
                "doorLock" -> {
                    ThingOptions.doorLockStates().map { StateOption(LabelFactory.translate(it.value), it.key) }
                        .map {
                            when (it.id) {
                                selectedName -> it.copy(isSelected = true)
                                else -> it
                            }
                        }
                }

                "gpsTracker", "gpstracker" -> {
                    ThingOptions.trackerStates().map { StateOption(LabelFactory.translate(it.value), it.key) }
                        .map {
                            when (it.id) {
                                selectedName -> it.copy(isSelected = true)
                                else -> it
                            }
                        }
                }

                else -> emptyList()
            }
        }

    val infoText1: LiveData<String>
        get() = infoText

    fun init(
        deviceId: String,
        initialState: State,
        forceRefresh: Boolean,
        infoText: String?
    ) {
        device = repository.getDevice(deviceId, forceRefresh) as ItemDevice
        // The sequence is lazy, so factories after the first non-null options result are never
        // asked; first throws NoSuchElementException if all return null.
        val rawSelectedOptions = stateFactories.asSequence().map {
            it.options(device, initialState)
        }.first { it != null }
        rawSelectedOptions.firstOrNull { it.isNamedOption() }?.apply {
            selectedName = optionName()
        }
        // Named options get their key normalized, and the display label of that normalized copy
        // becomes both label and value, with isSelected set; other options pass through unchanged.
        val options = rawSelectedOptions.map {
            if (it.isNamedOption()) {
                val key = it.option
                val value = normalizeOption(key)
                val label = it.copy(value = value).displayLabel()
                it.copy(label = it.copy(value = value).displayLabel(), value = label, isSelected = true)
            } else {
                it
            }
        }
        setSelectedOptions(options)
        titleData.postValue(device.name)
        if (infoText != null) {
            this.infoText.postValue(infoText)
        }
    }

    /**
     * selectedOptions changes at once, while hasOptions and alpha arrive later through postValue.
     */
    fun setSelectedOptions(value: List<SelectionOption<String>>) {
        selectedOptions = value
        hasOptions.postValue(value.isNotEmpty())
        alpha.postValue(if (value.isNotEmpty())1f else 0.25f)
    }

    fun setSelectedName(name: String) {
        selectedName = name
    }
}
