/*
 * Shows a full-screen list of devices with a problem, either unreachable or low on battery, chosen
 * by the "type" argument that newInstance stores. onAttach reads that argument before injection
 * fills the lateinit fields. onCreateView and each setup step then branch on it: NOT_REACHABLE
 * gets the section layout with a settings menu, and any other value gets the plain layout. In
 * onViewCreated the recycler gets its adapter before the view model is created and observed; the
 * model's problem groups feed the adapter and its empty-state flag toggles visibility. Row
 * callbacks look the device up in DeviceRepository and open a confirmation dialog or the
 * multi-device dialog.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RecyclerBinding
import app.ui.binding.RecyclerSectionBinding
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener
import de.meldalio.smarthomeb2c.commons.util.AppDialogController
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesView.ViewType.LOW_BATTERY
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesView.ViewType.NOT_REACHABLE
import de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment
import app.devicemenu.DeviceRepository
import app.dashboard.DeviceActionListener
import app.dashboard.DeviceListAdapter
import app.dashboard.DeviceRow
import app.dashboard.offline.LowBatteryDevicesViewModel
import app.dashboard.offline.OfflineDevicesViewModel
import dagger.android.support.AndroidSupportInjection
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.StringIds
import resources.ViewIds
import java.util.Collections

class ProblematicDevicesDetailsFragment :
    BaseFragment(),
    DeviceActionListener {

    lateinit var offlineDevicesVmFactory: ViewModelFactory<OfflineDevicesViewModel>
    lateinit var lowBatteryDevicesVmFactory: ViewModelFactory<LowBatteryDevicesViewModel>

    /**
     * onAttach overwrites this with the argument, which may be null. Any value other than
     * NOT_REACHABLE takes the low-battery layout and bindings, and setupNavigation sets nothing
     * for a value matching neither constant.
     */
    private var type: String? = ""

    lateinit var problematicDevicesRecycler: RecyclerView

    lateinit var dialogUtils: AppDialogController
    lateinit var fragmentUtils: AppScreenNavigator
    lateinit var remoteControlManager: DeviceRepository
    lateinit var sentryHelper: SentryHelper

    /**
     * Created with the fragment, not the view, so the same adapter and its listener are reattached
     * when the view is recreated.
     */
    private val adapter = DeviceListAdapter(this)

    lateinit var vm: ProblematicDevicesViewModel

    companion object {

        /**
         * The key "type" must match the one read in onAttach.
         */
        fun newInstance(type: String): ProblematicDevicesDetailsFragment {

            val fragment = ProblematicDevicesDetailsFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        type = arguments?.getString("type")

        // Runs after the argument is read and before onCreateView, so the injected factories exist
        // when observeViewModel needs them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The casts and bind calls in onViewCreated, setupRecycler, updateEmptyState and
        // setupNavigation all rely on this same type test choosing the layout.
        return inflater.inflate(if (type == NOT_REACHABLE) LayoutIds.fragment_recycler_section else LayoutIds.fragment_recycler, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so vm is already assigned here; the list refreshes each
        // time the screen returns to the foreground.
        vm.refresh(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = if (type == NOT_REACHABLE) RecyclerSectionBinding.bind(view) else RecyclerBinding.bind(view)

        // The adapter is attached first so the observers registered next have a recycler to fill.
        setupRecycler(binding)
        observeViewModel(binding)
        setupNavigation(binding)
    }

    private fun setupRecycler(binding: ViewBinding) {
        problematicDevicesRecycler = if (type == NOT_REACHABLE) {
            (binding as RecyclerSectionBinding).offlineDevicesRecycler
        } else {
            (binding as RecyclerBinding).lowBatteryDevicesRecycler
        }
        with(problematicDevicesRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProblematicDevicesDetailsFragment.adapter
        }
    }

    private fun observeViewModel(binding: ViewBinding) {
        // Both models are used through the ProblematicDevicesViewModel type; the provider is
        // scoped to this fragment, so a recreated view gets the same instance back.
        vm = if (type == NOT_REACHABLE) {
            ViewModelProvider(
                this,
                offlineDevicesVmFactory,
            ).get(OfflineDevicesViewModel::class.java)
        } else {
            ViewModelProvider(
                this,
                lowBatteryDevicesVmFactory,
            ).get(LowBatteryDevicesViewModel::class.java)
        }
        vm.registerBus()
        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed and added
        // again on the next onViewCreated.
        vm.getProblemGroups().observe(viewLifecycleOwner) { problemGroups ->
            adapter.setDevices(problemGroups)
        }
        vm.getEmptyState().observe(viewLifecycleOwner) {
            updateEmptyState(it, binding)
        }
    }

    private fun updateEmptyState(showEmptyDataSet: Boolean, binding: ViewBinding) {
        if (type == NOT_REACHABLE) {
            // Rebinding the root gives the typed binding without a cast.
            val recyclerViewBinding = RecyclerSectionBinding.bind(binding.root)
            recyclerViewBinding.emptyDataSet.setVisible(showEmptyDataSet) // here empty state shown
            recyclerViewBinding.offlineDevicesRecycler.setVisible(!showEmptyDataSet)
        } else {
            val recyclerViewBinding = RecyclerBinding.bind(binding.root)
            // This layout's binding toggles no empty view, so an empty low-battery list only hides
            // the recycler.
            recyclerViewBinding.lowBatteryDevicesRecycler.setVisible(!showEmptyDataSet)
        }
    }

    private fun setupNavigation(binding: ViewBinding) {
        when (type) {
            NOT_REACHABLE -> {
                // Shadows the parameter with its cast form.
                val binding = binding as RecyclerSectionBinding
                binding.headerInclude.titleText.setText(getString(StringIds.offline_devices_details_title))
                setupMenu(binding)
                binding.headerInclude.root.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }

            LOW_BATTERY -> {
                val binding =
                    (binding as RecyclerBinding).headerSection
                binding.titleText.setText(getString(StringIds.low_battery_choice_title))
                binding.root.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun setupMenu(binding: RecyclerSectionBinding) {
        val toolbar = binding.headerInclude.root
        toolbar.inflateMenu(MenuResources.menu_settings)
        // The settings item exists only after inflateMenu, so the lookup must follow it.
        toolbar.findViewById<View>(ViewIds.settings).setOnClickListener {
            showFragment(
                ExcludedDevicesFragment(),
            )
        }
    }

    private fun View.setVisible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showFragment(dialogFragment: Fragment) {
        // this must be fragmentManager from activity
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever fills the activity's secondary container. The back stack entry carries
        // this fragment's tag, so Back returns here.
        fragmentTransaction.replace(ViewIds.secondaryContainer, dialogFragment, "tag_excluded_devices_selection_fragment")
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    /**
     * An unknown uuid is reported to Sentry and nothing opens; otherwise only the positive button
     * leads on, to the manage-devices screen for the device's setupConfigUid.
     */
    override fun onDeviceRemove(model: DeviceRow?) {
        val deviceModel =
            remoteControlManager.getDevice(model?.device?.uuid)
        if (deviceModel == null) {
            sentryHelper.captureMessage("no devicemodel for ". plus(model?.device?.uuid))
            return
        }
        val fragmentManager = requireActivity().supportFragmentManager
        dialogUtils.showConfirmationDialog(fragmentManager) { dialogInterface, buttonType ->
            if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
                fragmentUtils.showManageDevicesForDevice(fragmentManager, deviceModel.setupConfigUid)
            }
        }

    }

    override fun onDeviceSettings(model: DeviceRow?) {
        val deviceModel =
            remoteControlManager.getDevice(model?.device?.uuid)
        if (deviceModel == null) {
            sentryHelper.captureMessage("no devicemodel for ". plus(model?.device?.uuid))
            return
        }

        var index = deviceModel.index
        // no stored index: take the position within the sorted devices of the parent group
        if (index == Int.MAX_VALUE) {
            // With no parent group the dialog is silently skipped and nothing is reported.
            val group = remoteControlManager.findParentOrder(deviceModel.parentUuid) ?: return

            val deviceModelsOrdered = group.sortedDevices
            // Sorts the group's list in place. For example, a device sorted second of three gets
            // index 1, and a device missing from the list gets -1 from indexOf.
            Collections.sort(deviceModelsOrdered, DeviceModel.DeviceModelComparator())
            index = deviceModelsOrdered.indexOf(deviceModel)
        }

        // On the fallback path index comes from indexOf and so is never null; a stored index is
        // passed on unchanged.
        dialogUtils.showMultiDeviceDialog(requireActivity().supportFragmentManager, deviceModel.parentUuid, index!!)
    }
}
