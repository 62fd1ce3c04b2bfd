/*
 * Runs a screen for setting up a monitor. It reads the monitor's id, type, index and new-entity
 * flag from its arguments and passes them to an injected RoomSetupPresenter, then serves as that
 * presenter's view. Clicks on the bound layout and the list rows go to the presenter, which calls
 * back into the view methods to set texts, toggle visibility, open dialogs, pickers or a bottom
 * sheet, or pop the back stack. The presenter is bound in onAttach after injection and unbound in
 * onDetach. The fragment registers itself as the activity's back-key listener in onViewCreated and
 * clears it in onDestroy.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates

import app.core.KeyboardUtils
import app.alarm.header.CheckableModel
import app.chart.scale.ScaleConfig
import app.di.devices.MonitorType
import app.di.factories.StateListener
import dagger.android.support.AndroidSupportInjection
import app.monitors.RoomListAdapter
import app.monitors.RoomSetupPresenter
import app.monitors.RoomSetupView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.ui.binding.MonitorConfigBinding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.windowcontacts.MonitorStatesBottomSheet

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

/**
 * It implements GenericDialogListener so it can be passed as the listener of the delete
 * confirmation dialog (id 55), whose answer arrives in onDialogButton.
 */
class DevicesMonitorConfigFragment : BaseFragment(), RoomSetupView, GenericDialogListener, BackKeyListener {

    @Inject
    lateinit var presenter: RoomSetupPresenter

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var tracker: MonitorsTracker

    @Inject
    lateinit var iconRepository: IconRepository

    private lateinit var binding: MonitorConfigBinding
    /**
     * The adapter is built at construction, before injection. Its lambdas read the lateinit
     * presenter only when a row callback fires, and the adapter is attached in onViewCreated,
     * after onAttach has injected it.
     */
    private val adapter = RoomListAdapter({ presenter.saveRoom(it) }, { presenter.onDeviceChecked(it) })
    /**
     * These defaults hold until onViewCreated reads the arguments; monitorType is used only to tag
     * tracker events in onDialogButton.
     */
    private var monitorType = ""
    private var monitorIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before bindView, because reading the lateinit presenter before it
        // is set throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        presenter.bindView(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_devices_monitor_config, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released here, and the back-key listener is cleared so the activity
        // keeps no reference to a destroyed fragment.
        presenter.onDestroy()
        (fragmentActivity as MainMenuActivity).setBackKeyListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        presenter.unbindView()
    }

    override fun onFragmentVisible(fragmentTag: String?) {
        super.onFragmentVisible(fragmentTag)
        if ("tag_devices_monitor_config_fragment" == fragmentTag) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MonitorConfigBinding.bind(view)
        setupListeners()
        // Without arguments the presenter is never told which monitor to load. A null id stored by
        // create() comes back as "" here, because getString returns its default for a null value.
        arguments?.apply {
            val isNewEntity = getBoolean("monitor_new")
            val monitorId = getString("monitor_id", "")
            monitorType = getString("monitor_type", "unknown")
            monitorIndex = getInt("monitor_index", -1)
            presenter.onMonitorSelected(isNewEntity, monitorId, monitorType, monitorIndex)
        }
        (fragmentActivity as MainMenuActivity).setBackKeyListener(this)
    }

    /**
     * Only the positive button counts as a confirmation; any other button type, or null, is
     * tracked as a cancel and leaves the presenter untouched.
     */
    override fun onDialogButton(dialogId: Int, buttonType: GenericDialogListener.ButtonType?) {
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            tracker.trackDeleteConfirm(monitorType)
            presenter.onStop()
        } else {
            tracker.trackDeleteCancel(monitorType)
        }
    }

    override fun setAllSelected(allSelected: Boolean) {
        val stringRes = if (allSelected) StringIds.all_selected_label else StringIds.not_all_selected_label
        binding.subtitleView.text = this.getString(stringRes)
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        binding.footerBinding.root.isVisible = isVisible
    }

    /**
     * The confirmation dialog gets this fragment as its listener and id 55, so the user's choice
     * comes back through onDialogButton.
     */
    override fun showEmptyState() = utils.dialogHelper.showConfirmationDialog(
        fragmentActivity.supportFragmentManager,
        null,
        this.getString(StringIds.delete_dialog_message), this, 55,
        StringIds.delete_dialog_positive, StringIds.delete_dialog_negative
    )

    override fun showError() {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry on the parent
        // fragment manager's back stack, not only this screen.
        parentFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
    }

    override fun hideContent() {
        binding.headerBinding.subtitleText.isVisible = false
    }

    /**
     * The limit and its message are applied to the name input itself.
     */
    override fun setMaxSelection(max: Int) = binding.nameInput.setLimit(max, getString(StringIds.name_limit_message))

    override fun showRoomList() {
        // If the fragment is no longer attached to a context, nothing is restyled.
        val ctx = context ?: return
        binding.titleView.setTextColor(ContextCompat.getColor(ctx, ColorIds.monitor_state_text))
        binding.rightPanel.setBackgroundResource(DrawableIds.monitor_state_background)
    }

    override fun setTitle(title: String) {
        binding.headerBinding.captionText.text = title
    }

    override fun setName(name: String) {
        binding.nameInput.setText(name)
    }

    override fun showIcon(iconId: String) {
        binding.iconView.setImageResource(iconRepository.getIconTint(iconId))
    }

    override fun showNameError() {
        binding.nameInput.error = getString(StringIds.name_error)
        binding.nameInput.requestFocus()
    }

    override fun showSummary() {
        binding.nameInput.error = getString(StringIds.summary_error)
        binding.nameInput.requestFocus()
    }

    override fun showProgress() {
        binding.headerBinding.subtitleText.isVisible = false
        binding.noDevicesView.isVisible = true
    }

    override fun hideProgress() {
        // This dialog uses an inline listener with id 57 instead of onDialogButton. On the
        // positive button the screen closes first, and for any button the fragment re-registers as
        // the back-key listener.
        utils.dialogHelper.showConfirmationDialog(
            fragmentActivity.supportFragmentManager, "", getString(StringIds.close_dialog_message),
            { _, buttonType ->
                if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
                    closeScreen()
                }
                // the back key is handled by this fragment again once the dialog is gone
                (fragmentActivity as MainMenuActivity).setBackKeyListener(this)
            },
            57, StringIds.close_dialog_positive, StringIds.close_dialog_negative
        )
    }

    override fun showLoading() {
        binding.actionButton.isGone = true
    }

    override fun showStateToMonitor(stateToMonitor: String) {
        binding.titleView.text = stateToMonitor
    }

    override fun showSelectedIcon(currentIconId: String) {
        utils.appDialogController.showSceneIconPicker(
            fragmentActivity.supportFragmentManager,
            currentIconId,
            false,
            { presenter.onIconSelected(it) },
            {}
        )
    }

    /**
     * Coroutines launched on this scope are cancelled when the fragment's view is destroyed.
     * Calling it while no view exists throws, because viewLifecycleOwner is unavailable then.
     */
    override fun getSelectedMonitor(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    override fun clearNameField() {
        // The current view is passed in, and it may be null once the view has been torn down.
        KeyboardUtils.hideKeyboard(fragmentActivity, view)
    }

    override fun showType(type: MonitorType) {
        // The bottom sheet reports the chosen ScaleConfig, and the anonymous listener forwards it
        // to the fragment's presenter.
        MonitorStatesBottomSheet.newInstance(type).apply {
            setListener(object : StateListener {
                override fun onStateChanged(value: ScaleConfig) {
                    this@DevicesMonitorConfigFragment.presenter.onStateSelected(value)
                }
            })
        }.show(fragmentActivity.supportFragmentManager, "SOMETAG")
    }

    /**
     * The empty-state view is hidden and the header subtitle shown before the adapter receives the
     * new items.
     */
    override fun showDevices(devices: MutableList<out CheckableModel>) {
        binding.noDevicesView.isVisible = false
        binding.headerBinding.subtitleText.isInvisible = false
        adapter.updateItems(devices)
    }

    override fun showDeviceList() {
        Toast.makeText(fragmentActivity, getString(StringIds.device_list_toast), Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from onViewCreated before the arguments are read, so all listeners are in place
     * before the presenter starts pushing data.
     */
    private fun setupListeners() {
        binding.apply {
            deviceList.layoutManager = LinearLayoutManager(activity)
            deviceList.adapter = adapter
            rightPanel.setOnClickListener { presenter.onDeleteClicked() }
            iconView.setOnClickListener { presenter.onBackPressed() }
            subtitleView.setOnClickListener { presenter.onSaveClicked() }
            actionButton.setOnClickListener { presenter.onStart() }
            // Tapping the header title runs the same room-name check as the hardware back key.
            headerBinding.titleText.setOnClickListener { onBackKeyPressed() }
            // The header subtitle, labelled with the save string below, sends the current text of
            // the name input to the presenter.
            headerBinding.subtitleText.setOnClickListener {
                presenter.onNameChanged(nameInput.text.toString())
            }
            headerBinding.subtitleText.setText(StringIds.save)
        }
    }

    /**
     * The result of the presenter's room-name check is returned as this listener's back-key
     * result.
     */
    override fun onBackKeyPressed() = presenter.checkRoomName(binding.nameInput.text.toString())

    override fun closeScreen() {
        // The keyboard is hidden before the pop so it does not stay open over the previous screen.
        clearNameField()
        fragmentActivity.supportFragmentManager.popBackStack()
    }

    companion object Factory {
        /**
         * The keys must match the ones read in onViewCreated. For example, create(true, null, "t",
         * 2) is read back as new=true, id "", type "t", index 2.
         */
        fun create(isNewEntity: Boolean, id: String?, type: String, index: Int): DevicesMonitorConfigFragment {
            return DevicesMonitorConfigFragment().apply {
                arguments = bundleOf(
                    "monitor_new" to isNewEntity,
                    "monitor_id" to id,
                    "monitor_type" to type,
                    "monitor_index" to index
                )
            }
        }
    }
}
