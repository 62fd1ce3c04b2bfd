/*
 * Extends TimePicker with its own layout. It uses the layout's first picker as the hour wheel and
 * the second as the minute wheel, and lets callers set their labels and read their selected
 * positions.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger.time

import android.content.Context
import android.util.AttributeSet
import de.meldalio.smarthomeb2c.commons.view.timePicker.OptionPicker
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimePicker
import app.resources.LayoutIds

class TemperatureTimePicker @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : TimePicker(context, attrs, defStyle) {

    // viewBinding is read while this class initializes, which runs after the base constructor, so
    // the base class must have set it by then.
    private val hourPicker: OptionPicker = viewBinding.firstPicker
    private val minutePicker: OptionPicker = viewBinding.secondPicker

    override fun getLayoutId(): Int {
        return LayoutIds.temperature_time_picker
    }

    fun setHourDisplayValues(displayValues: Array<String>?) {
        hourPicker.displayedValues = displayValues
    }

    fun setMinuteDisplayValues(displayValues: Array<String>?) {
        minutePicker.displayedValues = displayValues
    }

    fun getHourIndex() : Int {
        return hourPicker.value
    }

    // Returns the wheel position, not the label; with five-minute steps, position 7 stands for 35
    // minutes.
    fun getMinuteIndex() : Int {
        return minutePicker.value
    }

}
