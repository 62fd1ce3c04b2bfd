/*
 * Shows the devices currently excluded, as a list with a header toolbar. The fragment-scoped
 * DeviceListViewModel supplies both the visible items and an anyExcluded flag. Observing that flag
 * switches between the empty view and the list, while refreshDevices separately loads the items on
 * every resume and after each parent toggle. The toolbar's menu item opens
 * ExcludedDevicesSelectionFragment in the secondary container on the back stack, and toggling a
 * parent row includes that parent in the view model.
 */
package de.meldalio.smarthomeb2c.dashboard.offlinedevices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ExcludedDevicesBinding
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ResourceIds
import app.resources.StringIds
import app.devices.viewmodel.DeviceListAdapter
import app.devices.viewmodel.DeviceListViewModel
import app.devices.viewmodel.ParentToggleListener

class ExcludedDevicesFragment : BaseFragment(), ParentToggleListener {

    @Inject
    lateinit var selectionDevicesVmFactory: ViewModelFactory<DeviceListViewModel>

    lateinit var viewModel: DeviceListViewModel

    /**
     * The adapter is created once per fragment and gets this fragment as its ParentToggleListener,
     * so row toggles come back to onParentToggled.
     */
    private val adapter = DeviceListAdapter(this)

    override fun onAttach(context: Context) {
        BraderoApplication.getInstance().triggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutIds.excluded_devices_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ExcludedDevicesBinding.bind(view)

        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not the instance the selection fragment gets.
        viewModel =
            ViewModelProvider(this, selectionDevicesVmFactory)[DeviceListViewModel::class.java]
        setupViews(binding)
        // Only visibility depends on anyExcluded; the list contents are set by refreshDevices, so
        // the two are updated independently.
        viewModel.anyExcluded.observe(viewLifecycleOwner, { isAny ->
            if (isAny) {
                binding.emptyView.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            }
        })
    }

    private fun setupViews(binding: ExcludedDevicesBinding) {
        binding.header.titleText.setText(StringIds.excludedDevicesTitle)
        binding.header.toolbar.inflateMenu(MenuResources.excluded_devices_menu)
        // The click listener is set on the inflated menu item's view, looked up by its id in the
        // toolbar.
        binding.header.toolbar.findViewById<View>(ResourceIds.menuSelectDevices).setOnClickListener {
            showFragment(
                ExcludedDevicesSelectionFragment(),
                "tag_excluded_devices_selection_fragment"
            )
        }
        binding.header.toolbar.setNavigationOnClickListener {
            // The navigation icon behaves like the system back action.
            requireActivity().onBackPressed()
        }

        binding.list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ExcludedDevicesFragment.adapter
        }
    }

    /**
     * The adapter does not observe the view model, so its items are replaced manually with the
     * current visible items each time.
     */
    private fun refreshDevices() {
        adapter.setItems(viewModel.getVisibleItems())
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // Adding the transaction to the back stack under the same tag lets back navigation return
        // from the selection screen.
        requireActivity().supportFragmentManager.beginTransaction().run {
            replace(
                ResourceIds.secondaryContainer,
                fragment, tag
            )
            addToBackStack(tag)
            commit()
        }
    }

    override fun onParentToggled(parentId: String) {
        // The parent is included first, so the refresh that follows no longer lists it among the
        // visible items.
        viewModel.includeParent(parentId)
        refreshDevices()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made while another screen was shown, such as
        // the selection fragment.
        refreshDevices()
    }

    companion object
}
