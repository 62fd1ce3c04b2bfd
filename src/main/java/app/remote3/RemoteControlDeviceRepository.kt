/*
 * Acts as a SceneStore backed by the cached remote whose virtual button uid comes from
 * setVirtualButtonUid. Because that field is lateinit, the uid must be set before any other call.
 * Reads combine the remote's linked device with an off scene found in its properties under a
 * TriggerEvent's trigger type. Writes only change the linked device.
 */
package app.remote3

import android.annotation.SuppressLint
import app.core.ErrorConsumer
import app.core.EventBus
import app.devicemenu.DeviceRepository
import app.devices.SceneStore
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.Utils
import core.TriggerEvent

class RemoteControlDeviceRepository(
    private val remoteControlCache: DeviceRegistry,
    private val remoteControlManager: DeviceRepository,
    private val utils: Utils,
) : SceneStore {

    private lateinit var remoteControlVirtualButtonUid: String

    @SuppressLint("CheckResult")
    override fun getScenes(isOffScene: Boolean): MutableList<DeviceModel> {
        val cachedRc = remoteControlCache.getRemoteByUuid(remoteControlVirtualButtonUid)
        val properties = cachedRc?.properties
        var tileUuid: String? = null
        // Disposing right after subscribing captures a trigger type only if the stream emits
        // during subscribe; otherwise tileUuid stays null for the lookup below.
        EventBus.listen(TriggerEvent::class.java)
            .subscribe({ tileUuid = it.triggerType }, ErrorConsumer())
            .dispose()
        val offScene = properties?.get(tileUuid)?.deviceModel
        val rcDevice = cachedRc?.linkedDevice
        // A linked device wins over the off scene; with neither present, the list is empty.
        return when {
            rcDevice != null -> mutableListOf(rcDevice)
            offScene != null -> mutableListOf(offScene)
            else -> mutableListOf()
        }
    }

    override fun removeScene(deviceId: String, isOffScene: Boolean) {
        //do nothing
    }

    override fun addScene(device: DeviceModel, entityId: String?) {
        if (!device.isDeviceConnected) {
            device.isDeviceConnected = true
        }
        val rc = remoteControlCache.getRemoteByUuid(remoteControlVirtualButtonUid)
        // Throws a NullPointerException when no remote is cached for the uid.
        rc!!.linkedDevice = device
    }

    @SuppressLint("CheckResult")
    override fun getScene(deviceId: String?, isOffScene: Boolean): DeviceModel? {

        val cachedRc = remoteControlCache.getRemoteByUuid(remoteControlVirtualButtonUid)
        val properties = cachedRc?.properties
        var tileUuid: String? = null
        EventBus.listen(TriggerEvent::class.java)
            .subscribe({ tileUuid = it.triggerType }, ErrorConsumer())
            .dispose()

        val offScene = properties?.get(tileUuid)?.deviceModel
        // Tries the off scene and then the linked device, each only if its uuid equals deviceId.
        // Otherwise it fetches the device, caches a copy as the linked device and returns it,
        // which gives null when no remote is cached.
        return offScene?.takeIf { it.uuid == deviceId }
            ?: cachedRc?.linkedDevice?.takeIf { it.uuid == deviceId }
            ?: run {
                val device = utils.cacheManager.copy(remoteControlManager.getDevice(deviceId))
                cachedRc?.linkedDevice = device
                cachedRc?.linkedDevice
            }
    }

    fun setVirtualButtonUid(uuid: String) {
        remoteControlVirtualButtonUid = uuid
    }

}
