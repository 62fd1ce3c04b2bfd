/*
 * Shows a device list for one alarm profile, in sensor mode or annunciator mode as chosen by a
 * boolean argument, and passes save and back actions on. newInstance packs the arguments.
 * onCreateView reads them, hands them to the view model's loadDevices, and subscribes to state.
 * Each state either renders the list, opens a no-selection confirmation dialog, or pops the
 * screen. Injection in onAttach must come before all of this, because the lazy view model needs
 * the injected factory.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import fenrevex.DeviceKind
import app.prinotia.list.PrinoTiaAdapterItem
import app.ui.binding.RecyclerIncludeBinding
import app.resources.AppStyles
import app.resources.MenuResources
import app.resources.ResourceIds2
import ui.devices.AlarmListAdapter
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper
import javax.inject.Inject

class PrinoTiaEditConfigurationFragment : BaseFragment() {

    companion object {
        private const val ARG_ALARM_PROFILE_NAME = "argAlarmProfileName"
        private const val ARB_IS_SENSORS_CONFIG_SCREEN = "argIsSensorsConfigScreen"
        private const val ARG_CARE_ALARM_TYPE = "argPrinoTiaType"

        /**
         * Returns the tag together with a fragment whose arguments hold the profile name, the
         * device type (stored as Serializable) and the mode flag. readArguments and setupToolbar
         * read them back with the same keys.
         */
        fun newInstance(alarmProfileName: String, prinoTiaType: DeviceType, isSensorsConfig: Boolean) = Pair(
                "PrinoTiaTriggerFragmentTag",
                PrinoTiaEditConfigurationFragment().apply {
                    arguments = bundleOf(
                            ARG_ALARM_PROFILE_NAME to alarmProfileName,
                            ARB_IS_SENSORS_CONFIG_SCREEN to isSensorsConfig,
                            ARG_CARE_ALARM_TYPE to prinoTiaType
                    )
                }
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PrinoTiaEditViewModel>
    @Inject
    lateinit var dialogHelper: DialogHelper

    private lateinit var binding: RecyclerIncludeBinding

    /**
     * Read once when the fragment object is constructed, then shared by the view model's list
     * building and by each adapter.
     */
    private val prinoTiaMappings: Set<DeviceKind> = BraderoApplication.getInstance().sessionComponent.subscriptions

    /* Created on first access from the injected factory */
    private val viewModel: PrinoTiaEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PrinoTiaEditViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let {
            val alarmProfileName = it.getString(ARG_ALARM_PROFILE_NAME)
            // The cast needs the type argument to be present, which newInstance always supplies;
            // an absent value would make the cast throw.
            val prinoTiaType = it.getSerializable(ARG_CARE_ALARM_TYPE) as DeviceType
            val isSensorsConfig = it.getBoolean(ARB_IS_SENSORS_CONFIG_SCREEN)

            // This sets the view model's state synchronously. The observer registered next still
            // receives it, because LiveData delivers the latest value once it becomes active.
            viewModel.loadDevices(prinoTiaType, alarmProfileName, isSensorsConfig, prinoTiaMappings)
        }

    }

    private fun showItems(items: List<PrinoTiaAdapterItem>) {
        // A new adapter is built on every InitDevices state and replaces the previous one.
        val adapter = AlarmListAdapter(prinoTiaMappings)
        adapter.setItems(items)
        binding.list.adapter = adapter
    }

    private fun setupToolbar() {
        val isSensorsConfig = requireArguments().getBoolean(ARB_IS_SENSORS_CONFIG_SCREEN)
        binding.footer.apply {
            titleText.setText(if (isSensorsConfig) ResourceIds2.sensorsConfigTitle else ResourceIds2.annunciatorsConfigTitle)
            toolbar.inflateMenu(MenuResources.save_menu)
            toolbar.setNavigationOnClickListener { dialogHelper.popDialog() }
            // Any menu item starts validation in the view model, and returning true marks the
            // click as handled.
            toolbar.setOnMenuItemClickListener {
                viewModel.onSaveClicked()
                true
            }
        }
    }

    private fun showConfirmDialog() {
        // Confirm saves the selection already gathered by onSaveClicked even though it is empty.
        // Cancel only closes the dialog, and setCancelable(false) stops back presses or outside
        // taps from closing it.
        AlertDialog.Builder(requireContext(), AppStyles.alertDialog)
                .setTitle(ResourceIds2.noSelectionTitle)
                .setMessage(getString(ResourceIds2.noSelectionMessage))
                .setPositiveButton(ResourceIds2.confirm) { _, _ -> viewModel.onConfirmSave() }
                .setNegativeButton(ResourceIds2.cancel, null)
                .setCancelable(false)
                .show()
    }

    fun observeState() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, { newState: PrinoTiaState? ->
            if (newState is PrinoTiaState.InitDevices) {
                showItems(newState.items)
            } else if (newState is PrinoTiaState.NoSelection) {
                showConfirmDialog()
            } else if (newState is PrinoTiaState.Dismiss) {
                dialogHelper.popDialog()
            }
        })
    }

    // - BaseFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView first touches the lazy viewModel, because the factory
        // property is lateinit.
        BraderoApplication.getInstance().sessionComponent.injectPrinoTiaEdit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerIncludeBinding.inflate(inflater, container, false)
        readArguments()
        observeState()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

}
