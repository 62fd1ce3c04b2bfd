/*
 * Shows a selectable list of devices, opened from the excluded devices screen. It gets its own
 * fragment-scoped DeviceListViewModel from the injected factory and sets up a header whose
 * navigation icon acts as back. It fills a MultiDeviceAdapter with the view model's items once,
 * when the view is created.
 */
package de.meldalio.smarthomeb2c.dashboard.offlinedevices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DeviceListBinding
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.StringIds
import app.devices.viewmodel.DeviceListViewModel
import app.devices.viewmodel.MultiDeviceAdapter

class ExcludedDevicesSelectionFragment : BaseFragment() {

    @Inject lateinit var selectionDevicesVmFactory: ViewModelFactory<DeviceListViewModel>

    lateinit var viewModel: DeviceListViewModel

    /**
     * The adapter lives as long as the fragment and is reattached to each new view in loadDevices.
     */
    private val adapter = MultiDeviceAdapter()

    override fun onAttach(context: Context) {
        BraderoApplication.getInstance().triggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutIds.excluded_devices_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DeviceListBinding.bind(view)

        // This view model is scoped to this fragment and is a separate instance from the one
        // ExcludedDevicesFragment creates with the same factory type.
        viewModel =
            ViewModelProvider(this, selectionDevicesVmFactory)[DeviceListViewModel::class.java]
        setupViews(binding)
        loadDevices(binding)
    }

    private fun setupViews(binding: DeviceListBinding) {
        binding.header.titleText.setText(StringIds.excludedDevicesTitle)
        binding.header.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The layout manager is set here, before loadDevices attaches the adapter.
        binding.list.layoutManager = LinearLayoutManager(context)
    }

    private fun loadDevices(binding: DeviceListBinding) {
        // The items are read once per view creation, so later changes in the view model do not
        // reach the list from this code.
        val items = viewModel.items
        binding.list.adapter = adapter
        adapter.setItems(items)
    }

    companion object
}
