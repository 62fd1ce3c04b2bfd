/*
 * Shows a remote control's virtual buttons in one list and the actions assigned to the selected
 * button in a second list, and lets the user open or remove those actions. onCreate reads the
 * parent uuid, injects dependencies and observes the view model; onViewCreated builds both
 * adapters and requests the buttons. Each button list is sorted by orderId, and the selected
 * button's properties are sorted by triggerOrder into the action list, which also rebuilds
 * shortPressMap. Removing an action goes through a confirmation dialog and then handleAction,
 * which either removes a key binding or re-sends the remaining short-press commands. Event bus
 * subscriptions exist only between onResume and onPause.
 */
package de.meldalio.smarthomeb2c.levelb.switchdevice

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.FragmentSwitchDevicesBinding
import app.remotecontrol2.DeviceCommandMapper
import app.commands.Command
import app.core.ErrorConsumer
import app.core.EventBus
import de.meldalio.smarthomeb2c.commons.event.device.KeyBindingEvent
import de.meldalio.networking.enums.PressType
import de.meldalio.networking.enums.ShortPressType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment
import app.remote.scene.DeviceItemFactory
import javax.inject.Inject
import app.keypress.ButtonsAdapter
import app.keypress.SwitchActionAdapter
import app.keypress.VirtualButtonListener
import remotecontrol.RemoteControlButtonHandler
import app.remoteconfig.RemoteConfigManager
import app.resources.ResourceIds
import switchdevice.di.SwitchDevicesViewModel
import kotlin.LazyThreadSafetyMode

class SwitchDevicesFragment :
    BaseFragment(),
    VirtualButtonListener,
    SwitchActionAdapter.SwitchActionClickListener,
    SwitchActionAdapter.MissingDeviceListener {

    companion object {

        @JvmStatic
        fun newInstance(parentUuid: String): SwitchDevicesFragment {
            // The uuid is stored under "parent_uuid", the key onCreate reads; later code
            // dereferences parentUuid with !!, so instances need this argument.
            val fragment = SwitchDevicesFragment()
            val arguments = Bundle()
            arguments.putString("parent_uuid", parentUuid)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var parentUuid: String? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding accessor below throws outside
     * that window.
     */
    private var _binding: FragmentSwitchDevicesBinding? = null

    /**
     * Cleared rather than disposed in onPause, so the same container can take new subscriptions on
     * the next onResume.
     */
    private val eventDisposables = CompositeDisposable()

    private val binding: FragmentSwitchDevicesBinding
        get() = _binding!!

    private lateinit var buttonsAdapter: ButtonsAdapter

    private lateinit var actionsAdapter: SwitchActionAdapter

    @Inject
    lateinit var factory: ViewModelFactory<SwitchDevicesViewModel>

    @Inject
    lateinit var deviceUtils: DeviceUiHelper

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var remoteControlCache: DeviceRegistry

    @Inject
    lateinit var remoteControlButtonHandler: RemoteControlButtonHandler

    @Inject
    lateinit var deviceMapper: DeviceItemFactory

    /**
     * Keyed by ShortPressType type strings; holds the command for the PRESS and PRESS_AGAIN slots,
     * or null when a slot is empty.
     */
    private val shortPressMap: MutableMap<String, Command?> = HashMap()

    /**
     * NONE skips synchronization, so this must only be touched from the main thread, and only
     * after injection has set factory.
     */
    private val viewModel: SwitchDevicesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, factory)[SwitchDevicesViewModel::class.java]
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { parentUuid = it.getString("parent_uuid") }
        // Must run before the observers below, because the first viewModel access needs the
        // injected factory.
        BraderoApplication.getInstance().skillComponent.injectSwitchDevices(this)
        // The observer uses binding and buttonsAdapter, so it relies on the view and setupViews
        // existing when values are delivered.
        viewModel.buttons.observe(this) { list ->
            if (list.isNotEmpty()) {
                val layout = list[0].layout
                // A missing layout or a first layout value of 2 switches to a two-column grid; for
                // example layout [2, …] gives a grid, and [1, …] keeps the linear list from
                // setupViews.
                if (layout == null || layout[0] == 2) {
                    binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
                    binding.list.itemAnimator = null
                }

                buttonsAdapter.submitList(list.sortedWith(RemoteButtonComparator()))

                // With a selection, only that button is redrawn and its actions (and
                // shortPressMap) are rebuilt from the fresh data; without one, the whole list is
                // refreshed.
                if (buttonsAdapter.getSelectedItem() != null) {
                    updateActions(loadActions(buttonsAdapter.getSelectedItem()!!).toMutableList())
                    buttonsAdapter.notifyItemChanged(buttonsAdapter.getSelectedPosition())
                } else {
                    buttonsAdapter.notifyDataSetChanged()
                }
            }
        }

        // A true loading value triggers a fresh load for the same parent; false is ignored.
        viewModel.loading.observe(this) { reload ->
            if (reload) viewModel.loadButtons(parentUuid!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSwitchDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        subscribeToEvents()
    }

    override fun onPause() {
        eventDisposables.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        viewModel.loadButtons(parentUuid!!)
    }

    private fun updateActions(actionsList: MutableList<KeyDeviceAssignedAction>) {
        // When the first sorted entry is the EMPTY type, the entry at index 1 is dropped before
        // display.
        if (actionsList.size > 0 && KeyDeviceAssignedAction.KeyDeviceType.EMPTY == actionsList[0].keyDeviceType) {
            actionsList.removeAt(1)
        }

        actionsAdapter.setActions(actionsList)
        // The title view is shown only when there are no actions to list.
        if (actionsList.isEmpty()) {
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    private fun updateShortPressMap(actionsList: ArrayList<KeyDeviceAssignedAction>) {
        if (actionsList.isEmpty()) {
            return
        }

        // Index 0 of the triggerOrder-sorted list maps to PRESS and index 1 to PRESS_AGAIN, so the
        // sort in loadActions decides which slot each action fills.
        if (actionsList.size > 0 && KeyDeviceAssignedAction.KeyDeviceType.EMPTY != actionsList[0].keyDeviceType) {
            val action = actionsList[0]
            // Only the first command map produced for the device is used; without a device model
            // every command field below is null.
            val commandMap = action.deviceModel?.let { DeviceCommandMapper.toCommandMaps(it) }?.get(0)
            // command must be non-null, and "level" must parse as an Int, or building the Command
            // throws.
            shortPressMap[ShortPressType.PRESS.type] = Command(
                action.command!!,
                action.homeState,
                action.sceneId,
                action.deviceModel?.uuid,
                commandMap?.get("command")?.toString(),
                arrayOf(action.deviceModel?.uuid),
                action.buttonUid,
                commandMap?.get("value")?.toString(),
                commandMap?.get("level")?.toString()?.toInt(),
                commandMap?.get("control")?.toString(),
                commandMap?.get("hue")?.toString(),
                commandMap?.get("saturation")?.toString(),
                commandMap?.get("brightness")?.toString(),
            )
        } else {
            // An EMPTY first entry clears the PRESS slot so a stale command is not kept.
            shortPressMap[ShortPressType.PRESS.type] = null
        }

        if (actionsList.size > 1 && KeyDeviceAssignedAction.KeyDeviceType.EMPTY != actionsList[1].keyDeviceType) {
            val action = actionsList[1]
            val commandMap = action.deviceModel?.let { DeviceCommandMapper.toCommandMaps(it) }?.get(0)
            shortPressMap[ShortPressType.PRESS_AGAIN.type] = Command(
                action.command!!,
                action.homeState,
                action.sceneId,
                action.deviceModel?.uuid,
                commandMap?.get("command")?.toString(),
                arrayOf(action.deviceModel?.uuid),
                action.buttonUid,
                commandMap?.get("value")?.toString(),
                commandMap?.get("level")?.toString()?.toInt(),
                commandMap?.get("control")?.toString(),
                commandMap?.get("hue")?.toString(),
                commandMap?.get("saturation")?.toString(),
                commandMap?.get("brightness")?.toString(),
            )
        } else {
            // A list with one entry, or an EMPTY second entry, leaves PRESS_AGAIN null.
            shortPressMap[ShortPressType.PRESS_AGAIN.type] = null
        }
    }

    private fun loadActions(remoteControlVirtualButton: VirtualButton): ArrayList<KeyDeviceAssignedAction> {
        // Copies the button's property values so sorting does not touch the button's own map.
        val actionsList = ArrayList(remoteControlVirtualButton.properties.values)
        if (actionsList.size > 1) {
            actionsList.sortWith(ActionComparator())
        }
        // Rebuilding the map here keeps shortPressMap in step with whichever button was loaded
        // last.
        updateShortPressMap(actionsList)
        return actionsList
    }

    private fun setupViews() {
        buttonsAdapter = ButtonsAdapter(this)

        actionsAdapter = SwitchActionAdapter(
            deviceUtils,
            this, this,
            deviceMapper,
            remoteControlCache,
        )
        // Swiping an action leads here; the dialog confirms removal, and cancel puts the swiped
        // row back.
        actionsAdapter.actionCallback = { action ->
            utils.getAppDialogController().showGenericDialogWithCancel(
                fragmentActivity.supportFragmentManager,
                "",
                getString(ResourceIds.removeActionDialogMessage),
                { _, buttonType ->
                    if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
                        handleAction(action)
                        // After removal, openSwipeItem is called with the removed action's
                        // triggerOrder.
                        actionsAdapter.openSwipeItem(action.triggerOrder)
                    } else if (buttonType == GenericDialogListener.ButtonType.NEGATIVE_BUTTON) {
                        actionsAdapter.reopenSwipedItem()
                    }
                },
                0,
                ResourceIds.removeActionDialogCancel,
                ResourceIds.removeActionDialogConfirm,
            )
        }

        with(binding.list) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            // Disabling change animations stops notifyItemChanged from cross-fading the selected
            // row; the cast assumes the list still has its default animator.
            val itemAnimator = this.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
            adapter = buttonsAdapter
        }

        with(binding.secondList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = actionsAdapter
        }

        // Keep the parent from intercepting touches that start on the actions list
        val touchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // On the first touch the parent is told not to steal the gesture, so later
                        // moves stay with the actions list; returning false leaves normal handling
                        // in place.
                        val p = binding.secondList.parent
                        p?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        binding.secondList.addOnItemTouchListener(touchListener)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToEvents() {
        // A VirtualButton posted on the bus selects the matching row by uuid and uniqueId,
        // delivered on the main thread.
        eventDisposables.add(EventBus.listen(VirtualButton::class.java)
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ p -> buttonsAdapter.selectButton(p.uuid, p.uniqueId) }, ErrorConsumer()))

        eventDisposables.add(EventBus.listen(KeyBindingEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any key-binding change triggers a full reload for this parent.
                viewModel.loadButtons(parentUuid!!)
            }, ErrorConsumer()))
    }

    /**
     * Opens the edit screen for one action; sceneId is passed only for SCENE actions and null
     * otherwise.
     */
    override fun onSwitchActionClick(keyDeviceAssignedAction: KeyDeviceAssignedAction, triggerType: String) {
        val fragment = SwitchDeviceActionsFragment.newInstance(
            keyDeviceAssignedAction.buttonUid,
            triggerType,
            keyDeviceAssignedAction.command,
            if (keyDeviceAssignedAction.keyDeviceType == KeyDeviceAssignedAction.KeyDeviceType.SCENE) keyDeviceAssignedAction.sceneId else null,
            keyDeviceAssignedAction.homeState,
            keyDeviceAssignedAction.deviceModel?.uuid
        )
        // Hands over the current short-press commands so the edit screen can see both short-press
        // slots.
        fragment.setShortPressMap(shortPressMap)
        utils.getDialogHelper().showFragment(
            parentFragmentManager,
            fragment,
            "SwitchDeviceActionsFragment",
            false,
        )
    }

    /**
     * PRESS and PRESS_AGAIN share one SHORT_PRESS binding on the button, so removing either one
     * rewrites that binding; any other trigger type is removed directly.
     */
    fun handleAction(action: KeyDeviceAssignedAction) {
        if (action.triggerType == ShortPressType.PRESS.type || action.triggerType == ShortPressType.PRESS_AGAIN.type)
            handleShortPressAction(action.buttonUid, action.triggerType)
        else {
            viewModel.removeKeyBinding(action.buttonUid, action.triggerType)
        }
    }

    /**
     * Example: with PRESS = A and PRESS_AGAIN = B, removing PRESS_AGAIN sends [A] as the
     * SHORT_PRESS commands; if both slots end up null, the SHORT_PRESS binding is removed instead.
     */
    private fun handleShortPressAction(buttonUid: String, triggerType: String) {
        val commandListMap = mutableListOf<Command?>()

        // This mutates the shared map, so the cleared slot stays null until loadActions rebuilds
        // it.
        shortPressMap[triggerType] = null

        if (shortPressMap[ShortPressType.PRESS.type] != null) {
            commandListMap.add(shortPressMap[ShortPressType.PRESS.type])
        }

        if (shortPressMap[ShortPressType.PRESS_AGAIN.type] != null) {
            commandListMap.add(shortPressMap[ShortPressType.PRESS_AGAIN.type])
        }
        if (commandListMap.isEmpty()) {
            viewModel.removeKeyBinding(buttonUid, PressType.SHORT_PRESS.type)
        } else {
            viewModel.assignCommands(buttonUid, PressType.SHORT_PRESS.type, commandListMap.filterNotNull())
        }
    }

    /**
     * let { Unit } makes the expression body return Unit, as the interface method requires.
     */
    override fun onVirtualButtonPressed(remoteControlVirtualButton: VirtualButton) =
        updateActions(loadActions(remoteControlVirtualButton).toMutableList()).let { Unit }

    /**
     * An action whose device is missing is removed through the same path as a confirmed removal,
     * without a dialog.
     */
    override fun onMissingDevice(keyDeviceAssignedAction: KeyDeviceAssignedAction) =
        handleAction(keyDeviceAssignedAction).let { Unit }

    /**
     * compareValues sorts a null orderId before any non-null value.
     */
    private class RemoteButtonComparator : Comparator<VirtualButton> {
        override fun compare(lhs: VirtualButton, rhs: VirtualButton): Int = compareValues(lhs.orderId, rhs.orderId)
    }

    /**
     * Ascending triggerOrder, with null first, decides the PRESS and PRESS_AGAIN slots in
     * updateShortPressMap.
     */
    private class ActionComparator : Comparator<KeyDeviceAssignedAction> {
        override fun compare(lhs: KeyDeviceAssignedAction, rhs: KeyDeviceAssignedAction): Int = compareValues(lhs.triggerOrder, rhs.triggerOrder)
    }
}
