package app.remotecontrol.mapping

import app.device.DeviceCopier
import app.devicecontrol.handlers.ActionDispatcherBase
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerGroupAction

class PlayerGroupActionMapper2(
    private val dataUtils: DeviceCopier,
    private val remoteControlCache: DeviceRegistry
): ActionDispatcherBase<PlayerGroupAction, DeviceModel?>() {

    /**
     * Returns null for any action type other than "playerGroupAction" or for a device that is not
     * a Syladex device.
     */
    override fun toRemoteControl(playerGroupAction: PlayerGroupAction): DeviceModel? {
        if ("playerGroupAction" != playerGroupAction.getActionType()) return null

        val deviceFromCache = remoteControlCache.getDevice(playerGroupAction.getDeviceId())
        // Works on a copy so the cached device itself is not changed.
        val newDevice = dataUtils.copy(deviceFromCache)

        // Compares by reference, so only the exact SYLADEX_DEVICE constant passes.
        if (newDevice.type !== DeviceType.SYLADEX_DEVICE) return null

        val syladex = newDevice as Syladex
        syladex.setVisible(true)
        syladex.setEnabled(true)
        // The sub ids of the group action become the items of the copied Syladex.
        syladex.setItems(playerGroupAction.getSubIds())


        return syladex
    }
    companion object

}
