/*
 * Backs a screen that binds commands to a remote button trigger. loadCommandOptions builds a flat
 * list of headers and actions and publishes it through commandsLiveData. assignCommands and
 * unbindButton run key-binding use cases asynchronously, keeping their subscriptions in
 * disposables until onCleared. On success each chain clears the button's linked device and reloads
 * key bindings before finishedLiveData turns true and loadingLiveData false; on error only
 * loadingLiveData is reset. The device rows come from the registry's rooms, devices, child devices
 * and the button's current bindings.
 */
package app.remote3

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel.DeviceModelComparator
import app.keybinding.AssignCommandToKeyUseCase
import app.keybinding.RemoveKeyBindingUseCase
import app.automation.items.DeviceTypeFilters
import app.commands.Command
import app.commands.ListItem
import app.device.lifx.LifxCleanDevice
import app.remote.scene.DeviceItemFactory
import app.remotecontrol2.DeviceCommandMapper
import app.resources.ResourceIds.DrawableIds
import app.resources.ResourceIds.StringIds
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Actionable
import de.meldalio.smarthome.android.data.remotecontrol.Camera
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.scenes.ScenesManager
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import remotecontrol.RemoteControlButtonHandler

class RemoteButtonViewModel(
    private val scenesManager: ScenesManager,
    private val deviceUtils: DeviceUiHelper,
    private val rxUtils: RxUtils,
    private val assignCommandToKeyUseCase: AssignCommandToKeyUseCase,
    private val removeKeyBindingUseCase: RemoveKeyBindingUseCase,
    private val getListKeyBindingUseCase: RemoteControlButtonHandler,
    private val remoteControlCache: DeviceRegistry,
    private val deviceMapper: DeviceItemFactory,
    private val utils: Utils,
    private val preferencesProvider: PreferencesProvider
) : ViewModel() {

    /**
     * Holds the subscriptions started by assignCommands and unbindButton; onCleared disposes them
     * so no callback posts to live data afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written with setValue in loadCommandOptions, so that method must run on the main thread.
     */
    val commandsLiveData = MutableLiveData<List<ListItem>>()
    /**
     * Starts false and becomes true only after an assign or unbind completes successfully.
     */
    val finishedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * unbindButton raises it synchronously; both async methods lower it on completion and on
     * error.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Keeps controllable devices; a camera stays only if it requires the vendor app (registered
     * user) or is proxied (unregistered user), while other types always pass the second filter.
     */
    private fun getSelectableDevicesInRoom(roomModel: RoomModel): List<DeviceModel> {
        val devices = remoteControlCache.getDevicesByRoom(roomModel.uuid)
        val supportedDevices = devices
            .filter { DeviceTypeFilters.instance.isControllable(it) }
            .filter {
                if (it.type != DeviceType.CAMERA) {
                    true
                } else {
                    // Assumes every device typed CAMERA is a Camera instance; anything else would
                    // throw a ClassCastException here.
                    val camera = it as Camera
                    if (preferencesProvider.isRegistered) camera.requiresVendorApp() else camera.isProxied
                }
            }
        return supportedDevices
    }

    /**
     * Whitelist of eight types that get action rows; a camera that passes selection is skipped by
     * the loop in loadCommandOptions.
     */
    private fun isSupportedDeviceType(deviceModel: DeviceModel): Boolean {
        when (deviceModel.type) {
            DeviceType.PLUG,
            DeviceType.LIGHT_SWITCH,
            DeviceType.DIMMER,
            DeviceType.BULB_DEVICE,
            DeviceType.TUNABLE_WHITE_COLOR_BULB,
            DeviceType.TUNABLE_WHITE_BULB,
            DeviceType.SHUTTER_CONTROL,
            DeviceType.VENETIAN_BLIND -> return true

            else -> return false
        }
    }

    /**
     * True only when editableDevice is a LifxCleanDevice and rcDevice's uuid matches one of the
     * children of its parent; null or any other type gives false.
     */
    private fun isSiblingDevice(rcDevice: DeviceModel, editableDevice: DeviceModel?): Boolean {
        if (editableDevice is LifxCleanDevice) {
            val siblingDevices: List<DeviceModel> =
                remoteControlCache.getChildDevices(editableDevice.parentUuid)
            for (sibling in siblingDevices) {
                if (sibling.uuid == rcDevice.uuid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * getButtonBinding throws if the uuid is unknown, and inside doOnComplete that exception
     * reaches the error callback, so only loadingLiveData is reset.
     */
    private fun clearButtonBinding(buttonId: String) {
        getButtonBinding(buttonId).linkedDevice = null
        getListKeyBindingUseCase.loadKeyBindings()
    }

    /**
     * Once the use case completes, the binding is cleared and key bindings reloaded before the
     * subscriber sees completion.
     */
    fun assignCommands(buttonUid: String, triggerType: String, commands: List<Command>) {
        disposables.add(
            assignCommandToKeyUseCase.execute(buttonUid, triggerType, commands)
                .doOnComplete {
                    clearButtonBinding(buttonUid)
                }
                .compose(rxUtils.asyncCompletableTransformer)
                .subscribe({
                    // postValue works from any thread, whatever scheduler the async transformer
                    // uses.
                    finishedLiveData.postValue(true)
                    loadingLiveData.postValue(false)
                }, {
                    loadingLiveData.postValue(false)
                })
        )
    }

    /**
     * Builds rows in fixed order: home-state header and two actions, alarm header and two actions,
     * the optional scenes block, then one header and device rows per room.
     */
    fun loadCommandOptions(buttonUid: String, triggerType: String) {
        val commands: MutableList<ListItem> = ArrayList<ListItem>()
        commands.add(ListItem.Header(StringIds.homeStateTitle))
        commands.add(
            ListItem.Action(
                nameResource = StringIds.homeStatePresent, icon = DrawableIds.homePresent,
                descriptionResource = StringIds.homeStatePresentDescription, homeState = "PRESENT", command = "setHomeState"
            )
        )
        commands.add(
            ListItem.Action(
                nameResource = StringIds.homeStateAway, icon = DrawableIds.homeAway,
                descriptionResource = StringIds.homeStateAwayDescription, homeState = "AWAY", command = "setHomeState"
            )
        )
        commands.add(ListItem.Header(StringIds.alarmSystemTitle))
        commands.add(
            ListItem.Action(
                nameResource = StringIds.activateAlarmSystem, icon = DrawableIds.alarmActivate,
                descriptionResource = StringIds.activateAlarmSystemDescription, command = "activateAlarmSystem"
            )
        )
        commands.add(
            ListItem.Action(
                nameResource = StringIds.deactivateAlarmSystem, icon = DrawableIds.alarmDeactivate,
                descriptionResource = StringIds.deactivateAlarmSystemDescription, command = "deactivateAlarmSystem"
            )
        )

        val cachedScenes = scenesManager.cachedScenes
        // The header is added only for a non-empty list, and the loop below treats a null list
        // as empty.
        if (cachedScenes != null && cachedScenes.isNotEmpty()) {
            commands.add(ListItem.Header(StringIds.scenesTitle))
        }
        for (cached in cachedScenes.orEmpty()) {
            // A cached scene carries no command of its own, so every scene takes the scene trigger command.
            val command = "triggerOnScene"
            // The icon may be null when no resource is found for the scene's homeId.
            val icon: Int? = deviceUtils.findIconResource(cached.homeId)
            val name = cached.id
            val sceneId = cached.name
            commands.add(ListItem.Action(icon = icon, sceneName = name, command = command, sceneId = sceneId))
        }

        // Throws if the registry returns a null list; each entry is used as a room and must be
        // non-null.
        remoteControlCache.allScenes!!
            .forEach { room: RoomModel? ->
                val filteredDevices: MutableList<DeviceModel> = ArrayList<DeviceModel>()
                val supportedDevices = getSelectableDevicesInRoom(room!!)
                // The header depends only on selectable devices, so a room holding only cameras
                // gets a header but no action rows.
                if (supportedDevices.isNotEmpty()) {
                    commands.add(ListItem.Header(nameString = room.name))
                }

                supportedDevices.forEach { device: DeviceModel ->
                    val filteredDevice: DeviceModel? = utils.cacheManager.copy(device)
                    filteredDevice!!.isDeviceConnected = true
                    filteredDevices.add(filteredDevice)
                }

                if (filteredDevices.isNotEmpty()) {
                    // Sorting happens before the type filter, so rows keep comparator order among
                    // supported devices.
                    Collections.sort(filteredDevices, DeviceModelComparator())
                    for (device in filteredDevices) {
                        if (!isSupportedDeviceType(device)) {
                            continue
                        }
                        // With a null button, both the linked device and the trigger property are
                        // null, so rcDevice stays the room device.
                        val button = remoteControlCache.getRemoteByUuid(buttonUid)
                        val property = button?.properties?.get(triggerType)
                        val lastDevice = property?.deviceModel
                        // Prefer the device already bound to the button or to this trigger
                        var rcDevice: DeviceModel? = device
                        // Precedence: a sibling of the linked device, then the linked device
                        // itself, then the trigger's last device or its sibling, else the room
                        // device. Example: button linked to LIFX child A, loop device is sibling B
                        // under the same parent, so the row shows A.
                        if (isSiblingDevice(device, button?.linkedDevice)) {
                            rcDevice = button?.linkedDevice
                        } else {
                            if (device.uuid == button?.linkedDevice?.uuid) {
                                rcDevice = button?.linkedDevice
                            } else if (device.uuid == lastDevice?.uuid || isSiblingDevice(
                                    device,
                                    lastDevice
                                )
                            ) {
                                rcDevice = lastDevice
                            }
                        }

                        val deviceItem = deviceMapper.create(rcDevice)

                        var resourceIds: Int? = null
                        var displayName: String? = null
                        // Actionable devices get the off icon when their action text is exactly
                        // "OFF", otherwise the on icon, and show the action text as description;
                        // others get no icon and the mapper's label.
                        if (rcDevice is Actionable) {
                            resourceIds =
                                if ((rcDevice as Actionable).getAction()
                                        .toString() == "OFF"
                                )
                                    DrawableIds.actionOff
                                else
                                    DrawableIds.actionOn
                            displayName = (rcDevice as Actionable).getAction().toString()
                        } else {
                            displayName = deviceItem?.displayLabel
                        }

                        var deviceUuid: String? = rcDevice?.uuid
                        // Takes the "command" entry of the first command map if it is a String; a
                        // missing command or null device item makes the row creation below throw.
                        val command = rcDevice?.let { DeviceCommandMapper.toCommandMaps(it)?.get(0) }
                            ?.get("command") as? String
                        val deviceName = rcDevice?.name

                        commands.add(
                            ListItem.Action(
                                icon = resourceIds, command = command!!, deviceName = deviceName,
                                iconResource = deviceItem!!.iconRes, iconBitmap = deviceItem.icon,
                                descriptionString = displayName, deviceUuid = deviceUuid
                            )
                        )
                    }
                }
            }
        // Publishes the whole list at once, so observers never see a partial list.
        commandsLiveData.setValue(commands)
    }

    /**
     * Both a null id and an unknown device throw a NullPointerException.
     */
    fun getDevice(deviceId: String?): DeviceModel = remoteControlCache.getDevice(deviceId!!)!!

    /**
     * Throws if the registry has no button with this uuid.
     */
    fun getButtonBinding(id: String): VirtualButton = remoteControlCache.getRemoteByUuid(id)!!

    /**
     * Sets loading before subscribing so the indicator appears even if the use case finishes at
     * once.
     */
    fun unbindButton(buttonId: String, triggerType: String) {
        loadingLiveData.setValue(true)
        disposables.add(
            removeKeyBindingUseCase.execute(buttonId, triggerType)
                .compose(rxUtils.asyncCompletableTransformer)
                .doOnComplete {
                    clearButtonBinding(buttonId)
                }
                .subscribe({
                    finishedLiveData.postValue(true)
                    loadingLiveData.postValue(false)
                }, {
                    loadingLiveData.postValue(false)
                })
        )
    }

    /**
     * clear disposes every pending subscription before the view model is torn down.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
