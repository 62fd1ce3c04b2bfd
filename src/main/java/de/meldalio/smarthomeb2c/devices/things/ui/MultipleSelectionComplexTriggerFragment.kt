/*
 * Fragment for a device trigger where the user picks a state from a spinner, ticks options in a
 * list and confirms by tapping the heading. The arguments written by newInstance feed the view
 * model's loadDevice. onViewCreated registers listeners, loads the view model, observes its
 * LiveData and only then builds the spinner and option list from the loaded data. Confirming hands
 * the device uuid and the built state to the listener set through onResult, and on phones it also
 * closes the dialog.
 */
package de.meldalio.smarthomeb2c.devices.things.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SpinnerListBinding
import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerAdapter
import app.deviceoption.DeviceStateViewModel
import dagger.android.support.AndroidSupportInjection
import picker.OptionSelectionListener
import app.resources.LayoutIds
import app.triggers.ResultCallback
import app.chart.scale.ScaleConfig
import values.StateSelectionListener
import values.StatesAdapter

class MultipleSelectionComplexTriggerFragment : de.meldalio.smarthomeb2c.commons.fragment.BaseFragment(), ResultCallback {
    /**
     * initViewModel reads viewModelFactory and confirmSelection reads the other two, so all three
     * must be assigned before then, because a lateinit read before assignment throws.
     */
    lateinit var viewModelFactory: ViewModelFactory<DeviceStateViewModel>
    lateinit var layoutConfiguration: LayoutConfiguration
    lateinit var utils: Utils

    private lateinit var viewModel: DeviceStateViewModel
    private lateinit var statesAdapter: StatesAdapter
    private lateinit var optionsAdapter: OptionPickerAdapter<String>

    /**
     * Receives the confirmed state; it is set only through onResult and may stay null.
     */
    private var listener: StateSelectionListener? = null

    override fun onAttach(context: Context) {
        super<BaseFragment>.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.multiple_selection_complex_trigger, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding: SpinnerListBinding = SpinnerListBinding.bind(view)
        // Listeners are registered before viewModel and statesAdapter are set, which works because
        // they read those fields only when an event fires.
        setupListeners(viewBinding)
        // The view model must be loaded before it is observed and before the lists are built,
        // since both read its device, options and selection.
        initViewModel()
        observeViewModel(viewBinding)
        setupOptionsList(viewBinding)
    }

    private fun setupOptionsList(viewBinding: SpinnerListBinding) {
        val availableStates: List<ScaleConfig> = viewModel.buildAvailableOptions()

        statesAdapter = StatesAdapter(requireContext(), availableStates)

        viewBinding.spinner.setAdapter(statesAdapter)

        // indexOfFirst gives -1 when no key matches; with keys [a, b] and selectedOption b, it
        // gives 1.
        val selectionIndex = availableStates.indexOfFirst { it.key == viewModel.selectedOption }
        viewBinding.spinner.setSelection(selectionIndex)

        val availableOptions = viewModel.loadOptions()
        optionsAdapter = OptionPickerAdapter(
            availableOptions,
            OptionSelectionListener {
                // Each tick or untick copies the adapter's whole current selection back into
                // viewModel.options.
                viewModel.options = optionsAdapter.selectedOptions
                // The wildcard option ".*" disables the other options while it is selected
                if (".*" == it.value) {
                    // Selecting the wildcard passes false and disables the rest, while deselecting
                    // it passes true and enables them again.
                    optionsAdapter.setOthersEnabled(it.value, !it.isSelected)
                }
            },
            isNotGpsTrigger(viewModel))
        // Restores stored options into the adapter, and a stored, selected wildcard disables the
        // others just as a tap would.
        for (selectedOption in viewModel.options) {
            optionsAdapter.selectItem(selectedOption.value)
            if (".*" == selectedOption.value && selectedOption.isSelected) {
                optionsAdapter.setOthersEnabled(selectedOption.value, false)
            }
        }
        // The adapter is attached only after the restored options are applied.
        viewBinding.list.setAdapter(optionsAdapter)
        viewBinding.list.setLayoutManager(LinearLayoutManager(context))

    }

    private fun observeViewModel(viewBinding: SpinnerListBinding) {
        // Every observer is tied to viewLifecycleOwner, so the binding gets no updates after the
        // view is destroyed.
        viewModel.name2.observe(viewLifecycleOwner, FunctionObserver {
            viewBinding.note.setText(it)
        })
        viewModel.hasOptions.observe(viewLifecycleOwner, FunctionObserver {
            // The !! on hasOptions and on alpha throws NullPointerException if either posts null.
            viewBinding.heading.setEnabled(it!!)
        })
        viewModel.alpha.observe(viewLifecycleOwner, FunctionObserver {
            viewBinding.heading.setAlpha(it!!)
        })

        viewModel.hint.observe(viewLifecycleOwner, FunctionObserver {
            // The footer becomes visible with the first hint, and this fragment never hides it
            // again.
            viewBinding.footer.visibility = View.VISIBLE
            viewBinding.footer.setText(it)
        })
    }

    /**
     * Compared ignoring case, so either spelling of the tracker type counts as a tracker.
     */
    private fun isNotGpsTrigger(viewModel: DeviceStateViewModel): Boolean =
        !viewModel.device.device.type.equals("gpsTracker", ignoreCase = true)

    private fun setupListeners(viewBinding: SpinnerListBinding) {
        viewBinding.spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is turned into the stored string by statesAdapter, so position 1
                // stores the string it holds for its second entry.
                viewModel.selectedOption = statesAdapter.getStringByPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing
            }
        })
        // The heading is the confirm button, and it is disabled while hasOptions is false.
        viewBinding.heading.setOnClickListener {
            confirmSelection()
        }
    }

    private fun confirmSelection() {
        // Without a registered listener the selection is not delivered; the dialog still closes
        // on phones.
        listener?.onStateSelected(viewModel.device.uuid, viewModel.buildState())
        // On phones the dialog closes after the selection, as in TriggerListFragment; tablets keep
        // it open.
        if (!layoutConfiguration.isTabletLayout) {
            utils.dialogHelper.dismiss()
        }
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, yet loadDevice runs on every view creation,
        // even when the provider returns an existing instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeviceStateViewModel::class.java)
        val args = requireArguments()

        // The device id and the trigger state must be present, or the !! throws, and the state
        // must be a State, or the cast throws ClassCastException.
        viewModel.loadDevice(
            args.getString("key_device_id")!!,
            args.getParcelable<Parcelable>("key_trigger_state")!! as State,
            args.getBoolean("key_is_off_scene_device"),
            args.getString("key_hints_text"))
    }

    /**
     * Keeps the listener passed in; null clears it.
     */
    override fun onResult(listener: StateSelectionListener?) {
        this.listener = listener
    }

    companion object {

        fun newInstance(
            deviceId: String?,
            state: State?,
            isOffSceneDevice: Boolean,
            hintsText: String?
        ): MultipleSelectionComplexTriggerFragment =
            MultipleSelectionComplexTriggerFragment().also {
                // These keys must match the ones initViewModel reads, and the hints text may be
                // null.
                it.arguments = Bundle().apply {
                    putString("key_device_id", deviceId)
                    putParcelable("key_trigger_state", state)
                    putBoolean("key_is_off_scene_device", isOffSceneDevice)
                    putString("key_hints_text", hintsText)
                }
            }
    }
}
