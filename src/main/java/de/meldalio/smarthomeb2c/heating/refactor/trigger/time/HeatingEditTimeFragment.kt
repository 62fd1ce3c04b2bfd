/*
 * Shows a bottom sheet where the user picks the hour and minute of a heating trigger, and passes
 * the chosen time back through a callback. newInstance puts the start time in the arguments and
 * keeps the callback in a field. Once the view exists, the start time goes to
 * TriggerTimeViewModel, and its SetTimePickerValues state fills the three wheels of
 * TemperatureTimePicker. A click on hourText sends the wheel positions back to the view model,
 * whose SaveTriggerTime state reaches the callback and closes the sheet.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger.time

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TimePickerLayoutBinding2
import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimeNumberFormatter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import picker.PickerValues

class HeatingEditTimeFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TriggerTimeViewModel>
    /**
     * Created on first use, so viewModelFactory must already be set; onAttach injects it before
     * any view callback reads this.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(TriggerTimeViewModel::class.java) }

    private var binding: TimePickerLayoutBinding2? = null
    private val timeFormatter = TimeNumberFormatter()
    private var listener: ((String) -> Unit)? = null

    /**
     * Throws while binding is null, which is before onCreateView and after onDestroy.
     */
    private fun getBinding(): TimePickerLayoutBinding2 {
        return binding!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimePickerLayoutBinding2.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()

        arguments?.let {
            // If the key is missing, "0000" is used, which the view model reads as hour 0 and
            // minute index 0.
            val time = it.getString(ARG_TIME, "0000")
            viewModel.showTimePickers(time!!)
        }

        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is TriggerTimeState.SetTimePickerValues -> {
                    this.updatePickers(state.typeValues, state.hourValues, state.minuteValues)
                }
                is TriggerTimeState.SaveTriggerTime -> {
                    // The callback lives only in this field and not in the arguments; when it is
                    // null the time is dropped, but the sheet still closes.
                    listener?.invoke(state.time)
                    dismiss()
                }
            }
        }
    }

    private fun bindListeners() {
        // hourText is the confirm control, so clicking it saves the current wheel positions.
        getBinding().hourText.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View?) {
        val hourPicker = getBinding().temperatureTimePicker
        viewModel.saveTime(hourPicker.getHourIndex(), hourPicker.getMinuteIndex())
    }

    private fun updatePickers(types: PickerValues, hours: PickerValues, minutes: PickerValues) {
        val tempTimePicker : TemperatureTimePicker = getBinding().temperatureTimePicker
        // The type wheel has one entry (range 0 to 0), so it only shows its label.
        tempTimePicker.initTypePicker(
            types.minValue,
            types.maxValue,
            types.currentValue,
            types.displayedValues.toTypedArray())
        tempTimePicker.initHourPicker(
            hours.minValue,
            hours.maxValue,
            hours.currentValue,
            this@HeatingEditTimeFragment.timeFormatter)
        tempTimePicker.setHourDisplayValues(hours.displayedValues.toTypedArray())
        tempTimePicker.initMinutePicker(
            minutes.minValue,
            minutes.maxValue,
            minutes.currentValue,
            this@HeatingEditTimeFragment.timeFormatter)
        tempTimePicker.setMinuteDisplayValues(minutes.displayedValues.toTypedArray())
    }

    companion object {

        private const val ARG_TIME = "arg_time"

        /**
         * The time is expected as four digits, hours then minutes, such as "0730", because
         * showTimePickers cuts it by position.
         */
        fun newInstance(time: String, listener:(String) -> Unit): HeatingEditTimeFragment {
            val args = bundleOf(ARG_TIME to time)
            val fragment = HeatingEditTimeFragment()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }
}
