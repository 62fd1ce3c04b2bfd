/*
 * Lets the user pick the action one remote-control button fires for one trigger type, then saves
 * or clears that binding. onCreate reads the arguments written by newInstance, injects
 * dependencies and observes the ViewModel, whose command list fills the adapter and preselects the
 * stored action through findActionIndex. While resumed, event-bus subscriptions push device
 * values, controls and uid changes into the adapter and remember the latest scene event; onPause
 * drops them. Saving runs resolveCommand on device-bound actions, then assigns or unbinds; PRESS
 * and PRESS_AGAIN saves merge through shortPressMap, which must be given via setShortPressMap
 * first, since it is lateinit.
 */
package de.meldalio.smarthomeb2c.levelb.switchdeviceactions

import io.reactivex.disposables.CompositeDisposable
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.automation.items.DeviceTypeFilters
import app.automation2.ItemUpdateListener
import app.commands.Command
import app.commands.ListItem
import app.core.ErrorConsumer
import app.core.EventBus
import app.dashboard.DeviceItemFactory
import app.devices.SceneStore
import app.event.SyladexValueEvent
import app.events.DeviceActionEvent
import app.devices.values.DeviceResolver
import app.remote3.DeviceUidUpdate
import app.remote3.RemoteButtonViewModel
import app.remote3.RemoteControlDeviceRepository
import app.remoteconfig.RemoteConfigManager
import app.remotecontrol2.DeviceCommandMapper
import app.resources.R
import app.ui.binding.RecyclerListBinding2
import app.ui.listeners.Dismissable
import callbacks.RefreshListener
import de.meldalio.networking.enums.PressType
import de.meldalio.networking.enums.ShortPressType
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import javax.inject.Inject

/**
 * Implements the adapter click, item-update, dismiss, refresh and back-key callbacks, so the
 * sheets it opens with itself as listener report back into this fragment.
 */
internal class SwitchDeviceActionsFragment() : BaseFragment(), ActionsAdapter.ActionClickListener, ItemUpdateListener, Dismissable, RefreshListener, BackKeyListener {

    companion object {

        private const val ARG_BUTTON_ID = "ARG_BUTTON_ID"
        private const val ARG_TRIGGER_TYPE = "ARG_TRIGGER_TYPE"
        private const val ARG_ASSIGNED_COMMAND = "ARG_ASSIGNED_COMMAND"
        private const val ARG_SCENE_ID = "ARG_SCENE_ID"
        private const val ARG_HOME_STATE = "ARG_HOME_STATE"
        private const val ARG_DEVICE_ID = "ARG_DEVICE_ID"

        /**
         * Stores all six values as string arguments so they survive recreation; the nullable ones
         * are put as null and come back as null in onCreate.
         */
        @JvmStatic
        fun newInstance(buttonId: String, triggerType: String, command: String?, sceneId: String?, homeState: String?, deviceId: String?): SwitchDeviceActionsFragment {
            val fragment = SwitchDeviceActionsFragment()
            val bundle = Bundle()
            bundle.putString(ARG_BUTTON_ID, buttonId)
            bundle.putString(ARG_TRIGGER_TYPE, triggerType)
            bundle.putString(ARG_ASSIGNED_COMMAND, command)
            bundle.putString(ARG_SCENE_ID, sceneId)
            bundle.putString(ARG_HOME_STATE, homeState)
            bundle.putString(ARG_DEVICE_ID, deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: ActionsAdapter
    @Inject
    lateinit var factory: ViewModelFactory<RemoteButtonViewModel>
    @Inject
    lateinit var utils: Utils
    @Inject
    lateinit var deviceRepository: SceneStore
    @Inject
    lateinit var navigation: RemoteConfigManager
    @Inject
    lateinit var dialogHelper: DeviceResolver
    @Inject
    lateinit var idProvider: DeviceItemFactory

    /**
     * Row of the last device click; onRefresh reselects it and it stays NO_POSITION until a device
     * is clicked.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    private var buttonId: String? = null
    private var triggerType: String? = null
    private var assignedCommand: String? = null
    /**
     * Latest DeviceActionEvent seen while resumed; resolveCommand uses its value in place of the
     * device's own when the device ids match.
     */
    private var pendingSceneEvent: DeviceActionEvent? = null
    private var pendingCommandEvent: SyladexValueEvent? = null
    private var binding: RecyclerListBinding2? = null
    /**
     * Keyed by trigger type string and holding the same map object the caller passed in, so
     * sendShortPressCommands writes into the caller's map too.
     */
    private lateinit var shortPressMap: MutableMap<String, Command?>
    private var sceneId: String? = null
    private var homeState: String? = null
    private var deviceId: String? = null
    /**
     * Holds the bus subscriptions made in onResume; clear() in onPause disposes them but leaves
     * the container usable for the next resume.
     */
    private val eventDisposables = CompositeDisposable()

    /**
     * Created on first use and needs factory, so it must not be read before injection in onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, factory).get(RemoteButtonViewModel::class.java)
    }

    /**
     * Throws if read outside the onCreateView to onDestroyView span, because binding is null
     * there.
     */
    private val listBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            buttonId = it.getString(ARG_BUTTON_ID)
            triggerType = it.getString(ARG_TRIGGER_TYPE)
            assignedCommand = it.getString(ARG_ASSIGNED_COMMAND)
            sceneId =it.getString(ARG_SCENE_ID)
            homeState =it.getString(ARG_HOME_STATE)
            deviceId =it.getString(ARG_DEVICE_ID)
        }

        // Must run before the observers below, since touching viewModel builds it from the
        // injected factory.
        BraderoApplication.getInstance().getSkillComponent().injectSwitchDeviceActions(this)

        // Without an assigned command nothing is preselected; findActionIndex also returns -1 on
        // no match, the same value as RecyclerView.NO_POSITION.
        viewModel.commandsLiveData.observe(this, Observer {
            var selectedIndex = RecyclerView.NO_POSITION

            if (assignedCommand != null) {
                selectedIndex = findActionIndex(it)
            }
            adapter.setActions(it)
            adapter.selectItem(selectedIndex)
        })

        // A true value from the ViewModel closes the dialog after an assign or unbind.
        viewModel.finishedLiveData.observe(this, Observer {
            if (it) {
                utils.getDialogHelper().dismiss()
            }
        })

        viewModel.loadingLiveData.observe(this, Observer {
            // Shows the progress bar only while the ViewModel reports loading.
            listBinding.root.findViewById<ProgressBar>(R.id.progressBar).visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding2.inflate(inflater, container, false)
        return listBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the view can be freed; listBinding fails until the next
        // onCreateView.
        binding = null
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Reloads the options on every resume, which re-runs the commandsLiveData observer and its
        // preselection.
        viewModel.loadCommandOptions(buttonId!!, triggerType!!)
        // These subscriptions are made on every resume and are disposed in onPause.
        eventDisposables.add(EventBus.listen(DeviceActionEvent::class.java).subscribe({ b ->
            pendingSceneEvent = b
            // Updates that device's row, then clears the button's linked device so resolveCommand
            // falls back to the stored assigned action.
            adapter.updateDeviceValue(b.getDeviceId(), b.getValue())
            viewModel.getButtonBinding(buttonId!!).setLinkedDevice(null)
        }, ErrorConsumer()
        ))
        eventDisposables.add(EventBus.listen(SyladexValueEvent::class.java).subscribe({
            pendingCommandEvent = it
            adapter.updateControl(it.uuid, it.currentControl)
        }, ErrorConsumer()))
        // On a uid change, adopts the first action bound to the new uid as the assigned command
        // and device, reselects it, and stops at that first match.
        eventDisposables.add(EventBus.listen(DeviceUidUpdate::class.java).subscribe({ update ->
            viewModel.commandsLiveData.value?.forEachIndexed { i, actionItem ->
                if (actionItem is ListItem.Action && actionItem.deviceUuid == update.updatedDeviceUid) {
                    assignedCommand = actionItem.command
                    deviceId = actionItem.deviceUuid
                    adapter.selectItem(findActionIndex(viewModel.commandsLiveData.value!!))
                    return@subscribe
                }
            }
        }, ErrorConsumer()))

    }

    override fun onPause() {
        // Disposes this resume's subscriptions before the superclass pause, so no event reaches
        // the fragment while paused.
        eventDisposables.clear()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Remembers the row for onRefresh; remote-controlled devices open the actor sheet, others get
     * the virtual button uid set and open the scene device details with this fragment as both
     * callbacks.
     */
    override fun onDeviceClicked(deviceId: String?, position: Int) {
        selectedPosition = position
        val device = viewModel.getDevice(deviceId)
        if (DeviceTypeFilters.isRemoteControlled(device.type)) {
            utils.getAppDialogController().showSimpleActorSheet(childFragmentManager, deviceId, "", null, false)
        } else {

            (deviceRepository as RemoteControlDeviceRepository).setVirtualButtonUid(buttonId!!)
            utils.getAppDialogController().showSceneDeviceDetailsWithIds(childFragmentManager, deviceId, triggerType, buttonId, this, this, false, false)
        }
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        listBinding.list.layoutManager = LinearLayoutManager(context)
        listBinding.list.setHasFixedSize(true)
        (listBinding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        listBinding.list.layoutManager = LinearLayoutManager(context)
        listBinding.list.setHasFixedSize(true)

        adapter = ActionsAdapter(this)
        listBinding.list.adapter = adapter

        // Actions tied to a device are filled in from device data by resolveCommand; actions
        // without a deviceId, or no selection (null), are used as they are.
        listBinding.root.findViewById<FrameLayout>(R.id.fl_remote_control_save_button).setOnClickListener {
            var selectedCommand: Command? = null
            val selectedList = ArrayList<Command>()
            if (adapter.getSelectedAction()?.deviceId != null) {
                selectedCommand = resolveCommand(adapter.getSelectedAction()!!)
            } else {
                selectedCommand = adapter.getSelectedAction()
            }

            // Both short-press trigger types go through the merged short-press save; any other
            // trigger saves a one-item list or unbinds when nothing is selected.
            when (triggerType) {
                ShortPressType.PRESS.getType(), ShortPressType.PRESS_AGAIN.getType() -> {
                    sendShortPressCommands(selectedCommand)
                }
                else -> {
                    selectedCommand?.let {
                        selectedList.add(it)
                        viewModel.assignCommands(buttonId!!, triggerType!!, selectedList)
                    } ?: viewModel.unbindButton(buttonId!!, triggerType!!)
                }
            }
        }
        listBinding.root.findViewById<View>(R.id.ll_toolbar_cancel_button).setOnClickListener {
            utils.getDialogHelper().dismiss()
        }

        // Sets the toolbar title on the shared list layout.
        listBinding.root.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.qv_iot_action)
    }

    /**
     * Picks the device from the button's linked device, else from the KeyDeviceAssignedAction
     * stored under triggerType in the binding properties; it is used only if its uuid equals the
     * command's deviceId, otherwise the ViewModel's device is looked up. Fields come from the
     * first command map and are written into the passed object, which is then returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveCommand(assignedCommand: Command): Command {
        val device = viewModel.getButtonBinding(buttonId!!).getLinkedDevice()
                ?: (viewModel.getButtonBinding(buttonId!!).getProperties()[triggerType] as KeyDeviceAssignedAction?)
                ?.deviceModel

        (if (device != null && device.getUuid() == assignedCommand.deviceId)
            DeviceCommandMapper.toCommandMaps(device) else DeviceCommandMapper.toCommandMaps(viewModel.getDevice(assignedCommand.deviceId)))[0]!!.let {
            assignedCommand.deviceCommand = it["command"] as String?
            assignedCommand.uids = it["uids"] as Array<Any?>?
            assignedCommand.uid = it["uid"] as String?
            assignedCommand.value = it["value"]?.toString()
            assignedCommand.level = it["level"] as Int?
            assignedCommand.hue = it["hue"] as String?
            assignedCommand.saturation = it["saturation"] as String?
            assignedCommand.brightness = it["brightness"]?.toString()
            // A pending event for the same device overrides the value; for a switch, value "OFF"
            // gives turnSwitchOff and any other value turnSwitchOn.
            if (pendingSceneEvent != null && pendingSceneEvent?.getDeviceId() == assignedCommand.deviceId) {
                assignedCommand.value = pendingSceneEvent?.getValue()

                if (pendingSceneEvent?.isSwitch()!!) {
                    if (pendingSceneEvent?.getValue().equals("OFF")) {
                        assignedCommand.deviceCommand = "turnSwitchOff"
                    } else {
                        assignedCommand.deviceCommand = "turnSwitchOn"
                    }
                }
            } else {
                assignedCommand.value = it["value"]?.toString()
            }
            assignedCommand.level = it["level"] as Int?
        }
        return assignedCommand
    }

    /**
     * Stores this trigger's choice, then sends the PRESS and PRESS_AGAIN commands in that order
     * under SHORT_PRESS. For example, PRESS = A and PRESS_AGAIN saved as null sends [A]; if both
     * are null the button is unbound.
     */
    private fun sendShortPressCommands(selectedAction: Command?) {
        // Add the selectedAction to the map
        val selectedList = ArrayList<Command>()
        shortPressMap[triggerType!!] = selectedAction
        if (shortPressMap[ShortPressType.PRESS.getType()] != null) {
            selectedList.add(shortPressMap[ShortPressType.PRESS.getType()]!!)
        }

        // If PressAgain exists, add it to the list
        if (shortPressMap[ShortPressType.PRESS_AGAIN.getType()] != null) {
            selectedList.add(shortPressMap[ShortPressType.PRESS_AGAIN.getType()]!!)
        }

        // If list is empty, unbind the button
        if (selectedList.isEmpty()) {
            viewModel.unbindButton(buttonId!!, PressType.SHORT_PRESS.getType())
        } else {
            // Otherwise, assign the list to the button
            viewModel.assignCommands(buttonId!!, PressType.SHORT_PRESS.getType(), selectedList)
        }

    }

    /**
     * Returns the first matching ListItem.Action, or -1. Scene triggers match by sceneId alone,
     * including both being null. setHomeState needs an equal command and homeState. Device actions
     * need an equal command and deviceUuid. Other actions without a device match by command only.
     */
    private fun findActionIndex(commands: List<ListItem>): Int {
        commands.forEachIndexed { index, command ->
            if (command is ListItem.Action) {
                if ((command.command == "triggerOnScene" || command.command == "triggerOffScene") && sceneId == command.sceneId) {
                    return index
                } else if (command.command == "setHomeState" && (command.command == assignedCommand) && (command.homeState == homeState)) {
                    return index
                } else if (command.command == assignedCommand && command.deviceUuid != null && deviceId != null && command.deviceUuid == deviceId) {
                    return index
                } else if (command.command == assignedCommand && command.command != "triggerOnScene" && command.command != "triggerOffScene" && command.command != "setHomeState" && command.deviceUuid == null) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Keeps the caller's map itself rather than a copy; this must be called before a short-press
     * save, or reading the lateinit field throws.
     */
    fun setShortPressMap(shortPressMap: MutableMap<String, Command?>) {
        this.shortPressMap = shortPressMap
    }

    /**
     * Back closes the whole dialog and saves nothing.
     */
    override fun onBackKeyPressed() {
        utils.getDialogHelper().dismiss()
    }

    /**
     * Opens the scene sheet with this fragment as listener; its result comes back through
     * onItemUpdated.
     */
    override fun onSceneClicked(sceneId: String) {
        utils.getAppDialogController().showAutomationSceneSheet(childFragmentManager, this, sceneId, false)
    }

    override fun onItemUpdated(command: String?, sceneId: String?, isOffState: Boolean) {
        // Marks the scene trigger row with the returned command and sceneId; isOffState is not
        // passed on.
        adapter.updateSceneTrigger(command, sceneId)
    }

    override fun onDismiss() {
        // Clears the linked device before closing, so a later resolveCommand for this button does
        // not use it.
        viewModel.getButtonBinding(buttonId!!).setLinkedDevice(null)
        utils.getDialogHelper().dismiss()
    }


    override fun onRefresh() {
        // Reloads the options and reselects the last clicked device row, or no row if none was
        // clicked.
        viewModel.loadCommandOptions(buttonId!!, triggerType!!)
        adapter.selectItem(selectedPosition)
    }


}
