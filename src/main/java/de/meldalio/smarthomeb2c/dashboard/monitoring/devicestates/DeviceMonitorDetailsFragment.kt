/*
 * Shows one device monitor in an Android fragment. The fragment implements MonitorView, so
 * MonitorPresenter drives it through callbacks such as showDevices, setIcon, showChoices and
 * showEmptyState, and the fragment sends its clicks and filter choices back to the presenter. The
 * view is bound to the presenter in onAttach and unbound in onDetach, and the view binding lives
 * only from onCreateView to onDestroyView. The "monitor_id" argument written by newInstance is
 * read in onViewCreated and handed to the presenter, which then fills the screen.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates

import app.monitoring.DevicesAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MonitorDetailsBinding
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import dashboard.monitoring.di.FilterListAdapter
import dashboard.monitoring.di.FilterListAdapter.OnFilterSelectedListener
import dagger.android.support.AndroidSupportInjection
import app.dashboard.DashboardItem
import javax.inject.Inject
import app.core.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import app.monitors.MonitorPresenter
import app.monitors.MonitorView
import app.resources.ResourceIds
import app.resources.ResourceIds2

class DeviceMonitorDetailsFragment : BaseFragment(), MonitorView,
    GenericDialogListener,
    OnFilterSelectedListener {

    private var _binding: MonitorDetailsBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var devicesAdapter: DevicesAdapter
    private lateinit var filterAdapter: FilterListAdapter
    /**
     * Kept only as the id passed to the tracker when the delete dialog is answered.
     */
    private var monitorId = ""

    @Inject
    lateinit var presenter: MonitorPresenter

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var tracker: MonitorsTracker

    @Inject
    lateinit var iconRepository: IconRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // Binding here lets the presenter reach this view before any layout exists, so view calls
        // that touch binding must wait until onCreateView has run.
        presenter.bindView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MonitorDetailsBinding.inflate(inflater, container, false).also { binding ->
        _binding = binding
        // Both adapters are rebuilt with each new view, and setupViews depends on them already
        // being set.
        devicesAdapter = DevicesAdapter(presenter)
        filterAdapter = FilterListAdapter(requireContext(), this)
    }.root

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to shut down only when the fragment itself is destroyed, not when
        // just its view goes away.
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.unbindView()
    }

    override fun onFragmentVisible(fragmentTag: String?) {
        super.onFragmentVisible(fragmentTag)
        if ("tag_devices_monitor_config_fragment" == fragmentTag) {
            // intentionally empty
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The id is read twice with different defaults: if the key is absent, the presenter gets
        // "" while the tracker later reports "unknown".
        arguments?.let {
            val id = it.getString("monitor_id", "")
            monitorId = it.getString("monitor_id", "unknown")
            presenter.onConfigReceived(id)
        }
    }

    private fun setupViews() {
        // Only secondaryList is given a layout manager here; deviceList is just given the filter
        // adapter.
        binding.secondaryList.layoutManager = LinearLayoutManager(activity)
        binding.secondaryList.adapter = devicesAdapter

        binding.deviceList.adapter = filterAdapter

        binding.actionButton.setOnClickListener { onNavigateBackClicked(it) }
        binding.emptyState.titleText.setOnClickListener { onDoneClicked(it) }
        binding.emptyState.subtitleText.setOnClickListener { onPrimaryActionClicked(it) }
        binding.emptyState.subtitleText.setText(getString(ResourceIds2.actionLabel))
        binding.emptyState.subtitleText.visibility = View.VISIBLE
    }

    private fun onNavigateBackClicked(view: View) {
        presenter.onStart()
    }

    private fun onDoneClicked(view: View) {
        hideKeyboard2()
        fragmentActivity.supportFragmentManager.popBackStack()
    }

    private fun onPrimaryActionClicked(view: View) {
        presenter.onSaveClicked()
    }

    override fun setTitle(title: String) {
        binding.emptyState.captionText.text = title
    }

    override fun setHeader(headerText: String) {
        binding.titleText.text = headerText
    }

    override fun showDevices(devices: List<DashboardItem>) {
        binding.emptyView.visibility = View.GONE
        devicesAdapter.setItems(devices)
    }

    /**
     * The dialog is shown with id 55, but onDialogButton never looks at the id, so it treats any
     * dialog that reports to this listener as the delete confirmation.
     */
    override fun showEmptyState() {
        val manager = fragmentActivity.supportFragmentManager
        // The dialog reports back through onDialogButton because this fragment is passed as the
        // listener.
        utils.dialogHelper.showConfirmationDialog(
            manager,
            null,
            getString(ResourceIds2.dialogMessage),
            this,
            55,
            ResourceIds2.dialogPositiveButton,
            ResourceIds2.dialogNegativeButton,
        )
    }

    override fun hideContent() {
        binding.emptyState.subtitleText.visibility = View.GONE
    }

    override fun setFooterVisible(isVisible: Boolean) {
        binding.footer.container.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDialogButton(dialogId: Int, buttonType: GenericDialogListener.ButtonType?) {
        // Any other result, including a null button type, is tracked as a cancel.
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            tracker.trackDeleteConfirm(monitorId)
            presenter.onStop()
        } else {
            tracker.trackDeleteCancel(monitorId)
        }
    }

    private fun onRemoveDialogResult(
        manager: FragmentManager,
        setupConfigUid: String,
        dialogId: Int,
        type: GenericDialogListener.ButtonType?
    ) {
        // Only a positive answer opens the setup configuration; all other answers do nothing.
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == type) {
            utils.appScreenNavigator.showSetupConfiguration(manager, setupConfigUid)
        }
    }

    private fun hideKeyboard2() {
        KeyboardUtils.hideKeyboard(fragmentActivity, view)
    }

    override fun showAddMonitor(parentId: String, type: DeviceType, index: Int) {
        val manager = fragmentActivity.supportFragmentManager
        utils.appDialogController.showMultiDeviceDialog(manager, parentId, index)
    }

    override fun hideLoading() {
        hideKeyboard2()
        // The 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name this pops the
        // parent manager's whole back stack, not just the top entry.
        parentFragmentManager.popBackStack(null, 1)
    }

    override fun setIconUrl(iconId: String) {
        // The int that getIconTint returns is used directly as a drawable resource id.
        binding.iconImage.setImageResource(iconRepository.getIconTint(iconId))
    }

    override fun showChoices(items: List<String>, defaultPosition: Int) {
        filterAdapter.updateItems(items, defaultPosition)
    }

    override fun getMonitorData(): CoroutineScope {
        // Coroutines started in this scope are cancelled when the view is destroyed, and getting
        // viewLifecycleOwner while no view exists throws.
        return viewLifecycleOwner.lifecycleScope
    }

    override fun showSetupConfig(setupConfigUid: String) {
        val manager = fragmentActivity.supportFragmentManager
        // The callback captures manager and setupConfigUid, so the answer can go to
        // onRemoveDialogResult with the uid that opened the dialog.
        utils.appDialogController.showConfirmationDialog(manager) { dialogId, type ->
            onRemoveDialogResult(manager, setupConfigUid, dialogId, type)
        }
    }

    override fun onFilterSelected(filterPosition: Int) {
        presenter.onPositionSelected(filterPosition)
    }

    override fun showMonitor(monitorObject: MonitorObject) {
        val childFragment = DevicesMonitorConfigFragment.create(
            false, monitorObject.id, monitorObject.type, monitorObject.index
        )
        // The child is added on top rather than replacing anything, so this fragment stays
        // underneath. The back-stack entry is named with this fragment's tag, which may be null,
        // so Back removes the child again.
        parentFragmentManager.beginTransaction().apply {
            add(ResourceIds.secondaryContainer, childFragment)
            addToBackStack(tag)
            commit()
        }
    }

    override fun setIcon(iconId: String) {
        // This error view stays visible until showDevices hides it again.
        binding.emptyView.initView(
            { onErrorActionClicked(it) },
            { onErrorBackClicked(it) },
            iconRepository.getIconTint(iconId)
        )
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun onErrorActionClicked(view: View) {
        presenter.onSaveClicked()
    }

    private fun onErrorBackClicked(view: View) {
        presenter.onStart()
    }

    companion object Factory {
        /**
         * Type and index are stored next to the id, but only "monitor_id" is read back in this
         * class.
         */
        fun newInstance(monitorObject: MonitorObject): DeviceMonitorDetailsFragment {
            return DeviceMonitorDetailsFragment().also {
                it.arguments = Bundle().apply {
                    putString("monitor_id", monitorObject.id)
                    putString("monitor_type", monitorObject.type)
                    putInt("monitor_index", monitorObject.index)
                }
            }
        }
    }
}
